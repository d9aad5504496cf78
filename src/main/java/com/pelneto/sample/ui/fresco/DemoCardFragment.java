/*
 * Builds a home card from its arguments Bundle and reports taps to the hosting activity.
 * newInstance packs position, title, subtitle and image into the arguments. onCreateView reads
 * them back to fill the layout and wires the card's click to OnActionListener.onAction with that
 * position.
 */
package com.pelneto.sample.ui.fresco;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelneto.sample.MyConstant;
import com.pelneto.sample.R;

/**
 * One home card: picture, title and subtitle. A tap reports the card's position to the hosting
 * activity, which must implement OnActionListener.
 */
public class DemoCardFragment extends Fragment {
    private static final String ARG_SUBTITLE = "subtitle";
    private static final String ARG_DRAWABLE = "drawable";

    /**
     * Values go into the arguments Bundle rather than fields, because the framework restores the
     * arguments when it recreates the fragment.
     */
    public static DemoCardFragment newInstance(int position, String title, String subtitle, int drawableRes) {
        DemoCardFragment fragment = new DemoCardFragment();
        Bundle args = new Bundle();
        args.putInt(MyConstant.POSITION, position);
        args.putString(MyConstant.TITLE, title);
        args.putString(ARG_SUBTITLE, subtitle);
        args.putInt(ARG_DRAWABLE, drawableRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demo_card, container, false);
        Bundle args = getArguments();
        // Declared final so the click listener below can capture it; the card always reports the
        // position it was created with.
        final int position = args.getInt(MyConstant.POSITION);
        ((ImageView) view.findViewById(R.id.img_card)).setImageResource(args.getInt(ARG_DRAWABLE));
        ((TextView) view.findViewById(R.id.txt_card_title)).setText(args.getString(MyConstant.TITLE));
        ((TextView) view.findViewById(R.id.txt_card_subtitle)).setText(args.getString(ARG_SUBTITLE));
        view.findViewById(R.id.card_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnActionListener) getActivity()).onAction(position);
            }
        });
        return view;
    }

    /**
     * actionId receives the card's position as given to newInstance.
     */
    public interface OnActionListener {
        void onAction(int actionId);
    }
}
