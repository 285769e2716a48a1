/*
 * Receives the two button callbacks of the delete confirmation built by DeleteClickListener,
 * reaching the adapter, comment id and position through that listener. The left button only
 * dismisses the dialog. The right button starts the delete request and leaves the dialog open; the
 * request's success callback is what dismisses it.
 */
package com.valrilio.az.ui.adapters.space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;

public class DeleteConfirmListener implements DialogCallbacks.DualButtonCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final DeleteClickListener clickListener;

    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLeft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5530, new Class[0], void.class).isSupported) {
            return;
        }
        if (clickListener.handler.adapter.deleteDialog != null) {
            clickListener.handler.adapter.deleteDialog.dismiss();
        }
    }

    @Override
    public void onRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5531, new Class[0], void.class).isSupported) {
            return;
        }
        clickListener.handler.adapter.deleteComment(clickListener.commentId, clickListener.position);
    }
}
