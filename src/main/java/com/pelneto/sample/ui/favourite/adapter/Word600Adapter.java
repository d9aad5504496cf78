/*
 * Shows Vocabulary entries in a RecyclerView. The last entry of the data source is rendered with a
 * footer layout, and every other entry is a TopicHoder card with name, spelling, meanings and
 * example. Each holder forwards heart taps and row taps to a DrawerListener. Unless the adapter is
 * in all-word mode, every bind also reports the bound position and the entry's group through the
 * listener. That report is debounced by a shared Timer, so only the last bind in a burst is
 * delivered.
 */
package com.pelneto.sample.ui.favourite.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Vocabulary;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Đây là adapter hiển thị từ ở mỗi kho từ
 */
public class Word600Adapter extends BaseAdapter<Vocabulary, BaseHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; any value other
     * than TYPE_FOOTER gets a TopicHoder.
     */
    private static int TYPE_FOOTER = 2;
    private static int TYPE_ITEM = 1;
    private DrawerListener baseEventListener;
    /**
     * When true, binding never schedules updatePosition.
     */
    private boolean isAllWord = false;
    private int mPosition = -1;
    /**
     * Replaced on every updatePosition call, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer = new Timer();
    /**
     * Debounce delay in milliseconds for updatePosition.
     */
    private final long DELAY = 1000;
    private Context context;

    public Word600Adapter(Context context, LayoutInflater inflater, boolean isAllWord, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
        this.isAllWord = isAllWord;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new BaseHolder(inflater.inflate(R.layout.item_footer_vocabulary, parent, false));
        } else {
            return new TopicHoder(inflater.inflate(R.layout.item_detail_layout_with_image, parent, false));
        }
    }

    public interface DrawerListener {
        void onItemClick(Vocabulary vocabulary, int pos);

        void onUpdateFavourite(Vocabulary vocabulary, int pos);

        void updatePosition(int position, int id);
    }


    @Override
    public int getItemViewType(int position) {
        // Only index size - 1 is a footer, so with 5 entries index 4 uses item_footer_vocabulary.
        // With an empty source, size - 1 is -1 and no position matches.
        if (position == getDataSource().size() - 1) { //nếu đang có data là đang ở cuối pos =size-1 thì hiển thị foot nếu không thì item
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    private void updatePosition(int position, int id) {
        // Cancelling drops the still-pending report, so binds less than 1000 ms apart report only
        // the last one: binding positions 3, 4 and 5 within a second calls the listener once, with
        // 5. The task runs on the Timer's own thread, not the main thread.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                baseEventListener.updatePosition(position, id);
            }
        }, DELAY);
    }


    class TopicHoder extends BaseHolder<Vocabulary> {
        @BindView(R.id.txtTitle)
        TextView txtTitle;

        @BindView(R.id.txtSpell)
        TextView txtSpell;

        @BindView(R.id.txtMean)
        TextView txtMean;

        @BindView(R.id.txtExample)
        TextView txtExample;

        @BindView(R.id.img_heart)
        ImageView imgHeart;

        @BindView(R.id.layout_title)
        RelativeLayout layoutTitle;

        @BindView(R.id.layout_detail)
        LinearLayout layoutDetail;

        @BindView(R.id.txtExampleMean)
        TextView txtExampleMean;

        @BindView(R.id.layout_example)
        LinearLayout layoutExample;

        @BindView(R.id.txtYourMean)
        TextView txtYourMean;

        @BindView(R.id.item_view)
        CardView itemCardView;

        /**
         * Bound entry and index, kept for the click listeners set in event.
         */
        private int pos = 0;
        private Vocabulary levelLesson;

        public TopicHoder(View itemView) {
            super(itemView);

        }

        @Override
        public void bind(Vocabulary levelLesson, int pos) {
            super.bind(levelLesson, pos);
            // TextUtils.isEmpty is true for null and for an empty string, so each optional field
            // is hidden rather than shown blank.
            if (!TextUtils.isEmpty(levelLesson.spell)) {
                txtSpell.setText("" + levelLesson.spell.trim());
                txtSpell.setVisibility(View.VISIBLE);
            } else {
                txtSpell.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(levelLesson.mean)) {
                txtMean.setText(levelLesson.mean.trim());
                txtMean.setVisibility(View.VISIBLE);
            } else {
                txtMean.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(levelLesson.your_mean)) {
                txtYourMean.setText(levelLesson.your_mean.trim());
                txtYourMean.setVisibility(View.VISIBLE);
            } else {
                txtYourMean.setVisibility(View.GONE);
            }
            // name is trimmed without an emptiness check, so it must be non-null.
            txtTitle.setText(levelLesson.name.trim());

            if (!TextUtils.isEmpty(levelLesson.mean_exmaple1)) {
                txtExampleMean.setText(levelLesson.mean_exmaple1.trim());
                txtExampleMean.setVisibility(View.VISIBLE);
            } else {
                txtExampleMean.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(levelLesson.example1)) {
                txtExample.setText(levelLesson.example1);
                txtExample.setVisibility(View.VISIBLE);
            } else {
                txtExample.setVisibility(View.GONE);
            }
            this.levelLesson = levelLesson;
            this.pos = pos;
            if (!isAllWord) {
                // levelLesson.group is passed as the id argument of updatePosition.
                updatePosition(this.pos, this.levelLesson.group);
            }
        }

        @Override
        public void event() {
            super.event();
            // The heart reports the pos stored at bind time, while the row tap asks the holder for
            // its current adapter position.
            imgHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onUpdateFavourite(levelLesson, pos);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onItemClick(levelLesson, getAdapterPosition());
                }
            });
        }
    }


}
