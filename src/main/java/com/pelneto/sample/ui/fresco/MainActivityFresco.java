/*
 * Runs the app's home screen: a ViewPager of cards with a circle indicator, plus a set of bottom
 * dialogs that open the lesson, grammar, speaking, quote and category screens. Card actions arrive
 * through onAction, and an ImageOverlayView forwards its button codes to the image viewer, the
 * page picker, the text extraction flow or the category screen. The viewer flow shares imageURLs,
 * currentLesson, currentPosition and imageViewer, which the change listener keeps in step as pages
 * turn. The count dialogs first show totals cached in SharePreUtils, then overwrite them when a
 * background count task returns, and store the fresh total for the next comparison.
 */
package com.pelneto.sample.ui.fresco;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.mmin18.widget.RealtimeBlurView;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.CountEnglishGrammarTask;
import com.pelneto.sample.asyntask.CountEnglishSpeakingTask;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.EnglishCrazyCategoryTask;
import com.pelneto.sample.asyntask.GetTextFromImageTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.firebase.MyFirebaseInstanceIDService;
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
import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.collections4.ListUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DemoCardFragment.OnActionListener so the card pages can call back into onAction with
 * an action id.
 */
public class MainActivityFresco extends BaseActivity implements DemoCardFragment.OnActionListener {

    /**
     * ButterKnife injects the fields annotated with BindView, so these fields must not be private.
     */
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;

    /**
     * Views inflated for the bottom dialogs; customAddGroupView is replaced each time
     * addVocabularyDialog runs.
     */
    private View customQuoteView, customAddGroupView, customComicView;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.txt_app_name)
    TextView txtAppName;
    @BindView(R.id.img_view)
    ImageView imgView;

    /**
     * Set by showQuoteDialog; showTopicData and several quote menu rows dismiss it after opening a
     * grid.
     */
    private BottomDialog quoteDialog;

    private View customLessonView, customChapterView, customEnglishCrazyView;
    private ImageOverlayView overlayView;
    /**
     * These labels are rebound every time a dialog is inflated, and the grammar and speaking
     * dialogs reuse txtCountLesson, txtCountSaveLesson, txtCountUpdateLesson and txtCountPage, so
     * each label points into the most recently built dialog.
     */
    private TextView txtCountTopic, txtCountPage, txtCountFavourite, txtCountPageLesson, txtCountSaveLesson, txtCountSearchLesson,
            txtCountSave, txtCountUpdate, txtCountLesson, txtCountFavouriteLesson, txtCountRandom, txtCountUpdateLesson;

    /**
     * Lessons shown by the image viewer; the page picker reads its size and the change listener
     * indexes it by the zero-based viewer position.
     */
    private ArrayList<Lesson> imageURLs;

    /**
     * Difference between a freshly counted total and the stored total, passed on as the
     * "count_update" extra. The lesson, grammar and speaking callbacks all write it, so it holds
     * the result of whichever task finished last; for example a stored total of 120 and a fresh
     * count of 125 give 5.
     */
    private int countUpdate = 0;

    /**
     * Set by the image change listener; currentPosition is zero-based, and currentLesson supplies
     * the name passed with new words.
     */
    private Lesson currentLesson;
    private int currentPosition;

    /**
     * Every use of the viewer is guarded by a null check.
     */
    private ImageViewer imageViewer = null;
    /**
     * The add-vocabulary dialog; its buttons read this field at click time, so a later call to
     * addVocabularyDialog redirects them to the newer dialog.
     */
    private BottomDialog bottomDialog = null;

    /**
     * True when the launching intent carries "comic_from_notifi", which makes onCreate open the
     * pager on its third page.
     */
    private boolean comicFromNotifi = false;

    /**
     * Builds the pager and its indicator, jumps to a page when launched from a notification, asks
     * for storage permission and creates the overlay whose codes drive the image viewer.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresco_main);

        pager.setAdapter(new MainActivityPagerAdapter(this, getSupportFragmentManager()));
        // The page gap is a quarter of card_padding, truncated to int; a 18px padding gives 4.5,
        // stored as 4.
        pager.setPageMargin((int) (getResources().getDimension(R.dimen.card_padding) / 4));
        // Keeps two pages on each side of the current one alive instead of recreating them on
        // swipe.
        pager.setOffscreenPageLimit(2);

        final CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
        // The adapter is set first because the indicator draws one dot per adapter page.
        indicator.setViewPager(pager);
        // Any failure while reading the extras is swallowed so a malformed intent still opens the
        // home screen.
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                comicFromNotifi = bundle.getBoolean("comic_from_notifi", false);
                if (comicFromNotifi) {
                    // Index 2 is the third page, reached with a smooth scroll.
                    pager.setCurrentItem(2, true);
                }
            }
        } catch (Exception ignore) {
        }

        // The user's answer comes back through onRequestPermissionsResult.
        CommonUtil.verifyStoragePermissions(this);
        // The overlay reports one int code per button: 0 previous, 1 next, -1 page picker, -2 text
        // extraction from the current lesson image, -3 category screen; other codes do nothing.
        overlayView = new ImageOverlayView(this, new ImageOverlayView.ImageOverlayViewListener() {
            @Override
            public void moveDirection(int index) {

                // While no viewer is set, every code is ignored, including those that do not touch
                // the viewer.
                if (imageViewer == null) {
                    return;
                }

                switch (index) {
                    case 0:
                        imageViewer.movePrevious();
                        break;
                    case -1:
                        // currentPosition is zero-based; the picker adds one before showing it.
                        showPageNumberDialog(currentPosition, imageURLs.size());
                        break;
                    case 1:
                        imageViewer.moveNext();
                        break;
                    case -2:
                        convertImage(currentLesson);
                        break;
                    case -3:
                        Intent showCommicIntent = new Intent(MainActivityFresco.this, CategoryActivity.class);
                        startActivity(showCommicIntent);
                        break;
                }
            }
        });
    }

    /**
     * One shared Glide target for every convertImage call; Glide hands it the decoded bitmap,
     * which is passed to GetTextFromImageTask to read the text on the image.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            new GetTextFromImageTask(MainActivityFresco.this, bitmap, new GetTextFromImageTask.CallBackTask() {
                @Override
                public void value(String result) {
                    // Splits the recognised text on spaces and then on newlines, lowercasing each
                    // piece: "Hello World\nTest" gives "Hello" and "World\nTest", the second
                    // splits into "World" and "Test", and the tags become hello, world, test.
                    String[] value = result.split(" ");
                    List<String> data = new ArrayList<>();
                    for (int i = 0; i < value.length; i++) {
                        String[] s = value[i].split("\n");
                        // split drops trailing empty strings, so s is empty only when a piece
                        // holds nothing but newlines, such as "\n"; that piece is then added as it
                        // is.
                        if (s.length > 0) {
                            for (int j = 0; j < s.length; j++) {
                                    data.add(s[j].toLowerCase());
                            }
                        } else {
                            data.add(value[i].toLowerCase());
                        }
                    }

                    // The tag dialog needs a live activity; once finishing, a toast and a log line
                    // replace it.
                    if (data.size() > 0) {
                        if (!isFinishing()) {
                            // Each space-separated piece adds at least one entry, so value.length
                            // is never larger than data.size() and toArray allocates a new array
                            // holding all the words.
                            showDialogVocabulary(data.toArray(new String[value.length]));
                        } else {
                            Toast.makeText(MainActivityFresco.this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
                            Log.e("Bao LOI", "ZGalleryActivity - OPTION_GET_TEXT");
                        }
                    }
                }
            }).execute();
        }
    };

    /**
     * Loads the image at MyConstant.LINK_VIEW followed by the lesson's string form as a bitmap and
     * delivers it to the shared target.
     */
    private void convertImage(Lesson lesson) {
        Glide.with(this).load(MyConstant.LINK_VIEW + lesson).asBitmap().into(target);
    }

    /**
     * Shows the recognised words as tags; tapping one opens NewWordActivity with that word, and
     * the dialog cannot be cancelled by tapping outside, so it closes only through its two
     * buttons.
     */
    private void showDialogVocabulary(String[] value) {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = li.inflate(R.layout.bottomdialog_vocabulary_layout, null);

        TagGroup tagGroup = (TagGroup) customView.findViewById(R.id.tag_group);
        Button btnInput = (Button) customView.findViewById(R.id.btnInput);
        Button btnCancel = (Button) customView.findViewById(R.id.btnCancel);

        tagGroup.setTags(value);
        tagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String tag) {
                Intent newWordIntent = new Intent(MainActivityFresco.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, tag);
                // currentLesson must already be set by the change listener, otherwise reading its
                // name fails when a tag is tapped.
                bundle.putString("vocabulary_from_quote", currentLesson.name);
                newWordIntent.putExtras(bundle);
                startActivity(newWordIntent);
            }
        });
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customView)
                .setCancelable(false)
                .show();
        btnInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageDialog != null & !isFinishing()) {
                    // Closed before the free-text dialog opens so only one bottom dialog is on
                    // screen.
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
     * Shows a free-text field for a word the recogniser missed; an empty entry is ignored and the
     * dialog stays open.
     */
    private void addVocabularyDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customAddGroupView = li.inflate(R.layout.bottomdialog_add_vocabulary_layout, null);

        final EditText tvName = (EditText) customAddGroupView.findViewById(R.id.et_group);
        Button btnCancel = (Button) customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customAddGroupView.findViewById(R.id.btnOK);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null && !isFinishing()) {
                    bottomDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = tvName.getText().toString();
                if (!name.isEmpty()) {
                    Intent newWordIntent = new Intent(MainActivityFresco.this, NewWordActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(MyConstant.WORD, name);
                    bundle.putString("vocabulary_from_quote", currentLesson.name);
                    newWordIntent.putExtras(bundle);
                    startActivity(newWordIntent);
                    if (bottomDialog != null && !isFinishing()) {
                        bottomDialog.dismiss();
                    }
                }
            }
        });
        // The runnable is queued before the dialog is shown but fires 500 ms later, when the field
        // is on screen; a synthetic touch down and up at (0, 0) focuses it and selectAll
        // highlights any text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
                tvName.selectAll();
            }
        }, 500L);
        // Stored in the field so the button listeners above dismiss this instance.
        bottomDialog = new BottomDialog.Builder(this)
                .setCustomView(customAddGroupView)
                .show();
    }

    /**
     * Lets the user jump to a page: the picker is one-based while viewer positions are zero-based,
     * so position 4 of 30 shows 5 with a maximum of 30, and choosing 5 moves to page 4.
     */
    private void showPageNumberDialog(int value, int totalImage) {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = li.inflate(R.layout.bottomdialog_page_number_layout, null);

        final NumberPicker numberPicker = (NumberPicker) customView.findViewById(R.id.number_picker);
        Button btnCancel = (Button) customView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customView.findViewById(R.id.btnOK);

        numberPicker.setMaxValue(totalImage);
        numberPicker.setValue(value + 1);

        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCancelable(false)
                .setCustomView(customView).show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the picker without moving the viewer.
                if (pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageDialog != null && !isFinishing()) {
                    if (imageViewer != null) {
                        imageViewer.moveToPage(numberPicker.getValue() - 1);
                    }
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Handles card actions: id 0 opens the lesson menu, id 1 starts CategoryActivity, and other
     * ids are ignored.
     */
    @Override
    public void onAction(int actionId) {
        switch (actionId) {
            case 0:
                showLessonDialog();
                break;
            case 1:
                Intent showCommicIntent = new Intent(this, CategoryActivity.class);
                startActivity(showCommicIntent);
                break;
        }
    }

    /**
     * Formats each viewer entry as the lesson's name.
     */
    private ImageViewer.Formatter<Lesson> getCustomFormatter() {
        return new ImageViewer.Formatter<Lesson>() {
            @Override
            public String format(Lesson value) {
                return value.name;
            }
        };
    }

    /**
     * Tracks the visible viewer page: it stores the lesson and position and writes a one-based
     * counter, so position 0 of 12 lessons shows "1/12"; imageURLs must be filled before the
     * viewer turns pages.
     */
    private ImageViewer.OnImageChangeListener getImageChangeListener() {
        return new ImageViewer.OnImageChangeListener() {
            @Override
            public void onImageChange(int position) {
                currentLesson = imageURLs.get(position);
                currentPosition = position;
                if (imageViewer != null) {
                    imageViewer.updateNumberPage((position + 1) + "/" + imageURLs.size());
                }
            }
        };
    }


    /**
     * Starts the Firebase instance ID service directly, setting the INSTANCE_ID_EVENT action it
     * expects.
     */
    private void setupNotification() {
        Intent intent = new Intent(this, MyFirebaseInstanceIDService.class);
        intent.setAction("com.google.firebase.INSTANCE_ID_EVENT");
        startService(intent);
    }

    /**
     * Opens the image grid in three columns for the given data type, title and starting page, then
     * closes the quote menu if it is showing.
     */
    public void showTopicData(int typeData, String title, int currentPage) {
        ZGrid.with(this, null, currentPage)
                .setToolbarColorResId(R.color.colorPrimary)
                .setTitle(title)
                .setToolbarTitleColor(ZColor.WHITE)
                .setSpanCount(3)
                .setGridImgPlaceHolder(R.color.colorPrimary)
                .setTypeData(typeData)
                .show();
        if (quoteDialog != null && !isFinishing()) {
            quoteDialog.dismiss();
        }
    }

    /**
     * Inflates the quote menu and binds its count labels; each row opens a grid with its own type
     * code and title: 0 all, 1 updates, 3 the saved page, 6 favourites, 4 random, 5 saved images.
     */
    @SuppressLint("SetTextI18n")
    private void setupQuoteDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customQuoteView = li.inflate(R.layout.bottom_quote_dialog_layout, null);

        LinearLayout layoutShowAll = (LinearLayout) customQuoteView.findViewById(R.id.layout_show_all);
        LinearLayout layoutNew = (LinearLayout) customQuoteView.findViewById(R.id.layout_new);
        LinearLayout layoutView = (LinearLayout) customQuoteView.findViewById(R.id.layout_view);
        LinearLayout layoutAddNew = (LinearLayout) customQuoteView.findViewById(R.id.layout_add_new);
        LinearLayout layoutRandom = (LinearLayout) customQuoteView.findViewById(R.id.layout_random);
        LinearLayout layoutImageSave = (LinearLayout) customQuoteView.findViewById(R.id.layout_save_image);

        txtCountTopic = (TextView) customQuoteView.findViewById(R.id.txt_count_topic);
        txtCountPage = (TextView) customQuoteView.findViewById(R.id.txt_count_page);
        txtCountUpdate = (TextView) customQuoteView.findViewById(R.id.txt_count_new);
        txtCountFavourite = (TextView) customQuoteView.findViewById(R.id.txt_count_favourite);
        txtCountRandom = (TextView) customQuoteView.findViewById(R.id.txt_count_save);
        txtCountSave = (TextView) customQuoteView.findViewById(R.id.txt_count_save);

        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parseInt throws NumberFormatException unless the topic label holds a plain
                // integer, so the label must be filled with a number before this row is tapped.
                SharePreUtils.saveTotalTopic(MainActivityFresco.this, Integer.parseInt(txtCountTopic.getText().toString()));
                showTopicData(0, getString(R.string.str_quote), 1);
            }
        });

        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreUtils.saveTotalTopic(MainActivityFresco.this, Integer.parseInt(txtCountTopic.getText().toString()));
                // For the update grid the page argument is the number of new items read from the
                // label.
                showTopicData(1, getString(R.string.str_update), Integer.parseInt(txtCountUpdate.getText().toString()));
            }
        });

        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes at the page saved in SharePreUtils.
                showTopicData(3, getString(R.string.str_quote), SharePreUtils.getCurrentLessonPage(MainActivityFresco.this));
            }
        });

        layoutAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivityFresco.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_favourite))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(6)
                        .show();

                if (quoteDialog != null && !isFinishing()) {
                    quoteDialog.dismiss();
                }
            }
        });

        layoutRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivityFresco.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_random))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(4)
                        .show();
            }
        });

        layoutImageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZGrid.with(MainActivityFresco.this, null, "", 1)
                        .setToolbarColorResId(R.color.colorPrimary)
                        .setTitle(getString(R.string.str_image_save))
                        .setToolbarTitleColor(ZColor.WHITE)
                        .setSpanCount(3)
                        .setGridImgPlaceHolder(R.color.colorPrimary)
                        .setTypeData(5)
                        .show();

                if (quoteDialog != null && !isFinishing()) {
                    quoteDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the category list in the background under a loading dialog; when the task reports
     * offline, the cached rows from the database are shown, or a connection error when the cache
     * is empty.
     */
    private void showEnglishCategoryCrazyDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returns without showing anything if the inflater service is unavailable.
        if (li == null) {
            return;
        }
        final View customComicView = li.inflate(R.layout.bottom_comic_dialog_layout, null);
        RecyclerView rcDetail = (RecyclerView) customComicView.findViewById(R.id.rcDetail);

        final EnglishCategoryCrazyAdapter adapter = new EnglishCategoryCrazyAdapter(this, getLayoutInflater(), new EnglishCategoryCrazyAdapter.DrawerListener() {
            @Override
            public void onItemClick(CategoryEnglishCrazy englishCrazy, int position) {

                Intent showEnglishCrazyIntent = new Intent(MainActivityFresco.this, CrazyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.CATEGORY_ENGLISH_CRAZY, englishCrazy);
                showEnglishCrazyIntent.putExtras(bundle);
                startActivity(showEnglishCrazyIntent);
            }
        });
        // A one-column grid, so items are laid out as a vertical list.
        rcDetail.setLayoutManager(new GridLayoutManager(this, 1));
        rcDetail.setAdapter(adapter);

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        new EnglishCrazyCategoryTask(this, new EnglishCrazyCategoryTask.CallBackTask() {
            @Override
            public void value(List<CategoryEnglishCrazy> englishCrazies, boolean offline) {
                // The offline flag decides the source: true reads the local cache, false uses the
                // list the task returned.
                if (offline) {
                    List<CategoryEnglishCrazy> englishCrazyList = DatabaseHelper.getInstance().getCategoryEnglishCrazies();
                    if (englishCrazyList.size() > 0) {
                        adapter.setDataSource(englishCrazyList);
                        new BottomDialog.Builder(MainActivityFresco.this)
                                .setCustomView(customComicView)
                                .show();

                    } else {
                        if (!isFinishing()) {
                            DialogFactory.getInstance().showInformDialog(MainActivityFresco.this, getResources().getString(R.string.connection_error));
                        }
                    }
                } else {
                    adapter.setDataSource(englishCrazies);

                    // Collects the server IDs so local rows missing from the server are deleted:
                    // local IDs [1, 2, 3] and server IDs [2, 3, 4] leave [1], which is removed.
                    List<Integer> list = new ArrayList<>();
                    for (CategoryEnglishCrazy crazy : englishCrazies) {
                        list.add(crazy.id);
                    }
                    List<Integer> deleteItem = ListUtils.removeAll(DatabaseHelper.getInstance().getCategoryEnglishCrazyIDs(), list);
                    DatabaseHelper.getInstance().deleteCategoryEnglishCrazyById(deleteItem);

                    new BottomDialog.Builder(MainActivityFresco.this)
                            .setCustomView(customComicView)
                            .show();
                }
                // Runs in both branches, so the loading dialog closes whether the list came from
                // the server or the cache.
                loadingDialog.dismiss();
            }
        }).execute();
    }

    /**
     * Downloads a URL and parses the body as one JSON object; it blocks, so it must run off the
     * main thread, where Android rejects network calls. Only status 200 is read and any other code
     * returns null, while I/O and parse errors are rethrown unchecked.
     */
    public JSONObject getJSONFromUrl(String strUrl) {
        try {
            URL url = new URL(strUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            if (urlConnection.getResponseCode() == 200) { // cúng ok
                BufferedReader r = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                // Initial capacity of 4096 characters; the buffer grows for longer bodies.
                StringBuffer response = new StringBuffer(4 * 1024);
                String line;
                // readLine strips line breaks, so lines are joined with nothing between them,
                // which JSON parsing accepts.
                while ((line = r.readLine()) != null) {
                    response.append(line);
                }
                r.close();

                JSONObject json = new JSONObject(response.toString());
                return json;
            } else { // lỗi
                return null;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows the lesson menu from cached totals at once, then replaces them with the count from
     * CountLessonTask and records how many lessons are new since the last stored total.
     */
    @SuppressLint("SetTextI18n")
    private void showLessonDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = li.inflate(R.layout.bottom_lesson_dialog_layout, null);

        LinearLayout layoutShowAll = (LinearLayout) customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutUpdate = (LinearLayout) customView.findViewById(R.id.layout_new);
        LinearLayout layoutView = (LinearLayout) customView.findViewById(R.id.layout_view);
        LinearLayout layoutFileDownload = (LinearLayout) customView.findViewById(R.id.layout_file_download);
        LinearLayout layoutImageSave = (LinearLayout) customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutSearch = (LinearLayout) customView.findViewById(R.id.layout_search);

        txtCountLesson = (TextView) customView.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = (TextView) customView.findViewById(R.id.txt_count_page);

        txtCountUpdateLesson = (TextView) customView.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = (TextView) customView.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = (TextView) customView.findViewById(R.id.txt_count_save);
        txtCountSearchLesson = (TextView) customView.findViewById(R.id.txt_count_search);

        int totalLesson = SharePreUtils.getTotalLesson(this);
        // Integer division drops a partial page: 45 lessons give 2.
        int totalPage = totalLesson / 20;
        txtCountLesson.setText(totalLesson + "");
        txtCountSearchLesson.setText(totalLesson + "");
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(this) + "/" + totalPage);

        new BottomDialog.Builder(this).setCustomView(customView).show();
        new CountLessonTask(new CountLessonTask.CallBackTask() {
            @Override
            public void value(int total) {
                int totalPage = total / 20;
                txtCountLesson.setText(total + "");
                txtCountSearchLesson.setText(total + "");
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainActivityFresco.this) + "/" + totalPage);
                // Must run before saveTotalLesson below, or the stored total would already equal
                // the fresh one and the difference would be 0; a stored 100 and a fresh 107 give
                // 7.
                countUpdate = total - SharePreUtils.getTotalLesson(MainActivityFresco.this);
                txtCountUpdateLesson.setText(countUpdate + "");

                File folderDownload = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON);
                // The saved-files count is the number of entries in the download folder; listFiles
                // returns null when the path is not a readable directory, so the label is left
                // unchanged then.
                if (folderDownload.exists() && folderDownload.listFiles() != null) {
                    txtCountFavouriteLesson.setText(folderDownload.listFiles().length + "");
                }

                txtCountSaveLesson.setText(DatabaseHelper.getInstance().getCountLessonFavourite() + "");
                // Stores the fresh total so the next opening compares against it.
                SharePreUtils.saveTotalLesson(MainActivityFresco.this, total);
            }
        }).execute();

        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lessonIntent = new Intent(MainActivityFresco.this, LessonActivity.class);
                lessonIntent.putExtra("type_data", 0);
                lessonIntent.putExtra("current_page", 1);
                startActivity(lessonIntent);
            }
        });

        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Saves the displayed total as the new baseline before opening the update list.
                SharePreUtils.saveTotalLesson(MainActivityFresco.this, Integer.parseInt(txtCountLesson.getText().toString()));

                Intent updateIntent = new Intent(MainActivityFresco.this, LessonActivity.class);
                updateIntent.putExtra("type_data", 1);
                updateIntent.putExtra("count_update", countUpdate);
                startActivity(updateIntent);
            }
        });

        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lessonIntent = new Intent(MainActivityFresco.this, LessonActivity.class);
                lessonIntent.putExtra("type_data", 3);
                lessonIntent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivityFresco.this));
                startActivity(lessonIntent);
            }
        });

        layoutFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lessonIntent = new Intent(MainActivityFresco.this, FileDownloadActivity.class);
                startActivity(lessonIntent);
            }
        });

        layoutImageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lessonIntent = new Intent(MainActivityFresco.this, LessonActivity.class);
                lessonIntent.putExtra("type_data", 6);
                lessonIntent.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainActivityFresco.this));
                startActivity(lessonIntent);
            }
        });

        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent lessonIntent = new Intent(MainActivityFresco.this, SearchLessonActivity.class);
                // The search screen is also given type 6.
                lessonIntent.putExtra("type_data", 6);
                startActivity(lessonIntent);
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
     * Grammar version of the lesson menu: the cached total is captured as final before the task
     * starts, so the callback can compute the new-lesson count from it.
     */
    @SuppressLint("SetTextI18n")
    private void showEnglishGrammarDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = li.inflate(R.layout.bottom_grammar_dialog_layout, null);

        LinearLayout layoutShowAll = (LinearLayout) customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutImageSave = (LinearLayout) customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutUpdate = (LinearLayout) customView.findViewById(R.id.layout_update);
        LinearLayout layoutView = (LinearLayout) customView.findViewById(R.id.layout_view);
        txtCountLesson = (TextView) customView.findViewById(R.id.txt_count_topic);
        txtCountSaveLesson = (TextView) customView.findViewById(R.id.txt_count_save);
        txtCountUpdateLesson = (TextView) customView.findViewById(R.id.txt_count_new);
        txtCountPage = (TextView) customView.findViewById(R.id.txt_count_page);

        final int total = SharePreUtils.getTotalEnglishGrammarLesson(this);
        txtCountLesson.setText(total + "");
        txtCountSaveLesson.setText(DatabaseHelper.getInstance().getCountEnglishGrammarFavourite() + "");
        // Page text is the saved grammar page over total / 20; 58 lessons give 2 pages.
        txtCountPage.setText(SharePreUtils.getCurrentPageGrammar(this) + "/" + total / 20);

        new BottomDialog.Builder(this).setCustomView(customView).show();
        new CountEnglishGrammarTask(new CountEnglishGrammarTask.CallBackTask() {
            @Override
            public void value(int count) {
                txtCountLesson.setText(count + "");
                SharePreUtils.saveTotalEnglishGrammarLesson(MainActivityFresco.this, count);
                txtCountPage.setText(SharePreUtils.getCurrentPageGrammar(MainActivityFresco.this) + "/" + count / 20);

                // Difference against the total cached when the dialog opened, computed after the
                // fresh count is already saved.
                countUpdate = count - total;

                txtCountUpdateLesson.setText(countUpdate + "");
            }
        }).execute();

        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent grammar = new Intent(MainActivityFresco.this, GrammarActivity.class);
                grammar.putExtra("type_data", 0);
                startActivity(grammar);
            }
        });

        layoutImageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent favoGrammar = new Intent(MainActivityFresco.this, GrammarActivity.class);
                favoGrammar.putExtra("type_data", 5);
                startActivity(favoGrammar);

            }
        });

        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the displayed count as the new baseline before opening the update list.
                SharePreUtils.saveTotalEnglishGrammarLesson(MainActivityFresco.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent grammarIntent = new Intent(MainActivityFresco.this, GrammarActivity.class);
                grammarIntent.putExtra("type_data", 1);
                grammarIntent.putExtra("count_update", countUpdate);
                startActivity(grammarIntent);
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent grammar = new Intent(MainActivityFresco.this, GrammarActivity.class);
                grammar.putExtra("type_data", 3);
                grammar.putExtra("current_page", SharePreUtils.getCurrentPageGrammar(MainActivityFresco.this));
                startActivity(grammar);
            }
        });
    }

    /**
     * Speaking version of the grammar menu, reusing the same layout; the page label stays as
     * inflated until the count task returns.
     */
    @SuppressLint("SetTextI18n")
    private void showEnglishSpeakingDialog() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = li.inflate(R.layout.bottom_grammar_dialog_layout, null);

        LinearLayout layoutShowAll = (LinearLayout) customView.findViewById(R.id.layout_show_all);
        LinearLayout layoutImageSave = (LinearLayout) customView.findViewById(R.id.layout_save_image);
        LinearLayout layoutUpdate = (LinearLayout) customView.findViewById(R.id.layout_update);
        LinearLayout layoutView = (LinearLayout) customView.findViewById(R.id.layout_view);
        txtCountLesson = (TextView) customView.findViewById(R.id.txt_count_topic);
        txtCountSaveLesson = (TextView) customView.findViewById(R.id.txt_count_save);
        txtCountUpdateLesson = (TextView) customView.findViewById(R.id.txt_count_new);
        txtCountPage = (TextView) customView.findViewById(R.id.txt_count_page);

        final int total = SharePreUtils.getTotalEnglishSpeakingLesson(this);
        txtCountLesson.setText(total + "");
        txtCountSaveLesson.setText(DatabaseHelper.getInstance().getCountEnglishSpeakingFavourite() + "");

        new BottomDialog.Builder(this).setCustomView(customView).show();
        new CountEnglishSpeakingTask(new CountEnglishSpeakingTask.CallBackTask() {
            @Override
            public void value(int count) {
                txtCountLesson.setText(count + "");
                SharePreUtils.saveTotalEnglishSpeakingLesson(MainActivityFresco.this, count);
                txtCountPage.setText(SharePreUtils.getCurrentPageSpeaking(MainActivityFresco.this) + "/" + count / 20);
                // The new-lesson count compares against the total cached when the dialog opened.
                countUpdate = count - total;
                txtCountUpdateLesson.setText(countUpdate + "");
            }
        }).execute();

        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent speaking = new Intent(MainActivityFresco.this, SpeakingActivity.class);
                speaking.putExtra("type_data", 0);
                startActivity(speaking);

            }
        });
        layoutImageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent favoriteSpeaking = new Intent(MainActivityFresco.this, SpeakingActivity.class);
                favoriteSpeaking.putExtra("type_data", 5);
                startActivity(favoriteSpeaking);

            }
        });

        layoutUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharePreUtils.saveTotalEnglishSpeakingLesson(MainActivityFresco.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent speakingIntent = new Intent(MainActivityFresco.this, SpeakingActivity.class);
                speakingIntent.putExtra("type_data", 1);
                speakingIntent.putExtra("count_update", countUpdate);
                startActivity(speakingIntent);
            }
        });
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent grammar = new Intent(MainActivityFresco.this, SpeakingActivity.class);
                grammar.putExtra("type_data", 3);
                grammar.putExtra("current_page", SharePreUtils.getCurrentPageSpeaking(MainActivityFresco.this));
                startActivity(grammar);
            }
        });
    }

    /**
     * Shows the given view as the category menu and keeps the dialog so showTopicData and the menu
     * rows can close it.
     */
    public void showQuoteDialog(View view) {
        quoteDialog = new BottomDialog.Builder(this)
                .setTitle("Danh mục")
                .setCustomView(view)
                .show();
    }

    /**
     * Handles request code 1: with results present, status 2 opens the app's settings page, status
     * 1 shows the explanation dialog, and other statuses do nothing. An empty result array, which
     * Android returns when the request is interrupted, leads to creating the app folder instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                int status = CommonUtil.getPermissionStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (status == 2) {
                    CommonUtil.openSettingPermission(this);
                } else if (status == 1) {
                    showDialogMessage();
                }
            } else {
                File file = new File(MyConstant.FOlDER_PATH);
                if (!file.exists()) {
                    // mkdir creates only the last folder in the path, so its parent must already
                    // exist.
                    file.mkdir();
                }
            }
        }
    }

    /**
     * Explains why storage access is needed: cancel closes the dialog and finishes the activity,
     * OK asks for the permission again.
     */
    private void showDialogMessage() {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View customView = li.inflate(R.layout.bottomdialog_message_layout, null);
        Button btnCancel = (Button) customView.findViewById(R.id.btnCancel);
        Button btnOK = (Button) customView.findViewById(R.id.btnOK);
        TextView txtMsg = (TextView) customView.findViewById(R.id.txt_msg);

        txtMsg.setText(getString(R.string.str_request_permission_msg));
        btnOK.setText(getString(R.string.str_request_permission));

        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(customView).show();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && !isFinishing()) {
                    pageDialog.dismiss();
                    finish();
                }
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.verifyStoragePermissions(MainActivityFresco.this);
                if (!isFinishing()) {
                    if (pageDialog != null) {
                        pageDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Refreshes the quote favourite and saved counts when returning from other screens; the labels
     * exist only after the quote menu has been built.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (txtCountFavourite != null) {
            txtCountFavourite.setText(getCountFavourite() + "");
        }
        if (txtCountSave != null) {
            txtCountSave.setText(CommonUtil.getCountSave() + "");
        }
    }

    /**
     * Stops and frees the shared media player; any exception, such as a null or already released
     * player, is ignored so closing the screen does not crash.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Application.mediaPlayer.stop();
            Application.mediaPlayer.release();
        } catch (Exception e) {
        }
    }

    /**
     * Counts favourite quotes by running the query on the shared database and taking the cursor's
     * row count.
     */
    private int getCountFavourite() {
        String SQL_GET_QUOTE_FAVOURITE = "select * from topic_quote where favourite = 1";
        Cursor c = Application.database.rawQuery(SQL_GET_QUOTE_FAVOURITE, null);
        return c.getCount();
    }

    /**
     * ButterKnife routes taps on the settings icon here, which opens SettingActivity.
     */
    @OnClick(R.id.img_setting)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_setting:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }
}
