/*
 * Lists the English-crazy sentences of one category with endless scrolling and keyword search.
 * executeWithPage records the page and starts the page task; showData replaces the list for page 1
 * or appends later pages, then tells EndlessRecyclerAdapter whether to offer more.
 * onLoadMoreRequested asks for currentPage + 1 while isNext holds. A search swaps in its results
 * and turns paging off until an empty key restarts at page 1. At start a separate task deletes
 * stored sentences the server no longer lists.
 */
package com.pelneto.sample.ui.crazy;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.EnglishCrazySearchTask;
import com.pelneto.sample.asyntask.EnglishCrazyWithPageTask;
import com.pelneto.sample.asyntask.RefreshEnglishCrazyTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.CategoryEnglishCrazy;
import com.pelneto.sample.model.EnglishCrazy;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.crazy.adapter.CrazyAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.ListUtils;

/**
 * English-crazy sentences of one category, page by page from the server, or from the database
 * when offline. A sentence's words can be added as new words; sentences the server no longer has
 * are deleted from the database.
 */
public class CrazyActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    private CrazyAdapter adapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    private CategoryEnglishCrazy category;
    /**
     * Set before the request returns, so showData knows which page it is handling when it chooses
     * between replacing and appending.
     */
    private int currentPage = 1;
    /**
     * Taken from the last page response and cleared by a search; onLoadMoreRequested reads it.
     */
    private boolean isNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crazy);

        category = getIntent().getParcelableExtra(MyConstant.CATEGORY_ENGLISH_CRAZY);
        // The category's id keys every page request and the offline read.
        txtTitle.setText(category.name);

        rcDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CrazyAdapter(this, getLayoutInflater(), new CrazyAdapter.DrawerListener() {
            @Override
            public void onItemClick(EnglishCrazy crazy, int pos) {

            }

            @Override
            public void generateVocabulary(EnglishCrazy crazy) {
                showGenerateVocabularyDialog(crazy);
            }
        });
        // Wraps CrazyAdapter so that reaching the end of the list calls onLoadMoreRequested on
        // this activity.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, adapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        executeWithPage(1);
        deleteRemovedCrazies();
    }

    private void executeWithPage(final int page) {
        currentPage = page;
        new EnglishCrazyWithPageTask(false, new EnglishCrazyWithPageTask.CallBackTask() {
            @Override
            public void value(List<EnglishCrazy> list, boolean connectionError, boolean next) {
                if (isFinishing()) {
                    return;
                }
                isNext = next;
                // Only a failed first page falls back to the database; a failed later page goes
                // through showData like any other result.
                if (connectionError && page == 1) {
                    // Offline: the sentences of this category kept from earlier visits.
                    showData(DatabaseHelper.getInstance().getEnglishCrazies(category.id), false);
                } else {
                    showData(list, isNext);
                }
            }
        }).execute(page, category.id);
    }

    private void showData(List<EnglishCrazy> list, boolean hasNextPage) {
        // A null or empty result leaves the shown list as it is and turns load-more off.
        if (list == null || list.size() == 0) {
            endlessRecyclerAdapter.onDataReady(false);
            return;
        }
        // For example, page 1 replaces the list, and page 3 is appended after pages 1 and 2.
        if (currentPage == 1) {
            adapter.setDataSource(list);
        } else {
            adapter.appendItems(list);
        }
        endlessRecyclerAdapter.onDataReady(hasNextPage);
    }

    /**
     * An empty key goes back to the paged list.
     */
    private void search(String key) {
        if (key.isEmpty()) {
            executeWithPage(1);
            return;
        }
        new EnglishCrazySearchTask(false, new EnglishCrazySearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<EnglishCrazy> list) {
                if (isFinishing()) {
                    return;
                }
                // Search results are not paged: isNext false and onDataReady(false) stop load-more
                // until an empty search reloads page 1.
                currentPage = 1;
                isNext = false;
                adapter.setDataSource(list != null ? list : new ArrayList<EnglishCrazy>());
                endlessRecyclerAdapter.onDataReady(false);
            }
        }).execute(key);
    }

    /**
     * The server lists the ids of all its sentences; any stored sentence missing from it is
     * deleted. Nothing is deleted when the request fails.
     */
    private void deleteRemovedCrazies() {
        new RefreshEnglishCrazyTask(false, new RefreshEnglishCrazyTask.CallBackTask() {
            @Override
            public void value(ArrayList<Integer> list, boolean isError, boolean isNext) {
                if (!isError && list != null) {
                    // Keeps the stored ids that are absent from the server's list; for example,
                    // stored [1, 2, 3] against server [1, 3] deletes [2].
                    List<Integer> deleteIds = ListUtils.removeAll(DatabaseHelper.getInstance().getEnglishCrazyIDs(), list);
                    DatabaseHelper.getInstance().deleteEnglishCrazyByID(deleteIds);
                }
            }
        }).execute();
    }

    /**
     * Offers the words of the sentence; the one tapped opens NewWordActivity, as in
     * NotifiCrazyActivity.
     */
    private void showGenerateVocabularyDialog(EnglishCrazy englishCrazy) {
        String txt = englishCrazy.name;
        char lastChar = txt.charAt(txt.length() - 1);
        if (lastChar == '.' || lastChar == '!' || lastChar == '?') {
            txt = txt.substring(0, txt.length() - 1);
        }
        String[] arrString = txt.split(" ");

        DialogFactory.getInstance().showDialogVocabulary(this, arrString, new DialogFactory.DialogVocabularyListener() {
            @Override
            public void tagClick(String token) {
                // Only WORD is passed, with no TOPIC, so NewWordActivity opens in add mode; no
                // result is awaited here.
                Intent intent = new Intent(CrazyActivity.this, NewWordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(MyConstant.WORD, token);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Without a next page the request is ignored.
        if (isNext) {
            executeWithPage(currentPage + 1);
        }
    }
}
