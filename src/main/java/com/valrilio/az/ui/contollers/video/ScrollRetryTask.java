/*
 * Last scroll step, run 20 ms after ScrollToPositionTask: it calls the fragment's
 * handlePageSelected with the target position as both arguments, along with the TimedFlag that
 * carries the recorded playback progress.
 */
package com.valrilio.az.ui.contollers.video;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScrollRetryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ScrollToPositionTask scrollTask;

    ScrollRetryTask(ScrollToPositionTask task) {
        this.scrollTask = task;
    }

    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ScrollToPositionTask scrollToPositionTask = this.scrollTask;
        scrollToPositionTask.pageSwitch.fragment.handlePageSelected(scrollToPositionTask.pageSwitch.position, this.scrollTask.pageSwitch.position, this.scrollTask.timedFlag);
    }
}
