/*
 * Lists strings as text rows and reports taps by position to a GridClickListener. bind writes the
 * string into txtName and records the position, and the listener set in event reads that position
 * at click time. The constructor also reads the current lesson page from SharePreUtils.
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

public class AnimationAdapter extends BaseAdapter<String, BaseHolder> {

    private HashMap<Integer, String> actions;
    private String user_id;
    private boolean isMe;
    private Typeface font;
    private Typeface fontTab;
    private GridClickListener gridClickListener;
    private Context context;
    private int page;

    public AnimationAdapter(Context context, LayoutInflater inflater, GridClickListener gridClickListener) {
        super(inflater);
        this.context = context;
        this.isMe = isMe;
        this.gridClickListener = gridClickListener;
        this.page = SharePreUtils.getCurrentLessonPage(context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_animation, parent, false));
    }

    public class UserHolder extends BaseHolder<String> {

        String result;
        TextView txtName;
        RelativeLayout layoutItem;
        int pos = 0;


        public UserHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_date);
            layoutItem = itemView.findViewById(R.id.layout_item_page);
        }

        @Override
        public void bind(String data, int pos) {
            super.bind(data, pos);
            result = data;
            this.pos = pos;

            // A null item returns early, so a recycled row keeps the text from its previous item
            // while its tap reports the new position.
            if (data == null) return;

            txtName.setText(data + "");

        }

        @Override
        public void event() {
            super.event();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is read when tapped rather than captured, so after a recycled holder is
                    // rebound the reported position is the current one.
                    gridClickListener.onClick(pos);
                }
            });

        }
    }
}
