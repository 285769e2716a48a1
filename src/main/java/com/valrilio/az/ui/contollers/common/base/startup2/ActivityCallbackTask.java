/*
 * Registers three app-wide activity lifecycle listeners, hands the application to the context-hook
 * stat helper, and then installs the activity hook. The listeners get their callbacks in the order
 * they are registered here.
 */
package com.valrilio.az.ui.contollers.common.base.startup2;

import android.app.Application;

import com.valrilio.az.push.notice.PushNoticeManager;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.ui.contollers.common.hook.ContextHookStatHelper;
import com.valrilio.az.ui.contollers.common.hook.HookActivityManager;
import com.valrilio.az.ui.service.SpeechPanelManager;
import com.valrilio.az.ui.views.tip.ActivityTracker;

/**
 * Activity 生命周期回调注册任务（Startup 框架）
 *
 * 注册 ActivityLifecycleCallbacks 并执行 Activity Hook。
 */
public class ActivityCallbackTask extends StartupTask {

    /**
     * May be null. In that case run skips every registration but still calls the hook.
     */
    private final Application application;

    public ActivityCallbackTask(Application application) {
        this.application = application;
    }

    /**
     * Only the registrations need a non-null application. The hook call sits outside that check,
     * so it runs either way.
     */
    @Override
    public void run() {
        // 注册 Activity 生命周期回调
        if (application != null) {
            // Activity 跟踪器
            application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
            // 语音面板管理器
            application.registerActivityLifecycleCallbacks(SpeechPanelManager.getInstance());
            // 推送通知管理器
            application.registerActivityLifecycleCallbacks(PushNoticeManager.getInstance());
            // Context Hook 统计助手
            ContextHookStatHelper.getInstance().register(application);
        }

        // Activity Hook
        HookActivityManager.hook();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
