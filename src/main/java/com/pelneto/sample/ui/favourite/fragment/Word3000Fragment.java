/*
 * Lists every topic row with groupID 2 in a single-column RecyclerView and lets the user toggle
 * each entry's favourite flag. work sets up the adapter first and then starts a Data task. That
 * task queries the table off the main thread into the shared vocabularies list and hands the list
 * to the adapter when done. Heart taps and row taps record the tapped index in position, which
 * updateData later uses to copy a favourite flag into that entry.
 */
package com.pelneto.sample.ui.favourite.fragment;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseFragment;
import com.pelneto.sample.model.Vocabulary;
import com.pelneto.sample.ui.favourite.FragmentListener;
import com.pelneto.sample.ui.favourite.adapter.Word600Adapter;

import java.util.ArrayList;
import java.util.List;

public class Word3000Fragment extends BaseFragment {

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;

    @BindView(R.id.img_view)
    ImageView imgView;

    /**
     * Filled by Data on a worker thread and then handed to the adapter as its data source.
     */
    private List<Vocabulary> vocabularies = new ArrayList<>();
    private Word600Adapter oneAdapter;
    private FragmentListener fragmentListener;

    public void setListener(FragmentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    protected void work() {
        // setupRecycleView must run before Data starts, because onPostExecute hands the list to
        // oneAdapter.
        super.work();
        setupRecycleView();
        new Data().execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecycleView() {
        // A grid with span count 1 lays rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
        rcDetail.setLayoutManager(gridLayoutManager);
        // isAllWord is true, so binding rows never triggers the updatePosition callback below.
        oneAdapter = new Word600Adapter(getActivity(), getActivity().getLayoutInflater(), true, new Word600Adapter.DrawerListener() {
            @Override
            public void onItemClick(Vocabulary vocabulary, int pos) {
                position = pos;
            }

            @Override
            public void onUpdateFavourite(Vocabulary vocabulary, int pos) {
                position = pos;
                // Flips the flag and writes it to topic by id, as Word600Fragment does.
                vocabulary.favourite = !vocabulary.favourite;
                ContentValues values = new ContentValues();
                // The boolean is written to the favourite column, which the loader reads back as
                // true when its value is above zero.
                values.put("favourite", vocabulary.favourite);
                // Updates only the row whose id equals the entry's id, passed as a string
                // selection argument.
                Application.database.update("topic", values, " id = ? ", new String[]{vocabulary.id + ""});
            }

            @Override
            public void updatePosition(int position, int id) {

            }
        });
        rcDetail.setAdapter(oneAdapter);
    }

    public void updateData(Vocabulary vocabulary) {
        // position is the index from the last heart or row tap and starts at 0, so on an empty
        // list this get throws IndexOutOfBoundsException.
        vocabularies.get(position).favourite = vocabulary.favourite;
        oneAdapter.notifyDataSetChanged();
    }

    private int position;

    public class Data extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the query, so reloading does not append to the old
            // rows.
            vocabularies.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Rows come in ascending id order, which fixes the adapter positions that position
            // refers to.
            String SQL = "select * from topic where groupID = 2  order by id asc";
            Cursor cursor = Application.database.rawQuery(SQL, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mean = cursor.getString(cursor.getColumnIndex("mean"));
                String your_mean = cursor.getString(cursor.getColumnIndex("your_mean"));
                String spell = cursor.getString(cursor.getColumnIndex("spell"));
                int groupId = cursor.getInt(cursor.getColumnIndex("groupID"));
                String example1 = cursor.getString(cursor.getColumnIndex("example1"));
                String mean_example1 = cursor.getString(cursor.getColumnIndex("mean_example1"));
                String example2 = cursor.getString(cursor.getColumnIndex("example2"));
                String mean_example2 = cursor.getString(cursor.getColumnIndex("mean_example2"));
                String image = cursor.getString(cursor.getColumnIndex("image"));
                int category = cursor.getInt(cursor.getColumnIndex("category"));
                int temp = cursor.getInt(cursor.getColumnIndex("favourite"));
                boolean favourite = temp > 0;

                Vocabulary vocabulary = new Vocabulary(id, name, mean, your_mean, spell, groupId, example1,
                        mean_example1, example2, mean_example2, favourite, image, category);
                vocabularies.add(vocabulary);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            oneAdapter.setDataSource(vocabularies);
            getActivity();

        }
    }

}
