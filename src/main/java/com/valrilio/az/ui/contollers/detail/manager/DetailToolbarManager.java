/*
 * Runs the toolbar and header of a match detail screen. It finds its views in the activity,
 * switches between a fixed "white" scheme and a theme-driven scheme based on head-section data,
 * sizes the status-bar spacers and the score toolbar, and loads header backgrounds from either a
 * followed team's logo or a URL. It also drives the score-function button: depending on the tag
 * set in bindScoreFunView, a tap toggles a floating score window through the FloatingMatchManager
 * singleton, or adds or removes alarm and score-push records through two DAOs, with an optional
 * push dialog and calendar dialog in between. Callers use the DetailView methods, and
 * bindScoreFunView must run before any tap or refresh that reads the button's tag. Most methods
 * begin with a PatchProxy.proxy check; when that reports the call as supported, the body is
 * skipped and the proxied result is returned.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.yanzhenjie.permission.b_2;
import com.valrilio.az.R;
import com.valrilio.app.biz.AppConfig;
import com.valrilio.app.biz.AttentionManager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.app.biz.RecordAlarmManager;
import com.valrilio.az.biz.db.dao.BifenPushDao;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.db.tables.OPRecord;
import com.valrilio.az.entries.MatchCalendarInfo;
import com.valrilio.az.entries.detail.DetailHeadSection;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailTeam;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.menu.Team;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.FloatingMatchManager;
import com.valrilio.az.ui.contollers.detail.FloatingPermissionDescDialog;
import com.valrilio.az.ui.contollers.detail.OverlayPermissionHelper;
import com.valrilio.az.ui.contollers.detail.ScoreMenuDialog;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.DetailPresenter.TeamLogo;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.views.BackgroundTransitionImageView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.calendar.MatchCalendarCallback;
import com.valrilio.az.utils.calendar.MatchCalendarManager;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;
import com.valrilio.az.utils.image.glide.transformation.HomeTeamBgTransform;

import java.lang.ref.WeakReference;

public class DetailToolbarManager implements DetailView {

    /**
     * Handed to every PatchProxy.proxy call made by this class's own methods; each anonymous and
     * nested class declares its own field of the same name for its calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    final BaseLightThemeSwipeBackActivity activity;
    @NonNull
    final DetailParamsModel detailParamsModel;
    private final FloatingMatchManager.MatchRemovedListener floatingStateListener;
    /**
     * Set to true only in markThemeChanged. Once set, applyStatusBarTheme no longer falls back to
     * the default layout; it picks the font colour from themeMode and restores the header insets
     * instead.
     */
    boolean themeChanged;
    /**
     * The last value setRefreshEnabled accepted while unlocked. setLoading(false) and clearContent
     * pass it back into setRefreshEnabled so the header returns to the same collapsed or expanded
     * style.
     */
    boolean headerHidden;
    private View statusBarView;
    /**
     * These three values are stored as the score button's tag by bindScoreFunView.
     * isScoreFloatingSet and updateScoreFunIcon branch on the tag: ALARM is used for matches that
     * AppConfig.isFresh rejects, BIFEN for fresh ones, and FLOAT for lottery-type pages.
     */
    public static final int CHECK_ALARM = 1;
    public static final int CHECK_BIFEN = 2;
    public static final int CHECK_FLOAT = 3;
    /**
     * Mirrors the flag passed to setScoreVisible. While it is true, setRefreshEnabled and
     * setLoading return without touching the status bar, the backgrounds or headerHidden.
     */
    private boolean headerLocked;
    /**
     * The last non-empty font mode given to applyTheme. "white" selects the fixed white icons and
     * text and makes isRefreshEnabled true. It stays null until the first theme is applied, which
     * is what isThemeEmpty tests.
     */
    private String themeMode;
    private BackgroundTransitionImageView appBarBgView;
    private ImageView titleBgView;
    private ImageView toolbarTopMoreView;
    private ImageButton toolbarBackButton;
    private View titleStatusBarView;
    private TextView toolbarTitleView;
    private ViewGroup toolbarTitleLayout;
    private ViewGroup toolbarTeamLayout;
    private TextView toolbarTeam1Text;
    private TextView toolbarTeam2Text;
    private ImageView toolbarTeam1Icon;
    private ImageView toolbarTeam2Icon;
    private TextView toolbarScoreText;
    private Toolbar scoreToolbar;
    private ImageView detailTopMoreView;
    private TextView detailHeadTextView;
    private ImageView headTextLogoView;
    private ImageButton detailBackButton;
    private View toolbarSplitView;
    /**
     * Becomes true once a team-logo or URL background load has been started. After that,
     * showBackground no longer puts the default drawable back, and loadHeadImage skips the URL
     * background. A team logo is still tried each time.
     */
    private boolean bgLoaded;
    private DetailScoreFunView scoreFunView;
    /**
     * Shows the score-push dialog in addAlarm. Its result arrives in a ScorePushDialogCallback.
     */
    private final PushDialogManager calendarEventSyncer;
    @NonNull
    private final ToggleController viewCallback;
    /**
     * Score-push store, queried by match id through hasMatch. addAlarmRecord inserts every new
     * record here, whatever the check type.
     */
    private final BifenPushDao opRecordDao;
    /**
     * Alarm store, queried and cleared by the record's extra field through the ...Type2ByExtra
     * methods. It only receives records for CHECK_ALARM taps on matches that are not fresh.
     */
    private final OPRecordDao matchAlarmDao;
    /**
     * Click handler for the ALARM and BIFEN button states. When floating is available, a tap opens
     * the menu so the user can pick floating or push. Otherwise the tap goes straight to addAlarm,
     * which toggles the reminder.
     */
    private final View.OnClickListener scoreFunClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            // When the proxy reports the call as supported, the handler's own logic is skipped
            // entirely.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15552, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isFloatingAvailable()) {
                showScoreMenu();
            } else {
                addAlarm();
            }
        }
    };
    /**
     * Icon resources for the normal scheme. bindViews sets them first, and applyThemeColors
     * replaces them on every theme change before redrawing the button.
     */
    private int clockIconRes;
    private int bifenIconRes;
    /**
     * Click handler for the CHECK_FLOAT state, used on lottery pages. A tap only toggles the
     * floating score window, never a push or alarm record.
     */
    private final View.OnClickListener lotteryClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15558, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Permission is checked only when this tap would open a window. Closing a window that
            // is already shown needs none. When permission is missing, checkFloatingPermission
            // returns false and may run the toggle itself later from its own callback, so this
            // path must stop here.
            if (!FloatingMatchManager.getInstance().containsMatch(detailParamsModel.getMatchId())) {
                if (!checkFloatingPermission()) {
                    return;
                }
            }
            toggleFloatingMatch();
        }
    };
    /**
     * White-scheme icon variants. updateScoreFunIcon uses them when its refresh flag is true, and
     * applyThemeColors copies them into the normal fields for the white scheme.
     */
    private int clockIconWhiteRes;
    private int bifenIconWhiteRes;

    public DetailToolbarManager(@NonNull BaseLightThemeSwipeBackActivity activity,
                                @NonNull DetailParamsModel detailParamsModel,
                                @NonNull ToggleController viewCallback) {
        this.activity = activity;
        this.detailParamsModel = detailParamsModel;
        this.viewCallback = viewCallback;
        // Both DAOs and the toasts use the application context, so they do not keep a reference to
        // the activity.
        opRecordDao = new BifenPushDao(activity.getApplicationContext());
        matchAlarmDao = new OPRecordDao(activity.getApplicationContext());
        calendarEventSyncer = new PushDialogManager(activity);
        // The listener holds this manager only through a WeakReference. The singleton it is
        // registered with therefore cannot keep the manager alive on its own.
        floatingStateListener = new FloatingStateListener(this);
        // Runs last, and every lookup goes through activity.findViewById. The activity's layout
        // must already be inflated when this constructor runs, or the view fields end up null.
        bindViews();
    }

    private boolean isThemeEmpty() {
        // The same guard as in the click handlers, for methods with a result: when the proxy
        // reports support, its boxed result is returned in place of the method's own.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15525, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True until some applyTheme call has stored a non-empty font mode. showDetail uses this
        // to fall back to the white scheme only while no theme has been chosen.
        return TextUtils.isEmpty(themeMode);

    }

    private boolean isMatchStarted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15533, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The match counts as started only when the detail object and both teams are present, the
        // page type is 1, 2 or 4, and the match date is not after server time. For example, page
        // type 2 with a match date of 1000 and a server time of 1200 gives true. Page type 3 with
        // the same times gives false.
        DetailObject detailObject = detailParamsModel.getDetailObject();
        if (detailObject == null
                || detailParamsModel.getLeftTeam() == null
                || detailParamsModel.getRightTeam() == null) {
            return false;
        }
        final int pageType = detailParamsModel.getDetailParam().getPageType();
        if ((pageType == 1 || pageType == 2 || pageType == 4)
                && detailObject.getMatchDate() <= ConfigManager.getServerTime()) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether the score button is drawn as selected. FLOAT is selected only while the
     * match has a floating window. ALARM is selected when a type-2 alarm record exists, or, when
     * floating is available, also when a window is shown. BIFEN works the same way but uses the
     * push store. Any other tag gives false.
     */
    private boolean isScoreFloatingSet() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15537, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        String matchId = detailParamsModel.getMatchId();
        int tag = (int) scoreFunView.getTag();
        if (tag == CHECK_FLOAT) {
            return FloatingMatchManager.getInstance().containsMatch(matchId);
        } else if (tag == CHECK_ALARM) {
            if (isFloatingAvailable()) {
                return (FloatingMatchManager.getInstance().containsMatch(matchId)
                        || matchAlarmDao.existsType2ByExtra(matchId));
            } else {
                return matchAlarmDao.existsType2ByExtra(matchId);
            }
        } else if (tag == CHECK_BIFEN) {
            if (isFloatingAvailable()) {
                boolean exists = false;
                // Starting from false, this is just the OR of the two lookups. For a match that
                // has a push record but no window, the result is true.
                exists = exists
                        || FloatingMatchManager.getInstance().containsMatch(matchId)
                        || opRecordDao.hasMatch(matchId);
                return exists;
            } else {
                boolean exists = false;
                exists = exists || opRecordDao.hasMatch(matchId);
                return exists;
            }
        }
        return false;
    }

    /**
     * Works as a toggle. If neither store holds a record for the match id, the push dialog is
     * shown and the record is added later by its callback. If either store holds one, both are
     * cleared at once.
     */
    private void addAlarm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 闹钟提醒
        final DetailObject detailObject = detailParamsModel.getDetailObject();
        if (detailObject == null) {
            return;
        }
        String content = detailObject.title;
        final DetailUrlInfo detailUrlInfo = detailParamsModel.getDetailUrlInfo();
        //主力比赛展示title赛事名称加粗处理
        if (detailUrlInfo != null && detailUrlInfo.isPrima()) {
            // Main-competition titles get bold tags unless they already contain some, so "Final"
            // becomes "<b>Final</b>", while "<b>Final</b>" is left as it is.
            if (!TextUtils.isEmpty(content) && !content.contains("<b>")) {
                content = "<b>" + content + "</b>";
            }
        }

        String matchId = detailParamsModel.getMatchId();
        long addTime = System.currentTimeMillis();
        // The record is built before the branch because both outcomes need it. Its type is 2, its
        // match time comes from the detail object, and its add time is the current wall-clock
        // time.
        OPRecord scoreRecord = new OPRecord(
                2,
                0, detailParamsModel.getDetailParam().getDetailUrl(),
                detailObject.filename,
                content, detailObject.labels,
                detailObject.getMatchDate(),
                addTime);
        // This extra field is the value that the alarm DAO's ...Type2ByExtra lookups and deletions
        // compare against.
        scoreRecord.setExraData(detailObject.match_id);
        // Read now so that the dialog callbacks, which may run much later, still pick the toast
        // and event label for the state the button had when tapped.
        final int checkType = (int) scoreFunView.getTag();
        // A record in either store counts as an active reminder. So a match with only a push
        // record is treated as on, and the tap removes the reminder.
        boolean noReminder = !matchAlarmDao.existsType2ByExtra(matchId)
                && !opRecordDao.hasMatch(matchId);
        if (noReminder) {
            calendarEventSyncer.showScorePushDialog(detailObject.getMatchDate(), detailParamsModel.getMatchId(), new ScorePushDialogCallback(this, detailObject, scoreRecord, checkType));
        } else {
            removeAlarmRecord(detailObject, scoreRecord, checkType);
        }
    }

    /**
     * Always followed by applyStatusBarTheme. Because the flag is set first, that call takes the
     * themed branch rather than the default layout.
     */
    private void markThemeChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        themeChanged = true;
        applyStatusBarTheme();
    }

    /**
     * Puts the default header drawable into both background views while no real background has
     * been started. Each view gets its drawable from a separate getBackgroundDrawable call.
     */
    private void showBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!bgLoaded && detailParamsModel.getDetailParam() != null) {
            appBarBgView.setVisibility(View.VISIBLE);
            titleBgView.setVisibility(View.VISIBLE);
            appBarBgView.setBgImageDrawable(getBackgroundDrawable());
            titleBgView.setImageDrawable(getBackgroundDrawable());
        }
    }

    /**
     * The dialog starts with the current push state (a record in either store) and the current
     * floating state. The enable flag passed to either handler is not read: each handler toggles
     * from the stored state, just as a direct tap would.
     */
    private void showScoreMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final ScoreMenuDialog dialog = new ScoreMenuDialog(activity);
        String matchId = detailParamsModel.getMatchId();
        boolean pushControlled = matchAlarmDao.existsType2ByExtra(matchId) || opRecordDao.hasMatch(matchId);
        dialog.setPushEnabled(pushControlled);
        boolean floatingControlled = FloatingMatchManager.getInstance().containsMatch(matchId);
        dialog.setFloatingEnabled(floatingControlled);
        dialog.setListener(new ScoreMenuDialog.MenuActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFloatingToggled(boolean enable) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15550, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!FloatingMatchManager.getInstance().containsMatch(matchId)) {
                    if (!checkFloatingPermission()) {
                        return;
                    }
                }
                toggleFloatingMatch();
            }

            @Override
            public void onPushToggled(boolean enable) {
                if (PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15551, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                addAlarm();
            }
        });
        dialog.show();
    }

    private void applyWhiteTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Web, video and VPlayer live pages keep their own header styling, so the white scheme is
        // not applied to them.
        if (isNonNativeLive()) {
            return;
        }
        // The background is null, so loadHeadImage can only show a team-logo background here. The
        // URL branch always needs a non-empty string.
        applyTheme("white", null);
    }

    private void applyStatusBarLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The status bar font is dark unless initSwipeBack() returns true and night mode is saved.
        // For example, true and saved gives night = false and therefore a light font, while false
        // and saved gives a dark font.
        boolean night = !(activity.initSwipeBack() && AppThemeModeManager.getInstance().isNightModeSaved());
        ImmersionBar.with(activity)
                .statusBarColor(android.R.color.transparent)
                .fitsSystemWindows(false).statusBarDarkFont(night).keyboardEnable(activity.isKeyboardEnable()).init();
        // The spacer is stretched to the real status bar height, because the transparent,
        // non-fitting bar leaves the content drawn underneath it.
        int statusBarHeight = ScreenUtils2.getStatusBarHeight((Context) activity);
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = statusBarHeight;
        statusBarView.setLayoutParams(lp);
    }

    private void applyStatusBarTheme() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Once a theme has been applied, the font is dark for any non-empty mode other than
        // "white", and the status bar, title and score toolbar heights get the status bar inset
        // back. Before that, the default layout is used.
        if (themeChanged) {
            ImmersionBar.with(activity)
                    .statusBarColor(android.R.color.transparent)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(!TextUtils.isEmpty(themeMode) && !"white".equals(themeMode))
                    .init();
            applyHeaderHeight(true);
        } else {
            applyStatusBarLayout();
        }
    }

    private void refreshScoreFunState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Recomputed after every add, remove or toggle, so the selected look always follows the
        // stores and the floating window rather than the last tap.
        scoreFunView.setSelected(isScoreFloatingSet());
    }

    private void applyThemeColors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The white scheme uses fixed white colours and icons. The other branch resolves theme
        // attributes, so its colours and icons follow the active app theme. Both branches hide the
        // split line and reload the button icon with refresh false, which picks the icon fields
        // just assigned.
        if ("white".equals(themeMode)) {
            final int textColor = activity.getResources().getColor(R.color.color_ffffff);
            detailBackButton.setImageResource(R.drawable.actionbar_back_ic);
            detailHeadTextView.setTextColor(textColor);
            toolbarTitleView.setTextColor(textColor);
            headTextLogoView.setImageResource(R.drawable.ic_zhibo8_banner_night);
            toolbarBackButton.setImageResource(R.drawable.actionbar_back_ic);
            detailTopMoreView.setImageResource(R.drawable.ic_actionbar_more_selector);
            toolbarTopMoreView.setImageResource(R.drawable.ic_actionbar_more_selector);
            toolbarTeam1Text.setTextColor(textColor);
            toolbarTeam2Text.setTextColor(textColor);
            toolbarScoreText.setTextColor(textColor);
            toolbarSplitView.setVisibility(View.GONE);
            clockIconRes = clockIconWhiteRes;
            bifenIconRes = bifenIconWhiteRes;
            updateScoreFunIcon(scoreFunView, false);

            viewCallback.setState(true);
        } else {
            final int textColor = ThemeResolver.getThemeColor(activity, R.attr.text_color_333333_d9ffffff);
            detailBackButton.setImageResource(ThemeResolver.getThemeResourceId(activity, R.attr.def_ic_balckback_nor));
            detailHeadTextView.setTextColor(textColor);
            toolbarTitleView.setTextColor(textColor);
            headTextLogoView.setImageResource(ThemeResolver.getThemeResourceId(activity, R.attr.ic_zhibo8_banner));
            toolbarBackButton.setImageResource(ThemeResolver.getThemeResourceId(activity, R.attr.def_ic_balckback_nor));
            detailTopMoreView.setImageResource(ThemeResolver.getThemeResourceId(activity, R.attr.def_ic_more_nor_l));
            toolbarTopMoreView.setImageResource(ThemeResolver.getThemeResourceId(activity, R.attr.def_ic_more_nor_l));
            toolbarTeam1Text.setTextColor(textColor);
            toolbarTeam2Text.setTextColor(textColor);
            toolbarScoreText.setTextColor(textColor);
            toolbarSplitView.setVisibility(View.GONE);
            clockIconRes = ThemeResolver.getThemeResourceId(activity, R.attr.icon_clock);
            bifenIconRes = ThemeResolver.getThemeResourceId(activity, R.attr.bifen_push_icon2);
            updateScoreFunIcon(scoreFunView, false);

            viewCallback.setState(false);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregisters from the singleton. Without this, the singleton would keep the listener
        // registered after this screen is gone.
        if (floatingStateListener != null) {
            FloatingMatchManager.getInstance().removeListener(floatingStateListener);
        }
    }

    /**
     * The match count is read before the window is opened or closed, so the event carries the
     * count from before the tap.
     */
    private void toggleFloatingMatch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final String matchId = detailParamsModel.getMatchId();
        DetailObject detailObject = detailParamsModel.getDetailObject();
        StatisticsParams params = new StatisticsParams(detailObject.match_id, detailParamsModel.getDetailParam().getDetailUrl(),
                detailParamsModel.getType(), "直播内页",
                detailParamsModel.getHostName(), detailParamsModel.getVisitName(), null, null);
        params.setNumber(String.valueOf(FloatingMatchManager.getInstance().getMatchCount()));
        // The current floating state decides the direction: an existing window is closed,
        // otherwise one is opened with both teams, the status title and the callback's state as
        // its type. Each direction logs its own event.
        if (FloatingMatchManager.getInstance().containsMatch(matchId)) {
            FloatingMatchManager.getInstance().removeMatch(matchId);
            StatisticsReporter.onEvent("闹铃提醒", "关闭比分悬浮", params);
        } else {
            // 浮窗
            int type = viewCallback.getState();
            DetailTeam left_team = detailObject.left_team;
            DetailTeam right_team = detailObject.right_team;
            String statusTitle = detailObject.getStatusTitle();
            FloatingMatchManager.getInstance().showFloatingMatch(detailParamsModel.getDetailParam(), left_team, right_team, statusTitle, type);
            StatisticsReporter.onEvent("闹铃提醒", "设置比分悬浮", params);
        }
        // Refreshed here so the button's selected look matches the window, whichever way the
        // toggle went.
        refreshScoreFunState();
    }

    private boolean checkFloatingPermission() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15542, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The result is the permission state at this moment, and it is returned even while the
        // explanation dialog is still open. A false result means the caller must not toggle now.
        boolean hasPermission = OverlayPermissionHelper.getInstance().canShowDialogWindow(activity);
        if (!hasPermission) {
            final FloatingPermissionDescDialog permissionDescDialog = new FloatingPermissionDescDialog(activity);
            permissionDescDialog.setListener(new FloatingPermissionDescDialog.PermissionChoiceListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Dialog dialog, boolean choose) {
                    if (PatchProxy.proxy(new Object[]{dialog, Byte.valueOf(choose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15556, new Class[]{Dialog.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The dialog is dismissed for both choices. Only a positive choice starts the
                    // permission request chain.
                    dialog.dismiss();
                    if (choose) {
                        b_2.a(activity).b()
                                .a(new com.yanzhenjie.permission.a<Void>() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void a(Void avoid) {
                                        if (PatchProxy.proxy(new Object[]{avoid}, this, changeQuickRedirect, false, 15557, new Class[]{Void.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Permission is checked again after the request returns,
                                        // because returning from it does not mean it was granted.
                                        // The window is only opened when the check passes.
                                        if (OverlayPermissionHelper.getInstance().canShowDialogWindow(activity)) {
                                            toggleFloatingMatch();
                                        }
                                    }
                                })
                                .start();
                    }
                }
            });
            permissionDescDialog.show();
        }
        return hasPermission;
    }

    private Drawable getBackgroundDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15528, new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // With no detail param there is no default drawable, and showBackground would not run for
        // that case anyway. The config's olympic flag chooses between the two header images.
        if (detailParamsModel.getDetailParam() == null) {
            return null;
        }
        boolean isOlymic = ConfigManager.getConfig().theme.use_olympic_match_bg;
        int resId = isOlymic ? R.drawable.data_img_aoyun_red : R.drawable.data_bg_beijing_nor;
        return ResourcesCompat.getDrawable(activity.getResources(), resId, null);
    }

    /**
     * Returns true only when the user's main followed team has a logo and a parseable colour and
     * plays in this match on either side. In that case an asynchronous load is started that tints
     * the logo with that colour. The true result means the load was started; the image may arrive
     * later.
     */
    private boolean loadTeamLogoBackground() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15546, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isLoaded = false;

        Team team = AttentionManager.getInstance().getMainTeam();
        if (team != null) {
            if (!TextUtils.isEmpty(team.getLogo()) && !TextUtils.isEmpty(team.getColor())) {
                int color;
                try {
                    // Color.parseColor accepts strings such as "#FF0000". A value it cannot parse,
                    // such as "abc", throws, and that is treated as having no team background.
                    color = Color.parseColor(team.getColor());
                } catch (Exception e) {
                    return false;
                }

                // The params used for the team check come from ManagerLocator for this activity,
                // not from this class's own detailParamsModel field.
                DetailParamsModel detailParamsModel = ManagerLocator.findDetailParams(activity);
                if (detailParamsModel == null) {
                    return false;
                }

                DetailObject detailObject = detailParamsModel.getDetailObject();
                if (detailObject == null) {
                    return false;
                }
                DetailTeam leftTeam = detailObject.left_team;
                DetailTeam rightTeam = detailObject.right_team;
                if (!isTeamMatch(leftTeam, team.getTeam_id()) && !isTeamMatch(rightTeam, team.getTeam_id())) {
                    return false;
                }
                // HomeTeamBgTransform receives the parsed colour, and the loaded logo goes through
                // it before reaching the views.
                ImageSetting imageSetting = new ImageSetting.ImageSettingBuilder().setTransformation(new HomeTeamBgTransform(color)).build();
                CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 15559, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The same drawable instance is set on both the app-bar and title
                        // backgrounds. It arrives asynchronously, after loadHeadImage has already
                        // made both views visible.
                        appBarBgView.setImageDrawable(resource);
                        titleBgView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                };
                ImageLoader.loadIntoTarget(activity, target, team.getLogo(), imageSetting);
                isLoaded = true;
            }
        }
        return isLoaded;
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15510, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarBgView = activity.findViewById(R.id.iv_detail_appBar_bg);
        titleBgView = activity.findViewById(R.id.iv_detail_title_bg);

        statusBarView = activity.findViewById(R.id.status_bar_view);
        titleStatusBarView = activity.findViewById(R.id.title_status_bar_view);
        toolbarBackButton = activity.findViewById(R.id.ib_toolbar_back_view);
        toolbarTopMoreView = activity.findViewById(R.id.iv_toolbar_top_more);
        toolbarSplitView = activity.findViewById(R.id.v_toolbar_split);
        scoreToolbar = activity.findViewById(R.id.score_toolbar);

        toolbarTeam1Text = activity.findViewById(R.id.tv_toolbar_team1);
        toolbarTeam2Text = activity.findViewById(R.id.tv_toolbar_team2);
        toolbarTeam1Icon = activity.findViewById(R.id.iv_toolbar_team1Icon);
        toolbarTeam2Icon = activity.findViewById(R.id.iv_toolbar_team2Icon);
        toolbarScoreText = activity.findViewById(R.id.tv_toolbar_score);
        toolbarTitleLayout = activity.findViewById(R.id.layout_toolbar_title);
        toolbarTeamLayout = activity.findViewById(R.id.layout_toolbar_team);
        // This is the initial score button. bindScoreFunView later replaces the field with the
        // view it is given.
        scoreFunView = activity.findViewById(R.id.clock_cb);

        detailTopMoreView = activity.findViewById(R.id.detail_top_more_tv);
        detailHeadTextView = activity.findViewById(R.id.detail_headText_textView);
        headTextLogoView = activity.findViewById(R.id.head_text_zhiboba);

        toolbarTitleView = activity.findViewById(R.id.tv_toolbar_title);

        detailBackButton = activity.findViewById(R.id.detail_back_view);
        // The normal and white icon fields start from the same attributes. They only differ after
        // applyThemeColors replaces the normal ones for the non-white scheme.
        clockIconRes = ThemeResolver.getThemeResourceId(activity, R.attr.icon_clock_white_guess_live);
        bifenIconRes = ThemeResolver.getThemeResourceId(activity, R.attr.bifen_push_icon_guess_live);
        clockIconWhiteRes = ThemeResolver.getThemeResourceId(activity, R.attr.icon_clock_white_guess_live);
        bifenIconWhiteRes = ThemeResolver.getThemeResourceId(activity, R.attr.bifen_push_icon_guess_live);

    }

    private boolean isNonNativeLive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15523, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True for web or video live pages and for VPlayer live pages. Theme changes from
        // showHeadSection and applyWhiteTheme are skipped for both.
        return detailParamsModel.isWebOrVideoLive()
                || detailParamsModel.isVPlayerLive();
    }

    private boolean isFloatingAvailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15534, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Floating needs both the helper's isAboveOreo check and a started match, as
        // isMatchStarted defines it.
        return OverlayPermissionHelper.getInstance().isAboveOreo()
                && isMatchStarted();
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15519, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 被锁了无法修改状态
        if (headerLocked) {
            return;
        }
        // Enabling collapses the header: the insets become 0, the status bar turns black with a
        // light font and fits system windows, and both backgrounds are hidden. Disabling shows the
        // backgrounds again and reapplies the theme's status bar.
        if (enable) {
            applyHeaderHeight(false);
            ImmersionBar.with(activity)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.color_000000)
                    .statusBarDarkFont(false)
                    .init();
            appBarBgView.setVisibility(View.GONE);
            titleBgView.setVisibility(View.GONE);

        } else {
            appBarBgView.setVisibility(View.VISIBLE);
            titleBgView.setVisibility(View.VISIBLE);
            applyStatusBarTheme();
        }
        // Stored only after the change has been applied. Locked calls never reach this line, so a
        // later replay restores the last state that was applied.
        headerHidden = enable;
    }

    @Override
    public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 异常情况可能为空
        if (detailParamsModel.getDetailParam() == null) {
            return;
        }
        // With no match id and a non-zero type, only the default status-bar layout is reapplied.
        // Any other case gets the white scheme. For example, an empty id with type 3 takes the
        // layout branch, and an empty id with type 0 goes white.
        if (TextUtils.isEmpty(detailParamsModel.getDetailParam().getMatchId()) && detailParamsModel.getDetailParam().getType() != 0) {
            applyStatusBarLayout();
        } else {
            applyWhiteTheme();
        }
    }

    @Override
    public void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the default status bar and spacer are restored; the theme fields are left
        // unchanged.
        applyStatusBarLayout();
    }

    private void applyHeaderHeight(boolean show) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15517, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // toolbar layout
        int toolbarHeight = show ? ScreenUtils2.getStatusBarHeight((Context) activity) : 0;
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = toolbarHeight;
        statusBarView.setLayoutParams(lp);

        ViewGroup.LayoutParams titleLp = titleStatusBarView.getLayoutParams();
        titleLp.height = toolbarHeight;
        titleStatusBarView.setLayoutParams(titleLp);

        ViewGroup.LayoutParams scoreLp = scoreToolbar.getLayoutParams();
        scoreLp.height = (int) activity.getResources().getDimension(R.dimen.head_layout_height) + toolbarHeight;
        // Padding is cleared so the toolbar's contents sit inside the height set here, with no
        // extra space added.
        scoreToolbar.setPadding(0, 0, 0, 0);
        scoreToolbar.setLayoutParams(scoreLp);
    }

    @Override
    public void setLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15516, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (headerLocked) {
            return;
        }
        // Loading switches to full screen behind a transparent bar with a light font. Leaving it
        // exits full screen and replays headerHidden through setRefreshEnabled, so the header
        // returns to its previous style.
        if (loading) {
            ImmersionBar.with(activity)
                    .statusBarColor(android.R.color.transparent)
                    .fitsSystemWindows(false).statusBarDarkFont(false)
                    .init();
            ScreenUtils2.setFullscreen(true, activity);
        } else {
            ScreenUtils2.setFullscreen(false, activity);
            setRefreshEnabled(headerHidden);
        }
    }

    @Override
    public void setScoreVisible(boolean visible) {
        // 锁定时忽略头部样式的修改
        headerLocked = visible;
    }

    @Override
    public void clearContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reapplies the stored header state. If the header is locked, this does nothing.
        setRefreshEnabled(headerHidden);
    }

    @Override
    public void showHeadSection(DetailHeadSection headSection) {
        if (PatchProxy.proxy(new Object[]{headSection}, this, changeQuickRedirect, false, 15522, new Class[]{DetailHeadSection.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only head sections that pass verify() are used. Web and video live pages then still skip
        // the theme and background completely.
        if (headSection != null && headSection.verify()) {
            if (isNonNativeLive()) {
                return;
            }

            applyTheme(headSection.font_mode, headSection.background);
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15524, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only while the white scheme is active; no other theme mode gives true.
        return "white".equals(themeMode);
    }

    private boolean isScorePushAvailable(DetailObject detailObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 15535, new Class[]{DetailObject.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Score push needs all four conditions: a detail object, a non-athlete head section,
        // push_status exactly "on", and score push enabled in the config. For example, push_status
        // "off" hides the BIFEN button, whatever the config says.
        return (detailObject != null) && !detailObject.isHeadSectionAthleteStyle() && TextUtils.equals("on", detailObject.push_status) && ConfigManager.getConfig().tip.isEnablePushScore();
    }

    private void applyTheme(String fontMode, String background) {
        if (PatchProxy.proxy(new Object[]{fontMode, background}, this, changeQuickRedirect, false, 15526, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A mode that is empty or equal to the current one skips the placeholder, status bar and
        // recolouring steps. The background is still attempted on every call.
        if (!TextUtils.isEmpty(fontMode) && !TextUtils.equals(themeMode, fontMode)) {
            themeMode = fontMode;
            showBackground();
            markThemeChanged();
            applyThemeColors();
        }

        loadHeadImage(background);
    }

    private void removeAlarmRecord(DetailObject detailObject, OPRecord scoreRecord, int checkType) {
        if (PatchProxy.proxy(new Object[]{detailObject, scoreRecord, Integer.valueOf(checkType)}, this, changeQuickRedirect, false, 15544, new Class[]{DetailObject.class, OPRecord.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // All three reminder forms are cleared together, whichever check type started the removal:
        // the calendar event, the push record and the type-2 alarm record.
        MatchCalendarManager.getInstance().removeCalendarEventForMatch(matchAlarmDao, detailParamsModel.getMatchId());
        opRecordDao.deleteByRecord(scoreRecord);
        matchAlarmDao.deleteType2ByExtra(detailParamsModel.getMatchId());
        // Notifies listeners after the alarm store has changed. Both toasts share the same text;
        // only the logged event label depends on the check type.
        RecordAlarmManager.notifyChangeListeners(activity.getApplicationContext());
        if (checkType == CHECK_ALARM) {
            ToastUtils.show(activity.getApplicationContext(), "取消成功");
            StatisticsReporter.onEvent("闹铃提醒", "取消闹钟", new StatisticsParams(detailObject.match_id, scoreRecord.getContentUrl(),
                    detailParamsModel.getType(), "直播内页", detailParamsModel.getHostName(), detailParamsModel.getVisitName(), null, null));
        } else {
            ToastUtils.show(activity.getApplicationContext(), "取消成功");
            StatisticsReporter.onEvent("闹铃提醒", "取消比分推送", new StatisticsParams(detailObject.match_id, scoreRecord.getContentUrl(),
                    detailParamsModel.getType(), "直播内页", detailParamsModel.getHostName(), detailParamsModel.getVisitName(), null, null));
        }
        refreshScoreFunState();
        EventTracker.logEvent(activity.getApplicationContext(), "click_detail_live_remove");
    }

    private void loadHeadImage(String background) {
        if (PatchProxy.proxy(new Object[]{background}, this, changeQuickRedirect, false, 15529, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 球队主題色背景
        if (loadTeamLogoBackground()) {
            appBarBgView.setVisibility(View.VISIBLE);
            titleBgView.setVisibility(View.VISIBLE);
            bgLoaded = true;
        } else {
            // 头部背景图
            if (!bgLoaded && !TextUtils.isEmpty(background)) {
                appBarBgView.setVisibility(View.VISIBLE);
                // Two separate requests for the same URL, one for each view. Each target only sets
                // its own view, so the two views can receive their images at different times.
                ImageLoader.loadIntoTarget(activity, new SimpleTarget<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 15548, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        appBarBgView.setImageDrawable(resource);
                    }
                }, background, ImageLoader.getDefaultSetting());
                titleBgView.setVisibility(View.VISIBLE);
                ImageLoader.loadIntoTarget(activity, new SimpleTarget<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 15549, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        titleBgView.setImageDrawable(resource);
                    }
                }, background, ImageLoader.getDefaultSetting());
                bgLoaded = true;
            }
        }
    }

    @Override
    public void showDetail(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 15530, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailHeadSection headSection = detailObject.head_section;
        // A valid head section drives the theme. Otherwise a match page with no theme yet falls
        // back to white. Other pages are left unthemed.
        if (headSection != null && headSection.verify()) {
            showHeadSection(detailObject.head_section);
        } else if (detailParamsModel.isDetailMatch() && isThemeEmpty()) {
            applyWhiteTheme();
        }
        // Athlete-style headers show the title row in the toolbar; all others show the team row.
        if (detailObject.isHeadSectionAthleteStyle()) {
            toolbarTitleLayout.setVisibility(View.VISIBLE);
            toolbarTeamLayout.setVisibility(View.GONE);
        } else {
            toolbarTitleLayout.setVisibility(View.GONE);
            toolbarTeamLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTeamInfo(TeamLogo team1, String content1, TeamLogo team2, String content2) {
        if (PatchProxy.proxy(new Object[]{team1, content1, team2, content2}, this, changeQuickRedirect, false, 15531, new Class[]{TeamLogo.class, String.class, TeamLogo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The names are set even when a logo is null. A missing logo only hides that side's icon.
        toolbarTeam1Text.setText(content1);
        toolbarTeam2Text.setText(content2);
        if (team1 != null) {
            team1.load(activity, toolbarTeam1Icon);
            toolbarTeam1Icon.setVisibility(View.VISIBLE);
        } else {
            toolbarTeam1Icon.setVisibility(View.GONE);
        }
        if (team2 != null) {
            team2.load(activity, toolbarTeam2Icon);
            toolbarTeam2Icon.setVisibility(View.VISIBLE);
        } else {
            toolbarTeam2Icon.setVisibility(View.GONE);
        }
    }

    private void updateScoreFunIcon(DetailScoreFunView clock_cb, boolean refresh) {
        if (PatchProxy.proxy(new Object[]{clock_cb, Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15532, new Class[]{DetailScoreFunView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tag is read from the scoreFunView field, but the background is set on the view
        // passed in. bindScoreFunView assigns the field before calling, so both refer to the same
        // view there.
        if (scoreFunView.getTag() == null) {
            // 防止其他异常情况进来
            return;
        }
        int check = (int) scoreFunView.getTag();
        // Refresh true selects the white icon variants. FLOAT uses the same push icons as BIFEN.
        if (check == CHECK_BIFEN) {
            clock_cb.setBackgroundResource(refresh ? this.bifenIconWhiteRes : bifenIconRes);
        } else if (check == CHECK_ALARM) {
            clock_cb.setBackgroundResource(refresh ? clockIconWhiteRes : clockIconRes);
        } else if (check == CHECK_FLOAT) {
            clock_cb.setBackgroundResource(refresh ? this.bifenIconWhiteRes : bifenIconRes);
        }
    }

    @Override
    public boolean bindScoreFunView(DetailObject detailObject, DetailScoreFunView clock_cb, boolean refresh) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{detailObject, clock_cb, Byte.valueOf(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15536, new Class[]{DetailObject.class, DetailScoreFunView.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // 不是直播内页不显示
        if (detailParamsModel.getDetailParam() == null || detailParamsModel.getDetailParam().getType() != 0) {
            return false;
        }
        this.scoreFunView = clock_cb;
        // On lottery pages the button exists only as a floating toggle, and only when floating and
        // score push are both available. This path returns false even after showing the button.
        if (detailParamsModel.isLotteryType()) {
            // 开启悬浮才显示比分悬浮
            if (!isFloatingAvailable() || !isScorePushAvailable(detailObject)) {
                return false;
            }
            clock_cb.setVisibility(View.VISIBLE);
            clock_cb.setTag(CHECK_FLOAT);
            // 注册状态监听
            FloatingMatchManager.getInstance().addListener(floatingStateListener);
            // 按条件设置icon
            updateScoreFunIcon(clock_cb, refresh);

            clock_cb.setOnClickListener(this.lotteryClickListener);
            scoreFunView.refreshNotifyVisibility();
            refreshScoreFunState();
            return false;
        }
        // Non-lottery pages need a match id. Without one, the button keeps whatever state it had
        // before.
        if (detailObject == null || TextUtils.isEmpty(detailObject.match_id)) {
            return false;
        }
        // Fresh matches get BIFEN, shown only when score push is available. Other matches get
        // ALARM, hidden when the match time is uncertain.
        if (AppConfig.isFresh(detailObject.getMatchDate())) {
            clock_cb.setVisibility(isScorePushAvailable(detailObject) ? View.VISIBLE : View.GONE);
            clock_cb.setTag(CHECK_BIFEN);
        } else {
            clock_cb.setVisibility(detailObject.isMatchTimeUncertain() ? View.GONE : View.VISIBLE);
            clock_cb.setTag(CHECK_ALARM);
        }
        // The removal listener is registered only when a window could exist and the button is
        // visible, because it only serves to refresh the button's selected state.
        if (isFloatingAvailable()) {
            if (clock_cb.getVisibility() == View.VISIBLE) {
                FloatingMatchManager.getInstance().addListener(floatingStateListener);
            }
        }
        updateScoreFunIcon(clock_cb, refresh);
        clock_cb.setOnClickListener(this.scoreFunClickListener);

        refreshScoreFunState();

        // True means the button was configured through the alarm or push path, although the
        // visibility set above may have hidden it.
        return true;
    }

    private void addAlarmRecord(DetailObject detailObject, OPRecord scoreRecord, int checkType) {
        if (PatchProxy.proxy(new Object[]{detailObject, scoreRecord, Integer.valueOf(checkType)}, this, changeQuickRedirect, false, 15543, new Class[]{DetailObject.class, OPRecord.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        long times = detailObject.getMatchDate();
        // Every added reminder is written to the push store first, whatever the check type. This
        // is why addAlarm and the menu treat a record in either store as active.
        opRecordDao.insertRecord(scoreRecord);
        if (checkType == CHECK_ALARM) {
            // For ALARM, the alarm store only receives the record for matches that are not fresh,
            // followed by a change notification. Fresh matches rely on the push record alone.
            if (!AppConfig.isFresh(times)) {
                matchAlarmDao.addIfAbsent(scoreRecord);
                RecordAlarmManager.notifyChangeListeners(activity.getApplicationContext());
            }
            ToastUtils.show(activity.getApplicationContext(), "开启成功，开赛将第一时间推送通知您");
            StatisticsReporter.onEvent("闹铃提醒", "添加闹钟", new StatisticsParams(detailObject.match_id, scoreRecord.getContentUrl(),
                    detailParamsModel.getType(), "直播内页", detailParamsModel.getHostName(), detailParamsModel.getVisitName(), null, null));
        } else {
            ToastUtils.show(activity.getApplicationContext(), "比分推送开启成功");
            StatisticsReporter.onEvent("闹铃提醒", "添加比分推送", new StatisticsParams(detailObject.match_id, scoreRecord.getContentUrl(),
                    detailParamsModel.getType(), "直播内页", detailParamsModel.getHostName(), detailParamsModel.getVisitName(), null, null));
        }
        refreshScoreFunState();
        EventTracker.logEvent(activity.getApplicationContext(), "click_detail_live_clock_add");
    }

    /**
     * A null team never matches. Ids are compared with TextUtils.equals, so two null ids count as
     * equal.
     */
    private boolean isTeamMatch(DetailTeam team, String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{team, id}, this, changeQuickRedirect, false, 15547, new Class[]{DetailTeam.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (team == null) {
            return false;
        }
        return TextUtils.equals(team.getTeamId(), id);
    }

    /**
     * Refreshes the score button when the singleton reports a removed match, including windows
     * closed outside this screen. It does nothing once the manager has been collected.
     */
    public static class FloatingStateListener implements FloatingMatchManager.MatchRemovedListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<DetailToolbarManager> presenterRef;

        public FloatingStateListener(DetailToolbarManager presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onMatchRemoved(String matchId) {
            if (PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 15560, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any exception from re-evaluating the button is printed and swallowed, so it never
            // propagates into the singleton's notification.
            try {
                if (presenterRef != null && presenterRef.get() != null) {
                    DetailToolbarManager pre = presenterRef.get();
                    if (pre.scoreFunView != null) {
                        pre.scoreFunView.setSelected(pre.isScoreFloatingSet());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Carries the prepared record and check type through the push dialog and, when needed, the
     * calendar dialog. It holds the manager strongly for as long as a dialog keeps this callback.
     */
    public static class ScorePushDialogCallback implements ScorePushDialogFragment.PushResultCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        final int checkType;
        final OPRecord record;
        final DetailObject detailObject;
        final DetailToolbarManager manager;

        ScorePushDialogCallback(DetailToolbarManager manager, DetailObject detailObject,
                                OPRecord record, int checkType) {
            this.manager = manager;
            this.detailObject = detailObject;
            this.record = record;
            this.checkType = checkType;
        }

        @Override
        public void onResult(boolean success) {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15553, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A declined or failed dialog adds nothing, so the button stays unselected.
            if (!success) {
                return;
            }

            // The calendar step is offered only when sync is enabled and the match is not fresh.
            // Otherwise, or after the calendar step, the record is added.
            if (MatchCalendarManager.getInstance().isSyncEnabled()
                    && !AppConfig.isFresh(detailObject.getMatchDate())) {
                MatchCalendarManager.getInstance().showSubscribeDialog(manager.activity,
                        manager.detailParamsModel.getMatchId(),
                        new CalendarSyncCallback(this));
            } else {
                manager.addAlarmRecord(detailObject, record, checkType);
            }
        }

        /**
         * Both outcomes end in addAlarmRecord, so declining or failing the calendar step still
         * adds the reminder.
         */
        public static class CalendarSyncCallback implements MatchCalendarCallback {
            public static ChangeQuickRedirect changeQuickRedirect;
            final ScorePushDialogCallback parent;

            CalendarSyncCallback(ScorePushDialogCallback parent) {
                this.parent = parent;
            }

            @Override
            public void onSuccess(MatchCalendarInfo calendarInfo) {
                if (PatchProxy.proxy(new Object[]{calendarInfo}, this, changeQuickRedirect, false, 15554, new Class[]{MatchCalendarInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The calendar event is created and its remark is copied into the record before
                // the record is inserted, so the stored record carries the calendar title.
                MatchCalendarManager.getInstance().addCalendarEvent(calendarInfo);
                parent.record.setCalendarTitle(calendarInfo.getRemark());
                parent.manager.addAlarmRecord(parent.detailObject, parent.record, parent.checkType);
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15555, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                parent.manager.addAlarmRecord(parent.detailObject, parent.record, parent.checkType);
            }
        }
    }

    @Override
    public void onLiveExpanded() {
        // The meaning is inverted: expanding the live area collapses this section, so the toolbar
        // shows the team row. Collapsing the live area shows the title row again.
        setSectionExpanded(false);
    }

    @Override
    public void onLiveCollapsed() {
        setSectionExpanded(true);
    }

    /**
     * Expanded, the toolbar shows the page title; collapsed, it shows the two teams and the score
     * the header no longer shows.
     */
    @Override
    public void setSectionExpanded(boolean expanded) {
        // Either layout may be null if findViewById found no matching view, so each one is checked
        // separately.
        if (toolbarTitleLayout != null) {
            toolbarTitleLayout.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
        if (toolbarTeamLayout != null) {
            toolbarTeamLayout.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
    }
}
