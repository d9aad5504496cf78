/*
 * Shows a searchable, paged list of lessons. onCreate reads type_data and current_page from the
 * intent and starts one loader task: EnglishLessonFavouriteTask for 6, EnglishLessonNewTask for 1,
 * EnglishLessonWithPageTask for 0 or 3, EnglishLessonShuffleTask for 4. On success each task
 * passes its rows to showData, which replaces the rows on page 1, appends them on later pages and
 * tells EndlessRecyclerAdapter whether to offer more. For page loads, onLoadMoreRequested fetches
 * the next page while isNext is set. The search view filters LessonAdapter and pauses load-more
 * while open, and tapping a row saves its page and opens DetailLessonActivity.
 */
package com.pelneto.sample.ui.lesson;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishLessonFavouriteTask;
import com.pelneto.sample.asyntask.EnglishLessonNewTask;
import com.pelneto.sample.asyntask.EnglishLessonShuffleTask;
import com.pelneto.sample.asyntask.EnglishLessonWithPageTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.ui.lesson_detail.DetailLessonActivity;
import com.pelneto.sample.utils.CommonUtil;
import com.pelneto.sample.utils.SearchTextWatcher;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class LessonActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.dp_test_case)
    DonutProgress progressLoadData;


    @BindView(R.id.img_view)
    ImageView imgView;

    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar_container;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * lessonAdapter holds and filters the rows; endlessRecyclerAdapter wraps it with load-more
     * behaviour and is the adapter rcDetail actually shows.
     */
    private LessonAdapter lessonAdapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;

    /**
     * Last next-page flag reported by EnglishLessonWithPageTask; it gates onLoadMoreRequested and
     * is restored to the list when search closes. Other loaders leave it false.
     */
    private boolean isNext = false;

    /**
     * 1-based page last requested; showData compares it with 1 to decide between replacing and
     * appending rows.
     */
    protected int currentPage;
    private int typeData;
    /**
     * Adapter position of the last tapped row, later used by updateData.
     */
    private int position;


    /**
     * Filled only by loadData; the task results go straight to the adapter instead.
     */
    private List<Lesson> lessons = new ArrayList<>();


    public LessonAdapter getOneAdapter() {
        return lessonAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
        setSupportActionBar(toolbar_container);
        getSupportActionBar().setTitle(R.string.str_lesson);
        toolbar_container.setTitleTextColor(getResources().getColor(R.color.white));
        setupRecycleView();
        event();
        typeData = getIntent().getIntExtra("type_data", 0);
        currentPage = getIntent().getIntExtra("current_page", 1);
        // A current_page extra of 0 is read as page 1, as pages count from 1; a missing extra
        // already defaults to 1.
        if (currentPage == 0) {
            currentPage = 1;
        }

        // Any other type_data value starts no load.
        switch (typeData) {
            case 6:
                executeLessonFavourite();
                break;
            case 1:
                // A missing count_update extra passes 0 to the task.
                int count = getIntent().getIntExtra("count_update", 0);
                executeLessonNewTask(count);
                break;
            case 3:
                executeLessonWithPageTask(currentPage);
                break;
            case 4:
                executeLessonRandom();
                break;
            case 0:
                executeLessonWithPageTask(currentPage);
                break;
            default:

                break;
        }
        CommonUtil.verifyStoragePermissions(this);
        setupInterstitialAd();
    }

    private void executeLessonFavourite() {
        new EnglishLessonFavouriteTask(new EnglishLessonFavouriteTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> items) {
                showData(items, false);
            }
        }).execute();
    }

    private void executeLessonRandom() {
        new EnglishLessonShuffleTask(new EnglishLessonShuffleTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> items) {
                showData(items, false);
            }
        }).execute();
    }

    private void executeLessonNewTask(int count) {
        new EnglishLessonNewTask(new EnglishLessonNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> lessons, boolean error) {
                // The dialog is skipped once the activity is finishing, since showing a window for
                // a closing activity can fail.
                if (error) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {

                    // On success the page is saved through SharePreUtils before the rows are
                    // shown.
                    SharePreUtils.saveCurrentPageLesson(LessonActivity.this, currentPage);
                    showData(lessons, false);

                }
            }
        }).execute(count);
    }

    private void executeLessonWithPageTask(int currentPage) {
        // Stored before the task starts so the callback saves, and showData uses, the page being
        // fetched.
        this.currentPage = currentPage;
        new EnglishLessonWithPageTask(new EnglishLessonWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> lessons, boolean error, boolean nexPage) {
                // Recorded before the error check, so a failed load still updates whether more
                // pages are offered when search closes.
                isNext = nexPage;
                if (error) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {
                    SharePreUtils.saveCurrentPageLesson(LessonActivity.this, LessonActivity.this.currentPage);
                    showData(lessons, isNext);
                }
            }
        }).execute(currentPage);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        MenuItem item = menu.findItem(R.id.mnu_search);
        // Lets the search view open and close from the mnu_search menu item.
        searchView.setMenuItem(item);
        return true;
    }

    private void executeTopicNewTask(int count) {
        new EnglishLessonNewTask(new EnglishLessonNewTask.CallBackTask() {
            @Override
            public void value(ArrayList<Lesson> topics, boolean error) {
                if (error) {
                    if (!isFinishing()) {
                        DialogFactory.getInstance().showInformDialog(LessonActivity.this, getResources().getString(R.string.connection_error));
                    }
                } else {

                    SharePreUtils.saveCurrentLessonPage(LessonActivity.this, currentPage);
                    showData(topics, false);

                }
            }
        }).execute(count);
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open search; only a second press leaves the activity.
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            super.onBackPressed();
        }
    }

    private void event() {
        etSearch.addTextChangedListener(new SearchTextWatcher() {
            @Override
            public void onSearch(String string) {

            }
        });
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke re-runs the adapter filter; returning false leaves default
                // handling in place.
                lessonAdapter.getFilter().filter(newText);
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // No load-more while the rows are filtered: a next page would join them unfiltered.
                endlessRecyclerAdapter.onDataReady(false);
            }

            @Override
            public void onSearchViewClosed() {
                // Load-more comes back only if the last page load reported a next page.
                endlessRecyclerAdapter.onDataReady(isNext);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showInterstitialAd();
    }

    private void setupRecycleView() {
        // A grid with one span lays rows out as a single vertical list.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(this, 1);
        rcDetail.setLayoutManager(staggeredGridLayoutManager);

        lessonAdapter = new LessonAdapter(this, this.getLayoutInflater(), new LessonAdapter.DrawerListener() {
            @Override
            public void onItemClick(Lesson o, int pos) {
                // Saved so updateData can later update this row.
                position = pos;
                // 20 lessons per page, counted from the page the list started at (1-based); e.g.
                // position 45 of a list started at page 1 gives page 3.
                int currentPage = Math.max(1, getIntent().getIntExtra("current_page", 1)) + pos / 20;
                SharePreUtils.saveCurrentPageLesson(LessonActivity.this, currentPage);

                // The tapped Lesson travels as a Parcelable under MyConstant.TOPIC, with
                // FROM_LESSON marking where it was opened from.
                Intent intent = new Intent(LessonActivity.this, DetailLessonActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(MyConstant.TOPIC, o);
                bundle.putInt(MyConstant.IS_FROM_TYPE, MyConstant.FROM_LESSON);
                intent.putExtra("type_data", typeData);

                intent.putExtras(bundle);
                startActivityForResult(intent, 200);
            }

            @Override
            public void onUpdateFavourite(Lesson o, int pos) {

            }
        });

        // The activity registers itself as the load-more listener, so onLoadMoreRequested receives
        // the wrapper's requests.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(LessonActivity.this, lessonAdapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);
    }

    public void loadData() {
        lessons.clear();
        // Reads every lesson row in ascending id order on the calling thread.
        Cursor c = Application.database.rawQuery("select * from lesson  order by id asc", null);

        Lesson word;
        while (c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex("id"));
            String name = c.getString(c.getColumnIndex("name"));
            String mean = c.getString(c.getColumnIndex("type"));
            String image = c.getString(c.getColumnIndex("content"));
            int is_favourite = c.getInt(c.getColumnIndex("favourite"));
            boolean favourite = false;
            // Any positive favourite value counts as a favourite; 0 or below does not.
            if (is_favourite > 0) {
                favourite = true;
            }

            word = new Lesson(id, mean, name, "", image, favourite, false);
            lessons.add(word);
        }
        // Adapter updates are posted to the UI thread, so loadData may run on a background thread.
        runOnUiThread( () -> {
            lessonAdapter.setDataSource(lessons);
            lessonAdapter.notifyDataSetChanged();
        });
    }

    public void showData(ArrayList<Lesson> lessons, boolean hasNextPage) {
        Log.e("Suong ", hasNextPage + "");
        // A null or empty result disables load-more and leaves the rows already shown untouched.
        if (lessons == null || lessons.size() == 0) {
            Log.e("Suong ", "1");
            endlessRecyclerAdapter.onDataReady(false);
        } else {
            // Page 1 replaces the rows; later pages append. For example, after onLoadMoreRequested
            // moves currentPage from 1 to 2, page 2's lessons are added after page 1's.
            if (currentPage == 1) {
                Log.e("Suong ", "2");
                ((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).setDataSource(lessons);
            } else {
                Log.e("Suong ", "3");
                ((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).appendItems(lessons);
            }
            // Refreshes the adapter's origin list with the combined rows after every load, so it
            // includes appended pages.
            lessonAdapter.setDataOrigin(((LessonAdapter) endlessRecyclerAdapter.getWrappedAdapter()).getDataSource());
            // Favourite, new and shuffle loads pass false here, so only page loads can offer more.
            endlessRecyclerAdapter.onDataReady(hasNextPage);
        }

    }

    public void updateData(Lesson lesson){
        // Copies the favourite flag onto the row at the last tapped position, then redraws the
        // list.
        lessons.get(position).favourite = lesson.favourite;
        lessonAdapter.notifyDataSetChanged();
    }


    @OnClick(R.id.imgBack)
    public void onBack() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only page loads (type 0 or 3) fetch again; currentPage moves forward whenever isNext is
        // set.
        if (isNext) {
            currentPage++;
            if (typeData == 3 || typeData == 0) {
                executeLessonWithPageTask(currentPage);
                return;
            }
        }
    }
}
