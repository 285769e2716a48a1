/*
 * Starts a data sync through the shared sync manager at startup and swallows any exception, so a
 * failed sync does not stop later startup work.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import com.valrilio.az.data.DataSyncManager;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;

/**
 * 数据同步任务（Startup 框架）
 */
public class DataSyncTask extends StartupTask {

    @Override
    public void run() {
        try {
            syncData();
        } catch (Exception e) {
            // 数据同步失败不影响功能
        }
    }

    /**
     * 同步应用数据
     */
    public void syncData() {
        // syncData is public, so a caller other than run gets no exception guard.
        DataSyncManager.getInstance().sync();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
