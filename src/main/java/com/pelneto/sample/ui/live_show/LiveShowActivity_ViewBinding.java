/*
 * Butter Knife binding for LiveShowActivity. The pager and the play button are found under a root
 * view and stored in the activity's fields. unbind clears both fields and removes the button's
 * listener. unbind may be called only once.
 */
package com.pelneto.sample.ui.live_show;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

/**
 * Binds the slideshow pager and routes the play/pause button to onPlay.
 */
public class LiveShowActivity_ViewBinding implements Unbinder {
  private LiveShowActivity target;

  private View imgPlayView;

  @UiThread
  public LiveShowActivity_ViewBinding(LiveShowActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveShowActivity_ViewBinding(final LiveShowActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_live_show, "field 'viewPager'", ViewPager.class);
    // The play button is both a field and a click target; castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'imgPlay' and method 'onPlay'");
    target.imgPlay = Utils.castView(view, R.id.img_play, "field 'imgPlay'", ImageView.class);
    imgPlayView = view;
    // Debouncing keeps a quick double tap from pausing and then restarting the slideshow at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveShowActivity target = this.target;
    // Clearing target first makes a second call fail on the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.imgPlay = null;

    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
  }
}
