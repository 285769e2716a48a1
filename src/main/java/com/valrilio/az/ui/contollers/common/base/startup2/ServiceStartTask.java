/*
 * Starts the app session manager at startup. Any exception is caught so that a failed start does
 * not halt the remaining startup tasks.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.app.utils.AppSessionManager;

/**
 * 后台服务启动任务（Startup 框架）
 */
public class ServiceStartTask extends StartupTask {

    /**
     * 启动后台服务
     */
    private void startService() {
        // Only reached through run, which wraps this call in its catch.
        AppSessionManager.getInstance().start();
    }

    @Override
    public void run() {
        try {
            startService();
        } catch (Exception e) {
            // 服务启动失败不影响功能
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
