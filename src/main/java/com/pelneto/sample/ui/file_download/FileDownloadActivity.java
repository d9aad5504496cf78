/*
 * Shows files found by DataLoadFromExternal in a single-column list and lets the user select rows
 * by tapping. It deletes either the selected files or, after confirmation, everything in the
 * lesson and grammar folders. Every load and every deletion ends with a fresh DataLoadFromExternal
 * run, whose result callback goes to showData. showData replaces the adapter data, resets the
 * checkbox states and hides the delete icon. Selection lives in each FileDownload's isSelected
 * flag, which deleteFile and isFileDownloadSelected read back from the adapter's data.
 */
package com.pelneto.sample.ui.file_download;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.asyntask.DataLoadFromExternal;
import com.pelneto.sample.base.BaseActivity;
import com.pelneto.sample.dialog.DialogFactory;
import com.pelneto.sample.model.FileDownload;
import com.pelneto.sample.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;

public class FileDownloadActivity extends BaseActivity implements DataLoadFromExternal.DataLoadFromExternalListener {

    @BindView(R.id.rcDetail)
    RecyclerView rcDetail;
    @BindView(R.id.img_view)
    ImageView imgView;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.fab_clear_all)
    FloatingActionButton fabClearAll;
    private FileDownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_download);
        setupRecycleView();
        // Started after setupRecycleView so the adapter exists when result delivers the list.
        new DataLoadFromExternal(this).execute();
    }

    private void setupRecycleView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        rcDetail.setLayoutManager(mLayoutManager);
        adapter = new FileDownloadAdapter(this, getLayoutInflater(), new FileDownloadAdapter.DrawerListener() {
            @Override
            public void onItemDelete(FileDownload fileDownload, int pos) {
                // The delete icon shows while at least one row is selected and hides once the last
                // selection is cleared.
                boolean isFileDownloadSelected = isFileDownloadSelected();
                imgDelete.setVisibility(isFileDownloadSelected ? View.VISIBLE : View.GONE);
                // A full refresh, so the toggled row's checkbox is redrawn from the adapter's
                // selection array.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(FileDownload vocabulary, int pos) {
            }
        });
        rcDetail.setAdapter(adapter);
    }

    @Override
    public void result(ArrayList<FileDownload> data) {
        showData(data);
    }

    public void showData(ArrayList<FileDownload> fileDownloads) {

        // imgDelete is null when view binding has not run; in that case the list is left untouched
        // and an error toast appears instead.
        if (imgDelete != null) {
            imgDelete.setVisibility(View.GONE);
            // New list first, then a fresh empty selection array sized to it, so no checkbox shows
            // as checked after a reload; hiding the icon matches that empty selection.
            adapter.setDataSource(fileDownloads);
            adapter.setSizeItem(fileDownloads);
        } else {
            Toast.makeText(this, R.string.str_category_error_meg, Toast.LENGTH_LONG).show();
            Log.e("Suong ", "FileDownloadActivity - showData");
        }
    }


    @OnClick({R.id.img_back, R.id.img_delete, R.id.fab_clear_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_delete:
                deleteFile();
                break;
            case R.id.fab_clear_all:
                // The folders are emptied only when the dialog calls isOK.
                DialogFactory.getInstance().showDialogMessage(this,
                        getString(R.string.str_clean_all),
                        getString(R.string.str_confirm_clean_all),
                        new DialogFactory.MessageListener() {
                            @Override
                            public void isOK() {
                                CommonUtil.deleteAllFileSave(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_LESSON);
                                CommonUtil.deleteAllFileSave(MyConstant.FOlDER_PATH + "/" + MyConstant.FOLDER_GRAMMAR);
                                // Reloads afterwards so the list reflects the emptied folders.
                                new DataLoadFromExternal(FileDownloadActivity.this).execute();
                            }
                        }).show();
                break;
        }
    }

    private void deleteFile() {
        ArrayList<FileDownload> dataSource = adapter.getDataSource();
        // A selected file that is missing or cannot be removed is skipped without a message; only
        // successful deletions are logged.
        for (FileDownload fileDownload : dataSource) {
            if (fileDownload.isSelected) {
                if (onDelete(fileDownload.filePath))
                    Log.e("Suong file delete", fileDownload.fileName);
            }
        }
        // The reload runs even if nothing was selected or deleted, and its result hides the delete
        // icon again.
        new DataLoadFromExternal(this).execute();
    }

    private boolean isFileDownloadSelected() {
        ArrayList<FileDownload> dataSource = adapter.getDataSource();
        for (FileDownload fileDownload : dataSource) {
            // Stops at the first selected item; an empty list gives false.
            if (fileDownload.isSelected) return true;
        }
        return false;
    }

    public boolean onDelete(String filePath) {
        File file = new File(filePath);
        // Returns false both when the path does not exist and when delete fails, so the result
        // alone cannot tell the two apart.
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }
}
