/*
 * Registers with PushManager at startup and saves the push id it reports in settings storage. If
 * the callback reports push disabled, the same listener is passed to init one more time, and only
 * once.
 */
package com.valrilio.az.ui.contollers.common.base.startup;

import android.content.Context;

import com.valrilio.az.push.notice.PushManager;
import com.valrilio.az.push.notice.PushStateCallback;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class PushRegisterTask extends StartupTask {

    /**
     * Guards the single retry: the first onPushDisabled call sets it to true, after which later
     * disabled callbacks do nothing.
     */
    private boolean registered = false;

    PushStateCallback pushListener = new PushStateCallback() {
        @Override
        public void onPushEnabled(Context context, String pushChannel, String pushId) {
            // Only the main process writes the id under the "push_id" key; callbacks in any other
            // process return without storing it.
            if (!DeviceUtils.isMainProcess(context)) {
                return;
            }
            LocalStorageProvider.settingsStorage().putAndCommit("push_id", pushId);
        }

        @Override
        public void onPushDisabled(Context context) {
            // Retry registration once
            if (!registered) {
                registered = true;
                PushManager.getInstance().init(pushListener);
            }
        }
    };

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public void run() {
        try {
            PushManager.getInstance().init(pushListener);
        } catch (Exception e) {
        }
    }
}
