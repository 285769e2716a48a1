/*
 * The application object keeps an ordered list of live LifeActivity instances, oldest first and
 * newest last. The list is filled and emptied by LifeActivity.onCreate and onDestroy and serves
 * the finish and lookup helpers. The object also registers itself for activity lifecycle callbacks
 * and forwards create, start and stop events to ForegroundTracker and SplashVisibilityTracker. An
 * inner ForegroundListener timestamps the moves between background and foreground. From those
 * timestamps it sends "leave app" and "return to app" statistics through reportAppExit and
 * reportAppVisibility. A restored activity is reported as a return after the process was
 * reclaimed.
 */
package com.valrilio.az.ui.contollers.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.biz.net.lifecycle.LifecycleListenerUtils;
import com.valrilio.az.biz.net.lifecycle.SplashVisibilityTracker;
import com.valrilio.az.biz.helper.PersonalRecTipHelper;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.contollers.main.SplashActivity;
import com.valrilio.app.utils.AppPackageUtils;
import com.valrilio.app.utils.AppSessionManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class LifeApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Insertion order matters: index 0 is the oldest activity and the last index the newest.
     * addActivity keeps entries unique, and setCurrentActivity can move an entry to the end.
     */
    protected List<LifeActivity> activityStack = new ArrayList();

    /**
     * Listener passed to ForegroundTracker in onCreate. Its two timestamps carry state between the
     * foreground and background callbacks.
     */
    ForegroundTracker.ForegroundListener foregroundListener = new ForegroundTracker.ForegroundListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Set to the moment the app last came to the foreground. onBackground subtracts it to get
        // the time just spent in the foreground.
        long backgroundTime = 0;
        // Set when the app goes to the background and cleared back to 0 once that interval has
        // been reported.
        long enterBackgroundTime = 0;

        @Override
        public boolean shouldTrack(Activity activity, boolean flag) {
            return true;
        }

        @Override
        public void setTag(String tag) {
        }

        @Override
        public void onForeground() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6123, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.backgroundTime = System.currentTimeMillis();
            // Zero means no background entry was recorded, as on the first foreground after start
            // or after onLaunch, so nothing is reported.
            if (this.enterBackgroundTime <= 0) {
                return;
            }
            // Example: the app went to the background at time 10000 and returns at 25000. The
            // 15000 ms gap is passed on, and reportAppVisibility reports 15 seconds.
            long currentTimeMillis = System.currentTimeMillis() - this.enterBackgroundTime;
            // Cleared before reporting, so a second onForeground without a new onBackground
            // reports nothing.
            this.enterBackgroundTime = 0;
            if (currentTimeMillis > 0) {
                LifeApplication.this.reportAppVisibility(true, currentTimeMillis);
            }
        }

        @Override
        public void onLaunch() {
            this.enterBackgroundTime = 0;
            this.backgroundTime = 0;
        }

        @Override
        public void onBackground() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6124, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.enterBackgroundTime = System.currentTimeMillis();
            // Reports the time since backgroundTime, which is the last foreground entry, as the
            // length of the visit that just ended.
            LifeApplication.this.reportAppExit(System.currentTimeMillis() - this.backgroundTime);
        }

        @Override
        public void setResumeTime(long duration) {
            // Forwards the duration unchanged, with this listener as the source.
            LifecycleListenerUtils.notifyResumeTime(this, duration);
        }
    };

    @RequiresApi(api = 23)
    private boolean hasAppTaskFor(Class<?> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 6122, new Class[]{Class.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ComponentName resolveActivity = new Intent(this, cls).resolveActivity(getPackageManager());
        if (resolveActivity != null) {
            // The string "activity" is the value of Context.ACTIVITY_SERVICE.
            for (ActivityManager.AppTask taskInfo : ((ActivityManager) getSystemService("activity")).getAppTasks()) {
                if (taskInfo.getTaskInfo().baseActivity.equals(resolveActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean hasRunningTaskFor(Class<?> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 6121, new Class[]{Class.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ComponentName resolveActivity = new Intent(this, cls).resolveActivity(getPackageManager());
        if (resolveActivity != null) {
            // Only the 10 most recent running tasks are checked, so an older task with cls at its
            // root is not found.
            for (ActivityManager.RunningTaskInfo runningTaskInfo : ((ActivityManager) getSystemService("activity")).getRunningTasks(10)) {
                if (runningTaskInfo.baseActivity.equals(resolveActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * processAlive selects one of two type labels. Duration arrives in milliseconds and is sent in
     * whole seconds by integer division, so 1999 becomes 1. Zero or negative durations, such as
     * the -1 from handleRestoredActivity, leave the duration field unset.
     */
    public void reportAppVisibility(boolean processAlive, long duration) {
        if (PatchProxy.proxy(new Object[]{new Byte(processAlive ? (byte) 1 : (byte) 0), new Long(duration)}, this, changeQuickRedirect, false, 6099, new Class[]{Boolean.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams statisticsParams = new StatisticsParams().setType(processAlive ? "进程存在" : "进程回收");
        if (duration > 0) {
            statisticsParams.setDuration(String.valueOf(duration / 1000));
        }
        StatisticsReporter.report("用户行为", "返回APP", statisticsParams);
        AppSessionManager.getInstance().onAppReturn();
        // Each return to the app also marks the session as returned and turns off the personal
        // recommendation tip.
        PersonalRecTipHelper.setCanShowTip(false);
    }

    public void finishAllActivities() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finish only requests destruction; entries leave the list later, when each activity's
        // onDestroy calls removeActivity.
        for (Activity finish : this.activityStack) {
            finish.finish();
        }
    }

    public void finishActivitiesExcept(Class<?> cls) {
        if (PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 6103, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null class means nothing is exempt, so every activity is finished.
        if (cls == null) {
            finishAllActivities();
            return;
        }
        for (Activity activity : this.activityStack) {
            // The check compares exact classes, so a subclass of cls is still finished.
            // overridePendingTransition(0, 0) suppresses each closing animation.
            if (!cls.equals(activity.getClass())) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    public int getActivityCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6113, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.activityStack.size();
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    /**
     * A null cls equals no activity class, so every activity is finished.
     */
    public void finishActivitiesNotOf(Class<? extends LifeActivity> cls) {
        if (PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 6110, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        for (Activity activity : this.activityStack) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Walks from newest to oldest and returns the first activity that is started and not in
     * picture-in-picture mode according to DetailState. It returns null when no activity qualifies
     * or the list is empty.
     */
    public Activity getTopForegroundActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6119, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        } else if (CollectionUtils.isEmpty(this.activityStack)) {
            return null;
        } else {
            for (int size = this.activityStack.size() - 1; size >= 0; size--) {
                LifeActivity lifeActivity = this.activityStack.get(size);
                boolean inPipMode = lifeActivity != null && DetailState.getInstance().isInPipMode(lifeActivity);
                if (lifeActivity != null && !inPipMode && lifeActivity.isActivityOnForeground()) {
                    return lifeActivity;
                }
            }
            return null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 6115, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every activity is reported here, including those that do not extend LifeActivity.
        ForegroundTracker.getInstance().notifyLaunchActivity(activity);
        SplashVisibilityTracker.getInstance().onActivityStarted(activity);
        // A null bundle means a fresh creation. Only an activity recreated from saved state goes
        // on to the restore path.
        if (bundle == null) {
            return;
        }
        if (AppConstants.shouldHandleRestore()) {
            handleRestoredActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6117, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        ForegroundTracker.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6118, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        ForegroundTracker.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // Lifecycle callbacks are registered here. Activities created after this point feed
        // ForegroundTracker through onActivityCreated, onActivityStarted and onActivityStopped.
        registerActivityLifecycleCallbacks(this);
        SplashVisibilityTracker instance = SplashVisibilityTracker.getInstance();
        ForegroundTracker.getInstance().addListener(instance);
        ForegroundTracker.getInstance().addListener(this.foregroundListener);
    }

    public void handleRestoredActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6116, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stored background time is read before onForeground runs on the tracker.
        long loadBackgroundTime = SplashVisibilityTracker.getInstance().loadBackgroundTime();
        SplashVisibilityTracker.getInstance().rememberActivity(activity);
        SplashVisibilityTracker.getInstance().onForeground();
        // A positive stored time gives the gap up to now. Otherwise -1 is passed, and
        // reportAppVisibility then omits the duration. processAlive is false, which labels this
        // return as one after the process was reclaimed.
        reportAppVisibility(false, loadBackgroundTime > 0 ? System.currentTimeMillis() - loadBackgroundTime : -1);
    }

    /**
     * An activity that is not in the list is ignored.
     */
    public void removeActivity(LifeActivity lifeActivity) {
        if (PatchProxy.proxy(new Object[]{lifeActivity}, this, changeQuickRedirect, false, 6105, new Class[]{LifeActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activityStack.contains(lifeActivity)) {
            this.activityStack.remove(lifeActivity);
        }
    }

    public void finishActivitiesAbove(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6106, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The match is by identity. The given activity itself and every activity added after it
        // are finished; when it is not in the list, nothing is finished.
        boolean found = false;
        for (Activity activity2 : this.activityStack) {
            if (activity2 == activity) {
                found = true;
            }
            if (found) {
                activity2.finish();
            }
        }
    }

    /**
     * Returns the last list entry, which is normally the newest activity, or null when the list is
     * empty. Unlike getTopForegroundActivity, it does not check whether that activity is started.
     */
    public Activity getTopActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6114, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        } else if (this.activityStack.size() > 0) {
            return this.activityStack.get(this.activityStack.size() - 1);
        } else {
            return null;
        }
    }

    public void reportAppExit(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 6100, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Activity topActivity = getTopActivity();
        // When a splash screen is on top, the statistics are attributed to the newest activity
        // that is not a splash screen and not finishing. Example: with [Main, Detail, Splash] the
        // walk skips Splash and picks Detail. If none qualifies, the splash screen itself stays.
        if (topActivity instanceof SplashActivity) {
            List list = this.activityStack;
            if (!CollectionUtils.isEmpty(list)) {
                int size = list.size() - 1;
                while (size >= 0) {
                    Activity activity = (LifeActivity) list.get(size);
                    if (activity == null || (activity instanceof SplashActivity) || activity.isFinishing()) {
                        size--;
                    } else {
                        topActivity = activity;
                        break;
                    }
                }
            }
        }
        // The duration in milliseconds is converted to whole seconds.
        StatisticsParams statisticsParams = new StatisticsParams(duration / 1000);
        if (topActivity instanceof AttentionCallback) {
            // Any exception from getStatisticsFrom is ignored, leaving from at its default value.
            try {
                statisticsParams.from = ((AttentionCallback) topActivity).getStatisticsFrom();
            } catch (Exception unused) {
            }
        }
        StatisticsReporter.report("用户行为", "离开APP", statisticsParams);
        AppSessionManager.getInstance().onAppLeave();
    }

    public boolean isActivityRunning(Class<?> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 6120, new Class[]{Class.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (new Intent(this, cls).resolveActivity(getPackageManager()) == null) {
            return false;
        } else {
            try {
                if (Build.VERSION.SDK_INT >= 23) {
                    return hasAppTaskFor(cls);
                }
                return hasRunningTaskFor(cls);
            } catch (Exception unused) {
                return false;
            }
        }
    }

    public void finishActivitiesBelow(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6107, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Finishes every activity added after the given one but leaves that activity open. If the
        // activity is not in the list, nothing is finished.
        boolean found = false;
        for (Activity activity2 : this.activityStack) {
            if (activity2 == activity) {
                found = true;
            } else if (found) {
                activity2.finish();
            }
        }
    }

    /**
     * Compares exact classes, so an instance of a subclass of cls does not count.
     */
    public boolean hasActivityOf(Class<? extends LifeActivity> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 6111, new Class[]{Class.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (Activity activity : this.activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list itself rather than a copy; changes made by callers alter the
     * application's list.
     */
    public List<LifeActivity> getActivities() {
        return this.activityStack;
    }

    public void exitApplication() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6101, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishAllActivities();
    }

    /** Brings the activity's screen back in front of the app's others (e.g. from picture-in-picture). */
    public void moveToFront(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /** The activity becomes the top of the app's stack (getTopActivity gives it). */
    public void setCurrentActivity(Activity activity) {
        // remove returns false for an activity not in the list, so an unknown activity is never
        // added here; only addActivity adds new entries.
        if (activity instanceof LifeActivity && this.activityStack.remove(activity)) {
            this.activityStack.add((LifeActivity) activity);
        }
    }

    public void addActivity(LifeActivity lifeActivity) {
        if (PatchProxy.proxy(new Object[]{lifeActivity}, this, changeQuickRedirect, false, 6104, new Class[]{LifeActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Keeps entries unique, so a repeated call for the same activity leaves its original
        // position unchanged.
        if (!this.activityStack.contains(lifeActivity)) {
            this.activityStack.add(lifeActivity);
        }
    }

    public void relaunchApp(Activity activity) {
        // Launches the app's package again only when the given activity is non-null and
        // ForegroundTracker reports no activities left.
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6108, new Class[]{Activity.class}, Void.TYPE).isSupported || activity == null || ForegroundTracker.getInstance().hasActivities()) {
            return;
        }
        AppPackageUtils.launchApp(activity, activity.getPackageName());
    }

    public void finishActivitiesOf(Class<? extends LifeActivity> cls) {
        if (PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 6109, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        for (Activity activity : this.activityStack) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * An empty list of activities gives true. Every open activity's exact class must appear in the
     * given list.
     */
    public boolean containsOnlyActivities(List<Class<? extends LifeActivity>> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 6112, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        for (Activity activity : this.activityStack) {
            if (!list.contains(activity.getClass())) {
                return false;
            }
        }
        return true;
    }
}
