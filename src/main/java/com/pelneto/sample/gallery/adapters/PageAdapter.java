/*
 * Shows page numbers as rows and gives the number equal to the lesson page stored in SharePreUtils
 * a selected background. The page is read only in the constructor, so the marked number stays
 * fixed for this adapter's life. Taps report the holder's last bound position to a
 * GridClickListener.
 */
package com.pelneto.sample.gallery.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.gallery.adapters.listeners.GridClickListener;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.HashMap;

public class PageAdapter extends BaseAdapter<Integer, BaseHolder> {

    private HashMap<Integer, String> actions;
    private String user_id;
    private boolean isMe;
    private Typeface font;
    private Typeface fontTab;
    private GridClickListener gridClickListener;
    private Context context;
    private int page;

    public PageAdapter(Context context, LayoutInflater inflater, GridClickListener gridClickListener) {
        super(inflater);
        this.context = context;
        this.isMe = isMe;
        this.gridClickListener = gridClickListener;
        this.page = SharePreUtils.getCurrentLessonPage(context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_page, parent, false));
    }

    public class UserHolder extends BaseHolder<Integer> {

        Integer result;
        TextView txtName;
        RelativeLayout layoutItem;
        int pos = 0;


        public UserHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_date);
            layoutItem = itemView.findViewById(R.id.layout_item_page);
        }

        @Override
        public void bind(Integer data, int pos) {
            super.bind(data, pos);
            result = data;
            this.pos = pos;

            // This check must come before the comparison below, because page == data unboxes data
            // and a null value would throw NullPointerException.
            if (data == null) return;

            txtName.setText(data + "");

            // Both branches set a background so a recycled row that was marked loses the mark. For
            // example, with page 3, rows showing 1, 2 and 4 get bg_page_item and the row showing 3
            // gets bg_page_item_selected.
            if (page == data) {
                layoutItem.setBackgroundResource(R.drawable.bg_page_item_selected);
            } else {
                layoutItem.setBackgroundResource(R.drawable.bg_page_item);
            }

        }

        @Override
        public void event() {
            super.event();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position, not the page number shown; if index 0 shows
                    // page 1, a tap reports 0.
                    gridClickListener.onClick(pos);
                }
            });

        }
    }
}
