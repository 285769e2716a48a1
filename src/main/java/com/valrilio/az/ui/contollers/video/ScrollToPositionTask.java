/*
 * Posted 20 ms after PageSwitchTask, this task scrolls the fragment's pager to the target position
 * and, 20 ms later, posts a ScrollRetryTask that carries the same TimedFlag.
 */
package com.valrilio.az.ui.contollers.video;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;

public class ScrollToPositionTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PageSwitchTask pageSwitch;
    final TimedFlag timedFlag;

    ScrollToPositionTask(PageSwitchTask pageSwitchTask, TimedFlag timedFlag) {
        this.pageSwitch = pageSwitchTask;
        this.timedFlag = timedFlag;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecyclerViewPager1 recyclerViewPager = this.pageSwitch.fragment.viewPager;
        if (recyclerViewPager != null) {
            recyclerViewPager.scrollToPosition(this.pageSwitch.position);
        }
        // This is posted even when the pager is null, so page selection still runs in that case.
        this.pageSwitch.fragment.mainHandler.postDelayed(new ScrollRetryTask(this), 20);
    }
}
