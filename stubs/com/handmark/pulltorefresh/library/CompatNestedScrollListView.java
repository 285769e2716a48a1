/*
 * Stand-in for the pull-to-refresh fork's CompatNestedScrollListView: a ListView that takes part
 * in nested scrolling, so a collapsing parent moves along with it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CompatNestedScrollListView extends ListView {

    public CompatNestedScrollListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public CompatNestedScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public CompatNestedScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }
}
