/*
 * Screen that lists every row of the catelog table as a checkable three-column grid and writes the
 * checked state back. onCreate builds the adapter first. The Data task then clears categories,
 * reads the rows with a favourite-word count per category on a background thread, and hands the
 * list to the adapter. The adapter's checkboxes change these same CategoryVocabulary objects, and
 * onSave later reads them to update learn for each row and to return how many are checked.
 */
package com.pelneto.sample.ui.setting;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.ui.favourite.FavouriteActivity;

import java.util.ArrayList;
import java.util.List;

public class EditGroupActivity extends BaseActivity {

    /**
     * This list is shared by the loading task, the adapter and onSave; if it is still empty,
     * onSave writes nothing and reports a count of 0.
     */
    private List<CategoryVocabulary> categories = new ArrayList<>();

    private EditCategoryAdapter adapter;


    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        setupRecycleView();
            new Data().execute();

    }

    private void setupRecycleView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(layoutManager);
        adapter = new EditCategoryAdapter(this, getLayoutInflater(), new EditCategoryAdapter.DrawerListener() {

            @Override
            public void onItemClick(CategoryVocabulary pojo, int pos) {


                // Opens FavouriteActivity without passing the tapped category or its position.
                Intent intent = new Intent(EditGroupActivity.this, FavouriteActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(CategoryVocabulary pojo, int pos) {

            }


        });
        rcDetail.setAdapter(adapter);
    }

    public class Data extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list is cleared on the main thread before loading, so a rerun does not append
            // duplicate rows.
            categories.clear();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            String sqlCategory = "select * from catelog  order by id desc";
            Cursor cursorCategory = Application.database.rawQuery(sqlCategory, null);

            // Rows arrive newest id first. isLongClick is set only when learn is 1, matching the
            // checkbox state the adapter will show.
            while (cursorCategory.moveToNext()) {
                int id = cursorCategory.getInt(cursorCategory.getColumnIndex("id"));
                String nameCategory = cursorCategory.getString(cursorCategory.getColumnIndex("name"));
                int position = cursorCategory.getInt(cursorCategory.getColumnIndex("position"));
                int learn = cursorCategory.getInt(cursorCategory.getColumnIndex("learn"));
                CategoryVocabulary category = new CategoryVocabulary();
                category.id = id;
                category.name = nameCategory;
                category.position = position;
                category.learn = learn;
                if (learn == 1){
                    category.isLongClick =true;
                }

                // This runs one extra query per category inside the cursor loop, still on the
                // background thread.
                category.count = countItem(id);


                categories.add(category);
            }
            cursorCategory.close();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after the whole list is filled, so the adapter receives the
            // complete list in one call.
            adapter.setDataSource(categories);
        }
    }

    private int countItem(int idTopic) {
        // Counts the MyWord rows with favourite = 1 whose groupID equals idTopic, without reading
        // any columns. For example, id 4 with five such rows returns 5.
        int count = 0;
        String sqlCount = "select * from  MyWord where favourite = 1 and groupID  = " + idTopic + " ";
        Cursor cursor = Application.database.rawQuery(sqlCount, null);
        count = cursor.getCount();
        cursor.close();

        return count;
    }

    @OnClick(R.id.layout_add_new)
    public void onSave(View view) {
        int count =0 ;
        // Every category is written, checked or not. For example, with three categories where the
        // first and third are checked, rows 1 and 3 get learn = 1, row 2 gets learn = 0, and Count
        // is 2.
        for (int i =0; i < categories.size(); i++){
            if (categories.get(i).isLongClick){
                count++;
                updateCategory(categories.get(i),1);
            }else {
                updateCategory(categories.get(i),0);
            }
        }

        Intent intent=new Intent();
        intent.putExtra("Count", count);
        setResult(MyConstant.EDIT_GROUP_ACTIVITY_RESULT_CODE, intent);

        finish();
    }

    /**
     * Sets the learn column of the catelog row whose id matches category.id to isSelected, which
     * onSave passes as 1 or 0.
     */
    private void updateCategory(CategoryVocabulary category, int isSelected){
        ContentValues contentValues =new ContentValues();
        contentValues.put("learn", isSelected);
        Application.database.update("catelog", contentValues, " id = ? ", new String[]{category.id+""});

    }

}
