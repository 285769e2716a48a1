package com.valrilio.az.ui.views.guide.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The content a guide shows next to its target: a view (or a layout inflated when the guide is
 * shown), on which side of the target (anchor), how it lines up with the target along that side
 * (fit), and an extra offset in dp.
 */
public class GuideHighlight {

    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_TOP = 2;
    public static final int ANCHOR_RIGHT = 3;
    public static final int ANCHOR_BOTTOM = 4;
    public static final int ANCHOR_OVER = 5;

    public static final int FIT_START = 16;
    public static final int FIT_END = 32;
    public static final int FIT_CENTER = 48;

    private View view;
    private final int layoutRes;
    private final int anchor;
    private final int fitPosition;
    private final int xOffset;
    private final int yOffset;

    public GuideHighlight(View view, int anchor, int fitPosition, int xOffsetDp, int yOffsetDp) {
        this.view = view;
        this.layoutRes = 0;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffsetDp;
        this.yOffset = yOffsetDp;
    }

    public GuideHighlight(int layoutRes, int anchor, int fitPosition, int xOffsetDp, int yOffsetDp) {
        this.layoutRes = layoutRes;
        this.anchor = anchor;
        this.fitPosition = fitPosition;
        this.xOffset = xOffsetDp;
        this.yOffset = yOffsetDp;
    }

    public View getView(Context context) {
        if (view == null && layoutRes != 0) {
            view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        }
        return view;
    }

    public int getAnchor() {
        return anchor;
    }

    public int getFitPosition() {
        return fitPosition;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }
}
