/*
 * Event carrying a float fraction and a string type, both set by the constructor.
 */
package com.valrilio.az.entries.event;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 底部弹窗滑动进度
 */

public class BottomPopScrollEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private float fraction;
    private String type;

    public float getFraction() {
        return fraction;
    }

    public String getType() {
        return type;
    }

    /**
     * Only fraction has a setter, so type stays as it was constructed.
     */
    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public BottomPopScrollEvent(float fraction, String type) {
        this.fraction = fraction;
        this.type = type;

    }
}
