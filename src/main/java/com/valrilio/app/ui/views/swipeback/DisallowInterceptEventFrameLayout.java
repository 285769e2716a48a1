/*
 * FrameLayout that, while its flag is on (the default), asks its ancestors not to intercept
 * touches on every event it dispatches, so an enclosing swipe layout does not take gestures from
 * its content. Exceptions from child dispatch are swallowed and the event is reported as not
 * consumed.
 */
package com.valrilio.app.ui.views.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 阻止父布局拦截触摸事件的FrameLayout
 */
public class DisallowInterceptEventFrameLayout extends FrameLayout {
    /**
     * Robust patch hook: when a replacement is registered here, PatchProxy reports isSupported and
     * the method returns that result without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean disallowIntercept = true;

    public DisallowInterceptEventFrameLayout(Context context) {
        super(context);
    }

    public DisallowInterceptEventFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DisallowInterceptEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DisallowInterceptEventFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32720, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Requested on every event, not once, because a ViewGroup clears this request when a new
        // gesture begins.
        if (disallowIntercept) {
            requestDisallowInterceptTouchEvent(true);
        }
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    public void setDisallow(boolean disallow) {
        this.disallowIntercept = disallow;
    }
}
