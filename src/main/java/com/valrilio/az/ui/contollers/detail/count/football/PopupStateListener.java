/*
 * Tracks the bottom player popup for a FootballTotalCountFragment: onShow marks it as showing, and
 * onDismiss clears that mark and runs any pending player-card task at once.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;

public class PopupStateListener implements BottomPopup.PopupListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to reach the fragment's package-visible popupShowing, playerCardRunnable and
     * switchIcon.
     */
    final FootballTotalCountFragment fragment;

    PopupStateListener(FootballTotalCountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13434, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        this.fragment.popupShowing = false;
        // If a task is pending and removeCallbacks reports it removed, the task runs now instead
        // of after its delay. The field is then cleared, so the next portrait return builds a new
        // task.
        if (this.fragment.playerCardRunnable != null && this.fragment.switchIcon.removeCallbacks(this.fragment.playerCardRunnable)) {
            this.fragment.playerCardRunnable.run();
            this.fragment.playerCardRunnable = null;
        }
    }

    @Override
    public void onShow() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13433, new Class[0], Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
        }
        this.fragment.popupShowing = true;
    }
}
