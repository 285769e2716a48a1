/*
 * A stand-in for the old support library's android.support.design.widget.CoordinatorLayout, which the served SmartRefreshLayout kernel
 * (refresh-layout-kernel) still names, as a build with Jetifier would map it: the AndroidX class
 * under the old name.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
