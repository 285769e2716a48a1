/*
 * Runnable base that stores a settable cancelled flag and reports it; subclasses supply run(), and
 * nothing here reads the flag.
 */
package com.valrilio.az.ui.contollers.main;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class DelayedRunnable implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean cancelled;

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
