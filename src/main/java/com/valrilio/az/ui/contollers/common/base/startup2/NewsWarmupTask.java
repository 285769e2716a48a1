/*
 * Initializes the media-follow manager singleton during startup. Any exception from init is caught
 * and ignored, so the rest of startup goes on.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.ui.views.news.MediaFollowManager;

/**
 * 新闻模块预热（Startup 框架）
 *
 * 在启动流程中完成 MediaFollowManager 的初始化。
 */
public class NewsWarmupTask extends StartupTask {

    @Override
    public void run() {
        try {
            // 初始化媒体关注管理器
            MediaFollowManager.getInstance().init();

        } catch (Exception e) {
            // 新闻预热失败不影响功能
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
