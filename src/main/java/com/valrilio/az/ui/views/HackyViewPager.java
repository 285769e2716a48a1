/*
 * Extends ViewPager with a lock flag; while it is set, the pager neither intercepts nor handles
 * touches, so swipe paging stops. When unlocked, interception defers to ViewPager but treats an
 * IllegalArgumentException from it as "do not intercept". setFirstLayout writes ViewPager's
 * private mFirstLayout field by reflection.
 */
package com.valrilio.az.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * 自定义ViewPager，可锁定滑动，并忽略拦截触摸时的异常
 */
@SuppressLint("ClickableViewAccessibility")
public class HackyViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by both touch methods on every event; setLocked and toggleLock change it.
     */
    private boolean locked = false;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 29164, new Class[]{MotionEvent.class}, Boolean.TYPE);
        // When the proxy reports support, its result is returned instead of running the body.
        if (proxy.isSupported) return (boolean) proxy.result;
        if (!locked) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException iae) {
                // After printing, control falls through to return false, so the event is not
                // intercepted.
                iae.printStackTrace();
            }
        }
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 29165, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) return (boolean) proxy.result;
        // Locked: the event is reported unhandled instead of letting ViewPager scroll.
        if (locked) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void setFirstLayout(boolean firstLayout) {
        if (PatchProxy.proxy(new Object[]{new Byte(firstLayout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29166, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        try {
            // Any reflection failure, such as NoSuchFieldException, is printed and ignored,
            // leaving the field unchanged.
            Field fm_FirstLayout = ViewPager.class.getDeclaredField("mFirstLayout");
            fm_FirstLayout.setAccessible(true);
            fm_FirstLayout.set(this, firstLayout);// 设置到本类对象中
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void toggleLock() {
        locked = !locked;
    }
}
