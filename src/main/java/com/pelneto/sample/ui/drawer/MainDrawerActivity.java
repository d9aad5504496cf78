/*
 * Main screen that lets the user pick a unit of a class from a side drawer, then a part of that
 * unit, and lists the part's lessons. onCreate loads the first class from DatabaseHelper and fills
 * the drawer through GetUnitbyClassTask. If a class-unit-lesson-part string was saved in
 * preferences, onCreate also reloads that part's lessons through GetUnitLessonTask. Picking a
 * drawer row sets mUnit and opens a bottom dialog (showDialogGrammar) with grammar pages and unit
 * parts; picking a part saves it and reloads the main list. mUnit is the shared current selection
 * read by the grammar button and the dialog, while other bottom dialogs show lesson counts and
 * open the lesson, search, download and setting screens.
 */
package com.pelneto.sample.ui.drawer;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.CountLessonTask;
import com.pelneto.sample.asyntask.GetGrammarLessonTask;
import com.pelneto.sample.asyntask.GetPartbyUnitTask;
import com.pelneto.sample.asyntask.GetUnitLessonTask;
import com.pelneto.sample.asyntask.GetUnitbyClassTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.LoadingDialog;
import com.pelneto.sample.model.Catelog;
import com.pelneto.sample.model.ClassUnit;
import com.pelneto.sample.model.GrammarLesson;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.model.Unit;
import com.pelneto.sample.model.UnitLesson;
import com.pelneto.sample.ui.category.CategoryActivity;
import com.pelneto.sample.ui.file_download.FileDownloadActivity;
import com.pelneto.sample.ui.lesson.LessonActivity;
import com.pelneto.sample.ui.lesson.SearchLessonActivity;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.ui.setting.SettingActivity;
import com.pelneto.sample.ui.vocabulary.VocabularyActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SharePreUtils;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements DrawerAdapter.DrawerListener so that taps on drawer rows come back to onItemClick
 * here.
 */
public class MainDrawerActivity extends BaseActivity implements DrawerAdapter.DrawerListener {

    /**
     * Drawer list of the selected class's units, filled by getUnitbyClass through drawerAdapter.
     */
    @BindView(R.id.rc_drawer)
    RecyclerView rc_level_lesson;
    private DrawerAdapter drawerAdapter;
    /**
     * Main list of UnitLesson rows for the current part; recyclerAdapter is public and owns a
     * mediaPlayer that the lesson loaders stop and release.
     */
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    public TopicRecyclerAdapter2 recyclerAdapter;


    @BindView(R.id.layout_drawer)
    DrawerLayout layout_drawer;
    @BindView(R.id.tv_learn_vocabulary_field)
    TextView txtLearnVocabularyField;
    @BindView(R.id.tv_conversation_field)
    TextView txtConversationField;
    @BindView(R.id.img_grammar)
    ImageView imgGrammar;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbar;
    ActionBarDrawerToggle actionBarDrawerToggle;
    @BindView(R.id.layout_navigator)
    LinearLayout layout_navigator;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClassID)
    TextView tvClassID;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.txt_unitLesson)
    TextView tvUnitLesson;
    @BindView(R.id.btn_show_lesson)
    Button btnShowLesson;
    @BindView(R.id.btn_class)
    Button btnClass;

    private ArrayList<Catelog> lessons;

    /**
     * Holds the grammar dialog so a part click inside it can dismiss it; only showDialogGrammar
     * assigns it.
     */
    private BottomDialog bottomDialog;
    /**
     * Current selection: unitLesson carries the unit id used by the grammar button and dialog; on
     * the restore path titleTranslate stays null, so the dialog title falls back to a database
     * lookup.
     */
    private Unit mUnit;

    /**
     * Request code for every screen started for result here; onActivityResult does not check it
     * and shows an interstitial after any of them returns.
     */
    private static final int REQ_MANY_TOPIC = 1011;
    private final String APP_ID = "YOUR_APP_ID";
    private final String ZONE_ID = "YOUR_ZONE_ID";
    @BindView(R.id.ad_view)
    AdView adView;
    private LoadingDialog loadingDialog;
    /**
     * Number of new lessons, computed in the CountLessonTask callback as fresh count minus stored
     * total; until that callback runs it keeps its previous value, 0 on a new activity.
     */
    private int countUpdate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);

        SharePreUtils.isActiveCode(this);

        setupRecycleView();

        // The toggle ties the toolbar icon to the drawer, and the locked-closed mode stops swipe
        // opening, so the drawer opens only through openDrawer in onClick.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, layout_drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        layout_drawer.setDrawerListener(actionBarDrawerToggle);
        layout_drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        tvUnitLesson.setSelected(true);

        loadingDialog = new LoadingDialog(this);

        // The adapter must exist before the restore task below is started, because that task's
        // callback writes into recyclerAdapter.
        initRecyclerView();
        // Takes the first class as the default selection; the class list must be non-empty, since
        // get(0) on an empty list throws.
        com.pelneto.sample.model.Class firstClass = DatabaseHelper.getInstance().getClasses().get(0);
        btnClass.setText(firstClass.name);
        // The tag keeps the class id next to the shown class name.
        btnClass.setTag(firstClass.id);
        getUnitbyClass(firstClass.id);

        setBackgroundBlueColor(imgView, "ic_back_white.jpg");

        CommonUtil.verifyStoragePermissions(this);

        // The saved string has the form unit id plus a one-character suffix, so a stored value of
        // 6 characters gives a 5-character unit id for mUnit.
        String strClassUnitLesson = SharePreUtils.getClassUnitLessonPart(this);
        if (!TextUtils.isEmpty(strClassUnitLesson)) {
            // The stored value is the unit id followed by a one-character part suffix
            String unitLessonID = strClassUnitLesson.substring(0, strClassUnitLesson.length() - 1);
            mUnit = new Unit();
            mUnit.unitLesson = unitLessonID;
            // The page title and the lesson task both use the full stored string with its suffix,
            // not the trimmed unit id.
            tvUnitLesson.setText(DatabaseHelper.getInstance().getUnitPagebyUnitLessonID(strClassUnitLesson));
            new GetUnitLessonTask(new GetUnitLessonTask.GetUnitTaskLessonListenner() {
                @Override
                public void onPostExecute(List<UnitLesson> units) {
                    // The show-lesson button is hidden only when the part has lessons; for an
                    // empty result it keeps its current visibility.
                    if (units.size() > 0 && btnShowLesson != null) {
                        btnShowLesson.setVisibility(View.GONE);
                    }
                    recyclerAdapter.setDataSource(units);
                    recyclerView.scrollToPosition(0);
                    if (imgGrammar != null) {
                        imgGrammar.setVisibility(View.VISIBLE);
                    }

                    // With exactly one lesson, its row is clicked automatically; post defers the
                    // click until the list has laid out the new data, so getChildAt(0) holds that
                    // row.
                    if (units.size() == 1) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.getChildAt(0).performClick();
                            }
                        });
                    }

                    // Audio still playing from the previous list is stopped, released and nulled
                    // so the adapter does not reuse a released player.
                    if (recyclerAdapter.mediaPlayer != null && recyclerAdapter.mediaPlayer.isPlaying()) {
                        recyclerAdapter.mediaPlayer.stop();
                        recyclerAdapter.mediaPlayer.release();
                        recyclerAdapter.mediaPlayer = null;
                    }
                }
            }).execute(strClassUnitLesson);
        }
        setupBannerAd(adView);
        setupInterstitialAd();
    }

    /**
     * Loads the units of the given class id in the background and replaces the drawer's rows with
     * the result.
     */
    private void getUnitbyClass(String classID) {
        new GetUnitbyClassTask(new GetUnitbyClassTask.GetClassUnitListenner() {
            @Override
            public void onPostExecute(List<ClassUnit> result) {
                drawerAdapter.setDataSource(result);
            }
        }).execute(classID);
    }

    private void setupRecycleView() {

        // A grid with a span of 1 lays the drawer rows out as a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
        rc_level_lesson.setLayoutManager(gridLayoutManager);
        drawerAdapter = new DrawerAdapter(this, getLayoutInflater(), this);
        rc_level_lesson.setAdapter(drawerAdapter);
        rc_level_lesson.setNestedScrollingEnabled(false);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Aligns the toggle's icon with the drawer's open or closed state once the activity has
        // been set up.
        actionBarDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update itself after a configuration change.
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Builds a fresh mUnit from the tapped row, closes the drawer and opens the grammar dialog 500
     * ms later; the runnable reads mUnit when it runs, so a second tap within that delay decides
     * which unit is shown.
     */
    @Override
    public void onItemClick(ClassUnit classUnit, int position) {
        mUnit = new Unit();
        mUnit.unitLesson = classUnit.unitID;
        mUnit.titleTranslate = classUnit.titleTranslate;
        layout_drawer.closeDrawers();
        imgGrammar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showDialogGrammar(mUnit.unitLesson);
            }
        }, 500);
        SharePreUtils.saveClassUnitID(this, classUnit.unitID);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Two-press exit flag used by onKeyDown; it is reset in onResume and whenever the grammar
     * dialog opens.
     */
    private boolean isBackPressed = false;

    @Override
    public void onResume() {
        super.onResume();
        isBackPressed = false;
    }

    private void showInterstitialAdStartApp() {

        if (SharePreUtils.isActiveCode(this)) {
            return;
        }
        Random rd = new Random();
        rd.nextInt(3);
    }

    /**
     * Shows an interstitial after any started screen returns, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        showInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets up the main lesson list; the adapter's titleItem callback scrolls the list to the
     * position it reports.
     */
    private void initRecyclerView() {
        recyclerAdapter = new TopicRecyclerAdapter2(this, getLayoutInflater(), new TopicRecyclerAdapter2.ItemListenner() {
            @Override
            public void titleItem(int position) {
                recyclerView.scrollToPosition(position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(recyclerAdapter);
    }

    /**
     * Three setting views share one branch; btn_show_lesson and img_menu open the locked drawer in
     * code; img_grammar reopens the dialog for the current mUnit; the vocabulary entry opens
     * CategoryActivity for result.
     */
    @OnClick({R.id.btn_setting, R.id.img_setting, R.id.layout_setting, R.id.btn_show_lesson, R.id.img_menu, R.id.img_grammar, R.id.layout_conversation, R.id.layout_learn_vocabulary})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_setting:
            case R.id.img_setting:
            case R.id.layout_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.btn_show_lesson:
            case R.id.img_menu:
                layout_drawer.openDrawer(Gravity.LEFT);
                break;
            case R.id.img_grammar:
                showDialogGrammar(mUnit.unitLesson);
                break;

            case R.id.layout_conversation:
                showLessonDialog();
                break;
            case R.id.layout_learn_vocabulary:
                Intent intentVocabulary = new Intent(this, CategoryActivity.class);
                startActivityForResult(intentVocabulary, REQ_MANY_TOPIC);
                break;

        }
    }

    /**
     * Fills the counts from the stored total first, shows the dialog, then lets CountLessonTask
     * refresh them; with a stored total of 205 the page label reads current/10, because 205 / 20
     * is integer division.
     */
    private void showLessonDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View generalLesson = inflater.inflate(R.layout.bottom_lesson_dialog_layout, null, false);
        LinearLayout layoutShowAll = generalLesson.findViewById(R.id.layout_show_all);
        LinearLayout layoutNew = generalLesson.findViewById(R.id.layout_new);
        LinearLayout layoutView = generalLesson.findViewById(R.id.layout_view);
        LinearLayout layoutFileDownload = generalLesson.findViewById(R.id.layout_file_download);
        LinearLayout layoutSaveImage = generalLesson.findViewById(R.id.layout_save_image);
        LinearLayout layoutSearch = generalLesson.findViewById(R.id.layout_search);
        // The count views are looked up again each time the dialog is built, so the count callback
        // writes into the dialog that is open at that moment.
        txtCountLesson = generalLesson.findViewById(R.id.txt_count_topic);
        txtCountPageLesson = generalLesson.findViewById(R.id.txt_count_page);
        txtCountUpdateLesson = generalLesson.findViewById(R.id.txt_count_new);
        txtCountFavouriteLesson = generalLesson.findViewById(R.id.txt_count_favourite);
        txtCountSaveLesson = generalLesson.findViewById(R.id.txt_count_save);
        txtCountSearchLesson = generalLesson.findViewById(R.id.txt_count_search);

        int countLesson = SharePreUtils.getTotalLesson(this);
        txtCountLesson.setText(countLesson + "");
        txtCountSearchLesson.setText(countLesson + "");
        txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(this) + "/" + (countLesson / 20));

        new BottomDialog.Builder(this)
                .setCustomView(generalLesson)
                .show();
        new CountLessonTask(new CountLessonTask.CallBackTask() {
            @Override
            public void value(int countLesson) {
                txtCountLesson.setText(countLesson + "");
                txtCountSearchLesson.setText(countLesson + "");
                txtCountPageLesson.setText(SharePreUtils.getCurrentPageLesson(MainDrawerActivity.this) + "/" + (countLesson / 20));
                // Example: a fresh count of 230 against a stored 205 gives countUpdate 25; saving
                // 230 below makes it the baseline, so the next opening shows 0 unless more lessons
                // appear.
                countUpdate = countLesson - SharePreUtils.getTotalLesson(MainDrawerActivity.this);
                txtCountUpdateLesson.setText(countUpdate + "");

                // The favourite label shows the number of files in the lesson folder; if the
                // folder is absent or cannot be listed, the label keeps its layout text.
                File flder = new File(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON);
                if (flder.exists()) {
                    File[] files = flder.listFiles();
                    if (files != null) {
                        txtCountFavouriteLesson.setText(files.length + "");
                    }
                }
                // The save label shows the database's favourite count, unlike the file count
                // above.
                txtCountSaveLesson.setText(DatabaseHelper.getInstance().getCountLessonFavourite() + "");
                SharePreUtils.saveTotalLesson(MainDrawerActivity.this, countLesson);
            }

        }).execute();
        // Opens the full lesson list with type_data 0, starting at page 1.
        layoutShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAll = new Intent(MainDrawerActivity.this, LessonActivity.class);
                intentAll.putExtra("type_data", 0);
                intentAll.putExtra("current_page", 1);
                startActivityForResult(intentAll, REQ_MANY_TOPIC);
            }
        });
        layoutNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the new lessons as seen by storing the shown count as the total; the text
                // always comes from an int here, so parseInt gets a number.
                SharePreUtils.saveTotalLesson(MainDrawerActivity.this, Integer.parseInt(txtCountLesson.getText().toString()));
                Intent intentAll = new Intent(MainDrawerActivity.this, LessonActivity.class);
                intentAll.putExtra("type_data", 1);
                intentAll.putExtra("count_update", countUpdate);
                startActivityForResult(intentAll, REQ_MANY_TOPIC);
            }
        });
        // Opens the list with type_data 3 at the stored current page.
        layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAll = new Intent(MainDrawerActivity.this, LessonActivity.class);
                intentAll.putExtra("type_data", 3);
                intentAll.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainDrawerActivity.this));
                startActivityForResult(intentAll, REQ_MANY_TOPIC);
            }
        });
        layoutFileDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAll = new Intent(MainDrawerActivity.this, FileDownloadActivity.class);
                startActivityForResult(intentAll, REQ_MANY_TOPIC);
            }
        });
        // Opens the list with type_data 6 at the stored current page.
        layoutSaveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentSave = new Intent(MainDrawerActivity.this, LessonActivity.class);
                intentSave.putExtra("type_data", 6);
                intentSave.putExtra("current_page", SharePreUtils.getCurrentPageLesson(MainDrawerActivity.this));
                startActivityForResult(intentSave, REQ_MANY_TOPIC);
            }
        });


        // Opens the search screen, also with type_data 6.
        layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAll = new Intent(MainDrawerActivity.this, SearchLessonActivity.class);
                intentAll.putExtra("type_data", 6);
                startActivityForResult(intentAll, REQ_MANY_TOPIC);
            }
        });
    }

    private TextView txtCountLesson, txtCountSearchLesson;
    private TextView txtCountPageLesson, txtCountUpdateLesson, txtCountFavouriteLesson, txtCountSaveLesson;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With results present, CommonUtil's status for the read permission decides: 2 opens the
        // app's settings, 1 shows the explanation dialog, and any other value does nothing.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                int status = CommonUtil.getPermissionStatus(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (status == 2) {
                    CommonUtil.openSettingPermission(this);
                } else if (status == 1) {
                    showDialogMessage();
                }
            } else {
                // An empty result array creates the app folder if missing; mkdir creates only the
                // last level, so the parent must already exist.
                File folder = new File(MyConstant.FOlDER_PATH);
                if (!folder.exists()) {
                    folder.mkdir();
                }
            }
        }
    }

    /**
     * Explains why storage access is needed: Cancel closes the dialog and finishes the activity,
     * while OK asks for the permission again.
     */
    private void showDialogMessage() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View vi = inflater.inflate(R.layout.bottomdialog_message_layout, null);
        Button btnCancel = vi.findViewById(R.id.btnCancel);
        Button btnOk = vi.findViewById(R.id.btnOK);
        TextView txt_msg = vi.findViewById(R.id.txt_msg);
        txt_msg.setText(getString(R.string.str_request_permission_msg));

        btnOk.setText(getString(R.string.str_request_permission));
        final BottomDialog pageDialog = new BottomDialog.Builder(this)
                .setCustomView(vi)
                .show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing() && !isFinishing()) {
                    pageDialog.dismiss();
                    finish();
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.verifyStoragePermissions(MainDrawerActivity.this);
                if (!isFinishing() && pageDialog != null) {
                    pageDialog.dismiss();
                }
            }
        });
    }

    /**
     * Builds and shows the grammar bottom dialog for idLesson; grammar pages and unit parts load
     * into it asynchronously after it is shown.
     */
    private void showDialogGrammar(String idLesson){
        isBackPressed = false;
        LayoutInflater inflaterInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View grammarDialogView = inflaterInflater.inflate(R.layout.bottomdialog_grammar_lesson_layout, null, false);
        RecyclerView rcPage = grammarDialogView.findViewById(R.id.rcPage);
        RecyclerView rcLesson = grammarDialogView.findViewById(R.id.rcLesson);
        TextView tvTitle = grammarDialogView.findViewById(R.id.tv_title);
        TextView txtVocabulary = grammarDialogView.findViewById(R.id.txt_vocabulary);
        TextView tvGrammar = grammarDialogView.findViewById(R.id.txt_title_grammar);
        // The title drops the first three characters of the unit id, so ids must have at least
        // three characters or substring throws; a null titleTranslate is replaced by the database
        // title for that id.
        tvTitle.setText("Bài "+mUnit.unitLesson.substring(3)+" : "+(mUnit.titleTranslate==null?DatabaseHelper.getInstance().getTitleTranslateByID(mUnit.unitLesson):mUnit.titleTranslate));
        LinearLayout layoutFunction =grammarDialogView.findViewById(R.id.layout_function);
        LinearLayout layoutEmail =grammarDialogView.findViewById(R.id.layout_email);
        LinearLayout layoutRating =grammarDialogView.findViewById(R.id.layout_rating);
        layoutFunction.setVisibility(View.VISIBLE);
        layoutEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mail subject joins the app name and the lesson id with an underscore.
                CommonUtil.sendEmail(MainDrawerActivity.this, getString(R.string.app_name)+"_"+ idLesson,200);
            }
        });
        layoutRating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtil.onRating(MainDrawerActivity.this);
            }
        });
        txtVocabulary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentVocabulary = new Intent(MainDrawerActivity.this, VocabularyActivity.class);
                intentVocabulary.putExtra("UnitID", mUnit.unitLesson);
                startActivityForResult(intentVocabulary, VocabularyActivity.REQUEST_CODE);
            }
        });
        rcPage.setLayoutManager(new GridLayoutManager(this, 1));
        // A grammar page is wrapped in a Lesson with an empty author and "N/A" as sound, then
        // opened in DetailLessonActivity with the FROM_SACH_GIAI source flag.
        GrammarAdapter pageAdapter = new GrammarAdapter(this, getLayoutInflater(), new GrammarAdapter.GrammarAdapterListenner() {
            @Override
            public void onItemClick(int pos, GrammarLesson item) {
                Lesson lesson = new Lesson();
                lesson.id = item.id;
                lesson.name = item.title;
                lesson.author = "";
                lesson.content = item.content;
                lesson.sound = "N/A";
                Intent intent = new Intent(MainDrawerActivity.this, DetailLessonActivity.class);
                Bundle data = new Bundle();
                data.putParcelable(MyConstant.TOPIC, lesson);
                data.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_SACH_GIAI);
                intent.putExtras(data);
                startActivity(intent);
            }
        });
        rcPage.setAdapter(pageAdapter);

        rcLesson.setLayoutManager(new GridLayoutManager(this, 1));
        // Saves the part position and id, which is the string onCreate restores on the next start;
        // mUnit then becomes the chosen part object, so later grammar-button taps read that
        // object's unitLesson.
        UnitAdapter lessonAdapter = new UnitAdapter(this, getLayoutInflater(), new UnitAdapter.GrammarAdapterListenner() {
            @Override
            public void onItemClick(int pos, Unit lesson) {
                SharePreUtils.saveUnitPartPosition(MainDrawerActivity.this, pos);
                SharePreUtils.saveClassUnitLessonPart(MainDrawerActivity.this, lesson.id);
                mUnit = lesson;
                tvUnitLesson.setText(mUnit.title);
                if (bottomDialog != null)
                    bottomDialog.dismiss();
                new GetUnitLessonTask(new GetUnitLessonTask.GetUnitTaskLessonListenner() {
                    @Override
                    public void onPostExecute(List<UnitLesson> units) {
                        if (units.size() > 0) {
                            btnShowLesson.setVisibility(View.GONE);
                        }
                        recyclerAdapter.setDataSource(units);
                        recyclerView.scrollToPosition(0);
                        if (units.size() == 1) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerView.getChildAt(0).performClick();
                                }
                            });
                        }

                        if (recyclerAdapter.mediaPlayer != null && recyclerAdapter.mediaPlayer.isPlaying()) {
                            recyclerAdapter.mediaPlayer.stop();
                            recyclerAdapter.mediaPlayer.release();
                            recyclerAdapter.mediaPlayer = null;
                        }
                    }
                }).execute(lesson.id);
            }
        });
        rcLesson.setAdapter(lessonAdapter);
        // bottomDialog is assigned only after both adapters exist, so a part click that dismisses
        // it always has a dialog to close.
        bottomDialog = new BottomDialog.Builder(this)
                .setTitle(getString(R.string.str_choose_page))
                .setCustomView(grammarDialogView)
                .show();

        new GetGrammarLessonTask(new GetGrammarLessonTask.GetGrammarLessonListenner() {
            @Override
            public void onPostExecute(List<GrammarLesson> grammarLessons) {
                // With no grammar pages, the grammar heading is hidden and the page list stays
                // empty.
                if (grammarLessons.size() > 0) {
                    pageAdapter.setDataSource(grammarLessons);
                } else {
                    tvGrammar.setVisibility(View.GONE);
                }
            }
        }).execute(idLesson);
        // The parts are loaded for mUnit's unit id, which matches idLesson for all callers in this
        // class.
        new GetPartbyUnitTask(new GetPartbyUnitTask.GetUnitTaskListenner() {
            @Override
            public void onPostExecute(List<Unit> units) {
                lessonAdapter.setDataSource(units);
            }
        }).execute(mUnit.unitLesson);
    }

    /**
     * Back first closes an open drawer; otherwise the first press only shows a toast and sets the
     * flag, and the next press reaches super, which closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layout_drawer.isDrawerOpen(Gravity.LEFT)) {
                layout_drawer.closeDrawers();
                return false;
            } else {
                if (!isBackPressed) {
                    isBackPressed = true;
                    Toast.makeText(this, "Back lần nữa để đóng ứng dụng", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the SDK setup and the given operation only when the consent-shown flag is true in this
     * activity's private preferences; otherwise it returns without running either.
     */
    private void initStartAppSdkAccordingToConsent(Runnable doSDKOperation) {
        final SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        if (!prefs.getBoolean(SharePreUtils.SHARED_PREFS_GDPR_SHOWN, false)) {
            return;
        }
        initStartAppSdk();
        doSDKOperation.run();
    }

    private void initStartAppSdk() {
    }
}
