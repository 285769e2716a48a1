/*
 * Decides whether the like-sports prompt is due, and runs a background warm-up at startup. The
 * static checks read the remote config and a stored show time. PreloadThread, once started, checks
 * the version and clears caches, loads the config with a limited number of retries, and trims
 * local stores. When the config loads, it posts a patch check to the main thread and may preload
 * one match label's data, which it posts as a sticky EventBus event. Most methods first ask
 * PatchProxy whether a patch replaces them and, if isSupported, return the patch's result instead
 * of running their own body.
 */
package com.valrilio.az.ui.contollers.main;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.helper.UserConfHelper;
import com.valrilio.az.biz.net.MsgService;
import com.valrilio.az.biz.net.live2.AttentionDataSource;
import com.valrilio.az.biz.net.live2.MatchListDataSource2;
import com.valrilio.az.biz.net.live2.MatchRecordDataSource;
import com.valrilio.az.entries.config.Zhibo8Config;
import com.valrilio.az.entries.config.section.SectionItemLabel;
import com.valrilio.az.entries.live.PreLiveObject;
import com.valrilio.az.hotfix.PatchUpdater;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.live.EventManager;
import com.valrilio.az.ui.contollers.live.PendingEvent;
import com.valrilio.az.ui.contollers.news.NewsFileCache;
import com.valrilio.az.ui.views.dialog.PrivacyHelper;
import com.valrilio.az.version.AppVersionManager;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.log.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LikeSportsHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * PreloadThread.run passes this to OPRecordDao.trimType as the second argument.
     */
    public static final int DURATION_MAX = 5000;

    private LikeSportsHelper() {
    }

    public static boolean isSportsSwitchOpen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21720, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reads the switch from the usersports section of the current config; if getConfig() or
        // usersports were null this throws, unlike getSportsVersionMillis, which catches its
        // exceptions.
        return ConfigManager.getConfig().usersports.isSwitchOpen();
    }

    public static long getSportsVersionMillis() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21719, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        try {
            // Scales the config value by 1000 before shouldShowLikeSports compares it with the
            // stored show time, e.g. 1500 becomes 1,500,000.
            long l = ConfigManager.getConfig().usersports.getVersionTimeL();
            return l * 1000;
        } catch (Exception ignored) {}
        // Any exception, such as a missing usersports section, ends here with 0; with the default
        // stored time of 0 the check 0 < 0 is false, so the prompt is not due.
        return 0;
    }

    public static boolean isLabelConfigEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21717, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when the channel code is null or empty, or the startup task list is null or empty;
        // no label data is examined. Whenever this holds, fetchSettingsWithRetry skips label
        // preloading.
        return TextUtils.isEmpty(BaseApplication.channelCode) || BaseApplication.startupTasks == null || BaseApplication.startupTasks.isEmpty();
    }

    public static boolean shouldShowLikeSports() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21718, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The guide flag gates everything; when it is off, neither the stored time nor the switch
        // is read.
        if (!AppConstants.isGuideEnabled()) {
            return false;
        }
        long milli = LocalStorageProvider.settingsStorage().get("like_sports_show_milli_time", 0L);
        long versionMillis = getSportsVersionMillis();
        // Due only when the switch is open and the last show time is older than the config
        // version: stored 0 with version 1,500,000 gives true, and once saveLikeSportsShowTime
        // stores a time at or above the version it stays false until the version moves past it.
        return isSportsSwitchOpen() && milli < versionMillis;
    }

    public static void saveLikeSportsShowTime() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Records the current server time under the key that shouldShowLikeSports compares, which
        // turns the prompt off until the configured version time exceeds it.
        LocalStorageProvider.settingsStorage().putAndCommit("like_sports_show_milli_time", ConfigManager.getServerTime());
    }

    /**
     * Runs its startup work on its own thread once start() is called; run() and the config
     * callbacks share retryCount, while loadTask and showDialog are fixed at construction.
     */
    public static final class PreloadThread extends Thread {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Attempt counter; fetchSettingsWithRetry requests config only while it is below MAX_RETRY
         * (4), and each failure adds one.
         */
        private int retryCount = 1;
        private static final int MAX_RETRY = 4;

        private final AppVersionManager loadTask;
        private final boolean showDialog;

        public PreloadThread(AppVersionManager loadTask, boolean showDialog) {
            this.loadTask = loadTask;
            this.showDialog = showDialog;
            // When the config comes from assets, attempts run at counts 1, 2 and 3, so there are
            // up to three tries; otherwise the count starts at 3, which leaves a single try before
            // a failure pushes it to 4.
            if (!ConfigManager.isFromAssets()) {
                retryCount = MAX_RETRY - 1;
            }
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21722, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                // The version check and cache clearing come first, before the config request and
                // the trims.
                loadTask.checkVersionAndClearCache();
                fetchSettingsWithRetry();
                OPRecordDao op = new OPRecordDao(App.getContext());
                op.trimType(1, DURATION_MAX);
                BifenPushDao bifenPushDao = new BifenPushDao(App.getContext());
                bifenPushDao.trimOldPushes(500, 300);
                NewsFileCache.getInstance().trimCache();
                Logger.setLevel(5000, 3000);
                // One-time step guarded by a record flag: if general push is off (it defaults to
                // on), bifen push is also switched off and its state uploaded.
                if (!LocalStorageProvider.recordStorage().get("bifen_boolean_init_setting", false)) {
                    boolean pushEnable = LocalStorageProvider.settingsStorage().get("setting_boolean_push", true);
                    if (!pushEnable) {
                        LocalStorageProvider.settingsStorage().putAndCommit("setting_boolean_bifen_push", false);
                        UserConfHelper.getInstance().uploadBifenBtnState();
                    }
                    // Set whether or not push was off, so later runs skip the block once it has
                    // completed.
                    LocalStorageProvider.recordStorage().putAndCommit("bifen_boolean_init_setting", true);
                }
                MsgService.getInstance(App.getContext()).fetchMsgInfo();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

        public void onPreloadStart() {
        }

        public void onPreloadEnd() {
        }

        private void postBackgroundRefresh() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21724, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Hands the patch check to the main thread's handler, so it runs there and not on this
            // worker thread.
            App.getMainHandler().post(() -> {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21726, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                PatchUpdater.getInstance().checkAndDownloadPatch();
            });
        }

        /**
         * Requests config with a callback; each failure increments retryCount and calls this
         * method again, and the guard below ends the chain once the count reaches MAX_RETRY.
         */
        private void fetchSettingsWithRetry() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21723, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (retryCount < MAX_RETRY) {
                ConfigManager.loadConfig(new ConfigManager.ConfigCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfig(Zhibo8Config config) {
                        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 21727, new Class[]{Zhibo8Config.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Posted on every successful config load, before any label decision.
                        postBackgroundRefresh();
                        // When the constructor's showDialog is set, the privacy agreement is
                        // recorded as soon as config arrives.
                        if (showDialog) {
                            PrivacyHelper.agreePrivacy();
                        }
                        // Three outcomes: no preload when isLabelConfigEmpty holds; no preload
                        // when the like-sports prompt is due or the location_all_boolean_exit
                        // record is set; otherwise the default match label is preloaded.
                        if (isLabelConfigEmpty()) {

                        } else if (shouldShowLikeSports() || LocalStorageProvider.recordStorage().get("location_all_boolean_exit", false)) {

                        } else {
                            SectionItemLabel label = config.all_sections.match_sections.labels;
                            if (label != null) {
                                List<String> show = label.show;
                                // default_p must be an index inside show: with three labels,
                                // default_p 2 loads the third label and default_p 3 loads nothing.
                                if (show != null && show.size() > label.default_p) {
                                    loadLabelData(label.show.get(label.default_p));
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21728, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Counting before recursing is what ends the retries: from 1 the requests
                        // run at 1, 2 and 3, and the third failure leaves 4, which the guard
                        // rejects.
                        retryCount++;
                        fetchSettingsWithRetry();
                    }
                });
            }
        }


        /**
         * Runs the chosen data source's refresh() synchronously, as the WorkerThread annotation
         * expects, and posts the result as a sticky event, so a subscriber that registers later
         * still receives it. A name matching none of the three cases posts nothing, and a null
         * name throws in the switch and is caught below.
         */
        @WorkerThread
        private void loadLabelData(String name) {
            if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 21725, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                PreLiveObject object = new PreLiveObject();
                object.label = (name);
                switch (name) {
                    // app预加载数据
                    case "\u5173\u6ce8": {
                        AttentionDataSource dataSource = new AttentionDataSource(App.getContext(), null, name);
                        object.data = dataSource.refresh();
                        object.hasLoadMore = !dataSource.hasMore();
                        object.prevDate = dataSource.prevDate;
                        EventBus.getDefault().postSticky(object);
                        break;
                    }

                    case "\u91cd\u8981": {
                        MatchListDataSource2 dataSource = new MatchListDataSource2(App.getContext(), null, name);
                        // The PendingEvent is made current on EventManager and handed to the data
                        // source before refresh() runs, so both hold the same instance.
                        final PendingEvent event = new PendingEvent(1);
                        EventManager.getInstance().setCurrentEvent(event);
                        dataSource.setLiveView(event);
                        object.data = dataSource.refresh();
                        object.hasBlackFilter = dataSource.hasFilterApplied();
                        object.hasLoadMore = !dataSource.hasMore();
                        object.prevDate = dataSource.prevDate;
                        EventBus.getDefault().postSticky(object);
                        break;
                    }

                    case "\u5b8c\u8d5b": {
                        // This case sets neither hasLoadMore nor prevDate, so the posted object
                        // keeps their initial values.
                        MatchRecordDataSource dataSource = new MatchRecordDataSource(App.getContext(), true);
                        object.data = dataSource.refresh();
                        object.hasBlackFilter = dataSource.hasFilterApplied();
                        EventBus.getDefault().postSticky(object);
                        break;
                    }

                }
            } catch (Exception igonred) {
                // A failure in any data source is printed and swallowed, and nothing is posted for
                // that label.
                igonred.printStackTrace();
            }
        }

    }

}
