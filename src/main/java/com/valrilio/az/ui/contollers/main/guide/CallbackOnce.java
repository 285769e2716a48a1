/*
 * Wraps another step callback so that repeated onDone calls reach it at most once; GuideChain
 * wraps each step's callback in it, so a step that reports completion twice does not start the
 * next step twice.
 */
package com.valrilio.az.ui.contollers.main.guide;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CallbackOnce implements GuideStep.Callback2 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final GuideStep.Callback2 callback;

    CallbackOnce(GuideStep.Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Starts false and is set by the first onDone, forwarded or not; there is no way to clear it.
     */
    private boolean finished;

    @Override
    public void onDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!finished) {
            callback.onDone();
        }
        finished = true;
    }

}
