/*
 * Loads the stored comma-separated sports labels into the shared BaseApplication.startupTasks
 * list. When labels exist but the interest-submission flag is false, it resubmits them for the
 * current channel, and only in the main process. CacheInitTask is declared as its dependency, and
 * run swallows any exception.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import android.text.TextUtils;

import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.common.base.startup.CacheInitTask;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运动配置初始化任务（Startup 框架）
 *
 * 加载用户选择的运动标签
 */
public class SportsConfigTask extends StartupTask {

    /**
     * 加载所有运动标签
     */
    private void loadSportsLabels() {
        // 读取本地存储的运动标签字符串
        String allSports = LocalStorageProvider.sportsStorage()
                .get("sports_string_label", "");

        // An empty stored string leaves startupTasks untouched. For example, "football,其他运动"
        // becomes [football, 其他], because the old label is removed and the new one is added at the
        // end. Arrays.asList alone is fixed-size, and remove or add on it would throw.
        if (!TextUtils.isEmpty(allSports)) {
            // 拆分运动标签（可修改的列表，便于下面替换）
            BaseApplication.startupTasks = new ArrayList<>(Arrays.asList(allSports.split(",")));
            // 兼容处理：将 "其他运动" 替换为 "其他"
            if (BaseApplication.startupTasks.contains("其他运动")) {
                BaseApplication.startupTasks.remove("其他运动");
                BaseApplication.startupTasks.add("其他");
            }
        }

        // 检查是否已提交兴趣标签
        boolean hasSubmitted = LocalStorageProvider.recordStorage()
                .get("likesports_boolean_submit", true);

        // 未提交但有标签时，触发提交
        if (!TextUtils.isEmpty(BaseApplication.channelCode)
                && !TextUtils.isEmpty(allSports)
                && !hasSubmitted
                && BaseApplication.isMainProcess) {
            // All four conditions must hold. The submit flag defaults to true, so a device that
            // never stored it does not resubmit.
            UserConfHelper.getInstance()
                    .submitSelectedSports(BaseApplication.channelCode);
        }
    }

    @Override
    public List<Class<? extends b.b.a.e.a>> getTaskDependencies() {
        List<Class<? extends b.b.a.e.a>> dependencies = new ArrayList<>();
        // 依赖 CacheInitTask
        dependencies.add(CacheInitTask.class);
        return dependencies;
    }

    @Override
    public void run() {
        try {
            loadSportsLabels();
        } catch (Exception e) {
            // 运动配置加载失败不影响功能
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
