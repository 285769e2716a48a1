/*
 * Starts DetailActivity from values collected by DetailLauncherBuilder. launch first tries to swap
 * a non-Activity context for an Activity, then fills an Intent with a DetailParam and any optional
 * flags that were set, and starts it. resolveActivity works in order: it gives null when a dev
 * config switch is on or the context is already an Activity. Next it tries an Activity found from
 * the context. If DetailState has a pending event, it takes the newest tracked activity that is
 * not DetailActivity; otherwise it takes the application's top activity. Each static method checks
 * PatchProxy first.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.common.base.LifeActivity;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;

import java.util.List;

/**
 * 启动器
 */
public class DetailLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String detailId;
    private String from;
    /**
     * The Boolean fields are nullable on purpose: null means the matching extra is not written, so
     * DetailActivity falls back to whatever default it reads.
     */
    private Boolean swipeEnabled;
    private Boolean openDiscuss;
    private DetailParam detailParam;
    private Context context;
    private Boolean fromFloatingAnim;

    /**
     * Walks the BaseApplication activity list from the last entry backwards, skipping
     * DetailActivity. For [A, Detail, Detail] it returns A. It returns null when the application
     * context is not a BaseApplication, the list is empty, or every entry is a DetailActivity.
     */
    public static Activity findTopActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10718, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        Context topActivity = App.getContext();
        if (topActivity instanceof BaseApplication) {
            List<LifeActivity> activities = ((BaseApplication) topActivity).getActivities();
            if (!CollectionUtils.isEmpty(activities)) {
                for (int i = activities.size() - 1; i >= 0; i--) {
                    Activity activity = activities.get(i);
                    if (activity instanceof DetailActivity) continue;
                    return activity;
                }
            }
        }
        return null;
    }

    public static void launch(DetailLauncher launcher) {
        if (PatchProxy.proxy(new Object[]{launcher}, null, changeQuickRedirect, true, 10716, new Class[]{DetailLauncher.class}, Void.TYPE).isSupported) {
            return;
        }
        if (launcher == null) return;
        // A null result keeps the builder's context unchanged; that covers an Activity context and
        // the dev switch.
        Activity activity = resolveActivity(launcher.context);
        if (activity != null) {
            launcher.context = activity;
        }

        // context is still null here only if the builder got none and no activity could be
        // resolved; then nothing is launched.
        if (launcher.context == null) return;

        Intent i = new Intent(launcher.context, DetailActivity.class);
        DetailParam detailParam = launcher.detailParam;
        // detailId is used only when no DetailParam was supplied; a given DetailParam takes
        // precedence.
        if (detailParam == null) {
            detailParam = new DetailParam(launcher.detailId);
        }
        if (launcher.openDiscuss != null) {
            i.putExtra(IntentKeys.OPEN_DISCUSS_KEY, launcher.openDiscuss);
        }
        i.putExtra(IntentKeys.DETAIL_PARAM_KEY, detailParam);
        if (launcher.swipeEnabled != null) {
            i.putExtra("intent_boolean_open_swipe", launcher.swipeEnabled);
        }
        if (launcher.fromFloatingAnim != null) {
            i.putExtra(IntentKeys.FROM_FLOATING_ANIM_KEY, launcher.fromFloatingAnim);
        }
        // from is always written, even when null, unlike the optional Boolean extras above.
        i.putExtra(IntentKeys.FROM_KEY, launcher.from);
        if (!(launcher.context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity, such as the application.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        launcher.context.startActivity(i);
    }

    private static Activity resolveActivity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10717, new Class[]{Context.class}, Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        // With the dev switch set, launch always uses the caller's context as given.
        if (ConfigManager.getConfig().dev.disable_detail_launch_context_change_661) return null;
        if (context instanceof Activity) return null;
        Activity activity = ActivityUtils.findActivity(context);
        if (activity != null) {
            return activity;
        }
        // The pending-event flag decides between the two fallbacks, which differ in that
        // findTopActivity skips DetailActivity instances.
        if (DetailState.getInstance().isPendingEvent()) {
            return findTopActivity();
        }
        return findAppActivity();
    }

    /**
     * find last app activity
     */
    private static Activity findAppActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10719, new Class[0], Activity.class);
        if (result.isSupported) {
            return (Activity) result.result;
        }
        Context app = App.getContext();
        if (app instanceof BaseApplication) {
            return ((BaseApplication) app).getTopActivity();
        } else {
            return null;
        }
    }

    /**
     * Private, so instances come only from DetailLauncherBuilder.build.
     */
    private DetailLauncher() {
    }

    public static final class DetailLauncherBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String detailId;
        private String from;
        private Boolean swipeEnabled;
        private Boolean openDiscuss;
        private DetailParam detailParam;
        private Boolean fromFloatingAnim;

        public DetailLauncherBuilder() {
        }

        public DetailLauncherBuilder setContext(Context val) {
            context = val;
            return this;
        }

        public DetailLauncherBuilder setDetailId(String val) {
            detailId = val;
            return this;
        }

        public DetailLauncherBuilder setSwipeEnabled(Boolean val) {
            swipeEnabled = val;
            return this;
        }

        public DetailLauncherBuilder setFrom(String val) {
            from = val;
            return this;
        }

        public DetailLauncherBuilder setOpenDiscuss(Boolean val) {
            openDiscuss = val;
            return this;
        }

        public DetailLauncherBuilder setDetailParam(DetailParam val) {
            detailParam = val;
            return this;
        }

        public DetailLauncherBuilder setFromFloatingAnim(Boolean val) {
            fromFloatingAnim = val;
            return this;
        }

        /**
         * Copies all seven fields into a new DetailLauncher; unset fields remain null and are
         * handled by launch as described above.
         */
        public DetailLauncher build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10720, new Class[0], DetailLauncher.class);
            if (result.isSupported)
                return (DetailLauncher) result.result;
            DetailLauncher detailLauncher = new DetailLauncher();
            detailLauncher.detailParam = this.detailParam;
            detailLauncher.context = this.context;
            detailLauncher.swipeEnabled = this.swipeEnabled;
            detailLauncher.from = this.from;
            detailLauncher.openDiscuss = this.openDiscuss;
            detailLauncher.detailId = this.detailId;
            detailLauncher.fromFloatingAnim = this.fromFloatingAnim;
            return detailLauncher;
        }
    }



}
