package com.valrilio.az.ui.contollers.detail;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.BaseTabAdapter;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.condition.FootballConditionFragment;
import com.valrilio.az.ui.contollers.detail.condition.NBAConditionFragment;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.Lifecycle2;
import com.valrilio.az.ui.contollers.detail.manager.PlaybackControl;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.az.ui.contollers.detail.DetailManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.HostControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.InfoViewProvider;
import com.valrilio.az.ui.contollers.detail.params.LiveControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.PlaybackControlProvider;
import com.valrilio.az.ui.contollers.detail.params.PlayerViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ScreenViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ServiceControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.TabControllerProvider;
import com.valrilio.az.ui.contollers.detail.score.BaseVideoScoreController;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.detail.view.PointSphereLayout;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.TVMainTabActivity;
import com.valrilio.az.ui.contollers.teen.TeenMainActivity;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.LayoutSizeAdjuster;
import com.valrilio.az.utils.analytics.Analytics;
import com.valrilio.az.utils.websocket.MatchSocketCallback;
import com.valrilio.az.utils.websocket.WebSocketManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class DetailActivity extends VideoAdvBaseActivity implements FragmentPredicate,
        DiscussDataView.DiscussReplyListener<DiscussDataView>, ChatRoomFragment.OnDiscussClickListener,
        DiscussShareListener, FragmentSwitchListener, OnCommentClickListener,
        AdapterProvider, OnRecordListener, ServiceProvider,
        DetailTextSource, ChannelDialog.DismissCallback, ActivityCallbacks,
        DetailParamsProvider, DetailManagerProvider, LiveControllerProvider,
        HostControllerProvider, ScreenViewProvider, PlayerViewProvider,
        ServiceControllerProvider, TabControllerProvider, InfoViewProvider,
        SupportOpposeProvider, AttentionCallback, GuessDisplayInfo,
        DetailViewProvider, PlaybackControlProvider {
    /**
     * Hot-patch hook: each method first asks PatchProxy whether a patch is installed for its id,
     * and when isSupported is set the patched result is used and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private long startTime;
    private DetailInfoView barManager;
    private ImageView bgImage;
    private DiscussDataView pagerAdapter;
    private PointSphereLayout pointSphereLayout;
    private PlaybackControl dataManager2;
    private ViewGroup contentContainer;
    private ViewGroup bottomContainer;
    private boolean animationLive;
    private ImageButton backButton;
    private TextView menuText;
    private ImageView collectIcon;
    private ImageView commentIcon;
    protected DetailParam detailParam;
    protected IndicatorViewPager indicatorViewPager;
    private DetailParamsModel paramsModel;
    private TextView titleView;
    private ImageView logoImage;
    private AppBarLayout appBarLayout;
    private TextView titleText;
    private Toolbar toolbar;
    private ImageButton backButton2;
    private ImageButton shareButton;
    private ImageView headerImage;
    private ImageView coverView;
    private ImageView iconView;
    private TextView subtitleText;
    private View anchorView2;
    private ViewGroup contentContainer2;
    protected ScrollIndicatorView indicatorView;
    private boolean discussVisible;
    private TextView commentView;
    private LayoutSizeAdjuster screenHelper;
    private LinearLayout bottomBar;
    private DetailScoreFunView scoreFunView;
    private CollapsingHeaderController eventHelper;
    private ImageView closeButton;
    private ImageView arrowImage;
    private RelativeLayout rootLayout2;
    private DetailHostController shareManager;
    protected View contentView;
    private DetailLiveController videoManager;
    private StringMatcher detailManager;
    private DetailScreenView countManager;
    protected DetailUrlInfo urlInfo;
    private DetailPageView tabManager;
    private SupportOpposeCheckTextView likeTextView;
    private DetailPlayerView contentManager;
    private String cachedKey;
    private ServiceController audioManager;
    private DownloadHelper downloadManager;
    private DetailTabController currentFragmentHolder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the TimerTask in throttleFragmentBack clears this flag on the Timer's own
     * background thread, while the UI thread reads and sets it.
     */
    private volatile boolean isBackPending = false;
    private final Set<Integer> hiddenTabPositions = new HashSet<>();

    private void resetContentState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        notifyFragmentVisible(true);
    }

    /**
     * refresh current fragment
     */
    private void refreshCurrentFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment currentFragment = null;
        DetailTabController currentFragmentHolder2 = this.currentFragmentHolder;
        if (currentFragmentHolder2 != null) {
            currentFragment = currentFragmentHolder2.getCurrentFragment();
        }
        // instanceof is false for null, so a missing holder or fragment simply skips the update.
        if (currentFragment instanceof DiscussView) {
            ((DiscussView) currentFragment).onDataUpdated();
        }
    }

    private void subscribeMatchUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fallback to getMatchId() applies only when detailParam is null; a non-null param
        // with an empty match id opens no socket.
        String str = this.detailParam != null ? this.detailParam.getMatchId() : getMatchId();
        // No socket is opened without a match id.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        WebSocketManager.getInstance().open(ConfigManager.getConfig().ws.url, new MatchSocketCallback(str));
    }

    /**
     * bring task front
     */
    private void bringTaskToFront() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!DetailState.getInstance().isApi26OrLater()) {
            return;
        }
        // Any exception from the system service or task lookup is only logged, and the method
        // returns normally.
        try {
            List<ActivityManager.AppTask> appTasks = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getAppTasks();
            // With a single app task there is no other task to bring forward. Only the first task
            // whose base activity isExternalTask accepts is moved to the front.
            if (!CollectionUtils.isEmpty(appTasks) && appTasks.size() >= 2) {
                Iterator<ActivityManager.AppTask> it2 = appTasks.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    ActivityManager.AppTask next = it2.next();
                    if (isExternalTask(next.getTaskInfo().baseActivity)) {
                        next.moveToFront();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init download and hint
     */
    private void initDownloadAndHint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        addCallback(swipeBackListener);
        // Bound with the application context, so the binding is not tied to this activity's
        // context.
        downloadManager = new DownloadHelper(getApplicationContext());
        downloadManager.doBindService();
        String tip = ConfigManager.getConfig().getComment().input_tip;
        // The hint and comment icon change only when the config supplies a tip; otherwise the
        // layout's default hint stays.
        if (!TextUtils.isEmpty(tip)) {
            commentView.setHint(tip);
            refreshCommentIcon();
        }
    }

    /**
     * refresh barManager
     */
    private void refreshBarManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailInfoView barManager2 = barManager;
        if (barManager2 != null) {
            barManager2.showPopup();
        }
    }

    private void scheduleDelayedRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // anchorView2 only serves to post the task; before it is bound, no popup refresh is
        // scheduled.
        View view = anchorView2;
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10661, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DetailActivity.this.refreshBarManager();
            }
        }, 50);
    }

    /**
     * stop socket updates
     */
    private void stopSocketUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Ends any match subscription opened by subscribeMatchUpdates on the shared manager.
        WebSocketManager.getInstance().close();
    }

    /**
     * update bottom bar visibility
     */
    private void updateBottomBarVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10539, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int visibility = View.GONE;
        Fragment currentFragment = null;
        DetailTabController currentFragmentHolder2 = this.currentFragmentHolder;
        if (currentFragmentHolder2 != null) {
            currentFragment = currentFragmentHolder2.getCurrentFragment();
        }
        // Shown only for these two tab kinds; hidden when there is no holder or no current
        // fragment. bottomBar must already be bound.
        if ((currentFragment instanceof DiscussView2) || (currentFragment instanceof ChatRoomFragment)) {
            visibility = View.VISIBLE;
        }
        bottomBar.setVisibility(visibility);
    }

    /**
     * handle discuss position
     */
    private boolean handleDiscussPosition() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10540, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns true only when the tabs were restored. A matched detail with no tab holder falls
        // through to openDiscussPage() and still returns false, so false does not mean nothing was
        // done.
        if (detailParam != null && detailParam.getDiscussPostion() != null) {
            if (isDetailMatched()) {
                DetailTabController currentFragmentHolder2 = this.currentFragmentHolder;
                if (currentFragmentHolder2 != null) {
                    currentFragmentHolder2.restoreTabs();
                    return true;
                }
            }
            openDiscussPage();
        }
        return false;
    }

    /**
     * Releases the live controller.
     */
    private void refreshScoreView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailLiveController detailLiveController = this.videoManager;
        if (detailLiveController != null) {
            detailLiveController.release();
        }
    }

    /**
     * update input visibility
     */
    private void updateInputVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Types 1 and 2 show content only for a matched detail; every other type always shows it.
        // detailParam must be non-null.
        if (detailParam.getType() != 2 && detailParam.getType() != 1) {
            setContentVisible(true);
        } else if (isDetailMatched()) {
            setContentVisible(true);
        } else {
            setContentVisible(false);
        }
    }

    /**
     * handle rating click
     */
    private boolean handleRatingClick() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10541, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean handled = false;
        // All four conditions are required; otherwise nothing is notified and false is returned.
        if (!(detailParam == null || detailParam.getRatingParam() == null || !isDetailMatched() || this.currentFragmentHolder == null)) {
            this.currentFragmentHolder.notifyDataChanged();
            handled = true;
        }
        return handled;
    }

    /**
     * report exit statistics
     */
    private void reportExitStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is reported when the match id is empty or "0"; detailParam must be non-null past
        // this check, and startTime must already be set.
        if (!TextUtils.isEmpty(getMatchId()) && !"0".equals(getMatchId())) {
            long endTime = System.currentTimeMillis();
            String duration = Analytics.formatDuration(startTime, endTime);
            String from = getFrom();
            // Whenever an intent exists, its extra replaces getFrom(), even if the extra is
            // absent, in which case from becomes null.
            if (getIntent() != null) {
                from = getIntent().getStringExtra("intent_string_from");
            }
            StatisticsParams statisticsParams = new StatisticsParams(getMatchId(), detailParam.getDetailUrl(), getType2(), animationLive ? "\u52a8\u753b\u76f4\u64ad" : null, getHostName(), getVisitName(), duration, null);
            Analytics.onEvent("综合内页", "退出页面", statisticsParams.setFrom(from));
        }
    }

    /**
     * exit to main activity
     */
    private void exitToMainActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10500, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The match socket is closed before any navigation, so updates stop even when no new
        // activity is started.
        stopSocketUpdates();
        DetailParam detailParam2 = detailParam;
        boolean isHwFastApp = detailParam2 != null ? detailParam2.hwFastApp : false;
        Intent intent = null;
        // Priority is teen mode with a password, then tablet, then the regular main page.
        Class cls = TeenModeHelper.getInstance().hasPassword() ? TeenMainActivity.class : DisplayUtils2.isTabletDevice(getApplicationContext()) ? TVMainTabActivity.class : MainActivity.class;
        // The main page is started only when it neither exists nor is alive, and never for a
        // fast-app launch; reset() and loadData() below run in every case.
        if (!getMyApplication().hasActivity(cls) && !getMyApplication().isActivityAlive(cls) && !isHwFastApp) {
            intent = new Intent(getApplicationContext(), cls);
            intent.addFlags(872415232);
            startActivity(intent);
        }
        Lifecycle2 detailRotateController = videoManager;
        if (detailRotateController != null) {
            detailRotateController.reset();
        }
        ServiceController detailTextManager = audioManager;
        if (detailTextManager != null) {
            detailTextManager.loadData();
        }
    }

    @Nullable
    private String resolveDiscussKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10485, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Type 0 takes the key from the param; other types read it from the URL info, and null
        // means it is not available. paramsModel must be non-null.
        if (detailParam.getType() == 0) {
            return detailParam.getDiscussKey();
        }
        DetailUrlInfo detailUrlInfo = paramsModel.getDetailUrlInfo();
        if (detailUrlInfo != null && detailUrlInfo.rooms_data != null) {
            return detailUrlInfo.rooms_data.pinglun;
        }
        return null;
    }

    /**
     * resolve content type
     */
    private String resolveContentType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10530, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String contentType = paramsModel.getContentType();
        Fragment currentFragment = null;
        DetailTabController currentFragmentHolder2 = this.currentFragmentHolder;
        if (currentFragmentHolder2 != null) {
            currentFragment = currentFragmentHolder2.getCurrentFragment();
        }
        // The chat tab always overrides the model's content type with this fixed label.
        return currentFragment instanceof ChatRoomFragment ? "\u804a\u5929" : contentType;
    }

    private String resolveTitleText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10515, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String titleText = "";
        Fragment currentFragment = null;
        DetailTabController currentFragmentHolder2 = this.currentFragmentHolder;
        if (currentFragmentHolder2 != null) {
            currentFragment = currentFragmentHolder2.getCurrentFragment();
        }
        if (currentFragment == null) {
            return titleText;
        }
        // Side effect: caches this fragment's adapter in pagerAdapter. The result stays "" when
        // the adapter or its data is null.
        if (currentFragment instanceof DiscussView2) {
            pagerAdapter = ((DiscussView2) currentFragment).getAdapter();
            if (pagerAdapter != null) {
                DetailData data = pagerAdapter.getData();
                if (data != null) {
                    DetailObject detailObject = data.getDetailObject();
                    if (detailObject == null || TextUtils.isEmpty(detailObject.filename)) {
                        // The discuss key is used when there is no detail object or its filename
                        // is empty.
                        titleText = detailParam.getDiscussKey();
                    } else {
                        titleText = detailObject.filename;
                    }
                }
            }
        } else if (currentFragment instanceof ChatRoomFragment) {
            // May return null when the URL info or its rooms data is missing.
            return resolveDiscussKey();
        } else {
            titleText = detailParam.getDiscussKey();
        }
        return titleText;
    }

    private int computeContentHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10512, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Heights are in pixels and are 0 before layout. Example: app bar 600 + indicator 120 -
        // status bar 72 = 648.
        return (appBarLayout.getHeight() + indicatorView.getHeight()) - DisplayUtils2.getStatusBarHeight(this);
    }

    private List<BaseTabAdapter.TabItem> buildTabs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10533, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // The result is empty when detailParam is null, for type 0, and for type 6 with a page
        // type other than 1 or 2.
        List<BaseTabAdapter.TabItem> list = new ArrayList<>();
        if (this.detailParam == null) {
            return list;
        }
        // Types without a case below keep an empty tab name but still get a ContentFragment2 tab.
        String name = "";
        switch (detailParam.getType()) {
            case 1:
                name = getString(R.string.video);
                break;
            case 2:
                name = getString(R.string.news);
                break;
            case 3:
                name = getString(R.string.jijin);
                break;
            case 6:
                name = getString(R.string.saikuang);
                break;
        }
        if (detailParam.getType() == 2) {
            Bundle bundle = new Bundle();
            // Every tab fragment receives the same serialized param under this key.
            bundle.putSerializable("intent_detailparam_detailparam", detailParam);
            list.add(new BaseTabAdapter.TabItem(name, NewsBaseFragment.getContentFragmentClass(detailParam), bundle));
        } else if (detailParam.getType() == 6) {
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("intent_detailparam_detailparam", detailParam);
            if (detailParam.getPageType() == 1) {
                list.add(new BaseTabAdapter.TabItem(name, NBAConditionFragment.class, bundle2));
            } else if (detailParam.getPageType() == 2) {
                list.add(new BaseTabAdapter.TabItem(name, FootballConditionFragment.class, bundle2));
            }
        } else if (detailParam.getType() != 0) {
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("intent_detailparam_detailparam", detailParam);
            list.add(new BaseTabAdapter.TabItem(name, ContentFragment2.class, bundle3));
        }
        return list;
    }

    private boolean isScoreReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10499, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // True only when the controller and its score panel both exist and the panel is shown.
        DetailLiveController detailLiveController = videoManager;
        if (detailLiveController == null) {
            return false;
        }
        BaseVideoScoreController scorePanel = detailLiveController.getScorePanel();
        if (scorePanel == null) {
            return false;
        }
        return scorePanel.isShown();
    }

    /**
     * The first call opens a two-second window; a second call within it reloads the discussion.
     */
    private void throttleFragmentBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!isBackPending) {
            isBackPending = true;
            new Timer().schedule(new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10648, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DetailActivity.this.isBackPending = false;
                }
            }, 2000);
            return;
        }
        // Only reached while the window is still open; the flag is not reset here, so every
        // further call inside the same two seconds reloads again.
        Fragment currentFragment = null;
        DetailTabController currentFragmentHolder2 = this.currentFragmentHolder;
        if (currentFragmentHolder2 != null) {
            currentFragment = currentFragmentHolder2.getCurrentFragment();
        }
        if (currentFragment instanceof DiscussView2) {
            ((DiscussView2) currentFragment).reloadDiscuss();
        }
    }

    /**
     * bind click
     */
    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All views must be bound before this call. videoManager is used without a null check,
        // unlike elsewhere in this class.
        backButton2.setOnClickListener(clickListener);
        commentView.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        iconView.setOnClickListener(clickListener);
        headerImage.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        logoImage.setOnClickListener(clickListener);
        arrowImage.setOnClickListener(clickListener);
        rootLayout2.setOnClickListener(clickListener);
        bgImage.setOnClickListener(clickListener);
        likeTextView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        menuText.setOnClickListener(clickListener);
        collectIcon.setOnClickListener(clickListener);
        commentIcon.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        coverView.setOnClickListener(clickListener);
        toolbar.setOnClickListener(clickListener);
        contentContainer2.setOnClickListener(clickListener);
        AccountManager.addListener(adListener);
        videoManager.setListener(pointSphereLayout);
    }
}
