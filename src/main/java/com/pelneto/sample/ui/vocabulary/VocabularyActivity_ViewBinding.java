/*
 * ButterKnife binding for VocabularyActivity: the constructor looks up four view fields and the
 * back icon, and unbind reverses it. The single-argument constructor uses the window's decor view,
 * so it needs the layout already set.
 */
package com.pelneto.sample.ui.vocabulary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

public class VocabularyActivity_ViewBinding implements Unbinder {
    private VocabularyActivity target;

    private View imgBackView;

    public VocabularyActivity_ViewBinding(VocabularyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VocabularyActivity_ViewBinding(final VocabularyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
        target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        imgBackView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap
        // on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        VocabularyActivity target = this.target;
        // Unbinding may happen only once; the cleared target makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcDetail = null;
        target.imgView = null;
        target.imgDelete = null;
        target.txtTitle = null;

        // Clearing the listener stops the back icon from holding the activity after unbinding.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
