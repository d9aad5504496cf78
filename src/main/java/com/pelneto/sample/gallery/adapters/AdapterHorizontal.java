/*
 * Shows Lessons as a horizontal strip of images in which only position selectedItem is in full
 * colour and every other image is greyscale at half opacity. setSelectedItem changes that position
 * and rebinds all rows. Each holder's bind loads its image and applies the matching filter, and
 * taps report the holder's last bound position to OnImgClick.
 */
package com.pelneto.sample.gallery.adapters;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;
import com.pelneto.sample.base.BaseAdapter;
import com.pelneto.sample.base.BaseHolder;
import com.pelneto.sample.gallery.OnImgClick;
import com.pelneto.sample.gallery.adapters.listeners.GridClickListener;
import com.pelneto.sample.model.Lesson;

import java.io.File;
import java.util.HashMap;

public class AdapterHorizontal extends BaseAdapter<Lesson, BaseHolder> {

    private HashMap<Integer, String> actions;
    private String user_id;
    private boolean isMe;
    private Typeface font;
    private Typeface fontTab;
    private GridClickListener gridClickListener;
    private Context context;
    /**
     * -1 matches no position, so until setSelectedItem is called every row is grey and dimmed.
     */
    int selectedItem = -1;
    OnImgClick imgClick;
    private int typeData;

    public AdapterHorizontal(Context context, LayoutInflater inflater, int typeData, OnImgClick imgClick) {
        super(inflater);
        this.context = context;
        this.isMe = isMe;
        this.imgClick = imgClick;
        this.typeData = typeData;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_image_horizontal, parent, false));
    }

    /**
     * Rebinding every visible row redraws both the old and the new selection; for example, moving
     * from 2 to 4 turns row 2 grey and row 4 back to colour.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }

    public class UserHolder extends BaseHolder<Lesson> {

        Lesson result;
        ImageView imvBigAvatar;
        int pos = 0;


        public UserHolder(View itemView) {
            super(itemView);
            imvBigAvatar = itemView.findViewById(R.id.iv);
        }

        @Override
        public void bind(Lesson data, final int pos) {
            super.bind(data, pos);
            result = data;
            this.pos = pos;

            // Returning here skips the filter step, so a null item keeps the filter and opacity
            // its recycled view last had.
            if (data == null) return;

            // Uses the same source rule as AdapterFriend, a file on external storage for typeData
            // 5 and otherwise MyConstant.LINK_VIEW plus data.name, but without a cross-fade.
            if (typeData == 5) {
                String imagePath = Environment.getExternalStorageDirectory().toString() + "/" + MyConstant.FOLDER_NAME
                        + "/" + MyConstant.FOLDER_IMAGE + "/" + data.name;
                Glide.with(context)
                        .load(new File(imagePath))
                        .into(imvBigAvatar);
            } else {
                Glide.with(context)
                        .load(MyConstant.LINK_VIEW + data.name)
                        .into(imvBigAvatar);
            }

            // Grey out and dim every item except the selected one
            ColorMatrix matrix = new ColorMatrix();
            // Both branches set the filter and alpha because holders are reused and a previously
            // selected view must be reset. Saturation 1 is an identity matrix, so the selected
            // image keeps its real colours.
            if (selectedItem != pos) {
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                imvBigAvatar.setColorFilter(filter);

                imvBigAvatar.setAlpha(0.5f);
            } else {
                matrix.setSaturation(1);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                imvBigAvatar.setColorFilter(filter);

                imvBigAvatar.setAlpha(1f);
            }
        }

        @Override
        public void event() {
            super.event();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap only reports pos; it does not change selectedItem itself.
                    imgClick.onClick(pos);
                }
            });

        }
    }
}
