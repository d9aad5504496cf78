/*
 * Shows a one-column list of grammar lessons whose source is chosen by the launching intent's
 * "type_data" value: a paged task for 0 and 3, a task taking a "count_update" extra for 1, and a
 * database read for 5. Every result passes through showData, which replaces the list when
 * currentPage is 1 and appends otherwise, then tells the endless adapter whether more pages may
 * load. onLoadMoreRequested advances the page only while the last paged response set isNext.
 * Typing in the search view clears the list and runs a search task, and closing the search clears
 * it again and reruns loadData.
 */
package com.pelneto.sample.ui.grammar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishGrammarNewTask;
import com.pelneto.sample.asyntask.EnglishGrammarSearchTask;
import com.pelneto.sample.asyntask.EnglishGrammarTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.SearchTextCustom;
import com.pelneto.sample.utils.SearchTextWatcher;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class GrammarActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.dp_test_case)
    DonutProgress progressLoadData;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar_container;
    private GrammarAdapter grammarAdapter;
    private SearchTextCustom searchTextCustom;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    /**
     * Page to fetch next; showData also reads it to decide between replacing and appending rows.
     */
    protected int currentPage = 1;
    /**
     * Set by each paged response and cleared when a search starts; while false, load-more requests
     * are ignored, so types 1 and 5 never page.
     */
    private boolean isNext = false;
    /**
     * Read from the "type_data" extra, defaulting to 0; values other than 0, 1, 3 and 5 load
     * nothing.
     */
    int dataType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setSupportActionBar(toolbar_container);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Grammar");
        }
        toolbar_container.setTitleTextColor(getResources().getColor(R.color.white));
        // The endless adapter must exist before loadData, because every result path calls
        // showData, which uses it.
        setupRecycleView();
        event();
        Intent intent = getIntent();
        if (intent != null) {
            dataType = intent.getIntExtra("type_data", 0);
            // A page above 1 taken from the intent makes the first result append to the
            // still-empty list rather than replace it.
            currentPage = intent.getIntExtra("current_page", 1);
        }
        loadData();
    }

    private void loadData() {
        switch (dataType) {
            case 0:
                executeGrammarTask(currentPage);
                break;
            case 3:
                executeGrammarTask(currentPage);
                break;
            case 1:
                executeGrammarNewTask(getIntent().getIntExtra("count_update", 0));
                break;
            case 5:
                // The database list is shown with isAddMore false, so the endless adapter offers
                // no further pages.
                showData(DatabaseHelper.getInstance().getEnglishGrammars(), false);
                break;
        }
    }

    private void executeGrammarNewTask(int count_update) {
        EnglishGrammarNewTask englishGrammarNewTask = new EnglishGrammarNewTask(new EnglishGrammarNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> lessons, boolean error) {
                // Failures show a connection-error dialog, skipped while the activity is finishing
                // so no dialog is shown on a closing window.
                if (error) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(GrammarActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    showData(lessons, false);
                }
            }
        });
        englishGrammarNewTask.execute(count_update);
    }

    private void executeGrammarTask(int currentPage) {
        // The field is set before the task runs so that showData, called from the callback, uses
        // this page to choose between replace and append.
        this.currentPage = currentPage;
        EnglishGrammarTask englishPTETask = new EnglishGrammarTask(new EnglishGrammarTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> lessons, boolean error, boolean isNext) {
                // Stored before the error check, so it holds the flag from the latest response
                // even when that response reports an error.
                GrammarActivity.this.isNext = isNext;
                if (error) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(GrammarActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    // The page is saved to preferences only after a successful fetch.
                    SharePreUtils.saveCurrentPageGrammar(GrammarActivity.this, GrammarActivity.this.currentPage);
                    showData(lessons, GrammarActivity.this.isNext);
                }
            }
        });
        englishPTETask.execute(currentPage);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        MenuItem item = menu.findItem(R.id.mnu_search);
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, and only leaves the screen when no search is open.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }

    }

    private void event() {
        etSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String key) {

            }
        });
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // One SearchTextCustom is created lazily and reused; each query change only hands
                // it the new key.
                if (searchTextCustom == null) {
                    searchTextCustom = new SearchTextCustom() {
                        @Override
                        public void onSearch(String key) {
                            // Clearing isNext stops load-more from appending paged lessons into
                            // search results, and the list is emptied before the search task
                            // refills it.
                            isNext = false;
                            ArrayList<Lesson> levelLessons = new ArrayList<>();
                            ((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(levelLessons);
                            // An empty key leaves the list empty with no search task started.
                            if (!key.isEmpty()) {
                                executeEnglishGrammarSearch(key);
                            }
                        }
                    };
                }
                searchTextCustom.setSearchKey(newText);
                return false;
            }

        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                // Closing search reloads the original data source for the current dataType and
                // page, in place of the search results.
                ((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(new ArrayList<Lesson>());
                loadData();
            }
        });
    }

    private void executeEnglishGrammarSearch(String key) {
        EnglishGrammarSearchTask englishGrammarSearchTask = new EnglishGrammarSearchTask(new EnglishGrammarSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> levelLessons, boolean error) {
                if (error) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(GrammarActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    showData(levelLessons, false);
                }
            }
        });
        englishGrammarSearchTask.execute(key);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecycleView() {
        // A grid with span 1 lays the rows out as a single column.
        GridLayoutManager lLayout = new GridLayoutManager(GrammarActivity.this, 1);
        rcDetail.setLayoutManager(lLayout);
        grammarAdapter = new GrammarAdapter(GrammarActivity.this, GrammarActivity.this.getLayoutInflater(), new GrammarAdapter.DrawerListener() {
            @Override
            public void onItemClick(Lesson levelLesson, int pos) {
                Intent intentDetail = new Intent(GrammarActivity.this, DetailLessonActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable(MyConstant.TOPIC, levelLesson);
                mBundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_GRAMMAR);
                intentDetail.putExtras(mBundle);
                startActivityForResult(intentDetail, 200);
            }

            @Override
            public void onUpdateFavourite(Lesson lesson, int pos) {
            }
        });
        // The lesson adapter is wrapped so the endless adapter can call this activity's
        // onLoadMoreRequested; grammarAdapter and getWrappedAdapter() refer to the same object.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(GrammarActivity.this, grammarAdapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);
    }

    public void showData(List<Lesson> lessons, boolean isAddMore) {
        // A null or empty result leaves the rows unchanged and reports that no more data will
        // come.
        if (lessons == null || lessons.size() == 0) {
            endlessRecyclerAdapter.onDataReady(false);
            return;
        }
        // For example, page 1 replaces the rows with the new lessons, while page 3 appends them
        // after pages 1 and 2.
        if (currentPage == 1) {
            ((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(lessons);
        } else {
            ((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(lessons);
        }
        // The full accumulated list becomes the filter's base, so adapter filtering searches every
        // loaded row.
        grammarAdapter.setDataOrigin(((GrammarAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
        endlessRecyclerAdapter.onDataReady(isAddMore);
    }



    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, with currentPage 2 and isNext true, this fetches page 3; with isNext false,
        // nothing happens.
        if (isNext) {
            currentPage++;
            executeGrammarTask(currentPage);
        }
    }
}
