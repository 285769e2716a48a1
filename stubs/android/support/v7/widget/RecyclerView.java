/*
 * A stand-in for the old support library's android.support.v7.widget.RecyclerView, which the served SmartRefreshLayout kernel
 * (refresh-layout-kernel) still names, as a build with Jetifier would map it: the AndroidX class
 * under the old name.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
