/*
 * Adapter for the downloaded-file list: each row shows a 1-based number, the file name and path,
 * and a checkbox. Tapping a row flips the item's isSelected flag, records the new value in
 * mSelectedItem under the row's position and reports the item to the listener through
 * onItemDelete. setSizeItem must be called before any row is bound, because bind reads
 * mSelectedItem to set the checkbox.
 */
package com.pelneto.sample.ui.file_download;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.FileDownload;

import java.util.ArrayList;

public class FileDownloadAdapter extends BaseAdapter<FileDownload, BaseHolder> {

    private Context context;
    private DrawerListener baseEventListener;
    /**
     * Row checkbox state keyed by adapter position; setSizeItem replaces it, and it must be set
     * before any row is bound.
     */
    private SparseBooleanArray mSelectedItem;
    private boolean isAllowOnCheckChange = true;

    FileDownloadAdapter(Context context, LayoutInflater inflater, DrawerListener listener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = listener;
    }

    void setSizeItem(ArrayList<FileDownload> arrayList) {
        // The size is only an initial capacity; the new array holds no entries, so every position
        // reads as unchecked.
        mSelectedItem = new SparseBooleanArray(arrayList.size());
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHolder(inflater.inflate(R.layout.item_detail_layout_with_file_download, parent, false));
    }

    class TopicHolder extends BaseHolder<FileDownload> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.txtDescription)
        TextView txtDescription;
        @BindView(R.id.cb_check)
        CheckBox cbCheckbox;
        @BindView(R.id.layout_item)
        CardView layoutItem;
        private FileDownload fileDownload;
        private int pos;

        public TopicHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(FileDownload fileDownload, int position) {
            super.bind(fileDownload, position);
            // Numbers rows from 1; for example, position 0 with name " a.pdf" shows "1. a.pdf".
            txtTitle.setText(position + 1 + ". " + fileDownload.fileName.trim());
            txtDescription.setText(fileDownload.filePath.trim());
            isAllowOnCheckChange = false;
            // The checkbox follows mSelectedItem, not the item's own isSelected flag; a position
            // that was never put reads false.
            cbCheckbox.setChecked(mSelectedItem.get(position));
            isAllowOnCheckChange = true;
            // Stored for the click listener set up in event, which acts on the last item bound to
            // this holder.
            this.fileDownload = fileDownload;
            this.pos = position;
        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the model flag and mirrors it into mSelectedItem under the same
                    // position, so the checkbox matches once the listener refreshes the list.
                    fileDownload.isSelected = !fileDownload.isSelected;
                    mSelectedItem.put(pos, fileDownload.isSelected);
                    baseEventListener.onItemDelete(fileDownload, pos);
                }
            });

        }

    }

    /**
     * Within this adapter only onItemDelete is called, once per row tap.
     */
    public interface DrawerListener {
        void onItemClick(FileDownload fileDownload, int pos);

        void onItemDelete(FileDownload fileDownload, int pos);
    }
}
