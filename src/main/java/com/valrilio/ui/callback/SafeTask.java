/*
 * Runnable base whose final run calls execute and discards any Throwable, Errors included, so a
 * failure in execute never reaches the thread running it.
 */
package com.valrilio.ui.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class SafeTask implements Runnable {

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            execute();
        } catch (Throwable throwable) {
            // errors are deliberately swallowed
        }
    }

    public abstract void execute();

    public static ChangeQuickRedirect changeQuickRedirect;
}
