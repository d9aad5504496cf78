/*
 * Connects each view field of a lesson row holder to its view inside the row layout, and later
 * clears those fields again. The constructor looks up every id below the given root view and casts
 * it to the field's type through ButterKnife's Utils, which raises an error naming the field when
 * a view is missing or has another type. unbind is meant to run once per binding: it clears the
 * stored target first, so a second call throws.
 */
package com.pelneto.sample.ui.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelneto.sample.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public class TopicRecyclerAdapter2$UnitLessonHoder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; it is set back to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private TopicRecyclerAdapter2.UnitLessonHoder target;

  /**
   * Every lookup searches below source, so source must be the root view of the row that this
   * holder wraps; the quoted description only appears in the error raised for a missing or
   * mistyped view.
   */
  public TopicRecyclerAdapter2$UnitLessonHoder_ViewBinding(TopicRecyclerAdapter2.UnitLessonHoder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvTranscript = Utils.findRequiredViewAsType(source, R.id.tv_transcript, "field 'tvTranscript'", TextView.class);
    target.imgLesson = Utils.findRequiredViewAsType(source, R.id.img_lesson, "field 'imgLesson'", ImageView.class);
    // Field name and id differ here: the seek bar comes from seekBar2, and the two spinners below
    // come from progressView and progressView2.
    target.songProgressBar = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'songProgressBar'", SeekBar.class);
    target.txtStartTime = Utils.findRequiredViewAsType(source, R.id.txtStartTime, "field 'txtStartTime'", TextView.class);
    target.txtEndTime = Utils.findRequiredViewAsType(source, R.id.txtEndTime, "field 'txtEndTime'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
    target.layoutSound = Utils.findRequiredViewAsType(source, R.id.layout_sound, "field 'layoutSound'", LinearLayout.class);
    target.layoutTranscript = Utils.findRequiredViewAsType(source, R.id.layout_transcript, "field 'layoutTranscript'", LinearLayout.class);
    target.layoutTranslate = Utils.findRequiredViewAsType(source, R.id.layout_translate, "field 'layoutTranslate'", LinearLayout.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.txtTitleTranslate = Utils.findRequiredViewAsType(source, R.id.title_translate, "field 'txtTitleTranslate'", TextView.class);
    target.progressViewImage = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressViewImage'", GeometricProgressView.class);
    target.progressViewSound = Utils.findRequiredViewAsType(source, R.id.progressView2, "field 'progressViewSound'", GeometricProgressView.class);
    target.layoutAnswer = Utils.findRequiredViewAsType(source, R.id.layout_answer, "field 'layoutAnswer'", LinearLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicRecyclerAdapter2.UnitLessonHoder target = this.target;
    // The stored target is cleared before the fields are, so a second unbind fails at this check
    // rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer refers to any row view, and holder code that
    // reads these fields would get null.
    target.titleTextView = null;
    target.layoutContent = null;
    target.layoutTitle = null;
    target.tvTranscript = null;
    target.imgLesson = null;
    target.songProgressBar = null;
    target.txtStartTime = null;
    target.txtEndTime = null;
    target.imgPlay = null;
    target.layoutSound = null;
    target.layoutTranscript = null;
    target.layoutTranslate = null;
    target.tvTranslate = null;
    target.txtTitleTranslate = null;
    target.progressViewImage = null;
    target.progressViewSound = null;
    target.layoutAnswer = null;
    target.tvAnswer = null;
  }
}
