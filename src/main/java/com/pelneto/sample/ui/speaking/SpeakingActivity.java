/*
 * Shows a paged list of speaking lessons and lets the user search them. `onCreate` sets up the
 * toolbar and list, reads `type_data` and `current_page` from the intent, and calls `loadData`.
 * `loadData` picks a paged task, a new-lessons task or the local database according to that type.
 * Each task's callback either shows a connection-error dialog or hands its lessons to `showData`,
 * which replaces the adapter's list on page 1 and appends otherwise, and tells the endless adapter
 * whether more pages exist. When the endless adapter asks for more, `onLoadMoreRequested` bumps
 * `currentPage` and fetches the next page. Typing a query clears the list and runs a search task,
 * and closing the search clears the list again and reloads.
 */
package com.pelneto.sample.ui.speaking;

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
import com.pelneto.sample.asyntask.EnglishSpeakingNewTask;
import com.pelneto.sample.asyntask.EnglishSpeakingSearchTask;
import com.pelneto.sample.asyntask.EnglishSpeakingTask;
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

public class SpeakingActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {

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


    private SearchTextCustom searchTextCustom;
    private SpeakingAdapter adapter;

    private EndlessRecyclerAdapter endlessRecyclerAdapter;

    /**
     * One-based page of the paged task. `showData` treats page 1 as "replace" and any other page
     * as "append", so this value also steers how results from the other tasks land in the list.
     */
    protected int currentPage = 1;

    /**
     * Whether the last paged fetch reported another page. Load-more fetches only while this is
     * true, and every search resets it to false.
     */
    private boolean isNext = false;
    /**
     * Chooses the source in `loadData`: 0 and 3 use the paged task, 1 uses the new-lessons task,
     * and 5 uses the database. Any other value loads nothing, and the value defaults to 0 when the
     * extra is absent.
     */
    int dataType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);

        // `getSupportActionBar` can still return null after this call, hence the check below.
        setSupportActionBar(toolbar_container);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Speaking");
        }
        toolbar_container.setTitleTextColor(getResources().getColor(R.color.white));
        // The adapters must be built before `loadData` runs, because `showData` dereferences
        // `endlessRecyclerAdapter`.
        setupRecycleView();

        event();

        Intent intent = getIntent();
        if (intent != null) {
            dataType = intent.getIntExtra("type_data", 0);
            currentPage = intent.getIntExtra("current_page", 1);

        }
        // If the intent is null, the fields keep their defaults of type 0 and page 1.
        loadData();
    }

    private void loadData() {
        switch (dataType) {
            case 0:
            case 3:
                executeSpeakingTask(currentPage);
                break;
            case 1:
                // The count comes from the `count_update` extra and defaults to 0.
                executeSpeakingNewTask(getIntent().getIntExtra("count_update", 0));
                break;
            case 5:
                // Database rows are shown synchronously, and false is passed to the endless
                // adapter, so no further page is offered.
                showData(DatabaseHelper.getInstance().getEnglishSpeakings(), false);
                break;

        }
    }

    private void executeSpeakingNewTask(int count) {
        new EnglishSpeakingNewTask(new EnglishSpeakingNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> dataReturn, boolean isConnectionError) {
                // `isFinishing` keeps the dialog from being shown on an activity that is closing,
                // whose window may already be gone.
                if (isConnectionError) {
                    if (!SpeakingActivity.this.isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(SpeakingActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    showData(dataReturn, false);
                }
            }

        }).execute(count);
    }

    private void executeSpeakingTask(int page) {
        // `currentPage` is set before the task starts, because the callback's `showData` reads it
        // to choose between replacing (page 1) and appending.
        this.currentPage = page;
        new EnglishSpeakingTask(new EnglishSpeakingTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> dataReturn, boolean isConnectionError, boolean isNext) {
                // The field is updated before the error check, so whatever the task reports on a
                // failure also governs later load-more requests.
                SpeakingActivity.this.isNext = isNext;
                if (isConnectionError) {
                    if (!SpeakingActivity.this.isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(SpeakingActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    // Only a successful fetch stores the page in preferences.
                    SharePreUtils.saveCurrentPageSpeaking(SpeakingActivity.this, currentPage);
                    showData(dataReturn, SpeakingActivity.this.isNext);
                }
            }
        }).execute(page);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        MenuItem item = menu.findItem(R.id.mnu_search);
        // The search view attaches to the menu's search item, so it can open only after this menu
        // is inflated.
        searchView.setMenuItem(item);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, which runs the closed listener below and reloads; only
        // a later press leaves the activity.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void event() {
        etSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String keyWorkd) {

            }
        });

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The `SearchTextCustom` is created on the first query change and then reused, so
                // every later keystroke goes through the same instance via `setSearchKey`.
                if (searchTextCustom == null) {
                    searchTextCustom = new SearchTextCustom() {
                        @Override
                        public void onSearch(String text) {
                            // Resetting `isNext` stops load-more from fetching paged results into
                            // the search list.
                            isNext = false;
                            ArrayList<Lesson> data = new ArrayList<>();
                            ((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(data);
                            if (!text.isEmpty()) {
                                executeEnglishSpeakingSearch(text);
                            }
                        }
                    };
                }

                searchTextCustom.setSearchKey(newText);
                // Returning false leaves the search view's default handling in place.
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {
                ((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(new ArrayList<Lesson>());
                loadData();
            }
        });
    }

    /**
     * Search results are shown with `isNext` false, so they arrive as a single batch with no
     * load-more.
     */
    private void executeEnglishSpeakingSearch(String key) {
        new EnglishSpeakingSearchTask(new EnglishSpeakingSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> dataReturn, boolean isConnectionError) {
                if (isConnectionError) {
                        if (!SpeakingActivity.this.isFinishing()) {
                            DialogFactory.getInstance().showInformDialog(SpeakingActivity.this, getResources().getString(R.string.connection_error));
                        }
                    } else {
                    showData(dataReturn, false);
                }
            }
        }).execute(key);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecycleView() {
        // A grid with one column lays the items out as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        rcDetail.setLayoutManager(layoutManager);
        adapter = new SpeakingAdapter(this, getLayoutInflater(), new SpeakingAdapter.DrawerListener() {
            @Override
            public void onItemClick(Lesson topic, int icon) {
                Intent intent = new Intent(SpeakingActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                // The lesson is passed as a Parcelable and tagged with `FROM_SPEAKING` under
                // `IS_FROM_TYPE`.
                bundle.putParcelable(MyConstant.TOPIC, topic);
                bundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_SPEAKING);
                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Lesson levelTopic, int position) {

            }
        });
        // The endless adapter wraps the lesson adapter and calls this activity back for more
        // pages. `showData` reaches the lesson adapter through it.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, adapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);

    }

    public void showData(List<Lesson> datas, boolean isNext) {
        // Null or empty results leave the current items in place and tell the endless adapter
        // there is nothing more to load.
        if (datas == null || datas.size() == 0) {
            endlessRecyclerAdapter.onDataReady(false);
            return;
        }

        // Page 1 replaces the list. For example, after load-more raises `currentPage` to 3, the
        // new results are appended after pages 1 and 2.
        if (currentPage == 1) {
            ((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(datas);
        } else {
            ((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(datas);
        }
        // The full current list is recorded as the filter's source, so the adapter's Filter
        // searches everything loaded so far.
        adapter.setDataOrigin(((SpeakingAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());

        endlessRecyclerAdapter.onDataReady(isNext);

    }

    @OnClick(R.id.ivBack)
    public void onBack() {
        finish();
    }


    @Override
    public void onLoadMoreRequested() {
        // Fetches only when the last fetch reported more. For example, on page 2 with `isNext`
        // true this fetches page 3; with `isNext` false the request is ignored.
        if (isNext) {
            currentPage++;
            executeSpeakingTask(currentPage);
        }
    }
}
