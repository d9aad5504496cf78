package com.pelneto.sample;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.CountTopicTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.DialogListener;
import com.pelneto.sample.firebase.MyFirebaseInstanceIDService;
import com.pelneto.sample.gallery.ZGrid;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.User;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.utils.CirclePhoto;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.ListenerDialogLogin;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.UIUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class MainActivity extends BaseActivity implements ListenerDialogLogin {

    @BindView(R.id.txtDanhNgon)
    TextView txtDanhNgon;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.btnLoginFacebook)
    Button btnLogin;
    @BindView(R.id.layoutLogin)
    RelativeLayout layoutLogin;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.imgAvatar)
    CirclePhoto imgAvatar;
    @BindView(R.id.txtSetting)
    TextView txtSetting;
    @BindView(R.id.tvName)
    TextView txtName;


    private RecentlyVocabularyAdapter recentlyVocabularyAdapter;

    private TextView txtCountTopic;
    private TextView txtCountFavourite;
    private TextView txtCountUpdate;
    private TextView txtCountSave;
    private TextView txtCountRandom;
    private TextView txtCountPage;

    private TextView txtCountLesson;
    private TextView txtCountFavouriteLesson;
    private TextView txtCountUpdateLesson;
    private TextView txtCountSaveLesson;
    private TextView txtCountSearchLesson;
    private TextView txtCountPageLesson;
    private BottomDialog quoteDialog;
    private BottomDialog lessonDialog;

    private View customQuoteView;
    private View customLessonView;
    private int countUpdate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupNotification();
        initHeaderView();
        setupRecycleView();
        setupQuoteDialog();
        setupLessonDialog();

        // The quote and lesson dialog views must be inflated before this task is created, because
        // the callback writes into their text views without null checks.
        CountTopicTask countTopicTask = new CountTopicTask(new CountTopicTask.CallBackTask() {
            @Override
            public void value(int countTopic) {
                // Runs when CountTopicTask reports its count; the quote dialog's count views are
                // set before the task starts because setupQuoteDialog runs earlier in onCreate.
                txtCountTopic.setText(countTopic + "");
                txtCountRandom.setText(countTopic + "");
                // Page total is the count divided by 20 with integer division, so 45 topics show
                // "/2" and fewer than 20 show "/0".
                txtCountPage.setText(SharePreUtils.getCurrentLessonPage(MainActivity.this) + "/" + countTopic / 20);
                // The "new" count is the current topic count minus the total last saved in
                // preferences. With 120 now and 100 saved it shows 20; with nothing saved yet it
                // shows the difference from whatever getTotalTopic returns.
                txtCountUpdate.setText((countTopic - SharePreUtils.getTotalTopic(MainActivity.this)) + "");
            }
        });
        // The blurred background is applied before the count task starts and does not depend on
        // its result.
        setBackgroundBlueColor(imgView, "ic_back.png");
        countTopicTask.execute();
        CommonUtil.verifyStoragePermissions(this);
    }

    private void setupRecycleView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        recentlyVocabularyAdapter = new RecentlyVocabularyAdapter(this, getLayoutInflater(), new RecentlyVocabularyAdapter.RecentlyVocabularyListener() {
            @Override
            public void onItemClick(Vocabulary vocabulary, int position) {
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC_ID, vocabulary.id);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        rcDetail.setAdapter(recentlyVocabularyAdapter);

    }

    private void setupBackgroud() {
        Uri uri = Uri.fromFile(new File("//android_asset/raw/ic_back.png"));
        Picasso.get().load(uri).placeholder(R.color.white).error(R.color.black_overlay)
                .resize(200, 350).centerCrop().transform(new BlurTransformation(this)).into(imgView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Application.mediaPlayer is paused whenever this screen resumes. Any exception, for
            // example a player that is null or already released, is caught and logged.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Application.mediaPlayer.pause();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The null checks cover onResume running before setupQuoteDialog has assigned these views.
        // The page total here uses the saved topic total, not the live count, so it can differ
        // from the value the count task wrote in onCreate.
        if (txtCountPage != null)
            txtCountPage.setText(SharePreUtils.getCurrentLessonPage(this) + "/" + SharePreUtils.getTotalTopic(this)/20);
        if (txtCountFavourite != null)
            txtCountFavourite.setText(getCountFavourite() + "");

        if (txtCountSave != null)
            txtCountSave.setText(CommonUtil.getCountSave() + "");

        // A new task is started on every resume, so the recent-words grid is rebuilt from the
        // database each time the screen returns.
        new loadRecentlyVocabulary().execute();
    }

    private int getCountFavourite() {
        // Only the row count is used. The cursor is never closed and every row is selected just to
        // count it.
        Cursor cursor = Application.database.rawQuery("select * from topic_quote where favourite = 1", null);
        return cursor.getCount();
    }

    private int getCountRandom() {
        Cursor cursor = Application.database.rawQuery("select * from topic", null);
        return cursor.getCount();
    }

    @OnClick(
            {
                    R.id.layout_vocabulary,
                    R.id.layout_quote_learn,
                    R.id.tv_quote_learn,
                    R.id.layout_lesson,
                    R.id.layout_setting,
                    R.id.btnLoginFacebook,
                    R.id.imgAvatar
            }
    )
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_vocabulary:
                startActivity(new Intent(this, CategoryActivity.class));
                break;
            case R.id.layout_quote_learn:
            case R.id.tv_quote_learn:
                showQuoteDialog(customQuoteView);
                break;
            case R.id.imgAvatar:
                onLogout();
                break;
            case R.id.layout_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.layout_lesson:
                showLessonDialog(customLessonView);
                break;
        }
    }

    /**
     * Avatar taps go here. If a user is stored, a confirm dialog clears the user and redraws the
     * header; otherwise a one-button notice is shown.
     */
    private void onLogout() {
        User user = DatabaseHelper.user;
        if (user != null) {
            DialogFactory.getInstance().showTwoButtonDialog(this,
                    getString(R.string.str_logout),
                    getString(R.string.str_confirm_logout_facebook),
                    getString(R.string.str_ok), getString(R.string.str_no),
                    new DialogListener() {
                        @Override
                        public void isActionYes(boolean yes) {
                            if (yes) {
                                DatabaseHelper.getInstance().clearUser();
                                initHeaderView();
                            }
                        }
                    });
        } else {
            DialogFactory.getInstance().showOneButtonDialog(this, getString(R.string.str_logout),
                    getString(R.string.str_facebook_not_login_msg),
                    getString(R.string.str_ok), new DialogListener() {
                        @Override
                        public void isActionYes(boolean yes) {
                        }
                    });
        }
    }

    /**
     * Shows either the logged-in header, with avatar and name, or the login button; the two are
     * never visible together.
     */
    private void initHeaderView() {
        User user = DatabaseHelper.getInstance().getUser();
        if (user != null) {
            layoutLogin.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.INVISIBLE);
            String avatarURL = "http://graph.facebook.com/" + user.id + "/picture?type=large";
            Glide.with(this).load(avatarURL).into(imgAvatar);
            // The greeting puts last name before first name after the greeting string.
            txtName.setText(getString(R.string.str_hello) + user.last_name + " " + user.first_name + "!");
        } else {
            layoutLogin.setVisibility(View.INVISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 300 stores the returned "Sound" position. If the extra is missing, position 0 is
        // saved.
        if (requestCode == 300) {
            if (data != null) {
                int position;
                position = data.getIntExtra("Sound", 0);
                SharePreUtils.saveCurrentPosition(this, position);
            }
        }
    }


    @Override
    public void clickFacebookLogin(boolean bool1) {
        if (!UIUtils.isOnline(this))
            DialogFactory.getInstance().showInformDialog(this, getString(R.string.str_internet_interrupt));
    }

    @Override
    public void errorFacebook(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void clickButtonLogin(String s, String s1) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // stop and release are wrapped because the player may be null or already released. Any
            // failure is ignored.
            Application.mediaPlayer.stop();
            Application.mediaPlayer.release();
        } catch (Exception e) {
        }
    }

    /**
     * Loads the recent favourite words from MyWord for the grid. Each instance can be executed
     * only once, so callers create a new one each time.
     */
    public class loadRecentlyVocabulary extends AsyncTask<Void, Void, Void> {
        List<Vocabulary> vocabularies;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            vocabularies = new ArrayList<>();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Returns at most nine favourite words, newest id first, which matches the 3-column
            // grid filling three rows.
            String query = "select * from MyWord where favourite = 1 order by id desc limit 9";
            Cursor cursor = Application.database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mean = cursor.getString(cursor.getColumnIndex("mean"));
                String yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
                String spell = cursor.getString(cursor.getColumnIndex("spell"));
                int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));
                String example1 = cursor.getString(cursor.getColumnIndex("example1"));
                String meanExample1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
                String example2 = cursor.getString(cursor.getColumnIndex("example2"));
                String meanExample2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                // Any positive stored value counts as favourite.
                boolean favourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

                // Text fields are trimmed and nulls passed through unchanged. example2 and
                // meanExample2 are passed without trimming.
                Vocabulary v = new Vocabulary(id,
                        name != null ? name.trim() : name,
                        mean != null ? mean.trim() : mean,
                        yourMean != null ? yourMean.trim() : yourMean,
                        spell != null ? spell.trim() : spell,
                        groupId,
                        example1 != null ? example1.trim() : example1,
                        meanExample1 != null ? meanExample1.trim() : meanExample1,
                        example2,
                        meanExample2,
                        favourite,
                        image != null ? image.trim() : image,
                        category);
                vocabularies.add(v);
                // Each row triggers a progress update, so the grid grows one item at a time as
                // rows are read.
                publishProgress();
                try {
                    // The 200 ms pause spaces out those updates. Nine rows take about 1.8 s in
                    // total.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // The whole growing list is passed each time, not just the newest item. The list is
            // also added to on the background thread, so the adapter shares a list that is still
            // changing.
            recentlyVocabularyAdapter.setDataSource(vocabularies);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private void setupNotification() {
        Intent intent = new Intent(this, MyFirebaseInstanceIDService.class);
        intent.setAction("com.google.firebase.INSTANCE_ID_EVENT");
        startService(intent);
    }

    private void setupQuoteDialog() {
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customQuoteView = inflate.inflate(R.layout.bottom_quote_dialog_layout, null);
        LinearLayout layoutAll = customQuoteView.findViewById(R.id.layout_show_all);
        LinearLayout layoutNew = customQuoteView.findViewById(R.id.layout_new);
        LinearLayout layoutView = customQuoteView.findViewById(R.id.layout_view);
        LinearLayout layoutAddNew = customQuoteView.findViewById(R.id.layout_add_new);
        LinearLayout layoutRandom = customQuoteView.findViewById(R.id.layout_random);
        LinearLayout layoutSaveImage = customQuoteView.findViewById(R.id.layout_save_image);
        txtCountTopic = customQuoteView.findViewById(R.id.txt_count_topic);
        txtCountPage = customQuoteView.findViewById(R.id.txt_count_page);
        txtCountUpdate = customQuoteView.findViewById(R.id.txt_count_new);
        txtCountFavourite = customQuoteView.findViewById(R.id.txt_count_favourite);
        // txtCountRandom and txtCountSave both point to the same view, so whichever text is set
        // last is the one shown.
        txtCountRandom = customQuoteView.findViewById(R.id.txt_count_save);
        txtCountSave = customQuoteView.findViewById(R.id.txt_count_save);
        layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt reads the displayed count. Before the count task fills it in, the text
                // is the layout default, and a non-numeric default would throw.
                SharePreUtils.saveTotalTopic(MainActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(0,
                        getString(R.string.str_quote), 1);
            }
        });

        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current count is saved as the new baseline before opening the new-items
                // list, so the update count drops to zero next time.
                SharePreUtils.saveTotalTopic(MainActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                // The number of new items is passed as the entrance argument.
                showTopicData(1,
                        getString(R.string.str_update), Integer.parseInt(txtCountUpdate.getText().toString()));
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopicData(3,
                        getString(R.string.str_quote), SharePreUtils.getCurrentLessonPage(MainActivity.this));
            }
        });
        layoutAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_favourite))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(6)
                        .show(); // show ZGrid Activity
                if (quoteDialog != null && !isFinishing()) {
                    quoteDialog.dismiss();
                }
            }
        });
        layoutRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_random))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(4)
                        .show(); // show ZGrid Activity
            }
        });
        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZGrid.with(MainActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_image_save))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(5)
                        .show(); // show ZGrid Activity
                if (quoteDialog != null && !isFinishing()) {
                    quoteDialog.dismiss();
                }

            }
        });
    }

    private void setupLessonDialog() {
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customLessonView = inflate.inflate(R.layout.bottom_lesson_dialog_layout, null);
        LinearLayout layoutAll = customLessonView.findViewById(R.id.layout_show_all);
        LinearLayout layoutNew = customLessonView.findViewById(R.id.layout_new);
        LinearLayout layoutView = customLessonView.findViewById(R.id.layout_view);
        LinearLayout layoutDownload = customLessonView.findViewById(R.id.layout_file_download);
        LinearLayout layoutSaveImage = customLessonView.findViewById(R.id.layout_save_image);
        LinearLayout layoutSearchLesson = customLessonView.findViewById(R.id.layout_search);
        txtCountLesson = customLessonView.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = customLessonView.findViewById(R.id.txt_count_page);
        txtCountUpdateLesson = customLessonView.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = customLessonView.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = customLessonView.findViewById(R.id.txt_count_save);
        // Same view as txtCountSaveLesson, so the search count and the save count overwrite each
        // other.
        txtCountSearchLesson = customLessonView.findViewById(R.id.txt_count_save);
        // Initial lesson counts come from preferences. showLessonDialog replaces them with live
        // values once CountLessonTask returns.
        int countLesson = SharePreUtils.getTotalLesson(this);
        txtCountLesson.setText(countLesson + "");
        txtCountSearchLesson.setText(countLesson + "");
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(this) + "/" + (countLesson / 20) + "");

        layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", 0);
                intent.putExtra("current_page", 1);
                startActivity(intent);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed lesson total is saved as the baseline, while countUpdate still
                // holds the difference computed before this save.
                SharePreUtils.saveTotalLesson(MainActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", 1);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);

            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", 3);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivity.this));
                startActivity(intent);
            }
        });
        layoutDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, FileDownloadActivity.class);
                startActivity(intent);
            }
        });
        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra("type_data", 6);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivity.this));
                startActivity(intent);
            }
        });
        layoutSearchLesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SearchLessonActivity.class);
                intent.putExtra("type_data", 6);
                startActivity(intent);
            }
        });
    }

    public void showQuoteDialog(View customView) {
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(customView)
                .show();
    }

    public void showLessonDialog(View customView) {
        lessonDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(customView)
                .show();
        // A new count task runs each time the lesson dialog opens. Its callback refreshes the
        // views already attached to the shown dialog.
        new CountLessonTask(new CountLessonTask.CallBackTask() {
            @Override
            public void value(int countLesson) {
                txtCountLesson.setText(countLesson + "");
                txtCountSearchLesson.setText(countLesson + "");
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainActivity.this) + "/" + countLesson / 20);
                // countUpdate must be computed before saveTotalLesson below overwrites the stored
                // total; in the other order it would always be zero.
                countUpdate = (countLesson - SharePreUtils.getTotalLesson(MainActivity.this));
                txtCountUpdateLesson.setText(countUpdate + "");
                File dir = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON);
                // listFiles can return null even when the directory exists, so it is checked
                // before its length is read.
                if (dir.exists() && dir.listFiles() != null) {
                    txtCountFavouriteLesson.setText(dir.listFiles().length + "");
                }
                txtCountSaveLesson.setText(DatabaseHelper.getInstance().getCountLessonFavourite() + "");
                // Saving the live count here makes the next opening show zero new lessons unless
                // more lessons have arrived since.
                SharePreUtils.saveTotalLesson(MainActivity.this, countLesson);
            }
        }).execute();

    }

    public void showFavourite() {
        ZGrid.with(MainActivity.this, DatabaseHelper.getInstance().getFavourite(), "", 1)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(getString(R.string.str_favourite))
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(6)
                .show(); // show ZGrid Activity
    }

    /**
     * type selects the grid's data set and entrance is passed through to ZGrid. The quote dialog
     * is closed afterwards unless the activity is finishing.
     */
    public void showTopicData(int type, String title, int entrance) {
        ZGrid.with(this, null, entrance)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(title)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(type)
                .show(); // show ZGrid Activity
        if (quoteDialog != null && !isFinishing())
            quoteDialog.dismiss();
    }

    public void showTopic(String title, int entranceArtist) {
        ZGrid.with(this, null, title, entranceArtist)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(getString(R.string.str_quote))
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .isFavourite(false)
                .show(); // show ZGrid Activity
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the storage permission request. A denial brings up the explanation
        // dialog; a grant, or an empty result array, goes to the else branch and creates the app
        // folder if it is missing.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showDialogMessage();
            } else {
                File file = new File(MyConstant.FOlDER_PATH);
                if (!file.exists()) {
                    // mkdir creates only the last path segment, so the parent directories must
                    // already exist.
                    file.mkdir();
                }
            }
        }
    }

    /**
     * Bottom sheet explaining the permission: Cancel closes the activity, OK asks for the
     * permission again.
     */
    private void showDialogMessage() {
        LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewDouble = inflate.inflate(R.layout.bottomdialog_message_layout, null);
        Button btnCancel = viewDouble.findViewById(R.id.btnCancel);
        Button btnOK = viewDouble.findViewById(R.id.btnOK);
        TextView txtMsg = viewDouble.findViewById(R.id.txt_msg);
        txtMsg.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(viewDouble)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && !isFinishing()) {
                    pageDialog.dismiss();
                    MainActivity.this.finish();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is made again before the dialog is dismissed; its result comes back
                // through onRequestPermissionsResult.
                CommonUtil.verifyStoragePermissions(MainActivity.this);
                if (!isFinishing() && pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
    }
}
