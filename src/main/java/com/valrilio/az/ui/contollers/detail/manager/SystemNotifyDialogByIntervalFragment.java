/*
 * Shows only the system-notification dialog, built from a Config2 supplied through setParams, and
 * reports its events under that config's page name. setParams must come before the first
 * showNotifyDialog, because the dialog is created from params once and then reused. Accept and
 * decline follow the base flow but report their own event names. Dismissal is forwarded to the
 * given listener when it is non-null.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Dialog;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;

public class SystemNotifyDialogByIntervalFragment extends SystemNotifyDialogFragment {

    /**
     * Read by showNotifyDialog and reportEvent without a null check, so it must be set first.
     */
    private OpenSystemNotificationDialogV2.Config2 params;

    public static ChangeQuickRedirect changeQuickRedirect;

    public void setParams(OpenSystemNotificationDialogV2.Config2 params) {
        this.params = params;
    }

    @Override
    public void showNotifyDialog(final DialogInterface.OnDismissListener
                                         listener) {

        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15736, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A later setParams does not change the texts of an existing dialog.
        if (notificationDialog == null) {
            notificationDialog = new OpenSystemNotificationDialogV2(getActivity(), params);
        }
        // Replaces the base callback, so the same accept and decline flow reports this dialog's
        // own event names.
        notificationDialog.setCallback(new OpenSystemNotificationDialogV2.ResultCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(Dialog dialog, boolean isAccept) {
                if (PatchProxy.proxy(new Object[]{dialog, new Byte(isAccept ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15738, new Class[]{Dialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (isAccept) {
                    //直接打开设置页
                    pendingOpenSetting = true;
                    reportEvent("点击立即开启");
                } else {
                    dialog.dismiss();
                    dispatchResult(false);
                    reportEvent("点击暂不开启");
                }
            }
        });
        // The wrapper forwards dismissal only to a non-null listener.
        notificationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 15739, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        });
        notificationDialog.show();
    }

    /**
     * 统计页面 事件 数据
     */
    @Override
    public void reportEvent(String act) {
        if (PatchProxy.proxy(new Object[]{act}, this, changeQuickRedirect, false, 15737, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Falls back to an empty StatisticsParams, so a config without one still reports with a
        // from value.
        StatisticsParams statisticsParams = params.getStatisticsParams();
        if (statisticsParams == null) {
            statisticsParams = new StatisticsParams();
        }
        StatisticsReporter.reportEvent(params.getPageName(), act, new StatisticsParams().
                setFrom(statisticsParams.from));
    }
}
