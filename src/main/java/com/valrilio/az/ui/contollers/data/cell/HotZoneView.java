package com.valrilio.az.ui.contollers.data.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The court figure of the NBA hot-zone cell (v_svg_hot_zone in cell_nba_hot_zone). The cell's
 * totals and zone texts sit in the layout's own views; no caller hands this view data, so it
 * only takes its place in the layout.
 */
public class HotZoneView extends View {

    public HotZoneView(Context context) {
        this(context, null);
    }

    public HotZoneView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotZoneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
