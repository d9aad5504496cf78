/*
 * Home screen of a learning app that turns taps on its tiles into either a new activity or a
 * bottom-sheet menu for one content area: quotes, lessons, sentence categories, grammar or
 * speaking. Each menu first fills its counters from values cached in SharePreUtils and the local
 * database, then starts a count task whose callback overwrites them with a fresh total, a page
 * figure and a count of new items, worked out as the fresh total minus the cached one. The counter
 * TextView fields and countUpdate are shared: each time a menu opens it rebinds them to its own
 * views, and its task callback writes into whatever they point to when it runs. Menu entries start
 * list screens with a "type_data" code and, where needed, a page number or new-item count. Storage
 * permission is requested in onCreate, and the result is handled in onRequestPermissionsResult.
 */
package com.pelneto.sample.ui.main_view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.CountEnglishGrammarTask;
import com.pelneto.sample.asyntask.CountEnglishSpeakingTask;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.CountTopicTask;
import com.pelneto.sample.asyntask.EnglishCrazyCategoryTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.gallery.ZGrid;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.crazy.CrazyActivity;
import com.pelneto.sample.ui.crazy.adapter.EnglishCategoryCrazyAdapter;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.fresco.views.ImageOverlayView;
import com.pelneto.sample.ui.grammar.GrammarActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.phrase.PhraseActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.ui.speaking.SpeakingActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;
import com.pelneto.sample.utils.frescoimageviewer.ImageViewer;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.apache.commons.collections4.ListUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The counter fields below are not tied to one layout; they are reassigned whenever a menu is
 * inflated, so they always point at the most recently opened menu's views.
 */
public class MainViewActivity extends BaseActivity {

    @BindView(R.id.txt_app_name)
    TextView txtAppName;

    private View customQuoteView;
    private View customComicView;
    private View customLessonView;
    private ImageOverlayView overlayView;
    /**
     * Holds the latest quote sheet; both showQuoteDialog overloads overwrite it, and nothing else
     * in this class reads it.
     */
    private BottomDialog quoteDialog;

    /**
     * Of these, only customAddGroupView is assigned in this class, by addVocabularyDialog; the
     * sentence-category menu uses a local variable of the same name as customComicView, so that
     * field stays untouched.
     */
    private View customChapterView;
    private View customEnglishCrazyView;
    private View customAddGroupView;
    /**
     * Bound by showQuoteDialog; txtCountPage is also rebound by the grammar and speaking menus, so
     * a late quote-count callback can write into one of their views.
     */
    private TextView txtCountTopic;
    private TextView txtCountPage;
    private TextView txtCountUpdate;
    /**
     * onResume refreshes this only once it is non-null, that is, after the quote menu has been
     * built at least once.
     */
    private TextView txtCountFavourite;
    private TextView txtCountRandom;
    private TextView txtCountSave;
    /**
     * Its name is sent as the "vocabulary_from_quote" extra by both word-entry paths, so it must
     * be set before either vocabulary dialog is used.
     */
    private Lesson currentLesson;

    /**
     * Shared by the lesson, grammar and speaking menus; each one rebinds whichever of these it
     * uses when it opens.
     */
    private TextView txtCountLesson;
    private TextView txtCountPageLesson;
    private TextView txtCountUpdateLesson;
    private TextView txtCountFavouriteLesson;
    private TextView txtCountSaveLesson;
    private TextView txtCountSearchLesson;

    /**
     * New-item count from the latest lesson, grammar or speaking count callback, sent as the
     * "count_update" extra; the last callback to run decides its value.
     */
    private int countUpdate = 0;
    /**
     * Only showPageNumberDialog reads this; when it is null, the page choice is dropped and the
     * sheet just closes.
     */
    private ImageViewer imageViewer = null;
    private BottomDialog bottomDialog = null;
    private ArrayList<Lesson> imageURLs;
    private int currentPosition;
    private boolean comicFromNotifi = false;

    /**
     * Sets the layout and toolbar, then asks CommonUtil to check storage permissions; the answer
     * arrives in onRequestPermissionsResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        CommonUtil.verifyStoragePermissions(this);
    }

    /**
     * Stores true under SHARED_PREFS_GDPR_SHOWN in this activity's private preferences; commit
     * writes synchronously before returning.
     */
    private void writePersonalizedAdsConsent(boolean consent_option) {
        SharedPreferences.Editor editor;
        editor = getPreferences(MODE_PRIVATE).edit();
        editor.putBoolean(SharePreUtils.SHARED_PREFS_GDPR_SHOWN, true).commit();
    }

    /**
     * Shows a full-screen, title-less dialog whose two buttons both record the flag, run the
     * optional callback and then close the dialog, so the callback runs while the dialog is still
     * showing.
     */
    private void showGdprDialog(final Runnable callback) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_gdpr, null);
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Light_NoTitleBar);
        dialog.setContentView(dialogView);
        dialogView.findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writePersonalizedAdsConsent(true);
                // A null callback is allowed; the button then only records the flag and closes.
                if (callback != null) {
                    callback.run();
                }
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writePersonalizedAdsConsent(false);
                if (callback != null) {
                    callback.run();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * ButterKnife sends clicks from the listed ids here; vocabulary, phrase and settings open
     * activities directly, and the other tiles open bottom-sheet menus.
     */
    @OnClick({R.id.layout_vocabulary, R.id.layout_quote, R.id.layout_phrase, R.id.layout_conversation, R.id.layout_sentence, R.id.layout_grammar, R.id.layout_speaking, R.id.img_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_vocabulary:
                Intent intent = new Intent(this, CategoryActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_quote:
                showQuoteDialog();
                break;
            case R.id.layout_phrase:
                Intent phraseIntent = new Intent(this, PhraseActivity.class);
                startActivity(phraseIntent);
                break;
            case R.id.layout_conversation:
                showLessonDialog();
                break;
            case R.id.layout_sentence:
                showEnglishCategoryCrazyDialog();
                break;
            case R.id.layout_grammar:
                showEnglishGrammarDialog();
                break;
            case R.id.layout_speaking:
                showEnglishSpeakingDialog();
                break;
            case R.id.img_setting:
                Intent settingIntent = new Intent(this, SettingActivity.class);
                startActivity(settingIntent);
                break;
        }
    }

    /**
     * Shows the given words as tappable tags; tapping a tag opens NewWordActivity for that word,
     * "Input" swaps to a free-text entry sheet and "Cancel" closes.
     */
    private void showDialogVocabulary(String mTags[]) {
        BottomDialog pageDialog;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_vocabulary_layout, null);
        TagGroup tagGroup = (TagGroup) customView.findViewById(R.id.tag_group);
        Button btnInput = (Button) customView.findViewById(R.id.btnInput);
        Button btnCancel = (Button) customView.findViewById(R.id.btnCancel);
        // The array is shown as given, so duplicate strings show as separate tags.
        tagGroup.setTags(mTags);

        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(final String tag) {
                // The sheet stays open after a tag tap, so several words can be opened one after
                // another.
                Intent intent = new Intent(MainViewActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, tag);
                bundle.putString("vocabulary_from_quote", currentLesson.name);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // pageDialog is assigned exactly once, which makes it effectively final so the click
        // listeners below can capture it; setCancelable(false) leaves the two buttons as the ways
        // out.
        pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .setCancelable(false)
                .show();

        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag sheet is closed before the entry sheet opens, so only one bottom sheet
                // is on screen.
                if ((pageDialog != null) & !isFinishing()) {
                    pageDialog.dismiss();
                    addVocabularyDialog();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null && !isFinishing()) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Free-text word entry: OK with non-empty text opens NewWordActivity for that word and closes
     * the sheet, while empty text does nothing and leaves it open. The listeners reach the sheet
     * through the bottomDialog field because the sheet is built only after they are created.
     */
    private void addVocabularyDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customAddGroupView = inflater.inflate(R.layout.bottomdialog_add_vocabulary_layout, null);
        final EditText tvName = (EditText) customAddGroupView.findViewById(R.id.et_group);

        Button btnCancel = (Button) customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customAddGroupView.findViewById(R.id.btnOK);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null && !isFinishing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String word = tvName.getText().toString();
                // Text is used as typed, so spaces alone count as non-empty and are passed on.
                if (!word.isEmpty()) {
                    Intent intent = new Intent(MainViewActivity.this, NewWordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(MyConstant.WORD, word);
                    bundle.putString("vocabulary_from_quote", currentLesson.name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    if (bottomDialog != null && !isFinishing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });

        // Simulate a tap on the input so it gets focus, then select its text
        Handler handler = new Handler();
        // The 500 ms delay lets the sheet, created just below, be shown and laid out before the
        // synthetic tap reaches the field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Down and up share the same timestamps and the point (0, 0), the field's top-left
                // corner in its own coordinates.
                long downTime = SystemClock.uptimeMillis();
                long eventTime = SystemClock.uptimeMillis();
                float x = 0.0f;
                float y = 0.0f;
                int metaState = 0;

                MotionEvent motionEvent = MotionEvent.obtain(
                        downTime,
                        eventTime,
                        MotionEvent.ACTION_DOWN,
                        x,
                        y,
                        metaState
                );
                tvName.dispatchTouchEvent(motionEvent);

                // The up event completes the tap that the down event started; selectAll then
                // highlights any existing text so typing replaces it.
                motionEvent = MotionEvent.obtain(
                        downTime,
                        eventTime,
                        MotionEvent.ACTION_UP,
                        x,
                        y,
                        metaState
                );
                tvName.dispatchTouchEvent(motionEvent);
                tvName.selectAll();
            }
        }, 500);
        // The field keeps the bottomDialog reference so the OK and Cancel listeners, created
        // earlier, can close this sheet.
        bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
    }

    /**
     * Lets the user choose a page from 1 up to totalPage, starting at currentPage, and moves the
     * image viewer there on OK.
     */
    private void showPageNumberDialog(int currentPage, int totalPage) {
        BottomDialog pageDialog;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_page_number_layout, null);
        final NumberPicker numberPicker = (NumberPicker) customView.findViewById(R.id.number_picker);
        Button btnCancel = (Button) customView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customView.findViewById(R.id.btnOK);
        // The top of the picker's range is set first, then the current page is shown as selected.
        numberPicker.setMaxValue(totalPage);
        numberPicker.setValue(currentPage);
        pageDialog = new BottomDialog.Builder(this)
                .setCancelable(false)
                .setCustomView(customView)
                .show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null)
                    pageDialog.dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null && !isFinishing()) {
                    if (imageViewer != null) {
                        // The picker counts from 1 and the viewer from 0, so choosing page 5 calls
                        // moveToPage(4).
                        imageViewer.moveToPage(numberPicker.getValue() - 1);
                    }
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * @param mTypeData      kind of data to show in the grid
     * @param title          toolbar title
     * @param countImageShow count value passed to the grid
     */
    public void showTopicData(int mTypeData, String title, int countImageShow) {
        // Opens the image grid in three columns; mTypeData picks what the grid loads, and
        // countImageShow is passed through unchanged as the third argument of with.
        ZGrid
                .with(this, null, countImageShow)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(title)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(mTypeData)
                .show();
    }

    /**
     * Quote menu: counters start from cached values (stored total, favourite count from
     * DatabaseHelper, saved-image count), then CountTopicTask replaces them with a fresh total.
     * The callback does not store that total; it is saved only when "show all" or "update" is
     * tapped, so the new-item count stays until one of those is used.
     */
    private void showQuoteDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customQuoteView = inflater.inflate(R.layout.bottom_quote_dialog_layout, null);
        final LinearLayout layoutShowAll = customQuoteView.findViewById(R.id.layout_show_all);
        final LinearLayout layoutShowUpdate = customQuoteView.findViewById(R.id.layout_new);
        final LinearLayout layoutShowPage = customQuoteView.findViewById(R.id.layout_view);
        final LinearLayout layoutShowFavourite = customQuoteView.findViewById(R.id.layout_add_new);
        final LinearLayout layoutShowRandom = customQuoteView.findViewById(R.id.layout_random);
        final LinearLayout layoutShowSaveImage = customQuoteView.findViewById(R.id.layout_save_image);

        txtCountTopic = customQuoteView.findViewById(R.id.txt_count_topic);
        txtCountPage = customQuoteView.findViewById(R.id.txt_count_page);
        txtCountUpdate = customQuoteView.findViewById(R.id.txt_count_new);
        txtCountFavourite = customQuoteView.findViewById(R.id.txt_count_favourite);
        txtCountRandom = customQuoteView.findViewById(R.id.txt_count_random);
        txtCountSave = customQuoteView.findViewById(R.id.txt_count_save);

        // The sheet is shown before the counts arrive, so it first shows the cached values and
        // then changes when the task returns.
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(customQuoteView)
                .show();

        int myTotal = SharePreUtils.getTotalEnglishQuoteLesson(this);
        txtCountTopic.setText("" + myTotal);

        txtCountFavourite.setText("" + DatabaseHelper.getInstance().getCountTopicFavourite());
        txtCountSave.setText("" + CommonUtil.getCountSave());
        CountTopicTask countTopicTask = new CountTopicTask(new CountTopicTask.CallBackTask() {
            @Override
            public void value(int result) {
                // Random uses the full total, so both counters show the same number.
                txtCountTopic.setText("" + result);
                txtCountRandom.setText("" + result);
                // Integer division drops the remainder: with 130 topics and saved page 2 this
                // reads "2/6", and a partial last page is not counted.
                txtCountPage.setText(SharePreUtils.getCurrentPageQuote(MainViewActivity.this) + "/" + (result / 20));
                // New items are the fresh total minus the stored one: 130 fetched and 100 stored
                // shows 30; a smaller fresh total gives a negative number.
                txtCountUpdate.setText("" + (result - SharePreUtils.getTotalEnglishQuoteLesson(MainViewActivity.this)));
            }
        });
        countTopicTask.execute();

        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter text always comes from an int, so parseInt does not fail here;
                // storing it makes the fresh total the new reference point for later "new" counts.
                SharePreUtils.saveTotalEnglishQuoteLesson(MainViewActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(0, getString(R.string.str_quote), 1);
            }
        });

        layoutShowUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreUtils.saveTotalEnglishQuoteLesson(MainViewActivity.this, Integer.parseInt(txtCountTopic.getText().toString()));
                // The grid opens in mode 1 and receives the number of new items, for example 30,
                // as its count.
                showTopicData(1, getString(R.string.str_update), Integer.parseInt(txtCountUpdate.getText().toString()));
            }
        });

        layoutShowPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 3 resumes from the saved quote page, passed as the count argument.
                showTopicData(3, getString(R.string.str_quote), SharePreUtils.getCurrentPageQuote(MainViewActivity.this));
            }
        });

        layoutShowFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This four-argument with overload is given an empty string and a count of 1; mode
                // 6 is paired with the favourite title.
                ZGrid
                        .with(MainViewActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_favourite))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(6)
                        .show();
            }
        });

        layoutShowRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same grid setup, with mode 4 paired with the random title.
                ZGrid
                        .with(MainViewActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_random))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(4)
                        .show();
            }
        });

        layoutShowSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same grid setup, with mode 5 paired with the saved-image title.
                ZGrid
                        .with(MainViewActivity.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_image_save))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(5)
                        .show();
            }
        });
    }

    /**
     * Sentence-category menu: shows a loading dialog, runs EnglishCrazyCategoryTask and, in its
     * callback, fills the list and shows the sheet, or shows an error when there is nothing to
     * show.
     */
    private void showEnglishCategoryCrazyDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSystemService can return null, in which case nothing is shown and no task starts.
        if (inflater != null) {
            // This local shadows the customComicView field, so the field is never set here.
            final View customComicView = inflater.inflate(R.layout.bottom_comic_dialog_layout, null);
            final RecyclerView rcDetail = customComicView.findViewById(R.id.rcDetail);
            // A span count of 1 makes the grid a single-column list.
            rcDetail.setLayoutManager(new GridLayoutManager(this, 1));
            final EnglishCategoryCrazyAdapter mAdapter = new EnglishCategoryCrazyAdapter(this, getLayoutInflater(), new EnglishCategoryCrazyAdapter.DrawerListener() {
                @Override
                public void onItemClick(CategoryEnglishCrazy categoryEnglishCrazy, int count) {
                    // A tapped category is passed to CrazyActivity as a Parcelable under
                    // CATEGORY_ENGLISH_CRAZY; the count argument is not used.
                    Intent intent = new Intent(MainViewActivity.this, CrazyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(MyConstant.CATEGORY_ENGLISH_CRAZY, categoryEnglishCrazy);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            rcDetail.setAdapter(mAdapter);
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            EnglishCrazyCategoryTask task = new EnglishCrazyCategoryTask(this, new EnglishCrazyCategoryTask.CallBackTask() {
                @Override
                public void value(List<CategoryEnglishCrazy> categoryEnglishCrazies, boolean fromDatabase) {
                    // When the task says its list came from the database, that list is ignored and
                    // the categories are read again from DatabaseHelper; an empty result leads to
                    // the connection-error message instead of an empty sheet.
                    if (fromDatabase) {
                        List<CategoryEnglishCrazy> categoryDbs = DatabaseHelper.getInstance().getCategoryEnglishCrazies();
                        if (categoryDbs.size() > 0) {
                            mAdapter.setDataSource(categoryDbs);
                            BottomDialog bottomDialog = new BottomDialog.Builder(MainViewActivity.this)
                                    .setCustomView(customComicView)
                                    .show();
                        } else {
                            // The error dialog is skipped if the activity is already closing,
                            // because the callback can arrive after the user has left.
                            if (!isFinishing()) {
                                DialogFactory.getInstance().showInformDialog(MainViewActivity.this, getResources().getString(R.string.connection_error));
                            }
                        }
                    } else {
                        mAdapter.setDataSource(categoryEnglishCrazies);
                        // The fetched ids form the keep list for the cleanup below.
                        List<Integer> arrayInsert = new ArrayList<>();
                        for (CategoryEnglishCrazy item : categoryEnglishCrazies) {
                            arrayInsert.add(item.id);
                        }
                        // Drop stored categories that are no longer in the fetched list
                        List<Integer> arrayDelete = ListUtils.removeAll(DatabaseHelper.getInstance().getCategoryEnglishCrazyIDs(), arrayInsert);
                        // For example, stored ids [1, 2, 3] and fetched [2, 3, 4] give [1], so
                        // category 1 is deleted; id 4 is not inserted by this code.
                        DatabaseHelper.getInstance().deleteCategoryEnglishCrazyById(arrayDelete);
                        BottomDialog bottomDialog = new BottomDialog.Builder(MainViewActivity.this)
                                .setCustomView(customComicView)
                                .show();
                    }
                    // The loading dialog is closed in every branch, after whichever sheet or
                    // message was shown.
                    loadingDialog.dismiss();
                }
            });
            task.execute();
        }
    }

    /**
     * Opens a connection and, on HTTP 200, reads the body line by line and parses it as one JSON
     * object; any other status returns null. I/O and parse errors are rethrown as unchecked
     * exceptions, and the call blocks on the network, which Android does not allow on the main
     * thread.
     */
    public JSONObject getJSONFromUrl(String linkHttp) {
        try {
            URL url = new URL(linkHttp);
            HttpURLConnection urlConnection;
            urlConnection = (HttpURLConnection) url.openConnection();
            int responseCode = urlConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                // 4096 is only the starting capacity; the buffer grows for longer bodies.
                StringBuffer result = new StringBuffer(4096);
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    // Lines are joined without separators, since readLine strips line endings.
                    result.append(line);
                }
                bufferedReader.close();
                return new JSONObject(result.toString());
            } else {
                return null;
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Lesson menu: cached counts first, then CountLessonTask refreshes them. Unlike the quote
     * menu, the callback saves the fresh total at once, so the next time the menu opens the
     * new-item count is measured from this result.
     */
    private void showLessonDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_lesson_dialog_layout, null);
        final LinearLayout layoutShowAll = customView.findViewById(R.id.layout_show_all);
        final LinearLayout layoutShowUpdate = customView.findViewById(R.id.layout_new);
        final LinearLayout layoutShowPage = customView.findViewById(R.id.layout_view);
        final LinearLayout layoutFileDownload = customView.findViewById(R.id.layout_file_download);
        final LinearLayout layoutSaveImage = customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutSearch = customView.findViewById(R.id.layout_search);
        txtCountLesson = customView.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = customView.findViewById(R.id.txt_count_page);
        txtCountUpdateLesson = customView.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = customView.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = customView.findViewById(R.id.txt_count_save);
        txtCountSearchLesson = customView.findViewById(R.id.txt_count_search);
        // The stored total is also the search counter, since search covers all lessons.
        final int total = SharePreUtils.getTotalLesson(this);
        txtCountLesson.setText("" + total);
        txtCountSearchLesson.setText("" + total);
        // With 45 stored lessons and saved page 1 this reads "1/2", because 45 / 20 is 2 in
        // integer division.
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(this) + "/" + (total / 20));
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        CountLessonTask countLessonTask = new CountLessonTask(new CountLessonTask.CallBackTask() {
            @Override
            public void value(int result) {
                txtCountLesson.setText("" + result);
                txtCountSearchLesson.setText("" + result);
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainViewActivity.this) + "/" + (result / 20));
                // This must run before saveTotalLesson below; with the order swapped, the
                // difference would always be 0.
                countUpdate = result - SharePreUtils.getTotalLesson(MainViewActivity.this);
                txtCountUpdateLesson.setText("" + countUpdate);
                // listFiles returns null when the path is not a readable directory, so it is
                // checked before use; the count is read by a second listing.
                File folder = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON);
                if (folder.exists()) {
                    if (folder.listFiles() != null) {
                        txtCountFavouriteLesson.setText("" + folder.listFiles().length);
                    }
                }
                // This counter shows the favourite-lesson count from the database.
                txtCountSaveLesson.setText("" + DatabaseHelper.getInstance().getCountLessonFavourite());
                // Saving here means a second opening shows 0 new lessons unless the fresh count
                // has grown since.
                SharePreUtils.saveTotalLesson(MainViewActivity.this, result);
            }
        });
        countLessonTask.execute();
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, LessonActivity.class);
                intent.putExtra("type_data", 0);
                // Showing everything always starts at page 1, not at the saved page.
                intent.putExtra("current_page", 1);
                startActivity(intent);
            }
        });

        layoutShowUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resaves the total shown in the counter before LessonActivity opens in mode 1
                // with the last computed countUpdate.
                SharePreUtils.saveTotalLesson(MainViewActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainViewActivity.this, LessonActivity.class);
                intent.putExtra("type_data", 1);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });

        layoutShowPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, LessonActivity.class);
                intent.putExtra("type_data", 3);
                // Mode 3 resumes at the saved lesson page.
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainViewActivity.this));
                startActivity(intent);
            }
        });
        layoutFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, FileDownloadActivity.class);
                startActivity(intent);
            }
        });
        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, LessonActivity.class);
                // Mode 6 also passes the saved lesson page.
                intent.putExtra("type_data", 6);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainViewActivity.this));
                startActivity(intent);
            }
        });
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, SearchLessonActivity.class);
                // The search screen gets type_data 6 with no page number.
                intent.putExtra("type_data", 6);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    /**
     * Grammar menu: shares the lesson counter fields and rebinds the quote txtCountPage field, so
     * a callback from another menu that is still running writes into these views.
     */
    private void showEnglishGrammarDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_grammar_dialog_layout, null);
        LinearLayout layoutShowAll = customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutSaveImage = customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutShowUpdate = customView.findViewById(R.id.layout_update);
        LinearLayout layoutShowPage = customView.findViewById(R.id.layout_view);
        txtCountLesson = customView.findViewById(R.id.txt_count_topic);
        txtCountSaveLesson = customView.findViewById(R.id.txt_count_save);
        txtCountUpdateLesson = customView.findViewById(R.id.txt_count_new);
        txtCountPage = customView.findViewById(R.id.txt_count_page);
        // final so the callback can capture the total as it was when the menu opened.
        final int total = SharePreUtils.getTotalEnglishGrammarLesson(this);
        txtCountLesson.setText("" + total);
        // The saved counter comes straight from the database favourite count and is not refreshed
        // by the task.
        txtCountSaveLesson.setText("" + DatabaseHelper.getInstance().getCountEnglishGrammarFavourite());
        txtCountPage.setText(SharePreUtils.getCurrentPageGrammar(MainViewActivity.this) + "/" + (total / 20));
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        CountEnglishGrammarTask countGrammarTask = new CountEnglishGrammarTask(new CountEnglishGrammarTask.CallBackTask() {
            @Override
            public void value(int result) {
                txtCountLesson.setText("" + result);
                // The fresh total is saved before countUpdate is computed, which is fine because
                // the difference uses the captured total rather than rereading preferences.
                SharePreUtils.saveTotalEnglishGrammarLesson(MainViewActivity.this, result);
                txtCountPage.setText(SharePreUtils.getCurrentPageGrammar(MainViewActivity.this) + "/" + (result / 20));
                // For example, 40 stored and 45 fetched gives 5, shown as new and later sent as
                // "count_update".
                countUpdate = result - total;
                txtCountUpdateLesson.setText("" + countUpdate);
            }
        });
        countGrammarTask.execute();
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, GrammarActivity.class);
                intent.putExtra("type_data", 0);
                startActivity(intent);
            }
        });
        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, GrammarActivity.class);
                intent.putExtra("type_data", 5);
                startActivity(intent);
            }
        });
        layoutShowUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resaves the counter's value, which is already the stored value once the callback
                // has run.
                SharePreUtils.saveTotalEnglishGrammarLesson(MainViewActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainViewActivity.this, GrammarActivity.class);
                intent.putExtra("type_data", 1);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layoutShowPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 3 resumes at the saved grammar page.
                Intent intent = new Intent(MainViewActivity.this, GrammarActivity.class);
                intent.putExtra("type_data", 3);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageGrammar(MainViewActivity.this));
                startActivity(intent);
            }
        });
    }

    /**
     * Speaking menu: reuses the grammar layout and the same shared fields, with speaking totals,
     * pages and favourites.
     */
    private void showEnglishSpeakingDialog() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottom_grammar_dialog_layout, null);
        LinearLayout layoutShowAll = customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutSaveImage = customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutShowUpdate = customView.findViewById(R.id.layout_update);
        LinearLayout layoutShowPage = customView.findViewById(R.id.layout_view);
        txtCountLesson = customView.findViewById(R.id.txt_count_topic);
        txtCountSaveLesson = customView.findViewById(R.id.txt_count_save);
        txtCountUpdateLesson = customView.findViewById(R.id.txt_count_new);
        txtCountPage = customView.findViewById(R.id.txt_count_page);
        // Captured as final so the callback can compute new items against the total at opening
        // time.
        final int total = SharePreUtils.getTotalEnglishSpeakingLesson(this);
        txtCountLesson.setText("" + total);
        txtCountSaveLesson.setText("" + DatabaseHelper.getInstance().getCountEnglishSpeakingFavourite());
        // Unlike the grammar menu, the page counter is not set before the task returns, so it
        // keeps the layout's text until then.
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        CountEnglishSpeakingTask countSpeakingTask = new CountEnglishSpeakingTask(new CountEnglishSpeakingTask.CallBackTask() {
            @Override
            public void value(int result) {
                txtCountLesson.setText("" + result);
                SharePreUtils.saveTotalEnglishSpeakingLesson(MainViewActivity.this, result);
                // With 65 speaking lessons and saved page 3 this reads "3/3".
                txtCountPage.setText(SharePreUtils.getCurrentPageSpeaking(MainViewActivity.this) + "/" + (result / 20));
                // As with grammar, the total has just been saved, and the difference relies on the
                // captured total.
                countUpdate = result - total;
                txtCountUpdateLesson.setText("" + countUpdate);
            }
        });
        countSpeakingTask.execute();
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, SpeakingActivity.class);
                intent.putExtra("type_data", 0);
                startActivity(intent);
            }
        });
        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainViewActivity.this, SpeakingActivity.class);
                intent.putExtra("type_data", 5);
                startActivity(intent);
            }
        });
        layoutShowUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the counter value again, then opens mode 1 with the last countUpdate.
                SharePreUtils.saveTotalEnglishSpeakingLesson(MainViewActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intent = new Intent(MainViewActivity.this, SpeakingActivity.class);
                intent.putExtra("type_data", 1);
                intent.putExtra("count_update", countUpdate);
                startActivity(intent);
            }
        });
        layoutShowPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 3 resumes at the saved speaking page.
                Intent intent = new Intent(MainViewActivity.this, SpeakingActivity.class);
                intent.putExtra("type_data", 3);
                intent.putExtra("current_page", SharePreUtils.getCurrentPageSpeaking(MainViewActivity.this));
                startActivity(intent);
            }
        });
    }

    /**
     * Shows a caller-supplied view in a sheet with the same title as the quote menu and replaces
     * quoteDialog; no counts or listeners are set up.
     */
    public void showQuoteDialog(View view) {
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(view)
                .show();
    }

    /**
     * Handles request code 1. With results present, CommonUtil reports a status for
     * READ_EXTERNAL_STORAGE: 2 opens the system settings page, 1 shows an explanation sheet, and
     * any other value does nothing. Android delivers an empty results array when the request was
     * interrupted; in that case the app folder is created if missing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    int permissionStatus = CommonUtil.getPermissionStatus(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionStatus == 2) {
                        CommonUtil.openSettingPermission(this);
                    } else if (permissionStatus == 1) {
                        showDialogMessage();
                    }
                } else {
                    // mkdir creates only the last path segment, so it fails quietly if the parent
                    // directory is missing.
                    File file = new File(MyConstant.FOlDER_PATH);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                }
                break;
        }
    }

    /**
     * Explains why storage access is needed: OK asks for the permission again and closes the
     * sheet, while Cancel closes the sheet and finishes the activity.
     */
    private void showDialogMessage() {
        BottomDialog pageDialog;

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.bottomdialog_message_layout, null);
        Button btnCancel = (Button) customView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customView.findViewById(R.id.btnOK);
        TextView txtMsg = customView.findViewById(R.id.txt_msg);
        txtMsg.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));
        pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFinishing()) {
                    if (!isFinishing()) {
                        pageDialog.dismiss();
                        finish();
                    }
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is made before the sheet closes, so the system prompt comes up over
                // it.
                CommonUtil.verifyStoragePermissions(MainViewActivity.this);
                if (!isFinishing()) {
                    if (pageDialog != null) {
                        pageDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * When the activity comes back to the front, the quote favourite counter is re-read from the
     * database, but only if the quote menu has been built.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (txtCountFavourite != null)
            txtCountFavourite.setText("" + getCountFavourite());
    }

    /**
     * Stops and releases the shared media player when this screen is destroyed; any exception,
     * such as from a null player or one in a state where stop is not allowed, is ignored so
     * destroy still completes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Application.mediaPlayer.stop();
            Application.mediaPlayer.release();
        } catch (Exception ignored) {

        }
    }
    /**
     * Counts quote topics with favourite = 1 by running a query on Application.database and taking
     * the cursor's row count; the quote menu gets its first value from
     * DatabaseHelper.getCountTopicFavourite instead.
     */
    private int getCountFavourite() {
        Cursor cursor =   Application.database.rawQuery("select * from topic_quote where favourite = 1", null);
        return cursor.getCount();
    }
}
