/*
 * Maps an expanded or collapsed state onto a pull-to-refresh view's mode: pull-from-start when
 * expanded, manual refresh only when collapsed. The enabled flag, set through setEnabled, gates
 * setExpanded, so a disabled controller always forces manual mode. isExpanded reads the state back
 * from the view's current mode.
 */
package com.valrilio.az.ui.contollers.detail;

import androidx.annotation.NonNull;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PullRefreshModeController implements AppBarOffsetController.Expandable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final PullToRefreshBase<?> pullView;

    /**
     * Public, and also written by setEnabled; assigning it directly leaves the view's mode
     * unchanged until the next setExpanded.
     */
    public boolean enabled;

    public PullRefreshModeController(@NonNull PullToRefreshBase<?> pullView) {

        this.pullView = pullView;
        this.enabled = true;
    }

    public void setEnabled(boolean open) {

        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10469, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        } else {
            enabled = open;
            applyPullMode(open);
        }

    }

    private void applyPullMode(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10470, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        } else {
            if (open) {
                // The mode is set only when it differs, so the view is not reset to the mode it
                // already has.
                if (pullView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
                    pullView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                if (pullView.getMode() != PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY) {
                    pullView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);
                }
            }
        }
    }

    @Override
    public boolean isExpanded() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10471, new Class[0], Boolean.TYPE);
        if (result.isSupported) {

            return (Boolean) result.result;

        } else {
            return pullView.getMode() == PullToRefreshBase.Mode.PULL_FROM_START;
        }

    }

    @Override
    public void setExpanded(boolean open) {


        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10472, new Class[]{boolean.class}, Void.TYPE).isSupported) {

            return;
        }
        // When disabled, a request to expand still ends in manual-only mode: setEnabled(false)
        // then setExpanded(true) leaves isExpanded false.
        if (enabled) {
            applyPullMode(open);
        } else {
            applyPullMode(false);
        }
    }
}
