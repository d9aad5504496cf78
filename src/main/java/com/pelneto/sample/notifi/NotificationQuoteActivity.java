/*
 * Shows a quote image that Glide loads from MyConstant.LINK_VIEW plus an id taken from the
 * launching intent, and offers an option menu that acts on the same image. Most menu choices set
 * save and reload the image as a bitmap into target, whose callback branches on save to write the
 * file to storage, attach it, or pass it to GetTextFromImageTask. Choice 4 instead loads the
 * bitmap into targetImage to set it as a background. Words split from the task's returned text
 * appear as tags in a bottom dialog, and a tapped tag or a typed word opens NewWordActivity with
 * the word and the image id. save must be assigned before convertImage, because target reads it
 * only when the asynchronous load finishes.
 */
package com.pelneto.sample.notifi;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.GetTextFromImageTask;
import com.pelneto.sample.asyntask.ProgressSetBackgroundTask;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogLoading;
import com.pelneto.sample.dialog.OptionDialog;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import uk.co.senab.photoview.PhotoViewAttacher;

public class NotificationQuoteActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView txtClose;
    private ImageView imgOption;
    private DialogLoading dialogLoading;
    // Storage Permissions
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    /**
     * Both storage permissions, requested together by verifyStoragePermissions under request code
     * REQUEST_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Image id taken from the intent and trimmed in onCreate. Every load builds its URL from it,
     * and it is also passed on as the "vocabulary_from_quote" extra.
     */
    private String image;
    /**
     * Chooses what target does with the loaded bitmap (3 save, 4 attach, 6 text task). It stays -1
     * until a menu choice sets it.
     */
    private int save = -1;
    /**
     * Flipped by every tap on the zoomable photo.
     */
    private boolean isShowing = true;
    private PhotoViewAttacher mPhotoViewAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setFullScreen(this);
        setContentView(R.layout.activity_notification_quote);
        // Storage permission is requested up front because menu actions write the image to
        // storage.
        CommonUtil.verifyStoragePermissions(this);
        txtClose = findViewById(R.id.txtClose);
        imgOption = findViewById(R.id.imgOption);
        txtClose.setOnClickListener(this);
        imgOption.setOnClickListener(this);
        ImageView imageView = findViewById(R.id.image);
        image = getIntent().getStringExtra(MyConstant.QUOTE_IMAGE);
        // Used as the image id when the intent carries no QUOTE_IMAGE extra.
        if (image == null) image = "1iXyHNPE0gPLGLJXA_TRfLcwk93O-Pff7";
        // Cuts the id at the "YONGCHENG" marker. For example, "abcYONGCHENGxyz" gives positionKey
        // 3, and image becomes "abc". Saved files are named image + "YONGCHENG" + date, so
        // trimming such a name recovers the original id.
        int positionKey = image.indexOf("YONGCHENG");
        if (positionKey != -1) {
            image = image.substring(0, positionKey);
        }
        String imageUrl = MyConstant.LINK_VIEW + image;
        // Both callbacks return false, so Glide still performs its own handling of the result,
        // including placing the loaded drawable into imageView.
        Glide.with(this)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // A failed load only shows an error dialog, and the activity stays open.
                        DialogFactory.getInstance().showInformDialog(NotificationQuoteActivity.this, getResources().getString(R.string.connection_error));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The zoom attacher is created only after the drawable is ready, so it
                        // wraps the image view that now shows the loaded picture.
                        mPhotoViewAttacher = new PhotoViewAttacher(imageView);
                        mPhotoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View view, float x, float y) {
                                if (isShowing) {
                                    isShowing = false;
                                } else {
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

    @Override
    public void onClick(View view) {
        // Both listeners were registered in onCreate, so only these two ids reach this switch.
        switch (view.getId()) {
            case R.id.imgOption:
                DialogFactory.getInstance().showOptionDialog(NotificationQuoteActivity.this, new OptionDialog.DialogChooseAction() {
                    @Override
                    public void onAction(int position) {
                        // Menu positions map to actions: 1→save 5, 2→save 3, 3→save 4 and 6→save
                        // 6, each followed by a bitmap reload. Position 4 goes to loadImage
                        // without touching save, and other positions do nothing.
                        switch (position) {
                            case 1: {
                                save = 5;
                                convertImage();
                            }
                            break;
                            case 2: {
                                save = 3;
                                convertImage();
                            }
                            break;
                            case 3: {
                                save = 4;
                                convertImage();
                            }
                            break;
                            case 4: {
                                loadImage();
                            }
                            break;
                            case 6: {
                                save = 6;
                                convertImage();
                            }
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
     * Reloads the same URL as a Bitmap. The result arrives later in target's onResourceReady,
     * which reads save at that moment.
     */
    private void convertImage() {
        String imageUrl = MyConstant.LINK_VIEW + image;
        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .into(target);
    }

    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            // Branches on the save value chosen in the option menu. Values without a case, such as
            // -1, do nothing.
            switch (save) {
                case 3: {
                    // Saves under FOLDER_NAME/FOLDER_IMAGE. For id "abc" the file name is
                    // "abcYONGCHENG" followed by Date.toString(), and the marker lets onCreate
                    // strip such a name back to "abc". Either outcome shows a dialog.
                    CommonUtil.saveImageToSdCard(NotificationQuoteActivity.this, bitmap, MyConstant.FOLDER_NAME + "/" + MyConstant.FOLDER_IMAGE, image + "YONGCHENG" + new Date().toString(), new CommonUtil.SaveImageListener() {
                        @Override
                        public void saveFinish() {
                            DialogFactory.getInstance().showInformDialog(NotificationQuoteActivity.this, getString(R.string.txt_save_image_success));
                        }

                        @Override
                        public void saveFailure() {
                            DialogFactory.getInstance().showInformDialog(NotificationQuoteActivity.this, getString(R.string.txt_save_image_failure));
                        }
                    });
                }
                break;
                case 4: {
                    CommonUtil.attachFile(NotificationQuoteActivity.this, bitmap);
                }
                break;
                case 5: {

                }
                break;
                case 6: {
                    // The task runs asynchronously via execute(), and value() receives its
                    // resulting string.
                    new GetTextFromImageTask(NotificationQuoteActivity.this, bitmap, new GetTextFromImageTask.CallBackTask() {
                        @Override
                        public void value(String value) {
                            Log.e("Suong ", value + "i ");
                            // Splits first on spaces, then each piece on newlines, and lowercases
                            // every part. For example, "Hello World\nFoo" yields "hello", "world"
                            // and "foo". A piece made only of newlines splits to an empty array,
                            // so the else branch adds the piece itself.
                            String[] strings = value.split(" ");
                            List<String> stringList = new ArrayList<>();
                            for (int j = 0; j < strings.length; j++) {
                                String[] splString = strings[j].split("\n");
                                if (splString.length > 0) {
                                    for (int i = 0; i < splString.length; i++) {
                                        stringList.add(splString[i].toLowerCase());
                                    }
                                } else {
                                    stringList.add(strings[j].toLowerCase());
                                }

                            }
                            // Every space-separated piece adds at least one entry, so the list is
                            // never shorter than strings and toArray returns an array of exactly
                            // the list's size. Text made only of spaces splits to nothing and
                            // shows no dialog.
                            if (stringList.size() > 0) {
                                showDialogVocabulary(stringList.toArray(new String[strings.length]));
                            }
                        }
                    }).execute();
                }
            }
        }
    };

    /**
     * Shows the words as tappable tags in a bottom dialog. A tapped tag goes straight to
     * NewWordActivity, and the Input button swaps this dialog for the manual-entry dialog.
     */
    private void showDialogVocabulary(String[] arrays) {
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = li.inflate(R.layout.bottomdialog_vocabulary_layout, null);
        TagGroup mTagGroup = view.findViewById(R.id.tag_group);
        mTagGroup.setTags(arrays);
        final Button btnInput = view.findViewById(R.id.btnInput);
        final Button btnCancel = view.findViewById(R.id.btnCancel);
        mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String label) {
                Intent intent = new Intent(NotificationQuoteActivity.this, NewWordActivity.class);
                Bundle extras = new Bundle();
                extras.putString(MyConstant.WORD, label);
                // Carries the image id along with the word so NewWordActivity can tell which quote
                // the word came from.
                extras.putString("vocabulary_from_quote", image);
                intent.putExtras(extras);
                startActivity(intent);
            }
        });
        // The dialog is shown before the button listeners are set, because those listeners need
        // the pageDialog reference to dismiss it.
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(view)
                .show();
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses this dialog before opening the entry dialog, so only one bottom dialog
                // is on screen.
                if (pageDialog != null & !NotificationQuoteActivity.this.isFinishing()) {
                    pageDialog.dismiss();
                    addVocabularyDialog();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null && !NotificationQuoteActivity.this.isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Bottom dialog with a text field for typing a word by hand. OK sends the word to
     * NewWordActivity, and Cancel only dismisses.
     */
    private void addVocabularyDialog() {
        LayoutInflater li = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.bottomdialog_add_vocabulary_layout, null);
        final EditText tvName = view.findViewById(R.id.et_group);
        final Button btnCancel = view.findViewById(R.id.btnCancel);
        final Button btnOK = view.findViewById(R.id.btnOK);

        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(view)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null && !NotificationQuoteActivity.this.isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String word = tvName.getText().toString();
                // Empty input is ignored and leaves the dialog open.
                if (!word.isEmpty()) {
                    Intent intent = new Intent(NotificationQuoteActivity.this, NewWordActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString(MyConstant.WORD, word);
                    extras.putString("vocabulary_from_quote", image);
                    intent.putExtras(extras);
                    startActivity(intent);
                    if (pageDialog != null && !NotificationQuoteActivity.this.isFinishing()) {
                        pageDialog.dismiss();
                    }
                }
            }
        });
        // 500 ms after show() returns, a synthetic down/up touch at (0,0) is sent to the field and
        // its text is selected, so typing replaces any existing content.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                tvName.selectAll();
            }
        }, 500);

    }

    /**
     * Requests both storage permissions together when either the write or the read permission is
     * not granted. Nothing is requested when both are already granted.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write and read permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED || permissionRead != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    /**
     * load image
     */
    private void loadImage() {
        // Same URL as convertImage, but the bitmap goes to targetImage, which sets it as a
        // background instead of reading save.
        String imageUrl = MyConstant.LINK_VIEW + image;
        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .into(targetImage);
    }

    private SimpleTarget<Bitmap> targetImage = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
            // Hands the bitmap to ProgressSetBackgroundTask. Its Boolean callback chooses between
            // the success and failure messages.
            new ProgressSetBackgroundTask(NotificationQuoteActivity.this, bitmap, new ProgressSetBackgroundTask.CallBackTask() {
                @Override
                public void value(Boolean value) {
                    if (value) {
                        DialogFactory.getInstance().showInformDialog(NotificationQuoteActivity.this, getString(R.string.str_set_background_success));
                    } else {
                        DialogFactory.getInstance().showInformDialog(NotificationQuoteActivity.this, getString(R.string.str_set_background_fail));
                    }
                }
            }).execute();
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            // Defers entirely to the default handling of the load start.
            super.onLoadStarted(placeholder);
        }
    };

    /**
     * onShow dialog
     */
    public void showDialogLoading() {
        // The show is posted to the UI thread, so this may be called from a background thread. It
        // does nothing while dialogLoading is null.
        if (dialogLoading != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogLoading.show();
                }
            });
        }

    }

    /**
     * hide dialog
     */
    public void hideDialongLoading() {
        // Like showDialogLoading, the dismiss is posted to the UI thread and skipped while
        // dialogLoading is null.
        if (dialogLoading != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogLoading.dismiss();
                }
            });
        }
    }

}
