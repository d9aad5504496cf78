/*
 * Lists the vocabulary rows of the topic table whose group is 1 in a vertical list, lets each
 * row's favourite flag be toggled in place, and opens LiveShowActivity with the whole list. work
 * builds the adapter first and then runs Data. Data clears the shared vocabularies list on the UI
 * thread, fills it from a query on a background thread and hands it to the adapter when done. The
 * position field is shared state: row clicks and favourite toggles set it, updateData writes into
 * that row, and onLiveShow passes it along with the list.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.favourite.FragmentListener;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;
import com.pelneto.sample.ui.live_show.LiveShowActivity;

import java.util.ArrayList;
import java.util.List;

public class Word600Fragment extends BaseFragment {
    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;
    private List<Vocabulary> vocabularies;
    private FragmentListener fragmentListener;
    private int position;
    private Word600Adapter word600Adapter;

    {
        // Created once here and never reassigned, so the same ArrayList instance is cleared,
        // refilled, handed to the adapter and cast back to ArrayList in onLiveShow.
        vocabularies = new ArrayList<>();

    }

    public void setListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;

    }

    @Override
    protected void work() {
        super.work();
        // The adapter must exist before the load starts, because onPostExecute hands the rows
        // straight to word600Adapter.
        setupRecycleView();
        new Data().execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void setupRecycleView() {
        // A span count of 1 in vertical orientation makes this a plain single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(mLayoutManager);
        word600Adapter = new Word600Adapter(getActivity(), getActivity().getLayoutInflater(), true, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Vocabulary vocabulary, int pos) {
                // Only records the row; onLiveShow and updateData use this index later.
                position = pos;
            }

            @Override
            public void onUpdateFavourite(Vocabulary vocabulary, int pos) {
                position = pos;
                updateFavourite(vocabulary, pos);
            }

            @Override
            public void updatePosition(int fromPosition, int toPosition) {

            }
        });
        rcDetail.setAdapter(word600Adapter);
    }

    /**
     * Flips the flag in memory first, then writes it to topic by id; the row is redrawn only when
     * update does not return -1.
     */
    private void updateFavourite(Vocabulary vocabulary, int pos) {
        // The in-memory flag stays flipped whatever the update returns.
        vocabulary.favourite = !vocabulary.favourite;
        ContentValues values = new ContentValues();
        values.put("favourite", vocabulary.favourite);
        long i = Application.database.update("topic",
                values,
                " id = ? ",
                new String[]{vocabulary.id + ""});
        if (i != -1) {
            word600Adapter.notifyItemChanged(pos);
        }

    }

    public class Data extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background query, so a repeated load replaces the
            // rows rather than appending to them.
            vocabularies.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // group is quoted with backticks because it is an SQL keyword; ordering by id fixes
            // the list order that position indexes into.
            Cursor cursor = Application.database.rawQuery(
                    "select * from topic" +
                            " where `group` = 1 " +
                            " order by id asc", null);

            // With no matching rows the loop never runs and the adapter receives an empty list.
            while (cursor.moveToNext()) {
                int id;
                String name, mean, yourMean, spell, meanExemple1, exemple1, exemple2, meanExemple2, image;
                int category;
                boolean isFavourite;

                int group;
                id = cursor.getInt(cursor.getColumnIndex("id"));
                name = cursor.getString(cursor.getColumnIndex("name"));
                mean = cursor.getString(cursor.getColumnIndex("mean"));
                yourMean = cursor.getString(cursor.getColumnIndex("your_mean"));
                spell = cursor.getString(cursor.getColumnIndex("spell"));
                group = cursor.getInt(cursor.getColumnIndex("group"));
                exemple1 = cursor.getString(cursor.getColumnIndex("example1"));
                meanExemple1 = cursor.getString(cursor.getColumnIndex("mean_example1"));

                exemple2 = cursor.getString(cursor.getColumnIndex("example2"));
                meanExemple2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
                image = cursor.getString(cursor.getColumnIndex("image"));
                category = cursor.getInt(cursor.getColumnIndex("category"));
                // Any positive stored value counts as favourite; 0 counts as not.
                isFavourite = cursor.getInt(cursor.getColumnIndex("favourite")) > 0;

                Vocabulary vocabulary = new Vocabulary(id, name, mean, yourMean, spell, group
                        , exemple1, meanExemple1, exemple2, meanExemple2, isFavourite, image, category
                );

                vocabularies.add(vocabulary);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread after doInBackground, so the adapter only receives the list
            // once it is fully filled.
            word600Adapter.setDataSource(vocabularies);
            getActivity();
        }
    }

    public void updateData(Vocabulary vocabulary) {
        // Copies only the favourite flag into the row last clicked or toggled here; position must
        // be a valid index into the loaded list, so with no rows loaded get throws.
        vocabularies.get(position).favourite = vocabulary.favourite;
        word600Adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fab_add_new)
    public void onLiveShow(View view) {
        Intent intent = new Intent(getActivity(), LiveShowActivity.class);
        // The cast succeeds because the field always holds the ArrayList created in the
        // initializer.
        intent.putParcelableArrayListExtra(MyConstant.TOPIC, (ArrayList<? extends Parcelable>) vocabularies);
        intent.putExtra(MyConstant.POSITION, position);
        startActivity(intent);
    }
}
