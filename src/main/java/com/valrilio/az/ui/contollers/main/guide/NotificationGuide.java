/*
 * A guide step that may show the system push-permission dialog when the tip.upgrade config is
 * enabled and shouldShowNotification allows it, and otherwise completes at once.
 * shouldShowNotification throttles the prompt with a server-time value stored under
 * notification_setting_time in settings storage, which show writes just before displaying the
 * dialog. Completion waits for that dialog's dismissal.
 */
package com.valrilio.az.ui.contollers.main.guide;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 系统通知开启提示
 */
public class NotificationGuide extends GuideStep {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(@NonNull Activity activity, @NonNull Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 21827, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        final PushDialogManager manager = PushDialogManager.obtain(activity);
        // The enable check is repeated in shouldShowNotification; both need the exact string
        // enable.
        if (TextUtils.equals("enable", ConfigManager.getConfig().tip.upgrade.enable) && shouldShowNotification(activity)) {
            // Server time divided by 1000 is stored, the same scale that shouldShowNotification
            // compares against interval.
            long value = ConfigManager.getServerTime() / 1000;
            // Recorded before the dialog appears, so the interval starts even if the user closes
            // it without acting.
            LocalStorageProvider.settingsStorage().putAndCommit("notification_setting_time", value);
            manager.showSystemPushDialog(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 21829, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    callback.onDone();
                }
            });
        } else {
            callback.onDone();
        }
    }

    /**
     * 是否需要显示系统通知提示
     */
    private boolean shouldShowNotification(@NonNull Context ctx) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 21828, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        TipConfigEntity.TipUpgrade upgrade = ConfigManager.getConfig().tip.upgrade;
        if (!TextUtils.equals(upgrade.enable, "enable")) {
            return false; // 配置未启用通知弹窗
        }
        if(PermissionUtil.isNotificationEnabled(ctx)){
            return false; // 系统通知已开启，不需提示
        }
        // Defaults to true, so an unset push preference does not block the prompt.
        if(!LocalStorageProvider.settingsStorage().get("setting_boolean_push",true)){
            return false; // 应用内推送通知关闭，不提示
        }
        // Zero, the default for a missing key, is read as never prompted.
        long lastHintTime = LocalStorageProvider.settingsStorage().get("notification_setting_time", (long) 0);
        if(lastHintTime==0){
            return true; // 从来没提示过，准备
        }
        long v = ConfigManager.getServerTime() / 1000;
        // Example: last prompt at 1000 with interval 86400 gives 87400; the check passes only once
        // the current value is above 87400, and equal still returns false.
        long number = lastHintTime + upgrade.interval;
        if(number<v){
            return true; // 距上次提示已超过间隔时间，准备
        }
        return false; // 不满足需要
    }
}
