/*
 * Sets up a one-column vertical list of CategoryVocabulary items backed by ResultAdapter in
 * rcDetail. onCreate sets the layout and then builds the list; the click and long-click callbacks
 * given to the adapter here do nothing, and no items are passed to it in this class.
 */
package com.pelneto.sample.ui.learn_word.result;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.model.Word;

import java.util.List;

public class ResultActivity extends BaseActivity {

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    private ResultAdapter adapter;
    private List<Word> wordList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setupRecycleView();
        Bundle bundle = getIntent().getExtras();
    }
    private void setupRecycleView(){
        // Span count 1 with vertical orientation and no reversal makes the grid behave as a plain
        // top-to-bottom list.
        GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(this, 1,RecyclerView.VERTICAL,false);
        rcDetail.setLayoutManager(staggeredGridLayoutManager);
        adapter = new ResultAdapter(this, this.getLayoutInflater(), new ResultAdapter.DrawerListener() {
            @Override
            public void onItemClick(CategoryVocabulary o, int pos) {

            }

            @Override
            public void onItemLongClick(CategoryVocabulary o, int pos) {

            }
        });
        rcDetail.setAdapter(adapter);
    }
}
