/*
 * Hands each touch gesture either to this horizontal list or to its parent. On ACTION_DOWN it
 * records the raw start point and blocks the parent from intercepting. On later events it measures
 * movement from that point. The parent may intercept when the drag is mostly vertical, or when the
 * list cannot scroll any further in the drag direction.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 配合ViewPager 横向RecycleView 处理滑动问题
 */
public class CompatViewPagerRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CompatViewPagerRecycleView(Context context) {
        super(context);
    }

    public CompatViewPagerRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatViewPagerRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Raw screen coordinates of the last ACTION_DOWN; later events measure their displacement from
     * here, so they only make sense after a down event.
     */
    private float downX;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the patch proxy reports the call as supported, its result replaces the whole method
        // body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 28691, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            // Values are start minus current, so a rightward drag gives a negative x: down at 100
            // and now at 160 gives x = -60.
            float x = downX - event.getRawX();
            float y = downY - event.getRawY();
            // A drag that is mostly vertical releases the parent so it can take over the gesture.
            if (Math.abs(y) >Math.abs(x)) {
                getParent().requestDisallowInterceptTouchEvent(false);
                return super.dispatchTouchEvent(event);
            }
            // A negative x scrolls the content toward its start, so canScrollHorizontally(-1)
            // decides; once the list is already at its start, the parent is allowed to intercept.
            if (x < 0) {
                boolean canScrollHorizontally = canScrollHorizontally(-1);
                getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally);
            } else {
                boolean canScrollHorizontally = canScrollHorizontally(1);
                getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally);
            }
        } else {
            downX = event.getRawX();
            downY = event.getRawY();
            // Claims the gesture up front so the parent cannot take it before the direction is
            // known.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }
}
