/*
 * Variant of the score push guide that leaves the decision to the caller. Its confirm and close
 * only record the choice in confirmed and dismiss, skipping the parent's setting write and upload,
 * and dismiss then reports that choice to the optional DismissListener.
 */
package com.valrilio.az.ui.views.dialog;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//开启比分推送的引导
public class PushBifenV2Dialog extends PushBifenDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PushBifenV2Dialog.DismissListener listener;
    /**
     * Starts false, so a dismiss that comes through neither button reports false.
     */
    private boolean confirmed;

    public PushBifenV2Dialog(Activity activity) {
        super(activity);
    }

    public void setListener(PushBifenV2Dialog.DismissListener listener){
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30972, new Class[0], void.class).isSupported) {
            return;
        }
        super.dismiss();
        // Runs after PushBifenDialog.dismiss() has set the guide flag; when no listener is set,
        // the result is dropped.
        if (listener != null) listener.onResult(confirmed);
    }

    @Override
    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30970, new Class[0], void.class).isSupported) {
            return;
        }
        confirmed = false;
        dismiss();
    }

    @Override
    public void onSureClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30971, new Class[0], void.class).isSupported) {
            return;
        }
        confirmed = true;
        dismiss();
    }

    public interface DismissListener {
        void onResult(boolean confirmed);
    }
}
