/*
 * A RecyclerView that turns off its bottom, left and right fading edges and lets the top one be
 * switched with needTopFadingEdge. It also shares touch gestures with its parent. On press it asks
 * the parent not to intercept. During a move it gives the gesture back when the motion is mainly
 * sideways, or when the list cannot scroll any further in the finger's direction. Its reported
 * vertical scroll offset is never 0.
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

public class LiveRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveRecyclerView(Context context) {
        super(context);
    }

    public LiveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 0f;
    }

    @Override
    public float getLeftFadingEdgeStrength() {
        return 0f;
    }

    @Override
    public float getRightFadingEdgeStrength() {
        return 0f;
    }

    /**
     * With the default true the framework's top fade strength is used; with false it is forced to
     * 0.
     */
    private boolean needTopFadingEdge = true;

    public boolean isNeedTopFadingEdge() {
        return needTopFadingEdge;
    }

    @Override
    public float getTopFadingEdgeStrength() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29298, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return needTopFadingEdge ? super.getTopFadingEdgeStrength() : 0f;
    }

    public void setNeedTopFadingEdge(boolean need) {
        this.needTopFadingEdge = need;
    }

    @Override
    public int computeVerticalScrollOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29299, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int offset = super.computeVerticalScrollOffset();
        // A 0 offset is reported as 1, while any other value passes through unchanged. The touch
        // code below calls super directly to get the true offset.
        return offset == 0 ? 1 : offset;//偏移为0时返回1
    }


    /**
     * Recorded on ACTION_DOWN, so moves are measured from where the press began.
     */
    private float touchStartX, touchStartY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 29300, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final int action = e.getAction();
        // Only DOWN and MOVE are inspected; every other action goes straight to super.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = e.getX();
                touchStartY = e.getY();
                //按下时要求父容器不拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - touchStartX;
                float dy = e.getY() - touchStartY;

                // Example: dx=40 and dy=-10 is mainly sideways, so the parent may intercept. With
                // dx=5 and dy=-30, the finger moves up and the parent takes over only if the list
                // cannot scroll further down.
                if (Math.abs(dx) > Math.abs(dy)) {
                    //左右滑动，由外部处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (dy < 0f && !canScrollVertically(1)) {
                    //手指上移，但recyclerview已经滚动到底部，交由外部父容器处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (dy > 0f && super.computeVerticalScrollOffset() <= 0) {
                    //手指下拉，但recyclerview已经滚动到顶部，交由外部父容器处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The event always reaches super, so the list still gets it; the requests above only
        // decide whether the parent may take later events.
        return super.dispatchTouchEvent(e);
    }

}
