/*
 * A guide step that shows a PushSoundDialog when its conditions hold and otherwise completes at
 * once. It skips when the sys_push_voice tip is disabled, when the guide_push_sound_boolean_tip
 * record is already true, when in-app push is turned off, or on huawei or honor devices at API 29
 * and above. When the dialog is shown, completion waits for its dismissal.
 */
package com.valrilio.az.ui.contollers.main.guide;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.config.TipConfigEntity;
import com.valrilio.az.ui.views.dialog.PushSoundDialog;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 通知栏声音提示
 */
public class PushSoundGuide extends GuideStep {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void show(@NonNull Activity activity, @NonNull Callback2 callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 21830, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        boolean soundTip = LocalStorageProvider.recordStorage().get("guide_push_sound_boolean_tip", false);
        TipConfigEntity.SysPushVoice voice = ConfigManager.getConfig().tip.sys_push_voice;
        boolean isOpenPush = LocalStorageProvider.settingsStorage().get("setting_boolean_push", true);
        // Any one of these three skips the dialog; the tip record is read here with default false
        // and is not written in this class.
        if (!voice.isEnable()  || soundTip || !isOpenPush) {
            // 不满足弹起条件，直接跳过去
            callback.onDone();
            return;
        }
        String manufacturer = DeviceUtils.getManufacturer();
        // Lowercasing makes the vendor match case-insensitive; a null or empty value stays as is
        // and matches neither name.
        if (!TextUtils.isEmpty(manufacturer)) {
            manufacturer = manufacturer.toLowerCase();
        }
        if ((TextUtils.equals(manufacturer, "huawei") || TextUtils.equals(manufacturer, "honor")) && Build.VERSION.SDK_INT >= 29) {
            // 华为或者荣耀设备且 API 29 及以上跳过
            callback.onDone();
            return;
        }

        final PushSoundDialog pushSoundDialog = new PushSoundDialog(activity);
        pushSoundDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 21831, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onDone();
            }
        });

        // While the activity is finishing no dialog is shown, and in that case this method does
        // not report completion itself.
        if (!activity.isFinishing()) {
            pushSoundDialog.show();
        }
    }
}
