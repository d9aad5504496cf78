/*
 * Shows each Lesson in a grid as an image and reports taps by position to a GridClickListener.
 * Each holder's bind picks the image source from the adapter's typeData and records the position.
 * The click listener installed in event reads that recorded position when tapped, so the reported
 * position comes from the holder's latest bind.
 */
package com.pelneto.sample.gallery.adapters;

import android.content.Context;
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
import com.pelneto.sample.gallery.adapters.listeners.GridClickListener;
import com.pelneto.sample.model.Lesson;

import java.io.File;
import java.util.HashMap;

public class AdapterFriend extends BaseAdapter<Lesson, BaseHolder> {

    private HashMap<Integer, String> actions;
    private String user_id;
    private boolean isMe;
    private Typeface font;
    private Typeface fontTab;
    private GridClickListener gridClickListener;
    private Context context;
    private int typeData;

    public AdapterFriend(Context context, LayoutInflater inflater, int typeData, GridClickListener gridClickListener) {
        super(inflater);
        this.context = context;
        this.isMe = isMe;
        this.gridClickListener = gridClickListener;
        this.typeData = typeData;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(inflater.inflate(R.layout.item_gird_layout, parent, false));
    }

    public class UserHolder extends BaseHolder<Lesson> {

        Lesson result;
        ImageView imvBigAvatar;
        int pos = 0;


        public UserHolder(View itemView) {
            super(itemView);
            imvBigAvatar = itemView.findViewById(R.id.imageView);
        }

        @Override
        public void bind(Lesson data, int pos) {
            super.bind(data, pos);
            result = data;
            // Recorded before the null check, so a row bound with null data still reports its
            // current position when tapped.
            this.pos = pos;

            if (data == null) return;

            // With typeData 5 the image is read from a file named data.name, in
            // MyConstant.FOLDER_IMAGE under MyConstant.FOLDER_NAME on external storage. Any other
            // value loads MyConstant.LINK_VIEW followed by data.name, with a cross-fade.
            if (typeData == 5) {
                String imagePath = Environment.getExternalStorageDirectory().toString() + "/" + MyConstant.FOLDER_NAME
                        + "/" + MyConstant.FOLDER_IMAGE + "/" + data.name;
                Glide.with(context)
                        .load(new File(imagePath))
                        .into(imvBigAvatar);
            } else {
                Glide.with(context)
                        .load(MyConstant.LINK_VIEW + data.name)
                        .crossFade()
                        .into(imvBigAvatar);
            }
        }

        @Override
        public void event() {
            super.event();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pos is read at click time rather than captured, so after a recycled holder
                    // is rebound its tap reports the new position.
                    gridClickListener.onClick(pos);
                }
            });

        }
    }
}
