/*
 * Keeps one overlay window of followed match scores above other apps, with matches added through
 * showFloatingMatch and removed through the view's callbacks. Each shown match gets a polling task
 * in a lazily built LiveRefreshManager, whose LiveItem results flow back through updateMatch into
 * the lazily built FloatingMatchView. The collapsed flag, vertical position and match list live in
 * one FloatingMatchState, which is saved as JSON after adds, removals, collapse changes and title
 * updates, and is read back by restoreWindows. Foreground/background callbacks and a screen on/off
 * receiver restart statistics timing or start and stop polling.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.lifecycle.ForegroundTracker;
import com.valrilio.az.biz.net.lifecycle.LifecycleListenerUtils;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.live.FloatingMatch;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseApplication;
import com.valrilio.az.ui.contollers.common.base.LifeActivity;
import com.valrilio.az.ui.contollers.common.base.LifeApplication;
import com.valrilio.az.ui.contollers.detail.live.LiveVideoPlayHelper;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.MatchViewHelper;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.ArrayList;
import java.util.List;

public class FloatingMatchManager implements ForegroundTracker.ForegroundListener {

    /**
     * Cap checked by showFloatingMatch; a sixth match is refused with a toast.
     */
    private static final int MAX_MATCH_COUNT = 5;
    /**
     * finishExtraDetailActivities keeps at most this many detail pages, counting the one about to
     * open.
     */
    private static final int MAX_DETAIL_ACTIVITIES = 3;
    /**
     * Read once when the class loads and passed as the domain for each polling task.
     */
    private static final String DOMAIN = ConfigManager.getConfig().bifen.domain;

    /**
     * Told the id of each match that leaves the window; addListener skips duplicates.
     */
    private final List<MatchRemovedListener> listeners = new ArrayList<>();
    /**
     * Flipped by onForeground and onBackground; buildStatistics uses its negation to label events
     * as outside or inside the app.
     */
    private boolean inForeground = false;
    private LiveRefreshManager dataLoader;
    private FloatingMatchView floatingView;
    /**
     * Cached persisted state, loaded in the constructor so the screen receiver can read it
     * directly.
     */
    private FloatingMatchState state;

    public static FloatingMatchManager getInstance() {
        return SingletonHolder.instance;
    }

    private LiveRefreshManager getDataLoader() {
        if (dataLoader == null) {
            // The config value is multiplied by 1000, so a setting of 5 becomes 5000 for the
            // refresh interval.
            int interval = ConfigManager.getConfig().bifen.interval * 1000;
            // Only notifyDataChanged carries data: each polled LiveItem is routed into
            // updateMatch, while getData and isEmpty return fixed values.
            dataLoader = new LiveRefreshManager(new IDataAdapter<LiveItem>() {
                @Override
                public LiveItem getData() {
                    return null;
                }

                @Override
                public boolean isEmpty() {
                    return false;
                }

                @Override
                public void notifyDataChanged(LiveItem liveItem, boolean isRefresh) {
                    updateMatch(liveItem);
                }
            }, interval);
        }
        return dataLoader;
    }

    private StatisticsParams getStatisticsParams() {
        // No URL and zero added time, so the params carry only the window type and match count.
        return buildStatistics("", 0L);
    }

    /**
     * 打开新的详情页前，保证详情页不超过3个
     */
    private void finishExtraDetailActivities() {
        List<LifeActivity> activities = ((BaseApplication) App.getContext()).getActivities();

        if (CollectionUtils.isEmpty(activities)) return;

        // Only unfinished DetailActivity instances count, in the order getActivities returns them.
        List<DetailActivity> detailActivities = new ArrayList<>();
        for (LifeActivity activity : activities) {
            if (activity instanceof DetailActivity && !activity.isFinishing()) {
                detailActivities.add((DetailActivity) activity);
            }
        }
        // Finishes enough of the earliest-listed pages to leave room for one new page: with 3
        // open, size is 1 and one is finished; with 4 open, two are finished, leaving 2 plus the
        // new one.
        if (detailActivities.size() >= MAX_DETAIL_ACTIVITIES) {
            int size = detailActivities.size() + 1 - MAX_DETAIL_ACTIVITIES;
            for (int i = 0; i < size; i++) {
                DetailActivity activity = detailActivities.get(i);
                activity.finish();
            }
        }
    }

    private void saveState() {
        FloatingMatchState state = getFloatingState();
        // The match list is taken from the view at save time; if the view is gone an empty list is
        // saved, so restoreWindows later shows nothing.
        state.setMatches(getMatchList());

        String json = GsonUtils.toJson(state);
        LocalStorageProvider.recordStorage().putAndApply("floating_match_state", json);
    }

    private void reportAllMatches() {
        // On each foreground or background switch, every match's current stay is closed and a new
        // one opened.
        List<FloatingMatch> matchList = getMatchList();
        for (FloatingMatch match : matchList) {
            String fixedId = match.getDetailParam().getDetailUrl();
            // The old added time is captured before the reset so the exit event's duration covers
            // the time since the match was added or last switched.
            long timeStamp = match.getAddedTime();
            match.setAddedTime(ConfigManager.getServerTime());

            // inForeground has already flipped in onForeground/onBackground, so the exit event
            // passes the current flag as 'outside' to describe the state being left.
            reportStatisticsOnce("退出页面", buildStatistics(fixedId, timeStamp, inForeground));
            reportStatisticsOnce("进入页面", buildStatistics(fixedId, 0L));
        }
    }

    private FloatingMatchManager() {
        // Field initializers, screenReceiver included, run before this body, so the receiver
        // already exists when it is registered below.
        ForegroundTracker.getInstance().addListener(this);
        state = getFloatingState();

        IntentFilter screenOnFilter = new IntentFilter();
        screenOnFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenOnFilter.addAction(Intent.ACTION_SCREEN_OFF);
        App.getContext().registerReceiver(screenReceiver, screenOnFilter);
    }

    private List<FloatingMatch> getMatchList() {
        if (floatingView == null || floatingView.getDataList() == null) {
            // A fresh empty list when no view exists; otherwise the view's own list is returned.
            return new ArrayList<>();
        }
        return floatingView.getDataList();
    }

    private FloatingMatchState getFloatingState() {
        if (state != null) {
            return state;
        }

        // Saved JSON is read once; empty or unparsable data yields a default state that is
        // expanded, at position 0, with a null match list.
        String json = LocalStorageProvider.recordStorage().get("floating_match_state", null);
        if (TextUtils.isEmpty(json)) {
            state = new FloatingMatchState();
        } else {
            try {
                state = GsonUtils.fromJson(json, FloatingMatchState.class);
            } catch (Exception e) {
                e.printStackTrace();
                state = new FloatingMatchState();
            }
        }
        return state;
    }

    private FloatingMatchView getFloatingView() {
        // The view is built on first use and added to the window at once, taking its collapse flag
        // and position from the saved state.
        if (floatingView == null) {
            Context context = App.getContext();
            floatingView = new FloatingMatchView(context);
            floatingView.setCollapse(getFloatingState().isCollapsed());
            floatingView.setActionListener(new FloatingMatchView.ActionListener() {
                @Override
                public void onDrag() {
                    reportStatistics("拖动窗口", getStatisticsParams());
                }

                // Expanding resumes polling and persists collapsed=false, so restore and screen-on
                // keep polling going.
                @Override
                public void onExpand() {
                    // 展开
                    getDataLoader().startRefreshing();
                    getFloatingState().setCollapsed(false);
                    saveState();
                    reportStatistics("展开窗口", getStatisticsParams());
                }

                // Polling stops while collapsed; the screen-on receiver also declines to restart
                // it in this state.
                @Override
                public void onCollapse() {
                    // 收起
                    getDataLoader().stopRefreshing();
                    getFloatingState().setCollapsed(true);
                    saveState();
                    reportStatistics("收起窗口", getStatisticsParams());
                }

                // When the view's list is now empty, the overlay is removed and the field cleared
                // so the next showMatch builds a fresh view; polling for the match ends, listeners
                // are told and state is saved.
                @Override
                public void onMatchRemoved(FloatingMatch match) {
                    // delete
                    if (CollectionUtils.isEmpty(floatingView.getDataList())) {
                        OverlayPermissionHelper.getInstance().removeViewSafely(floatingView);
                        floatingView = null;
                    }
                    getDataLoader().removeTask(match.getMatchId());
                    notifyListenersRemoved(match.getMatchId());
                    saveState();
                }

                @Override
                public void onMatchClosed(FloatingMatch match) {
                    // Closing reports a close event and an exit whose duration runs from the
                    // match's added time.
                    String fixedId = match.getDetailParam().getDetailUrl();
                    reportStatistics("关闭窗口", buildStatistics(fixedId, 0L));
                    reportStatisticsOnce("退出页面", buildStatistics(fixedId, match.getAddedTime()));
                }

                @Override
                public void onMatchClick(FloatingMatch match) {
                    // click
                    String fixedId = match.getDetailParam().getDetailUrl();
                    reportStatistics("点击窗口", buildStatistics(fixedId, 0L));

                    LifeApplication app = (BaseApplication) App.getContext();
                    Activity topActivity = app.getTopActivity();

                    // Tapping the match already shown in the top detail page opens nothing new,
                    // unless a detail event is pending. The app is relaunched only while it is in
                    // the background.
                    if (isMatchOpen(match.getMatchId())
                            && !DetailState.getInstance().isPendingEvent()) {
                        if (!inForeground) {
                            app.relaunchApp(topActivity);
                        }
                        return;
                    }

                    // Old detail pages are trimmed before a new one is launched.
                    finishExtraDetailActivities();

                    // In picture-in-picture mode, the activity DetailLauncher.findTopActivity
                    // returns is used as the launch context instead.
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (topActivity.isInPictureInPictureMode()) {
                            topActivity = DetailLauncher.findTopActivity();
                        }
                    }

                    DetailLauncher.DetailLauncherBuilder builder = new DetailLauncher.DetailLauncherBuilder()
                            .setContext(topActivity)
                            .setDetailParam(match.getDetailParam())
                            .setFrom("比分悬浮窗");

                    // The video helper hears of the new match id before the detail page launches.
                    LiveVideoPlayHelper.getInstance().onMatchChanged(match.getMatchId());

                    DetailLauncher.launch(builder.build());
                }
            });

            WindowManager.LayoutParams params = OverlayPermissionHelper.getInstance().createLayoutParams();
            // The window sits 128dp left of the right screen edge, at the saved vertical position.
            params.x = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(context, 128);
            params.y = getFloatingState().getPositionY();

            OverlayPermissionHelper.getInstance().addViewSafely(params, floatingView);
        }
        return floatingView;
    }

    @Override
    public void onForeground() {
        // The flag is set before reporting, so reportAllMatches sees the new state.
        inForeground = true;
        reportAllMatches();
    }

    @Override
    public void setResumeTime(long duration) {
        LifecycleListenerUtils.notifyResumeTime(this, duration);
    }

    @Override
    public void onBackground() {
        inForeground = false;
        reportAllMatches();
    }

    @Override
    public void setTag(String name) {
    }

    @Override
    public boolean shouldTrack(Activity activity, boolean hasWindowFocus) {
        // Every activity is tracked.
        return true;
    }

    @Override
    public void onLaunch() {
        LifecycleListenerUtils.notifyLaunch(this);
    }

    public int getMatchCount() {
        return getMatchList().size();
    }

    /**
     * 恢复悬浮窗
     */
    public void restoreWindows() {
        try {
            // Restores only when the helper reports isAboveOreo and overlay permission is granted;
            // an existing view or no saved matches also ends it.
            if (!OverlayPermissionHelper.getInstance().isAboveOreo()
                    || !OverlayPermissionHelper.getInstance().hasOverlayPermission(App.getContext())) {
                return;
            }

            if (floatingView != null) return;

            List<FloatingMatch> matches = getFloatingState().getMatches();
            if (CollectionUtils.isEmpty(matches)) return;

            // Each restored match gets a fresh added time so durations start at restore; tasks
            // here pass false where showMatch passes true.
            getFloatingView().setMatchList(matches, getFloatingState().isCollapsed());
            for (FloatingMatch match : matches) {
                match.setAddedTime(ConfigManager.getServerTime());
                getDataLoader().addTask(match.getMatchId(), match.getDetailParam().getMatchDate(), DOMAIN, false);
            }
            // Polling starts, then stops at once if the saved state is collapsed.
            getDataLoader().startRefreshing();

            if (getFloatingState().isCollapsed()) {
                getDataLoader().stopRefreshing();
            }
        } catch (Exception e) {
            // Any failure is logged and leaves the window unrestored.
            e.printStackTrace();
        }
    }

    /**
     * True only when the top activity is an unfinished DetailActivity showing the same match id.
     */
    private boolean isMatchOpen(String matchId) {
        BaseApplication app = (BaseApplication) App.getContext();
        Activity topActivity = app.getTopActivity();

        if (topActivity instanceof DetailActivity) {
            if (topActivity.isFinishing()) return false;
            return TextUtils.equals(matchId, ((DetailActivity) topActivity).getMatchId());
        }

        return false;
    }

    public void removeListener(MatchRemovedListener listener) {
        listeners.remove(listener);
    }

    public void updateStatusTitle(String period) {
        // Nothing is updated or saved when no view exists or it holds no matches.
        if (floatingView != null && !CollectionUtils.isEmpty(getMatchList())) {
            floatingView.updateStatusTitle(period);
            saveState();
        }
    }

    /** Closes the match's window row as its close button does. */
    public void removeMatch(String matchId) {
        // Only the first row with this id is handed to the view; the loop returns right after.
        for (FloatingMatch match : getMatchList()) {
            if (TextUtils.equals(matchId, match.getMatchId())) {
                floatingView.removeMatch(match);
                return;
            }
        }
    }

    /**
     * Linear scan by id; false when no window exists.
     */
    public boolean containsMatch(String matchId) {
        if (!CollectionUtils.isEmpty(getMatchList())) {
            for (FloatingMatch match : getMatchList()) {
                if (TextUtils.equals(matchId, match.getMatchId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addListener(MatchRemovedListener listener) {
        if (listeners.contains(listener)) return;

        listeners.add(listener);
    }

    private void reportStatisticsOnce(String key, StatisticsParams params) {
        // Keyed by the fixed category plus the event key; repeat handling belongs to
        // StatisticsReporter.reportOnce.
        StatisticsReporter.reportOnce("比分悬浮窗", key, params);
    }

    private void showMatch(FloatingMatch match) {
        getFloatingView().addMatch(match);
        // The polling task is added with true, unlike the false used by restoreWindows.
        getDataLoader().addTask(match.getMatchId(), match.getDetailParam().getMatchDate(), DOMAIN, true);
    }

    private void notifyListenersRemoved(String matchId) {
        // Each listener receives only the removed match id.
        if (CollectionUtils.isEmpty(listeners)) return;

        for (MatchRemovedListener listener : listeners) {
            listener.onMatchRemoved(matchId);
        }
    }

    public boolean showFloatingMatch(DetailParam param, DetailTeam leftTeam, DetailTeam rightTeam,
                                     String statusTitle, int positionY) {
        Context context = App.getContext();
        // Without overlay permission it returns false without touching state or view.
        if (!OverlayPermissionHelper.getInstance().hasOverlayPermission(context)) {
            return false;
        }

        List<FloatingMatch> matches = getMatchList();
        // With five matches already shown, a toast is shown and nothing is added.
        if (matches != null && matches.size() >= MAX_MATCH_COUNT) {
            ToastUtils.show(context, "悬浮窗数量已达上限");
            return false;
        }

        // The stored y is 8dp above the given position; with 8dp as 24px, 400 becomes 376. It
        // places a newly built view; an existing window keeps its place, though the value is still
        // saved.
        getFloatingState().setPositionY(positionY - ScreenUtils2.dpToPx(context, 8));

        int pageType = param.getPageType();
        String matchId = param.getMatchId();
        FloatingMatch match = new FloatingMatch();
        match.setMatchId(matchId);
        match.setLeftTeam(leftTeam);
        match.setRightTeam(rightTeam);
        match.setPageType(pageType);
        match.setDetailParam(param);
        match.setStatusTitle(statusTitle);
        // Server time marks the start for later duration reports.
        match.setAddedTime(ConfigManager.getServerTime());

        reportStatisticsOnce("进入页面", buildStatistics(param.getDetailUrl(), 0L));
        showMatch(match);
        saveState();
        return true;
    }

    private void reportStatistics(String key, StatisticsParams params) {
        StatisticsReporter.report("比分悬浮窗", key, params);
    }

    private StatisticsParams buildStatistics(String url, long addedTime) {
        // outside is the negation of inForeground at call time.
        return buildStatistics(url, addedTime, !inForeground);
    }

    private StatisticsParams buildStatistics(String url, long addedTime, boolean outside) {
        StatisticsParams params = new StatisticsParams();
        params.setType(outside ? "应用外悬浮窗" : "应用内悬浮窗")
                .setNumber(String.valueOf(getMatchList().size()));
        if (!TextUtils.isEmpty(url)) {
            params.setUrl(url);
        }
        // Duration is set only for a positive added time; callers pass 0 for events without one.
        if (addedTime > 0L) {
            params.setDuration(StatisticsReporter.calculateDuration(addedTime, ConfigManager.getServerTime()));
        }
        return params;
    }

    private void updateMatch(LiveItem liveItem) {
        if (liveItem == null) return;

        String matchId = liveItem.id;
        String code = liveItem.code;

        List<FloatingMatch> matches = getMatchList();

        // State "3" ends polling for this id, yet the item still updates the view below.
        if (TextUtils.equals("3", liveItem.state)) {
            getDataLoader().removeTask(matchId);
        }

        if (CollectionUtils.isEmpty(matches)) return;

        for (FloatingMatch match : matches) {
            if (!TextUtils.equals(match.getMatchId(), matchId)) continue;
            // Only newer data is applied: codes are parsed as ints with unparsable values taken as
            // 0, so stored "12" with incoming "12" is skipped and "13" is applied.
            if (ParseUtils.parseIntOrDefault(code, 0) <= ParseUtils.parseIntOrDefault(match.getCode(), 0)) {
                continue;
            }

            // swapFloatingTeams runs before the scores are copied from the item's left and right
            // sides.
            MatchViewHelper.swapFloatingTeams(liveItem, match);
            match.getLeftTeam().setScore(liveItem.left.score);
            match.getRightTeam().setScore(liveItem.right.score);
            match.setStatusTitle(liveItem.period_cn);
            match.setStatus(liveItem.state);
            match.setCode(code);

            // The view refreshes once, and the loop stops at the first match with this id.
            getFloatingView().refresh();
            break;
        }
    }

    /**
     * Serialized with Gson; saveState fills matches from the view before each write.
     */
    public static class FloatingMatchState {
        private boolean collapsed;
        private int positionY;
        private List<FloatingMatch> matches;

        /**
         * Package-private no-arg constructor used for the default state.
         */
        FloatingMatchState() {
        }

        public void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }

        public int getPositionY() {
            return positionY;
        }

        public boolean isCollapsed() {
            return collapsed;
        }

        public void setPositionY(int positionY) {
            this.positionY = positionY;
        }

        public List<FloatingMatch> getMatches() {
            return matches;
        }

        public void setMatches(List<FloatingMatch> matches) {
            this.matches = matches;
        }
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class.
     */
    public static class SingletonHolder {

        static FloatingMatchManager instance = new FloatingMatchManager();

        private SingletonHolder() {
        }
    }

    /**
     * 亮屏时恢复刷新，熄屏时停止刷新
     */
    public class ScreenStatusReceiver extends BroadcastReceiver {

        private static final String SCREEN_ON = Intent.ACTION_SCREEN_ON;
        private static final String SCREEN_OFF = Intent.ACTION_SCREEN_OFF;

        ScreenStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (SCREEN_ON.equals(intent.getAction())) {
                // Screen-on resumes polling only when the window is expanded and the loader is not
                // already running.
                if (!state.isCollapsed()) {
                    if (!getDataLoader().isRunning()) {
                        getDataLoader().startRefreshing();
                    }
                }
            } else if (SCREEN_OFF.equals(intent.getAction())) {
                // Screen-off stops polling whether or not the window is collapsed.
                if (getDataLoader().isRunning()) {
                    getDataLoader().stopRefreshing();
                }
            }
        }
    }

    /**
     * Created with the manager and registered in the constructor on the application context.
     */
    private final ScreenStatusReceiver screenReceiver = new ScreenStatusReceiver();

    /**
     * Implemented by callers added through addListener and called from the view's removal
     * callback.
     */
    public interface MatchRemovedListener {
        void onMatchRemoved(String matchId);
    }
}
