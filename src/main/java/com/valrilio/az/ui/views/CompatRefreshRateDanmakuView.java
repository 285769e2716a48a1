package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/** The bullet-comment layer over the video players (a MyDanmakuView, as the players cast it). */
public class CompatRefreshRateDanmakuView extends MyDanmakuView {

    public CompatRefreshRateDanmakuView(Context context) {
        super(context);
    }

    public CompatRefreshRateDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatRefreshRateDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
