/*
 * A DanmakuView subclass whose three constructors pass their arguments straight to the parent, so
 * layouts can inflate it under this name with unchanged behaviour.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.ui.widget.DanmakuView;

/** The bullet-comment layer over the video players (a DanmakuView). */
public class MyDanmakuView extends DanmakuView {

    public MyDanmakuView(Context context) {
        super(context);
    }

    public MyDanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
