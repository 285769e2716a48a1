/*
 * Swaps the parent's match push dialog for a prompt to turn on system notifications.
 * showPushDialog ignores pushPoint, matchId and pushResultCallback; it stores the dismiss listener
 * and opens an OpenSystemNotificationDialog. The inherited pushSettingCallback is set as that
 * dialog's dismiss callback.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveSystemNotifyDialogFragment extends ScorePushDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void showPushDialog(boolean pushPoint, final String matchId, final PushResultCallback pushResultCallback, DialogInterface.OnDismissListener dismissListener) {
        if (PatchProxy.isSupport(new Object[]{new Byte(pushPoint ? (byte) 1 : (byte) 0), matchId, pushResultCallback, dismissListener}, this, changeQuickRedirect, false, 15702, new Class[]{Boolean.TYPE, String.class, PushResultCallback.class, DialogInterface.OnDismissListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(pushPoint ? (byte) 1 : (byte) 0), matchId, pushResultCallback, dismissListener}, this, changeQuickRedirect, false, 15702, new Class[]{Boolean.TYPE, String.class, PushResultCallback.class, DialogInterface.OnDismissListener.class}, Void.TYPE);
            return;
        }
        // Stored in the inherited field as well as passed on, so the parent's code sees the same
        // listener.
        this.dismissListener = dismissListener;
        showSystemNotifyDialog(dismissListener);
    }

    /**
     * getActivity() must return the host, so this should only be called while the fragment is
     * attached.
     */
    public void showSystemNotifyDialog(DialogInterface.OnDismissListener dismissListener) {
        if (PatchProxy.isSupport(new Object[]{dismissListener}, this, changeQuickRedirect, false, 15703, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dismissListener}, this, changeQuickRedirect, false, 15703, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE);
            return;
        }
        final OpenSystemNotificationDialog pushSettingDialog = new OpenSystemNotificationDialog(getActivity());
        pushSettingDialog.setDismissCallback(pushSettingCallback);
        // The caller's listener is attached directly to the dialog, alongside the inherited
        // push-setting callback.
        pushSettingDialog.setOnDismissListener(dismissListener);
        pushSettingDialog.show();
    }
}
