/*
 * Connects the activity's bound fields and its onClick handler to the views under a given root,
 * and undoes both on unbind. The constructor looks up each required id in source, casts it and
 * stores it on the target. For the six clickable ids it also installs a listener that forwards to
 * target.onClick and keeps that view so unbind can detach it. unbind nulls the target's view
 * fields, removes those listeners and can run only once.
 */
package com.pelneto.sample.ui.learn_word;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelneto.sample.R;

/**
 * Implements butterknife's Unbinder, so the owner releases all of these bindings through a single
 * call.
 */
public class LearnWordByImageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null means the bindings were already released.
     */
    private LearnWordByImageActivity target;

    /**
     * Each of these six fields keeps one clicked view so unbind can remove its listener.
     */
    private View view2131361894;
    private View view2131361898;
    private View view2131361993;
    private View view2131361887;
    private View view2131361889;
    private View view2131361893;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set or
     * the required lookups fail.
     */
    public LearnWordByImageActivity_ViewBinding(LearnWordByImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A required lookup fails with an error naming the field or method from its description string
     * when the id is not found under source.
     */
    public LearnWordByImageActivity_ViewBinding(final LearnWordByImageActivity target, View source) {
        this.target = target;

        View view;
        // Views that are only fields are found and cast in one step.
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vpPager, "field 'vpPager'", ViewPager.class);
        target.imgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'imgView'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", RoundCornerProgressBar.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        // fab_previous and btnLearn are both a field and a click target, so each view is found
        // once, cast for the field, and then given its listener.
        view = Utils.findRequiredView(source, R.id.fab_previous, "field 'fabPrevious' and method 'onClick'");
        target.fabPrevious = Utils.castView(view, R.id.fab_previous, "field 'fabPrevious'", FloatingActionButton.class);
        view2131361993 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // passes the view to the activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgLearnAgain = Utils.findRequiredViewAsType(source, R.id.layoutLearnAgain, "field 'imgLearnAgain'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnLearn, "field 'btnLearn' and method 'onClick'");
        target.btnLearn = Utils.castView(view, R.id.btnLearn, "field 'btnLearn'", Button.class);
        view2131361893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layoutSound, "field 'layoutSound'", LinearLayout.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", AdView.class);
        // These ids have no field; only a click listener is attached.
        view = Utils.findRequiredView(source, R.id.btnLearnAgain, "method 'onClick'");
        view2131361894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
        view2131361887 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSound, "method 'onClick'");
        view2131361898 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDetail, "method 'onClick'");
        view2131361889 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LearnWordByImageActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the fields are nulled.
        this.target = null;

        target.vpPager = null;
        target.imgView = null;
        target.progressBar = null;
        target.tvNumber = null;
        target.fabPrevious = null;
        target.imgLearnAgain = null;
        target.btnLearn = null;
        target.layoutSound = null;
        target.adView = null;

        // Removing each listener drops the anonymous listener's captured reference to the
        // activity.
        view2131361993.setOnClickListener(null);
        view2131361993 = null;
        view2131361893.setOnClickListener(null);
        view2131361893 = null;
        view2131361894.setOnClickListener(null);
        view2131361894 = null;
        view2131361887.setOnClickListener(null);
        view2131361887 = null;
        view2131361898.setOnClickListener(null);
        view2131361898 = null;
        view2131361889.setOnClickListener(null);
        view2131361889 = null;
    }
}
