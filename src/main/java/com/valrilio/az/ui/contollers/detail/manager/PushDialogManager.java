/*
 * Shows an activity's notification-permission and score-push dialogs as tagged fragments, reusing
 * a fragment already added under the same tag instead of adding a second one. Each show method
 * does nothing unless the activity is a FragmentActivity that is not finishing. New fragments are
 * flagged pending-show and committed at once. The interval dialog is rate-limited by a show time
 * kept in local storage, and a class-wide foreground listener resets that time to 0 whenever the
 * app comes to the foreground with notifications enabled.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.biz.net.lifecycle.LifecycleListenerUtils;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.PermissionUtil;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class PushDialogManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each dialog kind has its own tag, so a repeated request finds the fragment already in the
     * FragmentManager and reuses it.
     */
    private static final String TAG_SYSTEM_LIVE = "system_live_fragment";
    private static final String TAG_SYSTEM_PUSH = "system_push_fragment";
    private static final String TAG_SYSTEM_PUSH_INTERVAL = "system_push_interval_fragment";
    private static final String TAG_SCORE_PUSH = "score_push_fragment";
    private final Activity activity;

    /**
     * Shared by all managers; shouldTrack accepts any activity, and launch and resume-time events
     * are passed on to LifecycleListenerUtils.
     */
    public static final ForegroundTracker.ForegroundListener pushCallback = new ForegroundTracker.ForegroundListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onForeground() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15731, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Resetting the stored time to 0 makes showIntervalSystemDialog's check measure from 0
            // instead of from the last time the dialog was shown.
            if (PermissionUtil.isNotificationEnabled(App.getContext())) {
                LocalStorageProvider.recordStorage().putAndCommit("system_push_dialog_show_time", 0L);
            }
        }

        @Override
        public boolean shouldTrack(Activity customValue, boolean showValue) {
            return true;
        }

        @Override
        public void onLaunch() {
            LifecycleListenerUtils.notifyLaunch(this);
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void setTag(String customValue) {
        }

        @Override
        public void setResumeTime(long customValue) {
            LifecycleListenerUtils.notifyResumeTime(this, customValue);
        }
    };

    static {
        // A static initializer runs once per class load, so the listener is added a single time
        // however many managers are created.
        ForegroundTracker.getInstance().addListener(pushCallback);
    }

    public PushDialogManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new manager on each call; no instance is cached.
     */
    public static PushDialogManager obtain(Activity activity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 15726, new Class[]{Activity.class}, PushDialogManager.class);
        if (proxy.isSupported) return (PushDialogManager) proxy.result;

        return new PushDialogManager(activity);
    }

    public void showSystemPushDialog(DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 15728, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported)
            return;
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            SystemNotifyDialogFragment fragment = (SystemNotifyDialogFragment) fm.findFragmentByTag(TAG_SYSTEM_PUSH);
            // An existing fragment is just asked to show again with the new dismiss listener; a
            // new one carries the listener and the pending-show flag.
            if (fragment == null) {
                ScorePushDialogFragment f = new SystemNotifyDialogFragment();
                f.setPendingShow(true);
                f.setDismissListener(onDismissListener);
                // commitNowAllowingStateLoss adds the fragment synchronously, so an immediate
                // second call finds it by tag, and it does not throw when the commit comes after
                // the activity's state is saved.
                fm.beginTransaction().add(f, TAG_SYSTEM_PUSH).commitNowAllowingStateLoss();
            } else {
                fragment.showNotifyDialog(onDismissListener);
            }
        }
    }

    /**
     * pushTime decides force-show through AppConfig.isFresh on both paths, but boo reaches only an
     * existing fragment; a new fragment gets just the callback and that flag.
     */
    public void showScorePushDialog(long pushTime, String boo, ScorePushDialogFragment.PushResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Long(pushTime), boo, callback}, this, changeQuickRedirect, false, 15727, new Class[]{Long.TYPE, String.class, ScorePushDialogFragment.PushResultCallback.class}, Void.TYPE).isSupported)
            return;
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            ScorePushDialogFragment fragment = (ScorePushDialogFragment) fm.findFragmentByTag(TAG_SCORE_PUSH);
            if (fragment == null) {
                ScorePushDialogFragment f = new ScorePushDialogFragment();
                f.setResultCallback(callback);
                f.setPendingShow(true);
                f.setForceShow(AppConfig.isFresh(pushTime));
                fm.beginTransaction().add(f, TAG_SCORE_PUSH).commitNowAllowingStateLoss();
            } else {
                fragment.showPushDialog(AppConfig.isFresh(pushTime), boo, callback, null);
            }
        }
    }

    public void showLiveSystemDialog(DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.proxy(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 15729, new Class[]{DialogInterface.OnDismissListener.class}, Void.TYPE).isSupported)
            return;
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            LiveSystemNotifyDialogFragment fragment = (LiveSystemNotifyDialogFragment) fm.findFragmentByTag(TAG_SYSTEM_LIVE);
            if (fragment == null) {
                ScorePushDialogFragment f = new LiveSystemNotifyDialogFragment();
                f.setPendingShow(true);
                f.setDismissListener(onDismissListener);
                fm.beginTransaction().add(f, TAG_SYSTEM_LIVE).commitNowAllowingStateLoss();
            } else {
                fragment.showSystemNotifyDialog(onDismissListener);
            }
        }
    }

    public void showIntervalSystemDialog(OpenSystemNotificationDialogV2.Config2 params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15730, new Class[]{OpenSystemNotificationDialogV2.Config2.class}, Void.TYPE).isSupported)
            return;
        // Null params end the call before anything is checked or stored.
        if (activity instanceof FragmentActivity && !activity.isFinishing() && params != null) {
            // No dialog appears when notifications are already enabled, when the pop config is
            // disabled, or when it has no interval.
            if (PermissionUtil.isNotificationEnabled(activity)) return;
            Zhibo8Config config = ConfigManager.getConfig();
            if (!config.pop.isEnable() || TextUtils.isEmpty(config.pop.getInterval())) return;
            long recordShowTime = LocalStorageProvider.recordStorage().get("system_push_dialog_show_time", 0L);
            // The interval string is multiplied by 1000, and an unparsable value gives 0. For
            // example, "3600" gives 3,600,000: with a record of 1,000,000 and a server time of
            // 2,000,000 the sum 4,600,000 is greater, so the call returns. At a server time of
            // exactly 4,600,000 the sum is not greater, so the dialog shows.
            long showInterval = ParseUtils.parseLongOrDefault(config.pop.getInterval(), 0L) * 1000L;
            if ((recordShowTime + showInterval) > ConfigManager.getServerTime())
                return;
            // The time is recorded before the fragment is added, so a second call within the
            // interval returns even if the dialog never appears.
            LocalStorageProvider.recordStorage().putAndCommit("system_push_dialog_show_time", ConfigManager.getServerTime());
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            SystemNotifyDialogByIntervalFragment fragment = (SystemNotifyDialogByIntervalFragment) fm.findFragmentByTag(TAG_SYSTEM_PUSH_INTERVAL);
            if (fragment == null) {
                SystemNotifyDialogByIntervalFragment f = new SystemNotifyDialogByIntervalFragment();
                f.setPendingShow(true);
                f.setParams(params);
                fm.beginTransaction().add(f, TAG_SYSTEM_PUSH_INTERVAL).commitNowAllowingStateLoss();
            } else {
                // The existing fragment gets the new params before it is asked to show, with no
                // dismiss listener.
                fragment.setParams(params);
                fragment.showNotifyDialog(null);
            }
        }
    }
}
