package com.valrilio.az.ui.views.count;

/** One shot on the court map, in pixels of the map. */
public class HeatMapPoint {
    public static final int TYPE_MADE = 1;
    public static final int TYPE_MISSED = 2;

    public final int x;
    public final int y;
    /** {@link #TYPE_MADE} or {@link #TYPE_MISSED}. */
    public final int type;
    public final boolean isHost;

    public HeatMapPoint(int x, int y, int type, boolean isHost) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.isHost = isHost;
    }

    public boolean isMade() {
        return type == TYPE_MADE;
    }
}
