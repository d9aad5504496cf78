/*
 * Feeds Class items into a list whose rows each show one item's name and report taps.
 * onCreateViewHolder inflates the item_grammar row into a UserHolder. bind stores the item and its
 * position, then writes the name. event attaches a click listener that passes the stored position
 * and item to the GrammarAdapterListenner given to the constructor.
 */
package com.pelneto.sample.ui.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Class;

import java.util.HashMap;

public class ClassAdapter extends BaseAdapter<Class, BaseHolder> {
    private Typeface font;
    private Typeface fontTab;
    private int page;
    private HashMap<Integer, String> actions;
    private Context context;
    private String user_id;
    private boolean isMe;
    private GrammarAdapterListenner gridClickListener;

    public ClassAdapter(Context context, LayoutInflater inflater, GrammarAdapterListenner gridClickListener) {
        super(inflater);
        this.context = context;
        this.isMe = isMe;
        this.gridClickListener = gridClickListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With false, the row is returned unattached, and parent only supplies its layout params;
        // the inflater is the one held by BaseAdapter.
        return new UserHolder(inflater.inflate(R.layout.item_grammar, parent, false));
    }

    interface GrammarAdapterListenner {
        void onItemClick(int pos, Class result);
    }

    public class UserHolder extends BaseHolder<Class> {
        @BindView(R.id.txt_name)
        TextView txtTitle;

        Class result;
        int pos;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Class result, int pos) {
            super.bind(result, pos);
            // These are saved before the null check, so a tap on a null item still reports its
            // position, with a null item.
            this.result = result;
            this.pos = pos;
            if (result == null)
                return;

            // Concatenating with "" turns name into a String, so a null name shows as the text
            // "null".
            txtTitle.setText(result.name + "");

        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads pos and result at tap time, so the listener reports whatever the
                    // holder was last bound to, even after it is rebound to another position.
                    gridClickListener.onItemClick(pos, result);
                }
            });
        }
    }
}
