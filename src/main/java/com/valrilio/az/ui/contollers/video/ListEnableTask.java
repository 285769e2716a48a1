/*
 * Final step of the page switch, posted 100 ms after PageSwitchTask runs: it re-attaches the
 * fragment's scroll listeners and re-enables the view pager that PageSwitchTask disabled.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ListEnableTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final PageSwitchTask pageSwitch;

    ListEnableTask(PageSwitchTask pageSwitchTask) {
        this.pageSwitch = pageSwitchTask;
    }

    public void run() {
        // If PatchProxy reports the call as handled, the body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.pageSwitch.fragment.addScrollListeners();
        ViewGroup viewGroup = this.pageSwitch.fragment.viewPager;
        if (viewGroup != null) {
            viewGroup.setEnabled(true);
        }
    }
}
