/*
 * Lists Quote items as rows with quote text, author, date, a heart toggle and copy and share
 * buttons. Row clicks and shares go to the DrawerListener, and so do heart clicks when type is 6.
 * For any other type, the heart adds or removes the quote's row in the Favourite table of
 * Application.database, keyed by date. The type set through setType also decides whether the time
 * is shown after the date.
 */
package com.pelneto.sample.ui.favourite;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelneto.sample.Application;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.model.Quote;
import com.pelneto.sample.utils.CommonUtil;

public class FavouriteAdapter extends BaseAdapter<Quote, BaseHolder> {
    public interface DrawerListener {
        void onItemClick(Quote quote, int pos);

        void onUpdateFavourite(Quote quote, int pos);

        void onShare(Quote quote);
    }

    DrawerListener baseEventListener;
    Typeface tf;
    /**
     * Defaults to 0 until setType is called, and is compared with MyConstant.HISTORY in bind and
     * with the literal 6 on heart clicks.
     */
    private int type;
    Context context;

    public void setType(int type) {
        this.type = type;
    }

    public FavouriteAdapter(Context context, LayoutInflater mInflater, DrawerListener baseEventListener) {
        super(mInflater);
        this.context = context;
        this.baseEventListener = baseEventListener;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int unit) {
        // The view-type argument is ignored, and every row uses the same layout.
        return new QuoteHoder(inflater.inflate(R.layout.item_detail_layout_with_image_favourite_2, parent, false));
    }

    class QuoteHoder extends BaseHolder<Quote> {

        @BindView(R.id.txt_quote)
        TextView txtQuote;

        @BindView(R.id.txt_date)
        TextView txtDate;

        @BindView(R.id.txt_author)
        TextView txtAuthor;

        @BindView(R.id.img_love)
        ImageView imgFavourite;

        @BindView(R.id.img_copy)
        ImageView imgCopy;

        @BindView(R.id.img_share)
        ImageView imgShare;

        private int pos;
        private Quote mQuote;

        public QuoteHoder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Quote item, int pos) {
            super.bind(item, pos);
            // item must be non-null here, because its fields are read with no check.
            txtQuote.setText(item.text);

            txtQuote.setTypeface(tf);

            txtAuthor.setText(item.author);
            if (type == MyConstant.HISTORY) {
                // For history rows, a date of d and a time of t are shown as "d - t".
                txtDate.setText(item.date + " - " + item.time);
            } else {
                txtDate.setText(item.date);
            }

            // Favourite state is looked up by date on each bind, so quotes with the same date
            // share it. The tag always matches the image shown: ic_love for a favourite and
            // ic_unlove_blue otherwise.
            boolean isFav = Quote.isFavourite(item.date);
            imgFavourite.setImageResource(isFav ? R.drawable.ic_love : R.drawable.ic_unlove_blue);
            imgFavourite.setTag(!isFav ? R.drawable.ic_unlove_blue : R.drawable.ic_love);
            // Stored on every bind, because the listeners set once in event() read these fields
            // when a click happens.
            this.mQuote = item;
            this.pos = pos;

        }

        @Override
        public void event() {
            super.event();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onItemClick(mQuote, pos);
                }
            });

            imgFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For type 6 the listener handles the change and the heart image is not
                    // touched here. Other types toggle the heart locally.
                    if (type == 6) {
                        baseEventListener.onUpdateFavourite(mQuote, pos);
                    } else {
                        onFavourite(mQuote);
                    }
                }
            });

            imgCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies with a fixed label and a message made of the quote text, then the
                    // author, then a fixed suffix.
                    CommonUtil.copyClipBorad(context, "Sao chép", mQuote.text + " " + mQuote.author + " đã được sao chép");
                }
            });

            imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    baseEventListener.onShare(mQuote);
                }
            });
        }

        // an do chuyen hinh trai tim
        private void onFavourite(Quote item) {

            // The toggle follows the database state rather than the tag. The image changes before
            // the insert or delete runs, so a failed write leaves the heart out of step until the
            // next bind.
            if (Quote.isFavourite(item.date)) {
                imgFavourite.setImageResource(R.drawable.ic_unlove_blue);
                imgFavourite.setTag(R.drawable.ic_unlove_blue);
                deleteFavourite(item);
            } else {
                imgFavourite.setImageResource(R.drawable.ic_love);
                imgFavourite.setTag(R.drawable.ic_love);
                insertFavourite(item);
            }
        }

        private void insertFavourite(Quote item) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("text", item.text);
            contentValues.put("author", item.author);
            contentValues.put("date", item.date);
            // Stores text, author and date. Lookups and deletes use only date, so inserting the
            // same date twice leaves rows that are removed together.
            Application.database.insert("Favourite", null, contentValues);
        }

        private void deleteFavourite(Quote item) {
            // Removes every Favourite row whose date equals the quote's date.
            Application.database.delete("Favourite", "date = ? ", new String[]{item.date});
        }


    }


}
