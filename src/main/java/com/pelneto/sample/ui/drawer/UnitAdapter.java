/*
 * Shows Unit items as rows that display each item's trimmed page text. The row whose position
 * equals a part position colours its text differently from the rest; that position is read from
 * SharePreUtils once, when the adapter is built. A row click passes the position and item from
 * that holder's latest bind to the GrammarAdapterListenner given to the constructor.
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
import com.pelneto.sample.model.Unit;
import com.pelneto.sample.utils.SharePreUtils;

import java.util.HashMap;

public class UnitAdapter extends BaseAdapter<Unit, BaseHolder> {


    private String user_id;
    private boolean isMe;
    private Typeface font;
    private Typeface fontTab;

    private HashMap<Integer, String> actions;
    private int page;
    private int partPosition;
    private Context context;


    public UnitAdapter(Context context, LayoutInflater mInflater, GrammarAdapterListenner listenner) {
        super(mInflater);
        this.context = context;
        this.isMe = isMe;
        this.gridClickListener = listenner;
        // Read once here, so a part position saved later is not seen until a new adapter is
        // created.
        this.partPosition = SharePreUtils.getUnitPartPosition(context);

    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int unit) {
        // The view-type argument is ignored, and every row inflates item_grammar.
        return new UserHolder(inflater.inflate(R.layout.item_grammar, parent, false));
    }

    private GrammarAdapterListenner gridClickListener;

    interface GrammarAdapterListenner {
        void onItemClick(int pos, Unit unit);
    }

    public class UserHolder extends BaseHolder<Unit> {

        @BindView(R.id.txt_name)
        TextView txtTitle;


        int pos;
        Unit result;

        public UserHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Unit item, int pos) {
            super.bind(item, pos);
            this.result = item;
            this.pos = pos;

            // Position and item are stored before this check, so a click on a null row still
            // reports its position with a null item, while the text and colour stay as they were.
            if (item == null) {
                return;
            }

            // Example: with partPosition 2, row 2 gets the pin-correct colour and every other row
            // gets colorAccent.
            if (pos == partPosition){
                txtTitle.setTextColor(context.getResources().getColor(R.color.color_background_pin_correct_light));
            }else {
                txtTitle.setTextColor(context.getResources().getColor(R.color.colorAccent));
            }

            // page must be non-null, or trim throws.
            txtTitle.setText("" + item.page.trim());

        }

        @Override
        public void event() {
            super.event();
            // The listener reads pos and result when the click happens, so it always uses the
            // holder's latest bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gridClickListener.onItemClick(pos, result);
                }
            });
        }
    }

}
