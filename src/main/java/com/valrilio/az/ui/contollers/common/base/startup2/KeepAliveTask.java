/*
 * Turns five keep-alive receiver components on or off depending on the Android version, but only
 * when the device support check passes. On Android 9 (API 28) all five are disabled, and above it
 * all five are enabled. Below it nothing is changed, so the components keep whatever state they
 * already had. run catches and ignores any exception thrown while doing this.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import android.os.Build;

import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.ui.receiver.JKeepAlive;
import com.valrilio.az.ui.receiver.JKeepAlive2;
import com.valrilio.az.ui.receiver.JKeepAlive3;
import com.valrilio.az.ui.receiver.JKeepAlive4;
import com.valrilio.az.ui.receiver.JKeepAlive5;
import com.valrilio.app.utils.AppUtils;
import com.valrilio.az.utils.display.DeviceSupport;

/**
 * 保活相关组件守护任务（Startup 框架）
 *
 * 控制保活接收器的启用状态
 */
public class KeepAliveTask extends StartupTask {

    /**
     * 设置保活接收器状态
     */
    private void setKeepAliveReceivers() {
        // Unsupported devices return here, before any component state is touched.
        if (!DeviceSupport.getInstance().isSupported()) {
            return;
        }

        final int sdkVersion = Build.VERSION.SDK_INT;

        // This is an exact match on API 28. For example, API 29 takes the enable branch, and API
        // 27 matches neither branch, so nothing changes.
        if (sdkVersion == Build.VERSION_CODES.P) {
            // 9.0 禁用保活组件
            AppUtils.setComponentEnabled(false, JKeepAlive.class);
            AppUtils.setComponentEnabled(false, JKeepAlive2.class);
            AppUtils.setComponentEnabled(false, JKeepAlive3.class);
            AppUtils.setComponentEnabled(false, JKeepAlive4.class);
            AppUtils.setComponentEnabled(false, JKeepAlive5.class);
        } else if (sdkVersion > Build.VERSION_CODES.P) {
            // 9.0 以上启用保活组件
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
            setKeepAliveReceivers();
        } catch (Exception e) {
            // 保活接收器设置失败不影响功能
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
