/*
 * Contract for danmu views: measure an item's widths, then draw it at a position.
 */
package com.valrilio.az.ui.views.danmu;

import android.graphics.Canvas;

public interface DanmuRenderer<ITEM> {
    int[] measure(ITEM element);
    void draw(ITEM element, Canvas canvas, int[] textWidth, int rowHeight, float x, int y);
}
