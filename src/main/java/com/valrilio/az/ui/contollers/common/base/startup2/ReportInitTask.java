/*
 * Marks the start of launch-time tracking. It declares ReportTask as its only dependency in the
 * startup framework.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import com.valrilio.az.ui.contollers.common.LaunchTimeTracker;
import com.valrilio.az.ui.contollers.common.base.startup.launch.ReportTask;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报初始化任务（Startup 框架）
 *
 * 记录应用启动耗时
 */
public class ReportInitTask extends StartupTask {

    @Override
    public List<Class<? extends b.b.a.e.a>> getTaskDependencies() {
        // Builds a new one-element list on each call, so a caller that changes it does not affect
        // later calls.
        List<Class<? extends b.b.a.e.a>> dependencies = new ArrayList<>();
        // 依赖 ReportTask
        dependencies.add(ReportTask.class);
        return dependencies;
    }

    @Override
    public void run() {
        // 开始记录启动耗时
        LaunchTimeTracker.getInstance().onLaunchStart();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
