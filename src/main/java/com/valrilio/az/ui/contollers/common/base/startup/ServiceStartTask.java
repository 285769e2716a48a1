/*
 * Resets the app's notification channels through NotificationChannels at startup; g() returns
 * false and any exception is discarded.
 */
package com.valrilio.az.ui.contollers.common.base.startup;

import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.ui.service.NotificationChannels;

public class ServiceStartTask extends StartupTask {

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public void run() {
        try {
            NotificationChannels.resetChannels(App.getContext());
        } catch (Exception e1) {
        }
    }
}
