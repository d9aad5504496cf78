/*
 * Shows English phrases in a list that loads page by page. The endless adapter calls
 * onLoadMoreRequested, which asks for the next page while the last response said more exist.
 * currentPage and isNext are shared by the page loader, showData, search and load-more. Setting
 * currentPage before a request tells showData whether to replace the list or add to it. A search
 * replaces the list with one page of results. Returning from the detail or edit screen redraws the
 * rows. At start, a separate request compares the server's phrase ids with the stored ones.
 */
package com.pelneto.sample.ui.phrase;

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
import com.pelneto.sample.asyntask.EnglishPhraseSearchTask;
import com.pelneto.sample.asyntask.EnglishPhraseTask;
import com.pelneto.sample.asyntask.EnglishPhraseWithPageTask;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.base.EndlessRecyclerAdapter;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.EnglishPhrase;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.add_word.NewWordActivity;
import com.pelneto.sample.ui.detail.DetailActivity;
import com.pelneto.sample.ui.phrase.adapter.PhraseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.ListUtils;

/**
 * English phrases page by page from the server, or from the database when offline. A phrase opens
 * in DetailActivity and is edited in NewWordActivity, both as a phrase; phrases the server no
 * longer has are deleted from the database.
 */
public class PhraseActivity extends BaseActivity implements EndlessRecyclerAdapter.RequestToLoadMoreListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    private PhraseAdapter adapter;
    private EndlessRecyclerAdapter endlessRecyclerAdapter;
    /**
     * The page last requested, set when the request starts. showData reads it to choose between
     * replacing and appending, so it must match the response that is arriving.
     */
    private int currentPage = 1;
    /**
     * From the last page response; while it is false, load-more requests are ignored.
     */
    private boolean isNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);

        rcDetail.setLayoutManager(new LinearLayoutManager(this));
        // Title taps do nothing here; row taps open the detail screen and edit taps open the edit
        // screen.
        adapter = new PhraseAdapter(this, getLayoutInflater(), new PhraseAdapter.DrawerListener() {
            @Override
            public void onItemClick(EnglishPhrase phrase, int pos) {
                Intent intent = new Intent(PhraseActivity.this, DetailActivity.class);
                intent.putExtra(MyConstant.TOPIC, toVocabulary(phrase));
                intent.putExtra(MyConstant.PHRASE, true);
                // Both screens are started for a result, so onActivityResult can redraw the list
                // after either one.
                startActivityForResult(intent, DetailActivity.REQUEST_CODE);
            }

            @Override
            public void onItemTitleClick(EnglishPhrase phrase, int pos) {

            }

            @Override
            public void onItemEdit(EnglishPhrase phrase, int pos) {
                Intent intent = new Intent(PhraseActivity.this, NewWordActivity.class);
                intent.putExtra(MyConstant.TOPIC, toVocabulary(phrase));
                intent.putExtra(MyConstant.PHRASE, true);
                startActivityForResult(intent, NewWordActivity.REQUEST_CODE);
            }
        });
        // The endless adapter wraps the phrase adapter and asks this activity for more data when
        // the list nears its end.
        endlessRecyclerAdapter = new EndlessRecyclerAdapter(this, adapter, this);
        rcDetail.setAdapter(endlessRecyclerAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is null for plain IME actions, hence the check. Returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trimmed, so a key of only spaces goes back to the paged list.
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        // The first page and the cleanup run as two independent requests.
        executeWithPage(1);
        deleteRemovedPhrases();
    }

    /**
     * The detail and edit screens work on a Vocabulary: example and translate become example1 and
     * mean_exmaple1, the columns AddWordFragment writes back to "Phrase" as example and translate.
     */
    private Vocabulary toVocabulary(EnglishPhrase phrase) {
        Vocabulary vocabulary = new Vocabulary();
        vocabulary.id = phrase.id;
        vocabulary.name = phrase.name;
        vocabulary.spell = phrase.spell;
        vocabulary.mean = phrase.mean;
        vocabulary.your_mean = phrase.your_mean;
        vocabulary.example1 = phrase.example;
        vocabulary.mean_exmaple1 = phrase.translate;
        vocabulary.image = phrase.image;
        return vocabulary;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rows read the stored phrase when bound, so redrawing shows any edit.
        endlessRecyclerAdapter.notifyDataSetChanged();
    }

    private void executeWithPage(final int page) {
        // For example, a load-more after page 2 sets currentPage to 3 before the request, so its
        // result is appended.
        currentPage = page;
        new EnglishPhraseWithPageTask(false, new EnglishPhraseWithPageTask.CallBackTask() {
            @Override
            public void value(ArrayList<EnglishPhrase> list, boolean isError, boolean next) {
                if (isFinishing()) {
                    return;
                }
                isNext = next;
                // Only a failed first page falls back to the database. The stored list is shown
                // with no next page, so scrolling then loads nothing more.
                if (isError && page == 1) {
                    // Offline: the phrases kept from earlier visits.
                    showData(DatabaseHelper.getInstance().getPhrases(), false);
                } else {
                    showData(list, isNext);
                }
            }
        }).execute(page);
    }

    private void showData(List<EnglishPhrase> list, boolean hasNextPage) {
        // An empty or null page leaves the current rows as they are and reports that no further
        // page exists.
        if (list == null || list.size() == 0) {
            endlessRecyclerAdapter.onDataReady(false);
            return;
        }
        // Page 1, including a reload after a search is cleared, replaces the rows; later pages are
        // added to the end.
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
        new EnglishPhraseSearchTask(false, new EnglishPhraseSearchTask.CallBackTask() {
            @Override
            public void value(ArrayList<EnglishPhrase> list) {
                if (isFinishing()) {
                    return;
                }
                // Results count as a single page with nothing after it, so scrolling through them
                // does not append a page of the normal list.
                currentPage = 1;
                isNext = false;
                // A null result is shown as an empty list, replacing whatever was there before.
                adapter.setDataSource(list != null ? list : new ArrayList<EnglishPhrase>());
                endlessRecyclerAdapter.onDataReady(false);
            }
        }).execute(key);
    }

    /**
     * The server lists the ids of all its phrases; any stored phrase missing from it is deleted.
     * Nothing is deleted when the request fails.
     */
    private void deleteRemovedPhrases() {
        new EnglishPhraseTask(false, new EnglishPhraseTask.CallBackTask() {
            @Override
            public void value(ArrayList<Integer> list, boolean isError, boolean isNext) {
                if (!isError && list != null) {
                    // removeAll keeps the stored ids that are absent from the server's list. For
                    // example, stored [1, 2, 5] and server [1, 2, 3] give [5].
                    List<Integer> deleteIds = ListUtils.removeAll(DatabaseHelper.getInstance().getPhraseIDs(), list);
                    DatabaseHelper.getInstance().deletePhraseByID(deleteIds);
                }
            }
        }).execute();
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag comes from the last page response, so a load-more after the last page or after
        // a search asks for nothing.
        if (isNext) {
            executeWithPage(currentPage + 1);
        }
    }
}
