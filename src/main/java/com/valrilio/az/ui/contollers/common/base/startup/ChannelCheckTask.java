/*
 * Checks at startup whether the stored download directory is still usable and, when
 * Util.isValidDir rejects it, overwrites the setting with AppConfig.DOWNLOAD_DIR_DEFAULT; g()
 * returns false and any failure is swallowed.
 */
package com.valrilio.az.ui.contollers.common.base.startup;

import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.utils.file.Util;

public class ChannelCheckTask extends StartupTask {

    @Override
    public boolean g() {
        return false;
    }

    private void ensureChannel() {
        String downloadDir = AppConfig.getDownloadDir(App.getContext());
        if (!Util.isValidDir(App.getContext(), downloadDir)) {
            AppConfig.setDownloadDir(App.getContext(), AppConfig.DOWNLOAD_DIR_DEFAULT);
        }
    }

    @Override
    public void run() {
        try {
            ensureChannel();
        } catch (Exception e) {
        }
    }
}
