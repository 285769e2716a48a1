/*
 * Variant whose touch handling never leaves the clicked flag set, so taps do not trigger the
 * parent's Lottie playback or shake in setSelected; only markClicked or setIsClick can arm them.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 没有动画效果
 */
public class SupportOpposeWithoutAnimCheckTextView extends SupportOpposeCheckTextView {
    /**
     * Hides the parent's field, so this class's onTouchEvent check uses its own redirect.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SupportOpposeWithoutAnimCheckTextView(Context context) {
        super(context);
    }

    public SupportOpposeWithoutAnimCheckTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportOpposeWithoutAnimCheckTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 29886, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        boolean b = super.onTouchEvent(event);
        // Cleared after super, which may have set it on release, so each touch event returns with
        // clicked false.
        clicked = false;
        return b;
    }
}
