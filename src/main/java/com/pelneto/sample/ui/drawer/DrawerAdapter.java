/*
 * Supplies the drawer list of ClassUnit entries; each row shows a trimmed title and forwards taps
 * to a DrawerListener. Every position reports the same view type, so onCreateViewHolder always
 * builds a TopicHoder from item_drawer_layout. The holder installs its click listener once, when
 * it is created. bind then refreshes the title and the levelLesson and pos fields that this
 * listener reads when a row is tapped.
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
import com.pelneto.sample.model.ClassUnit;

public class DrawerAdapter extends BaseAdapter<ClassUnit, BaseHolder> {
    DrawerListener baseEventListener;
    Context context;
    private int LEVEL = 1;
    private int TOPIC = 0;
    private Typeface typeface = null;

    public DrawerAdapter(Context context, LayoutInflater inflater, DrawerListener eventListener) {
        super(inflater);
        this.baseEventListener = eventListener;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Always 0, so rows at every position use a single holder type.
        return TOPIC;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHoder(inflater.inflate(R.layout.item_drawer_layout, parent, false));
    }

    public interface DrawerListener {
        void onItemClick(ClassUnit result, int pos);
    }

    class TopicHoder extends BaseHolder<ClassUnit> {
        @BindView(R.id.txt_name)
        TextView txtName;
        private ClassUnit levelLesson;
        private int pos;

        public TopicHoder(View itemView) {
            super(itemView);

            // Set once per holder rather than on every bind. It reads levelLesson and pos at tap
            // time, and these are null and 0 until the first bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onItemClick(levelLesson, pos);
                }
            });
        }

        @Override
        public void bind(ClassUnit levelLesson, int pos) {
            super.bind(levelLesson, pos);

            // levelLesson and its title must be non-null here. trim() drops leading and trailing
            // whitespace, so "  Unit 1 " shows as "Unit 1".
            txtName.setText(levelLesson.title.trim());
            // The layout's font is overridden only when the typeface field holds a value.
            if (typeface != null) {
                txtName.setTypeface(typeface);
            }
            // These are assigned on every bind, so the listener set in the constructor always
            // reports the latest item and position.
            this.levelLesson = levelLesson;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();

        }
    }
}
