/*
 * A frame layout that passes each constructor form straight to its parent and consumes every touch
 * it receives, so touches are not handed on to views underneath.
 */
package in.rallatec.nusi.net.simonvt.menudrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

class NoClickThroughFrameLayout extends BuildLayerFrameLayout {
    public NoClickThroughFrameLayout(Context context) {
        super(context);
    }

    public NoClickThroughFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickThroughFrameLayout(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning true for every event, including ACTION_DOWN, tells Android this view handled the
     * touch, so later events of that gesture also come here.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        // Prevent clicks from going through.
        return true;
    }
}
