/*
 * A dialog that shows vocabulary categories from DatabaseHelper in a three-column grid; tapping
 * one hands it to the DialogMessageListener and closes the dialog. The floating add button opens a
 * bottom dialog with a name field. OK with a non-empty name runs DownloadImage, and its
 * onPostExecute inserts the category into the catelog table unless that name already exists. After
 * a successful insert the grid refreshes after a delay and the bottom dialog closes, while a
 * duplicate name only shows a toast and leaves the bottom dialog open.
 */
package com.pelneto.sample.ui.add_word;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.Application;
import com.pelneto.sample.R;
import com.pelneto.sample.database.DatabaseHelper;
import com.pelneto.sample.model.CategoryVocabulary;
import com.pelneto.sample.utils.bottom_dialog.BottomDialog;

import org.apmem.tools.layouts.FlowLayout;

public class GroupDialog extends Dialog {
    private Activity mActivity;
    private TextView tvCancel;
    private TextView tvPositive;
    private TextView tvTitle;
    private TextView tvSpell;
    private FlowLayout predicateLayout;
    private RecyclerView rcDetail;
    private GroupAdapter adapter;
    /**
     * Stays null until the add button is first pressed and is replaced by a new bottom dialog on
     * each press.
     */
    private BottomDialog bottomDialog = null;
    private FloatingActionButton btnAdd;
    private DialogMessageListener dialogMessageListener;
    private View customAddGroupView;

    public interface DialogMessageListener {
        public void returnCategory(CategoryVocabulary category, int position);
    }

    public GroupDialog(@NonNull Activity activity, DialogMessageListener dialogMessageListener) {
        super(activity, R.style.CustomDialog);
        this.mActivity = activity;
        this.dialogMessageListener = dialogMessageListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_group, null);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvPositive = view.findViewById(R.id.tv_positive);
        tvTitle = view.findViewById(R.id.tv_title);
        tvSpell = view.findViewById(R.id.tv_spell);
        predicateLayout = view.findViewById(R.id.flow_word);
        rcDetail = view.findViewById(R.id.rcDetail);
        btnAdd = view.findViewById(R.id.fab_add_new);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupAddGroupDialog();
            }
        });

        // Must be requested before addContentView, because Android rejects a window feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        addContentView(view, new WindowManager.LayoutParams(1024, 1024));
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(layoutManager);

        adapter = new GroupAdapter(mActivity, mActivity.getLayoutInflater(), new GroupAdapter.DrawerListener() {
            @Override
            public void categorySelected(CategoryVocabulary levelLesson, int pos) {
                dialogMessageListener.returnCategory(levelLesson, pos);
                dismiss();
            }
        });
        rcDetail.setAdapter(adapter);
        // The whole category list is reloaded from the database each time the dialog is created.
        adapter.setDataSource(DatabaseHelper.getInstance().getCategories());
    }

    /**
     * Builds a new input view each time, so text typed into an earlier bottom dialog is not kept.
     */
    private void setupAddGroupDialog() {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customAddGroupView = inflater.inflate(R.layout.bottomdialog_add_group_layout, null);
        final TextView tvName = customAddGroupView.findViewById(R.id.et_group);
        Button btnCancel = customAddGroupView.findViewById(R.id.btnCancel);
        Button btnOK = customAddGroupView.findViewById(R.id.btnOK);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // do check data
                final String name = tvName.getText().toString();
                // An empty name is ignored and the bottom dialog stays open.
                if (!name.isEmpty()) {
                    insertCategory(name);
                }
            }
        });
        // After 500 ms a down and up touch at (0,0) are sent to the name field, acting as a tap on
        // it once the bottom dialog below is showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                tvName.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            }
        }, 500);
        bottomDialog =  new BottomDialog.Builder(mActivity)
                .setCustomView(customAddGroupView)
                .show();
    }

    private void insertCategory(String s) {
        new DownloadImage(s).execute();
    }

    /**
     * Runs the insert for one name; the background step returns an empty string, and that string
     * is stored as the category image.
     */
    class DownloadImage extends AsyncTask<String, String, String> {
        String name;

        DownloadImage(String name) {
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            return "";
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String image) {
            super.onPostExecute(image);
            final CategoryVocabulary categoryVocabulary = new CategoryVocabulary();
            categoryVocabulary.name = name;
            categoryVocabulary.image = image;
            // do insert group
            if (!DatabaseHelper.getInstance().checkCategoryExist(categoryVocabulary.name)) {
                ContentValues cv = new ContentValues();
                cv.put("name", categoryVocabulary.name);
                cv.put("image", categoryVocabulary.image);
                // New categories are stored with learn set to 1.
                cv.put("learn", 1);
                long id = Application.database.insert("catelog", null, cv);
                // An insert result of -1 skips the refresh, but the bottom dialog below is still
                // dismissed.
                if (id != -1) {
                    // After one second the list is reloaded from the database, which now includes
                    // the new row, and the grid scrolls back to the top.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.appendItem(categoryVocabulary);
                            adapter.setDataSource(DatabaseHelper.getInstance().getCategories());
                            rcDetail.scrollToPosition(0);
                        }
                    }, 1000);

                }
                bottomDialog.dismiss();
            } else {
                Toast.makeText(mActivity, R.string.str_group_exist, Toast.LENGTH_LONG).show();
            }
        }
    }
}
