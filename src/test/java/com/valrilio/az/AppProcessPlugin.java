package com.valrilio.az;

import android.app.ActivityManager;
import android.os.Process;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowActivityManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A phone lists the app's own process as running; Robolectric lists none (ActivityManager answers
 * null), so the application class would take itself for a side process. Before each test's
 * application is made, this lists the app's process (registered in
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin).
 */
public class AppProcessPlugin implements TestEnvironmentLifecyclePlugin {

    @Override
    @SuppressWarnings("unchecked")
    public void onSetupApplicationState() {
        try {
            Field field = ShadowActivityManager.class.getDeclaredField("processes");
            field.setAccessible(true);
            List<ActivityManager.RunningAppProcessInfo> processes = (List<ActivityManager.RunningAppProcessInfo>) field.get(null);
            processes.clear();
            ActivityManager.RunningAppProcessInfo info =
                    new ActivityManager.RunningAppProcessInfo(BuildConfig.APPLICATION_ID, Process.myPid(), new String[]{BuildConfig.APPLICATION_ID});
            info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            processes.add(info);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't list the app's process", e);
        }
    }
}
