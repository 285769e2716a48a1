/*
 * A stand-in for the old support library's android.support.v4.view.ViewPager, which the served SmartRefreshLayout kernel
 * (refresh-layout-kernel) still names, as a build with Jetifier would map it: the AndroidX class
 * under the old name.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
