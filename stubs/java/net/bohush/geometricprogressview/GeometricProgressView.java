// Stand-in for GeometricProgressView (net.bohush.geometricprogressview), which no Maven registry serves:
// a plain View, written from this app's callers (TopicRecyclerAdapter2 only shows and hides it).
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing; the library animates a geometric figure.
 */
public class GeometricProgressView extends View {

    public GeometricProgressView(Context context) {
        super(context);
    }

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
