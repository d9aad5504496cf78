/*
 * Adapter for a grid of vocabulary categories in which each cell shows the name, a word count and
 * a checkbox tied to the category's learn flag. Checking or unchecking writes straight into the
 * bound CategoryVocabulary, so the owner's list carries the edits until it reads them back. A tap
 * on a cell goes to the DrawerListener with the item and its position.
 */
package com.pelneto.sample.ui.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.CategoryVocabulary;

public class EditCategoryAdapter extends BaseAdapter<CategoryVocabulary, BaseHolder> {
    private DrawerListener baseEventListener;
    private Context context;
    private int mPosition = -1;

    /**
     * Callbacks supplied by the host; only onItemClick is invoked from this adapter.
     */
    public interface DrawerListener {

        void onItemClick(CategoryVocabulary pojo, int pos);

        void onItemLongClick(CategoryVocabulary pojo, int pos);

    }
    public EditCategoryAdapter(Context context, LayoutInflater inflater, DrawerListener eventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = eventListener;

    }


    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicHoder(inflater.inflate(R.layout.item_edit_category, parent, false));
    }

    class TopicHoder extends BaseHolder<CategoryVocabulary> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;
        @BindView(R.id.cb_choice)
        CheckBox cbChoice;
        @BindView(R.id.txt_number)
        TextView txtNumber;
        private int pos;
        private CategoryVocabulary levelLesson;

        public TopicHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final CategoryVocabulary levelLesson, int pos) {
            super.bind(levelLesson, pos);
            txtTitle.setText(levelLesson.name);
            // For example, a count of 12 shows "12 " followed by the word string resource.
            txtNumber.setText(levelLesson.count + " " + context.getString(R.string.word));
            // This is stored before setChecked below. If the change listener is already attached,
            // setChecked fires it, and it then writes to this item, which only mirrors learn
            // instead of overwriting the previously bound item.
            this.levelLesson = levelLesson;
            this.pos = pos;

            if (levelLesson.learn==1){
                cbChoice.setChecked(true);

            }else {
                cbChoice.setChecked(false);

            }

        }

        @Override
        public void event() {
            super.event();
            // Both listeners read the holder's levelLesson and pos when they fire, so after a
            // rebind they act on whichever item is shown.
            itemView.setOnClickListener(v -> baseEventListener.onItemClick(levelLesson, pos));
            cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    levelLesson.isLongClick = isChecked;
                    levelLesson.learn = isChecked? 1:0;


                }
            });
        }
    }


}
