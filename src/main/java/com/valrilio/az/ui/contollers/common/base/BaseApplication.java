package com.valrilio.az.ui.contollers.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;

import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.LaunchTimeTracker;
import com.valrilio.az.ui.contollers.common.base.startup.BizInitTask;
import com.valrilio.az.ui.contollers.common.base.startup.CacheInitTask;
import com.valrilio.az.ui.contollers.common.base.startup.ChannelCheckTask;
import com.valrilio.az.ui.contollers.common.base.startup.CrashHandlerTask;
import com.valrilio.az.ui.contollers.common.base.startup.PushRegisterTask;
import com.valrilio.az.ui.contollers.common.base.startup.launch.ReportTask;
import com.valrilio.az.ui.contollers.common.base.startup.task.StartupTask;
import com.valrilio.az.ui.contollers.common.base.startup2.ActivityCallbackTask;
import com.valrilio.az.ui.contollers.common.base.startup2.DataSyncTask;
import com.valrilio.az.ui.contollers.common.base.startup2.KeepAliveTask;
import com.valrilio.az.ui.contollers.common.base.startup2.NewsWarmupTask;
import com.valrilio.az.ui.contollers.common.base.startup2.ReportInitTask;
import com.valrilio.az.ui.contollers.common.base.startup2.ServiceStartTask;
import com.valrilio.az.ui.contollers.common.base.startup2.SportsConfigTask;
import com.valrilio.az.ui.contollers.common.base.startup2.ThemeModeTask;
import com.valrilio.az.ui.contollers.common.base.startup2.TimeZoneTask;
import com.valrilio.az.ui.contollers.common.base.startup2.VendorRetentionTask;
import com.valrilio.az.ui.contollers.common.base.startup2.VideoPlayerInitTask;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.app.utils.DeviceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import b.b.a.StartupRunner;

/**
 * The application: registers itself with App, keeps the activity stack (LifeApplication), and
 * runs the startup tasks through the startup runner. The tasks that need the user's privacy consent
 * (push registration, device-id based reporting, data sync) run from initOnAgree: at start when
 * the user agreed before, else when PrivacyHelper reports the agreement.
 */
public class BaseApplication extends LifeApplication {

    /**
     * The labels of the sports the user follows (the "sports_string_label" setting, split at
     * commas); empty until the sports config task or a sports choice sets it.
     */
    public static List<String> startupTasks = new ArrayList<>();
    /**
     * The ids of the sports the user follows, comma separated ("sports_string_ids").
     */
    public static String channelCode = "";
    public static boolean isMainProcess = true;

    private static final String MAIN_ACTIVITY = "com.valrilio.az.ui.contollers.main.MainActivity";

    private WeakReference<Activity> currentActivity;
    /**
     * How long the start waits for the tasks that ask to be waited for.
     */
    private static final long WAIT_SECONDS = 10;
    private boolean agreedTasksRun;
    private final List<StartupRunner> runners = new ArrayList<>();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        LaunchTimeTracker.getInstance().markAppAttach();
    }

    @Override
    public void onCreate() {
        LaunchTimeTracker.getInstance().markAppCreateBegin();
        App.init(this);
        super.onCreate();
        isMainProcess = DeviceUtils.isMainProcess(this);
        runTasks(createStartupTasks());
        if (PrivacyHelper.isPrivacyAgreed()) {
            initOnAgree();
        }
        LaunchTimeTracker.getInstance().markAppCreateEnd();
    }

    /**
     * Tasks that don't need consent: config and caches, crash handler, download folder, services,
     * sports, theme, time zone, activity callbacks, players.
     */
    protected List<StartupTask> createStartupTasks() {
        return new ArrayList<>(Arrays.asList(
                new CacheInitTask(),
                new BizInitTask(),
                new CrashHandlerTask(),
                new ChannelCheckTask(),
                new com.valrilio.az.ui.contollers.common.base.startup.ServiceStartTask(),
                new ActivityCallbackTask(this),
                new SportsConfigTask(),
                new ThemeModeTask(),
                new TimeZoneTask(),
                new KeepAliveTask(),
                new ServiceStartTask(),
                new NewsWarmupTask(),
                new VideoPlayerInitTask()));
    }

    /**
     * Tasks that wait for the privacy consent.
     */
    protected List<StartupTask> createAgreedTasks() {
        return new ArrayList<>(Arrays.asList(
                new ReportTask(),
                new ReportInitTask(),
                new PushRegisterTask(),
                new DataSyncTask(),
                new VendorRetentionTask()));
    }

    /**
     * Runs what waits for the privacy consent; once per process.
     */
    public void initOnAgree() {
        if (agreedTasksRun) {
            return;
        }
        agreedTasksRun = true;
        runTasks(createAgreedTasks());
    }

    /**
     * Starts the enabled tasks with the startup runner (each on its own executor once the tasks
     * it depends on have finished) and waits up to WAIT_SECONDS for those that ask to be waited
     * for.
     */
    protected void runTasks(List<StartupTask> tasks) {
        List<StartupTask> enabled = new ArrayList<>();
        for (StartupTask task : tasks) {
            if (task != null && task.isEnabled()) {
                enabled.add(task);
            }
        }
        StartupRunner runner = StartupRunner.start(enabled);
        synchronized (runners) {
            runners.add(runner);
        }
        try {
            runner.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Waits until every startup task started so far has finished; false on timeout.
     */
    public boolean awaitStartupTasks(long timeout, TimeUnit unit) throws InterruptedException {
        List<StartupRunner> copy;
        synchronized (runners) {
            copy = new ArrayList<>(runners);
        }
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        for (StartupRunner runner : copy) {
            long left = deadline - System.nanoTime();
            if (left <= 0 || !runner.awaitAll(left, TimeUnit.NANOSECONDS)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An activity created fresh (not restored) means the process was not recreated by the
     * system, so no later restored activity is reported as a return after a process kill.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        if (bundle == null) {
            AppConstants.markFirstRunDone();
        }
        super.onActivityCreated(activity, bundle);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        super.onActivityPaused(activity);
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        super.onActivityDestroyed(activity);
        if (getCurrentActivity() == activity) {
            currentActivity = null;
        }
    }

    /**
     * The activity in the resumed state, or null.
     */
    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public boolean hasActivity(Class<? extends LifeActivity> cls) {
        return hasActivityOf(cls);
    }

    /**
     * Whether a task of the system has cls as its root activity.
     */
    public boolean isActivityAlive(Class<?> cls) {
        return isActivityRunning(cls);
    }

    /**
     * Whether the main screen is open (in this app's stack or as the root of a task).
     */
    public boolean isMainActivityRunning() {
        for (LifeActivity activity : getActivities()) {
            if (MAIN_ACTIVITY.equals(activity.getClass().getName())) {
                return true;
            }
        }
        try {
            return isActivityRunning(Class.forName(MAIN_ACTIVITY));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether any of the app's screens is open.
     */
    public boolean isRunning() {
        return getActivityCount() > 0;
    }

    public boolean isLoggedIn() {
        return AccountManager.isLoggedIn();
    }

    public void finishActivity(Class<? extends LifeActivity> cls) {
        finishActivitiesOf(cls);
    }

    public void exitApp() {
        exitApp(false);
    }

    /**
     * Closes every screen; with killProcess the process ends too.
     */
    public void exitApp(boolean killProcess) {
        finishAllActivities();
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    public void exit(boolean killProcess) {
        exitApp(killProcess);
    }
}
