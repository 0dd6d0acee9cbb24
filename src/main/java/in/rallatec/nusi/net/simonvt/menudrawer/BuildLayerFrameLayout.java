/*
 * Adds nothing to FrameLayout: its three constructors pass their arguments to the matching super
 * constructors, so it can be created in code or inflated from XML.
 */
package in.rallatec.nusi.net.simonvt.menudrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The FrameLayout that NoClickThroughFrameLayout builds on.
 */
class BuildLayerFrameLayout extends FrameLayout {
    public BuildLayerFrameLayout(Context context) {
        super(context);
    }

    public BuildLayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuildLayerFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
