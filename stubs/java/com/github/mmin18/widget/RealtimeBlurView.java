// Stand-in for RealtimeBlurView (com.github.mmin18:realtimeblurview), which no Maven registry serves:
// a plain View drawing a translucent overlay colour instead of a blur, written from this app's callers
// (MainActivityFresco only binds it).
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A fixed translucent white fill; the library blurs whatever lies behind the view.
        setBackgroundColor(0xAAFFFFFF);
    }
}
