/*
 * A ScrollView whose height is capped at about half the screen and which keeps touch gestures away
 * from its ancestors. Each intercept check asks the parent not to intercept. onMeasure replaces
 * the height spec with an AT_MOST limit. onTouchEvent turns a short tap into callOnClick, because
 * the scroll view consumes its touches.
 */
package com.valrilio.az.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.ScreenUtils2;

public class LimitHeightScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private int downY;
    private int touchSlop;
    private int downX;
    private Context context;

    public LimitHeightScrollView(Context context) {
        this(context, null);
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Uses the scaled paging slop, not the standard touch slop, as the tap tolerance.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 29237, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Sent on every intercept check, so an enclosing scrolling container doesn't take over a
        // gesture that starts inside this view.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 29236, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The parent's height spec is discarded. If getScreenHeight returns 1920 and dpToPx
            // returns 108 for 36, the limit is 960 - 108 = 852 px; AT_MOST lets shorter content
            // keep its own height. If the context is not an Activity, the cast throws, the stack
            // trace is printed and the original spec is used.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(ScreenUtils2.getScreenHeight((Activity) context) / 2 - ScreenUtils2.dpToPx(context, 36), MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 29238, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        } else {
            int y = (int) ev.getY();
            int x = (int) ev.getX();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY = y;
                    downX = x;
                    break;
                case MotionEvent.ACTION_UP:
                    // Both axes must stay under touchSlop between down and up; the event still
                    // goes to super afterwards.
                    if (Math.abs(y - downY) < touchSlop && Math.abs(x - downX) < touchSlop) {
                        callOnClick();
                    }
                    break;
            }
            return super.onTouchEvent(ev);
        }
    }
}
