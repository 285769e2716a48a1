/*
 * Lazy fragment that asks its hosting MainActivity to refresh the tab icon text or start the home
 * tab animation. Each request is dropped when the fragment is not inside a MainActivity, including
 * when it is detached.
 */
package com.valrilio.az.ui.contollers.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.contollers.common.LazyFragment;

public class MainTabRefreshFragment extends LazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void refreshTabIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // instanceof also rejects a null activity.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).updateTabIconText();
        }

    }

    public void startHomeTabAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same guard as refreshTabIcon.
        if (this.getActivity() instanceof MainActivity) {
            ((MainActivity)this.getActivity()).startHomeTabAnimation();
        }

    }
}
