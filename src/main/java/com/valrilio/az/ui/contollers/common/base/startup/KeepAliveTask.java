/*
 * Turns five keep-alive receiver components on or off by Android API level, but only on devices
 * DeviceSupport reports as supported; g() returns true and errors are ignored.
 */
package com.valrilio.az.ui.contollers.common.base.startup;

import android.os.Build;

import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.ui.receiver.JKeepAlive;
import com.valrilio.az.ui.receiver.JKeepAlive2;
import com.valrilio.az.ui.receiver.JKeepAlive3;
import com.valrilio.az.ui.receiver.JKeepAlive4;
import com.valrilio.az.ui.receiver.JKeepAlive5;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.az.utils.display.DeviceSupport;

public class KeepAliveTask extends StartupTask {

    @Override
    public boolean g() {
        return true;
    }

    private void updateKeepAlive() {
        // Unsupported devices return here before any component state is touched.
        if (!DeviceSupport.getInstance().isSupported()) {
            return;
        }

        int mSDKVerCode = Build.VERSION.SDK_INT;
        // Exactly API 28 (Pie) turns all five off, and anything newer turns them on. Older levels
        // match neither branch and leave the components as they were. For example, SDK_INT 30
        // takes the enabling branch and 26 changes nothing.
        if (mSDKVerCode == Build.VERSION_CODES.P) {
            AppUtils.setComponentEnabled(false, JKeepAlive.class);
            AppUtils.setComponentEnabled(false, JKeepAlive2.class);
            AppUtils.setComponentEnabled(false, JKeepAlive3.class);
            AppUtils.setComponentEnabled(false, JKeepAlive4.class);
            AppUtils.setComponentEnabled(false, JKeepAlive5.class);
        } else if (mSDKVerCode > Build.VERSION_CODES.P) {
            AppUtils.setComponentEnabled(true, JKeepAlive.class);
            AppUtils.setComponentEnabled(true, JKeepAlive2.class);
            AppUtils.setComponentEnabled(true, JKeepAlive3.class);
            AppUtils.setComponentEnabled(true, JKeepAlive4.class);
            AppUtils.setComponentEnabled(true, JKeepAlive5.class);
        }
    }

    @Override
    public void run() {
        try {
            updateKeepAlive();
        } catch (Exception e) {
        }
    }
}
