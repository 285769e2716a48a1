/* Stand-in for ViewPagerIndicator's ScrollBar: what an indicator draws under its selected tab. */
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

public interface ScrollBar {

    /** Draws the bar centred at centerX along the bottom of a strip of the given height. */
    void draw(Canvas canvas, float centerX, int tabWidth, int stripHeight);
}
