/*
 * A pinned-header list for a detail page that shares vertical scrolling with a DetailScrollView
 * through the ScrollHost interface. After setScrollView, touch events and overscrolls go first to
 * a DetailTouchHandler built around both views; before that the list behaves like a plain list. To
 * accept a fling passed in from outside, the constructors use reflection to reach AbsListView's
 * private fling runnable. consumeScroll uses it below API 21, and overScrollBy uses it to read the
 * current fling speed. The scroll and scroll-bar listeners are optional and are notified after the
 * list's own handling.
 */
package com.valrilio.az.ui.views.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.OverScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * 详情页列表，处理滑动冲突
 */
public class DetailListView extends PinnedHeaderListView implements ScrollHost, AbsListView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setScrollView is called; while null, onTouchEvent and overScrollBy act as a plain
     * list.
     */
    private DetailTouchHandler scrollHelper;
    private ScrollChangeCompatListener scrollChangeListener;
    private ShowListener scrollBarShowListener;

    /**
     * AbsListView's private fling runnable, taken or created by initFlingReflection.
     * startFlingMethod and endFlingMethod are invoked on this object.
     */
    private Object flingRunnable;
    private Method startFlingMethod;
    private Method endFlingMethod;
    private Method reportScrollStateMethod;
    /**
     * The scroller inside that runnable, read only for its current velocity in overScrollBy.
     */
    private OverScroller flingScroller;

    public DetailListView(Context context) {
        super(context);
        initFlingReflection();
    }

    public DetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlingReflection();
    }

    public DetailListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFlingReflection();
    }

    @Override
    public boolean consumeScroll(int velocityY) {
        // Hands a fling of velocityY to the list and returns whether the list started one.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(velocityY)}, this, changeQuickRedirect, false, 32093, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // 收起状态下不消费
        if (getVisibility() == View.GONE) {
            return false;
        }
        // API 21 and later have the public AbsListView.fling(int), so no reflection is needed
        // there.
        if (Build.VERSION.SDK_INT >= 21) {
            fling(velocityY);
            return true;
        }
        // 低版本没有fling接口，借用listview的fling事件
        if (reportScrollStateMethod != null && startFlingMethod != null) {
            try {
                // The FLING state is reported first so scroll listeners see the same state change
                // a user fling produces. Then the runnable's start(velocity) begins the animation.
                // Any reflective failure returns false.
                reportScrollStateMethod.invoke(this, SCROLL_STATE_FLING);
                startFlingMethod.invoke(flingRunnable, velocityY);
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        }
        // 不消费
        return false;
    }

    @Override
    public void flingBy(int flingY) {
        if (PatchProxy.proxy(new Object[]{new Integer(flingY)}, this, changeQuickRedirect, false, 32097, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This jumps the scroll offset straight to flingY with View.scrollTo; it does not animate.
        // flingY is taken as an absolute position, not a delta.
        super.scrollTo(0, flingY);
    }

    @Override
    public void stopFling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32092, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // endFlingMethod is only set when the reflective lookup got that far; otherwise nothing is
        // stopped. Failures are logged and ignored.
        if (endFlingMethod != null) {
            try {
                endFlingMethod.invoke(flingRunnable);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Jumps to the first item, placed at the list's top edge with no offset.
        setSelectionFromTop(0, 0);
    }

    /**
     * Called from each of the three constructors, before any setScrollView call.
     */
    public void initFlingReflection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list registers itself as its own scroll listener so onScroll below can notify
        // scrollBarShowListener.
        setOnScrollListener(this);
        // 去掉滚动条
        this.setVerticalScrollBarEnabled(false);
        this.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (Build.VERSION.SDK_INT >= 14) {
            // Sets the friction explicitly to the system's default scroll friction.
            setFriction(ViewConfiguration.getScrollFriction());
            try {
                @SuppressLint("DiscouragedPrivateApi")
                Field field = AbsListView.class.getDeclaredField("mFlingRunnable");
                field.setAccessible(true);
                flingRunnable = field.get(this);
                Class flingRunnableClass = (Class) field.getGenericType();
                // AbsListView may not have created its fling runnable yet. In that case one is
                // built with this list as its enclosing instance, hence the AbsListView
                // constructor argument, and written back into the field. Flings the list starts
                // itself then use the same object this class drives.
                if (flingRunnable == null) {
                    Constructor<?> flingConstructor = flingRunnableClass.getDeclaredConstructor(AbsListView.class);
                    flingConstructor.setAccessible(true);
                    flingRunnable = flingConstructor.newInstance(this);
                    field.set(this, flingRunnable);
                }
                // mScroller is read only to get the fling velocity in overScrollBy.
                Field scrollerField = flingRunnableClass.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                flingScroller = (OverScroller) scrollerField.get(flingRunnable);
                startFlingMethod = flingRunnableClass.getDeclaredMethod("start", int.class);
                startFlingMethod.setAccessible(true);
                endFlingMethod = flingRunnableClass.getDeclaredMethod("endFling");
                endFlingMethod.setAccessible(true);
                // reportScrollStateChange belongs to AbsListView itself, not to the runnable.
                reportScrollStateMethod = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
                reportScrollStateMethod.setAccessible(true);
            } catch (Throwable throwable) {
                // On any failure these fields are cleared, so consumeScroll returns false below
                // API 21 and overScrollBy estimates the velocity from distance.
                flingRunnable = null;
                startFlingMethod = null;
                flingScroller = null;
                reportScrollStateMethod = null;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 32094, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY), new Integer(scrollX), new Integer(scrollY), new Integer(scrollRangeX), new Integer(scrollRangeY), new Integer(maxOverScrollX), new Integer(maxOverScrollY), new Byte(isTouchEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32091, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // super runs first so the list's own scrolling is applied before the handler sees the
        // values; its result is returned unchanged.
        boolean result = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

        // 取不到fling速度时按滑动距离估算
        float velocityY = flingScroller == null ? 0 : flingScroller.getCurrVelocity();
        // A zero or NaN reading falls back to deltaY × 50, so a 12-pixel step gives 600 and a −8
        // step gives −400. The OverScroller reading is a magnitude with no sign, while the
        // fallback keeps deltaY's direction.
        if (velocityY == 0 || Float.isNaN(velocityY)) {
            velocityY = deltaY * 50;
        }
        // The handler receives the step, current offset, range, velocity and whether the step came
        // from a touch.
        if (scrollHelper != null) {
            scrollHelper.handleOverScroll(deltaY, scrollY, scrollRangeY, velocityY, isTouchEvent);
        }
        return result;
    }

    @Override
    public void setMeasuredDimensionEx(int measuredWidth, int measuredHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(measuredWidth), new Integer(measuredHeight)}, this, changeQuickRedirect, false, 32090, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exposes the protected setMeasuredDimension so code that holds only the ScrollHost can
        // set the list's size.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setOnScrollBarShowListener(ShowListener listener) {
        // Holds one listener; a later call replaces the earlier one.
        this.scrollBarShowListener = listener;
    }

    @Override
    public void setOnScrollChangeCompatListener(ScrollChangeCompatListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    public void setScrollView(DetailScrollView scrollView) {
        if (PatchProxy.proxy(new Object[]{scrollView}, this, changeQuickRedirect, false, 32098, new Class[]{DetailScrollView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new handler, which replaces the previous one and drops its state.
        this.scrollHelper = new DetailTouchHandler(scrollView, this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, changeQuickRedirect, false, 32101, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super.onScroll keeps the base list's scroll handling. The show listener is then notified
        // on every onScroll callback.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (scrollBarShowListener != null) {
            scrollBarShowListener.onShow();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, 32095, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);

        // The listener receives this view with its new and old offsets.
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 32099, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (scrollHelper == null) {
            return super.onTouchEvent(ev);
        } else {
            // When the handler returns false, the event never reaches the list and false is
            // returned, so the list does not scroll. When it returns true, normal list handling
            // follows.
            boolean listHandled = scrollHelper.handleTouchEvent(ev);
            // 自己处理完，不需要父类了
            if (!listHandled) {
                return false;
            }
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public void scrollBy(int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dy)}, this, changeQuickRedirect, false, 32100, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With a duration of 0, the list moves by dy pixels at once instead of animating.
        smoothScrollBy(dy, 0);
    }
}
