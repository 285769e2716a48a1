/* Stand-in for ViewPagerIndicator's PagerIndicator: a mark that moves from one tab to the next while the pager scrolls. */
package com.shizhefei.view.indicator.indicators;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface PagerIndicator {

    /** from and to are the bounds of the tab being left and of the next one; offset runs from 0 to 1. */
    void draw(Canvas canvas, RectF from, RectF to, float offset, int stripHeight);
}
