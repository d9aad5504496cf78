/*
 * Lists GrammarLesson entries as numbered, title-cased rows and reports taps to a
 * GrammarAdapterListenner. onCreateViewHolder inflates item_grammar into a UserHolder. bind stores
 * the lesson and its position, then builds the label. event installs a click listener that passes
 * the stored position and lesson. The constructor also reads the current lesson page from
 * SharePreUtils into page.
 */
package com.pelneto.sample.ui.drawer;

import android.annotation.SuppressLint;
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
import com.pelneto.sample.model.GrammarLesson;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.HashMap;

import org.apache.commons.lang3.text.WordUtils;

public class GrammarAdapter extends BaseAdapter<GrammarLesson, BaseHolder> {
    private Typeface font;
    private Typeface fontTab;
    private String user_id;
    private boolean isMe;
    private int page;
    private HashMap<Integer, String> actions;
    private Context context;
    private GrammarAdapterListenner gridClickListener;

    public GrammarAdapter(Context context, LayoutInflater inflater, GrammarAdapterListenner gridClickListener) {
        super(inflater);
        this.context = context;
        this.isMe = isMe;
        this.gridClickListener = gridClickListener;
        // Read once at construction, so a later change to the stored page is not seen by this
        // adapter.
        page = SharePreUtils.getCurrentLessonPage(context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With false, the row is returned unattached, and parent only supplies its layout params.
        return new UserHolder(inflater.inflate(R.layout.item_grammar, parent, false));
    }

    interface GrammarAdapterListenner {
        void onItemClick(int pos, GrammarLesson result);
    }

    public class UserHolder extends BaseHolder<GrammarLesson> {
        @BindView(R.id.txt_name)
        TextView txtName;

        GrammarLesson result;
        int pos;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(GrammarLesson result, int pos) {
            super.bind(result, pos);
            // These are stored before the null check, so a tap on a null entry still reports its
            // position with a null lesson.
            this.result = result;
            this.pos = pos;
            if (result == null)
                return;

            // Java evaluates left to right, so pos + 1 is integer addition before the
            // concatenation. For example, pos 4 with title "PAST PERFECT" is lowercased and then
            // capitalized word by word to "5. Past Perfect". The title must be non-null.
            txtName.setText(pos + 1 + ". " + WordUtils.capitalize(result.title.toLowerCase()));

        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the pos and result from the latest bind, read at tap time.
                    gridClickListener.onItemClick(pos, result);
                }
            });
        }
    }
}
