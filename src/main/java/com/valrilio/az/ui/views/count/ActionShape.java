package com.valrilio.az.ui.views.count;

import android.graphics.Paint;

/**
 * One player action on the pitch: a line from start to end (a pass or a shot) with its event
 * icon at (iconX, iconY). Coordinates are in the units of whoever draws it: pixels for
 * {@link com.valrilio.az.ui.views.count.render.ActionRenderer}, percentages (0–100) of the pitch
 * for {@link ArrowChartView}.
 */
public class ActionShape {
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int iconX;
    public int iconY;
    public int color;
    public int strokeWidth;
    /** Action type: 1–4 passes, 5–8 shots, 101–116 other events. */
    public int type;
    public Paint paint;

    /** A line whose icon sits at its end, colored by the drawer from its type. */
    public ActionShape(int startX, int startY, int endX, int endY, int type) {
        this(startX, startY, endX, endY, endX, endY, 0, 0, type, null);
    }

    public ActionShape(int startX, int startY, int endX, int endY, int iconX, int iconY, int color,
                       int strokeWidth, int type, Paint paint) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.iconX = iconX;
        this.iconY = iconY;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.type = type;
        this.paint = paint;
    }

    /** True when the action has no length (a single spot, e.g. a foul or a tackle). */
    public boolean isPoint() {
        return startX == endX && startY == endY;
    }

    public int getType() {
        return type;
    }
}
