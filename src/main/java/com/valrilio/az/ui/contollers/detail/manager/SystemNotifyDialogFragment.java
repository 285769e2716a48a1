/*
 * Narrows the push flow to the system-notification dialog alone, skipping the app and score push
 * checks; the outcome still comes from the base callback and onResume.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SystemNotifyDialogFragment extends ScorePushDialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 只显示系统推送弹窗
     */
    @Override
    public void showPushDialog(boolean forceShow, String matchId, PushResultCallback resultCallback, android.content.DialogInterface.OnDismissListener listener) {
        if (PatchProxy.proxy(new Object[]{new Byte(forceShow ? (byte) 1 : (byte) 0), matchId, resultCallback, listener}, this, changeQuickRedirect, false, 15740, new Class[]{Boolean.TYPE, String.class, PushResultCallback.class, android.content.DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the listener is stored here; the resultCallback and matchId arguments are not, so
        // results and events use values set earlier, for example via setResultCallback.
        this.dismissListener = listener;
        showNotifyDialog(listener);
    }

    public void showNotifyDialog(DialogInterface.OnDismissListener listener) {

        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15741, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created once and reused on later calls.
        if (notificationDialog == null) {
            notificationDialog = createNotificationDialog();
        }
        // Uses the base callback, so accepting defers the result to onResume.
        notificationDialog.setCallback(notificationCallback);
        notificationDialog.setOnDismissListener(listener);
        notificationDialog.show();
    }
}
