/*
 * A WebView for the detail page that takes part in the same shared scrolling as DetailListView,
 * through the ScrollContainer interface. It exposes vertical-only scroll and fling operations plus
 * offset, extent and range readings to whatever holds it. Its measured height is capped at the
 * screen height minus the header and status bar, so taller pages scroll inside the view. After
 * setScrollView, touch events and overscrolls go first through a DetailTouchHandler. The
 * scroll-bar listener fires from overScrollBy rather than from a list scroll callback.
 */
package com.valrilio.az.ui.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

public class DetailWebView extends WebView implements ScrollContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DetailTouchHandler scrollHelper;
    private ScrollChangeCompatListener scrollChangeListener;
    private ShowListener scrollBarShowListener;
    /**
     * Height cap in pixels, computed once by initView during construction.
     */
    private int maxHeight;

    public DetailWebView(Context context) {
        super(context);
        initView();
    }

    public DetailWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetailWebView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initView();
    }

    @Override
    public void scrollBy2(int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dy)}, this, changeQuickRedirect, false, 32135, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Vertical only; the horizontal change is always 0.
        this.scrollBy(0, dy);
    }

    @Override
    public void scrollTo2(int scrollY) {
        if (PatchProxy.proxy(new Object[]{new Integer(scrollY)}, this, changeQuickRedirect, false, 32137, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Moves to the absolute vertical position scrollY, keeping x at 0.
        this.scrollTo(0, scrollY);
    }

    @Override
    public void flingBy(int flingY) {
        if (PatchProxy.proxy(new Object[]{new Integer(flingY)}, this, changeQuickRedirect, false, 32136, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Here flingY is a vertical velocity for flingScroll, whereas DetailListView.flingBy
        // treats its argument as a position.
        this.flingScroll(0, flingY);
    }

    @Override
    public void stopFling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops by requesting a fling with zero velocity in both directions.
        this.flingScroll(0, 0);
    }

    @Override
    public int getScrollOffset() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32139, new Class[0], Integer.TYPE);
        // Returns the scaled content height: content height 2000 at scale 1.5 gives 3000 pixels,
        // with the fraction dropped by the cast.
        return proxyResult.isSupported ? (Integer) proxyResult.result : (int) (this.getContentHeight() * this.getScale());
    }

    @Override
    public int getScrollExtent() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32140, new Class[0], Integer.TYPE);
        // Returns the current vertical scroll position.
        return proxyResult.isSupported ? (Integer) proxyResult.result : this.getScrollY();
    }

    @Override
    public int getScrollRange() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32141, new Class[0], Integer.TYPE);
        // Returns the WebView's own vertical scroll range.
        return proxyResult.isSupported ? (Integer) proxyResult.result : super.computeVerticalScrollRange();
    }

    /**
     * Run from each constructor. The cap uses the display height at that moment: for example, a
     * 2340-pixel screen with a 144-pixel header and a 72-pixel status bar gives 2340 − 144 − 72 =
     * 2124.
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 高度上限：屏幕高度减去标题栏和状态栏高度
        maxHeight = getResources().getDisplayMetrics().heightPixels - (int) getResources().getDimension(R.dimen.head_layout_height) - ScreenUtils2.getStatusBarHeight(getContext());
        // Hides the scroll bar and turns off the edge glow, as DetailListView does.
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 32143, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The cap is applied after super.onMeasure and keeps the measured width. A page measured
        // at 5000 pixels is cut to maxHeight, for example 2124, and the rest is reached by
        // scrolling inside the view.
        if (getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY), new Integer(scrollX), new Integer(scrollY), new Integer(scrollRangeX), new Integer(scrollRangeY), new Integer(maxOverScrollX), new Integer(maxOverScrollY), new Byte(isTouchEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32142, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // super runs first so the WebView's own scrolling happens before the listener and handler
        // are notified; its result is returned unchanged.
        boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
        if (scrollBarShowListener != null) {
            // The show listener is notified on each overScrollBy call.
            scrollBarShowListener.onShow();
        }
        if (scrollHelper != null) {
            // Unlike in the list, no velocity is passed, so the handler's four-argument variant is
            // used.
            scrollHelper.handleOverScroll(deltaY, scrollY, scrollRangeY, isTouchEvent);
        }

        return result;
    }

    @Override
    public void setMeasuredDimensionEx(int measuredWidth, int measuredHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(measuredWidth), new Integer(measuredHeight)}, this, changeQuickRedirect, false, 32132, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exposes the protected setMeasuredDimension to holders of the interface.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setOnScrollBarShowListener(ShowListener listener) {
        this.scrollBarShowListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 32133, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollChangeListener != null) {
            // The listener receives this view with its new and old offsets.
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32134, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (scrollHelper == null) {
            return super.onTouchEvent(ev);
        } else {
            // As in DetailListView, a false answer from the handler keeps the event from the
            // WebView and returns false.
            boolean listHandled = scrollHelper.handleTouchEvent(ev);
            if (listHandled) {
                return super.onTouchEvent(ev);
            } else {
                return false;
            }
        }
    }

    @Override
    public void setOnScrollChangeCompatListener(ScrollChangeCompatListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    public void setScrollView(DetailScrollView scrollView) {
        if (PatchProxy.proxy(new Object[]{scrollView}, this, changeQuickRedirect, false, 32131, new Class[]{DetailScrollView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the previous handler with a new one built around this view.
        this.scrollHelper = new DetailTouchHandler(scrollView, this);
    }
}
