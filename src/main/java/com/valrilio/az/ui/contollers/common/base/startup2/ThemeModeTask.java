/*
 * Runs the theme manager's automatic-mode check at startup. Any exception is discarded, so a theme
 * failure does not interrupt startup.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.app.utils.AppThemeModeManager;

/**
 * 主题模式设置任务（Startup 框架）
 *
 * 应用主题模式设置
 */
public class ThemeModeTask extends StartupTask {

    /**
     * 应用主题模式
     */
    private void applyThemeMode() {
        // 应用主题模式设置
        AppThemeModeManager.getInstance().checkAutoMode();
    }

    @Override
    public void run() {
        // applyThemeMode is private, so this call is its only entry point and is always guarded by
        // the catch.
        try {
            applyThemeMode();
        } catch (Exception e) {
            // 主题模式设置失败不影响功能
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
