/*
 * Shows a grid of lessons and opens the gallery on a tap, keeping paging state in step with it.
 * onCreate reads the intent extras, styles the toolbar, and then either shows the lessons it was
 * given or starts loadData. loadData picks an async task by typeData, and each callback ends in
 * onLoaded, which clears isLoading, hides the progress bar and appends what came back. The scroll
 * listener asks for the next page only while isNext is set and no load is running. currentPage and
 * isNext go to the gallery on a tap and are taken back from its result in onActivityResult.
 */
package com.pelneto.sample.gallery.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.TopicFavouriteTask;
import com.pelneto.sample.asyntask.TopicNewTask;
import com.pelneto.sample.asyntask.TopicSaveInternal;
import com.pelneto.sample.asyntask.TopicShuffleTask;
import com.pelneto.sample.asyntask.TopicWithPageTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.gallery.ZGallery;
import com.pelneto.sample.gallery.adapters.AdapterFriend;
import com.pelneto.sample.gallery.adapters.listeners.GridClickListener;
import com.pelneto.sample.gallery.entities.ZColor;
import com.pelneto.sample.model.Lesson;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.ArrayList;

/**
 * Grid of topic images opened by ZGrid. Given no images, it loads them by type_data: 0 all and
 * 3 continue page by page (getTopicEnglishesWithPage, more pages when the end is reached; the page
 * is saved as the current lesson page and the current quote page, which the callers' "continue"
 * reads: MainActivity and MainActivityFresco the one, MainViewActivity the other), 1 new
 * (getNewTopicEnglish from the index current_page), 4 random (getShuffleTopicEnglish), 5 saved
 * images (QUOTES/IMAGE), 6 favourites (DB topic_quote). A tap opens ZGalleryActivity.
 */
public class ZGridActivity extends BaseActivity implements GridClickListener {

    /**
     * ZGallery's request code.
     */
    private static final int REQUEST_GALLERY = 200;

    /**
     * ZGridActivity_ViewBinding assigns these three fields by id from the same package, which is
     * why they are not private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private AdapterFriend adapter;
    private String type;
    private String title;
    /**
     * Chooses the loader in loadData and is also passed to the adapter and the gallery; a missing
     * extra gives 0, which takes the paged default branch.
     */
    private int typeData;
    /**
     * -1 means no colour was given, so the toolbar keeps its theme colour; the same value is
     * passed on to the gallery.
     */
    private int toolbarColorId;
    private ZColor titleColor;
    /**
     * Defaults to 1; the scroll listener requests currentPage + 1.
     */
    private int currentPage;
    /**
     * Set only by the paged loader's callback and by the gallery's result; while it is false, the
     * scroll listener loads nothing.
     */
    private boolean isNext;
    /**
     * Set when a load starts and cleared in onLoaded, so repeated scroll events at the bottom
     * don't start the same page twice.
     */
    private boolean isLoading;
    /**
     * The caller gave the images, so they are not reloaded.
     */
    private boolean isGivenImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zgrid);

        Intent intent = getIntent();
        // Null when the caller gave no list; that null decides below between showing the list and
        // loading.
        ArrayList<Lesson> images = intent.getParcelableArrayListExtra("images");
        type = intent.getStringExtra("TYPE");
        title = intent.getStringExtra("title");
        typeData = intent.getIntExtra("type_data", 0);
        toolbarColorId = intent.getIntExtra("toolbarColorId", -1);
        titleColor = (ZColor) intent.getSerializableExtra("toolbarTitleColor");
        currentPage = intent.getIntExtra("current_page", 1);
        isGivenImages = images != null;

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        if (toolbarColorId != -1) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColorId));
        }
        if (titleColor != null) {
            toolbar.setTitleTextColor(ContextCompat.getColor(this, titleColor.getColorRes()));
        }

        // Two columns when spanCount is absent.
        recyclerView.setLayoutManager(new GridLayoutManager(this, intent.getIntExtra("spanCount", 2)));
        adapter = new AdapterFriend(this, getLayoutInflater(), typeData, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) turns false once the grid is at its bottom; for example,
                // with currentPage 3 this asks for page 4.
                if (isNext && !isLoading && !recyclerView.canScrollVertically(1)) {
                    loadData(currentPage + 1);
                }
            }
        });

        if (images != null) {
            adapter.setDataSource(images);
        } else {
            loadData(currentPage);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Only type 1 and the default branch pass the page; types 4, 5 and 6 fetch their whole list on
     * each call. Every branch finishes in onLoaded, which undoes the loading flag and the progress
     * bar set here.
     */
    private void loadData(final int page) {
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        switch (typeData) {
            case 1:
                new TopicNewTask(new TopicNewTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> lessons, boolean isConnection) {
                        onLoaded(lessons, isConnection);
                    }
                }).execute(page);
                break;
            case 4:
                new TopicShuffleTask(new TopicShuffleTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> lessons) {
                        onLoaded(lessons, false);
                    }
                }).execute();
                break;
            case 5:
                new TopicSaveInternal(new TopicSaveInternal.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> lessons) {
                        onLoaded(lessons, false);
                    }
                }).execute();
                break;
            case 6:
                new TopicFavouriteTask(new TopicFavouriteTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> lessons) {
                        onLoaded(lessons, false);
                    }
                }).execute();
                break;
            default:
                new TopicWithPageTask(new TopicWithPageTask.CallBackTask() {
                    @Override
                    public void value(ArrayList<Lesson> lessons, boolean isConnection, boolean next) {
                        // currentPage and the saved pages move to page only when the request
                        // succeeded, so a failed next-page load leaves currentPage unchanged and
                        // the next scroll asks for the same page again.
                        isNext = next;
                        if (!isConnection) {
                            currentPage = page;
                            SharePreUtils.saveCurrentLessonPage(ZGridActivity.this, page);
                            SharePreUtils.saveCurrentPageQuote(ZGridActivity.this, page);
                        }
                        onLoaded(lessons, isConnection);
                    }
                }).execute(page);
                break;
        }
    }

    /**
     * Skipped once the activity is finishing, so neither the dialog nor the adapter is touched. On
     * a connection error any lessons that did come back are still appended. Results are always
     * appended, never replaced, so a fresh list needs setDataSource first.
     */
    private void onLoaded(ArrayList<Lesson> lessons, boolean connectionError) {
        if (isFinishing()) return;
        isLoading = false;
        progressBar.setVisibility(View.GONE);
        if (connectionError) {
            DialogFactory.getInstance().showInformDialog(this, getString(R.string.connection_error));
        }
        if (lessons != null) {
            adapter.appendItems(lessons);
        }
    }

    /**
     * Passes the adapter's whole list together with the paging state, so the gallery can keep
     * paging from where the grid stopped; the list comes back in onActivityResult.
     */
    @Override
    public void onClick(int position) {
        ZGallery.with(this, adapter.getDataSource(), type)
                .setTitle(title)
                .setTypeData(typeData)
                .setToolbarColorResId(toolbarColorId)
                .setToolbarTitleColor(titleColor)
                .setSelectedImgPosition(position)
                .setCurrentPage(currentPage)
                .isNext(isNext)
                .show();
    }

    /**
     * The gallery returns its list, which may have grown by later pages (it saves the page too);
     * favourites the grid loaded itself are read again, as some may have been removed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GALLERY && data != null) {
            // The adapter is emptied first because onLoaded only appends; otherwise the reloaded
            // favourites would be added after the old ones.
            if (typeData == 6 && !isGivenImages) {
                adapter.setDataSource(new ArrayList<Lesson>());
                loadData(currentPage);
            } else {
                ArrayList<Lesson> images = data.getParcelableArrayListExtra("images");
                // A missing extra keeps the current value; the gallery's list then replaces the
                // grid's.
                currentPage = data.getIntExtra("current_page", currentPage);
                isNext = data.getBooleanExtra("is_next", isNext);
                adapter.setDataSource(images);
            }
        }
    }
}
