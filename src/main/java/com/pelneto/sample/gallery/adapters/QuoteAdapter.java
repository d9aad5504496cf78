/*
 * Shows Quote items as rows with text, author and date, sends row taps to a DrawerListener, and
 * copies a quote to the clipboard from an icon in each row. QuoteAdapter$QuoteHolder_ViewBinding
 * assigns the holder's view fields. bind fills those views and records the quote and position, and
 * the listeners set in event read these records at click time.
 */
package com.pelneto.sample.gallery.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.utils.CommonUtil;

public class QuoteAdapter extends BaseAdapter<Quote, BaseHolder> {
    private DrawerListener baseEventListener;
    private Context context;

    /**
     * Callbacks supplied by the adapter's owner. onItemClick runs on a row tap with the quote and
     * position from the holder's last bind.
     */
    public interface DrawerListener {
        void onItemClick(Quote quote, int pos);

        void onUpdateFavourite(Quote quote, int pos);

        void onShare(Quote quote);
    }

    public QuoteAdapter(Context context, LayoutInflater inflater, DrawerListener baseEventListener) {
        super(inflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuoteHolder(
                inflater.inflate(R.layout.item_detail_layout_with_image_favourite, parent, false)
        );
    }

    class QuoteHolder extends BaseHolder<Quote> {

        @BindView(R.id.txt_quote)
        TextView txtQuote;
        @BindView(R.id.txt_date)
        TextView txtDate;
        @BindView(R.id.txt_author)
        TextView txtAuthor;
        @BindView(R.id.img_copy)
        ImageView imgCopy;
        private Quote mQuote;
        private int pos;

        public QuoteHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Quote quote, int pos) {
            super.bind(quote, pos);

            txtQuote.setText(quote.text);
            txtAuthor.setText(quote.author);
            txtDate.setText(quote.date);
            // The author line is hidden when author is null or empty and shown otherwise, so a
            // reused row that hid it shows it again.
            txtAuthor.setVisibility(quote.author == null || quote.author.equals("") ? View.GONE : View.VISIBLE);

            mQuote = quote;
            this.pos = pos;
        }

        @Override
        public void event() {
            super.event();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseEventListener.onItemClick(mQuote, pos);
                }
            });

            imgCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copied text comes from the displayed TextViews, joined with " - "; for
                    // example, "Be kind" by "Ann" copies "Be kind - Ann". The str_copy string is
                    // passed along with it.
                    CommonUtil.copyClipBoard(context, context.getString(R.string.str_copy), txtQuote.getText().toString() + " - " + txtAuthor.getText().toString());
                }
            });

        }
    }
}
