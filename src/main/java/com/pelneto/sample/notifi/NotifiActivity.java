/*
 * Full-screen viewer for one remote image, named by the "name" intent extra and loaded with Glide
 * from MyConstant.LINK_VIEW plus that name into a zoomable PhotoViewAttacher. The options dialog
 * reloads the same URL as a Bitmap. The chosen action goes into the save field, and the shared
 * target reads it on delivery to save the image to storage, attach it, share it, or run text
 * recognition. Text recognition turns the result into lowercase word tags; tapping a tag opens
 * NewWordActivity with that word and the image name. "Set as background" uses a second target, so
 * it does not depend on save.
 */
package com.pelneto.sample.notifi;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GetTextFromImageTask;
import com.pelneto.sample.asyntask.ProgressSetBackgroundTask;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.dialog.OptionDialog;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NotifiActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txtClose;
    private ImageView imgOption;
    private String image;
    private DialogLoading dialogLoading;
    private PhotoViewAttacher mPhotoViewAttacher;
    /**
     * Action code read by target when a bitmap arrives: 3 save to storage, 4 attach, 5 share, 6
     * text recognition. Any other value, including the initial -1, falls to the default branch and
     * does nothing.
     */
    private int save = -1;

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both permissions are requested together under REQUEST_EXTERNAL_STORAGE by
     * verifyStoragePermissions.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreen(this);
        setContentView(R.layout.activity_notifi);
        // requestPermissions is asynchronous, so the layout setup and image load below go ahead
        // without waiting for the user's answer.
        verifyStoragePermissions(this);
        txtClose = findViewById(R.id.txtClose);
        imgOption = findViewById(R.id.imgOption);
        txtClose.setOnClickListener(this);
        imgOption.setOnClickListener(this);
        final ImageView imageView = findViewById(R.id.image);
        // The "name" extra must be present, since a null here fails at indexOf on the next line.
        image = getIntent().getStringExtra("name");
        // Files saved by case 3 of target are named image + "YONGCHENG" + date. Cutting at the
        // marker maps such a name back to the server name, e.g. "a.jpgYONGCHENG..." becomes
        // "a.jpg".
        int i = image.indexOf("YONGCHENG");
        if (i != -1){
            image = image.substring(0,i);
        }
        Log.e("Suong link", MyConstant.LINK_VIEW + image);
        Glide.with(this).load(MyConstant.LINK_VIEW + image).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide continue its own failure handling for the target
                // after the dialog is shown.
                DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getResources().getString(R.string.connection_error));
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The attacher is created only once the drawable is ready, so zoom applies to the
                // loaded image. Returning false below lets Glide still set the drawable into
                // imageView.
                mPhotoViewAttacher = new PhotoViewAttacher(imageView);
                mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        // Each tap on the photo flips isShowing, which starts as true.
                        if (isShowing){
                            isShowing = false;
                        }else {
                            isShowing = true;
                        }
                    }

                    public void onOutsidePhotoTap() {

                    }
                });
                return false;
            }
        }).into(imageView);

    }

    private boolean isShowing = true;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgOption:
                // Dialog positions map to actions: 1 share, 2 save, 3 attach, 6 text recognition,
                // each via save and convertImage, and 4 set background via loadImage. Position 5
                // and any other value do nothing.
                DialogFactory.getInstance().showOptionDialog(this, new OptionDialog.DialogChooseAction() {
                    @Override
                    public void onAction(int position) {
                        switch (position) {
                            case 1:
                                save = 5;
                                convertImage();
                                break;
                            case 2:
                                save = 3;
                                convertImage();
                                break;
                            case 3:
                                save = 4;
                                convertImage();
                                break;
                            case 4:
                                loadImage();
                                break;
                            case 6:
                                save = 6;
                                convertImage();
                                break;
                        }
                    }
                });
                break;
            case R.id.txtClose:
                finish();
                break;
        }

    }

    /**
     * One target serves every convertImage request, and save is read when the bitmap arrives, not
     * when the request starts. Changing save before delivery changes what the earlier request
     * does.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            switch (save) {
                case 3:
                    // Appending the marker and the current Date text keeps file names distinct per
                    // save, and lets onCreate strip them back to the server name.
                    CommonUtil.saveImageToSdCard(NotifiActivity.this, resource, MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE, image + "YONGCHENG" + new Date().toString(), new CommonUtil.SaveImageListener() {
                        @Override
                        public void saveFinish() {
                            DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.txt_save_image_success));
                        }

                        @Override
                        public void saveFailure() {
                            DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.txt_save_image_failure));
                        }
                    });
                    break;
                case 4:
                    CommonUtil.attachFile(NotifiActivity.this, resource);
                    break;
                case 5:
                    onShareFacebook(resource);
                    break;
                case 6:
                    new GetTextFromImageTask(NotifiActivity.this, resource, new GetTextFromImageTask.CallBackTask() {
                        @Override
                        public void value(String s) {
                            Log.e("Suong ", s+"i ");
                            final List<String> strings = new ArrayList<>();
                            // Splits on spaces, then each piece on newlines, and lowercases every
                            // token. For "Hello World\nfoo" this gives "hello", "world", "foo".
                            String[] temp = s.split(" ");
                            for (int i = 0; i < temp.length; i ++){
                                String[] temp1 = temp[i].split("\n");
                                if (temp1.length > 0){
                                    for (int j = 0; j < temp1.length; j ++){
                                        strings.add(temp1[j].toLowerCase());
                                    }
                                }else {
                                    strings.add(temp[i].toLowerCase());
                                }
                            }
                            // The vocabulary dialog opens only when at least one token was
                            // collected.
                            if (strings.size() > 0)
                                showDialogVocabulary(strings.toArray(new String[temp.length]));
                        }
                    }).execute();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Writes the negated favourite value to "topic" rows whose name matches. The message is picked
     * from the old value, and the in-memory flag is flipped only when update did not return -1.
     */
    private void onFavourite(Lesson lesson) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", !lesson.favourite);
        long idSuccess = Application.database.update("topic", contentValues, "name = ?", new String[]{lesson.name + ""});
        if (idSuccess != -1) {
            if (lesson.favourite) {
                DialogFactory.getInstance().showInformDialog(NotifiActivity.this, "Bỏ yêu thích thành công");
            } else {
                DialogFactory.getInstance().showInformDialog(NotifiActivity.this, "Thêm yêu thích thành công");
            }
            lesson.favourite = !lesson.favourite;
        } else {
            DialogFactory.getInstance().showInformDialog(NotifiActivity.this, "Sảy ra lỗi");
        }
    }

    /**
     * Share facebook
     */
    private void onShareFacebook(Bitmap image) {
        // Sharing is gated on a stored user. Without one, a one-button dialog is shown whose
        // callback takes no action.
        if (DatabaseHelper.getInstance().getUser() != null) {
            if (image == null) {
                DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.str_share_image_error));
            }

        } else {
            DialogFactory.getInstance().showOneButtonDialog(NotifiActivity.this,getString(R.string.str_share), getString(R.string.str_share_not_login_msg), getString(R.string.str_ok), new DialogListener() {
                @Override
                public void isActionYes(boolean isActionYes) {
                }
            });

        }
    }
    /**
     * Callers set save first, because target decides the action only when this bitmap arrives.
     */
    private void convertImage(){
        Glide.with(this).load(MyConstant.LINK_VIEW + image).asBitmap().into(target);
    }
    /**
     * Inflates the bottom-sheet layout and shows the tokens as tags. A tapped tag opens
     * NewWordActivity with the word under MyConstant.WORD and the current image name under
     * "vocabulary_from_quote".
     */
    private void showDialogVocabulary(String[] listVocabulary) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.bottomdialog_vocabulary_layout, null);
        TagGroup mTagGroup = layout.findViewById(R.id.tag_group);
        mTagGroup.setTags(listVocabulary);
        mTagGroup.setOnTagClickListener(new me.gujun.android.taggroup.TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent intent = new Intent(NotifiActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, tag);
                bundle.putString("vocabulary_from_quote", image);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        new BottomDialog.Builder(this).setCustomView(layout).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    /**
     * Requests both storage permissions when either one is not granted, and does nothing when both
     * already are.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission_write_storage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission_read_storage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission_write_storage != PackageManager.PERMISSION_GRANTED || permission_read_storage != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * A separate target for "set as background", so it runs regardless of save.
     * ProgressSetBackgroundTask applies the bitmap and reports success or failure through its
     * callback, which picks the dialog text.
     */
    private SimpleTarget<Bitmap> targetImage = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            new ProgressSetBackgroundTask(NotifiActivity.this, resource, new ProgressSetBackgroundTask.CallBackTask() {
                @Override
                public void value(Boolean isSuccess) {
                    if (isSuccess){
                        DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.str_set_background_success));
                    }else {
                        DialogFactory.getInstance().showInformDialog(NotifiActivity.this, getString(R.string.str_set_background_fail));
                    }
                }
            }).execute();
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }
    };

    private void loadImage(){
        Glide.with(this).load(MyConstant.LINK_VIEW + image).asBitmap().into(targetImage);
    }
    /**
     * Posts to the UI thread so it can be called from a background thread. While dialogLoading is
     * null it does nothing.
     */
    public void showDialogLoading(){
        if (dialogLoading != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogLoading.show();
                }
            });
        }
    }
    /**
     * Mirror of showDialogLoading: dismisses on the UI thread, and does nothing while
     * dialogLoading is null.
     */
    public void hideDialongLoading(){
        if (dialogLoading != null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogLoading.dismiss();
                }
            });
        }
    }
}
