/*
 * Stops the enclosing SViewPager from paging while a touch gesture runs inside hostView, and lets
 * it page again when the gesture ends.
 */
package com.valrilio.az.ui.views;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.app.utils.ActivityUtils;

public class ViewPagerScrollLocker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final View hostView;
    private SViewPager viewPager;

    public ViewPagerScrollLocker(View view) {
        this.hostView = view;
    }

    /**
     * handleTouch does nothing until this finds a pager, and a null result keeps it inert.
     */
    public void findViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewPager = ActivityUtils.findParentOfType(this.hostView, SViewPager.class);
    }

    public void handleTouch(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 29734, new Class[]{MotionEvent.class}, Void.TYPE).isSupported || this.viewPager == null) {
            return;
        }
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL. The raw action is compared, so other
        // actions, including multi-touch ones, change nothing.
        if (action != 0) {
            if (action != 1 && action != 3) {
                return;
            }
            this.viewPager.setCanScroll(true);
            return;
        }
        this.viewPager.setCanScroll(false);
    }
}
