/*
 * Runs the detail screen for matches, news, videos and other content types. It reads a DetailParam
 * from the launching intent, inflates activity_detail and builds a group of helper managers around
 * the tab pager. For type 0 pages it loads the detail itself on a background task; other loads
 * arrive through onDataLoaded and applyUrlInfo, and each result is pushed into the shared
 * DetailParamsModel, the managers, the tabs and the header. onCreate fixes the call order
 * (initData, initViews, initManagers, bindClickListeners, then loading, draft restore and resume
 * work) because each step reads fields the previous one filled. Fragments and managers call back
 * into the activity through its many provider and owner interfaces, and lifecycle callbacks fan
 * out to the managers until onDestroy unregisters listeners and cancels running tasks.
 */
package com.valrilio.az.ui.contollers.detail;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.db.dao.OPRecordDao;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussRoom;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.ui.callback.FragmentPredicate;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.ActivityCallbacks;
import com.valrilio.az.ui.contollers.common.AttentionCallback;
import com.valrilio.az.ui.contollers.common.VideoAdvBaseActivity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragment;
import com.valrilio.az.ui.contollers.detail.floating.FloatingController;
import com.valrilio.az.ui.contollers.detail.manager.DetailAdManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailAnimLiveManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailChatManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailCommentManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailFunctionManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailGuideManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailHeaderManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailRefreshManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailTopBarManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailViewProvider;
import com.valrilio.az.ui.contollers.detail.manager.DetailTitleProvider;
import com.valrilio.az.ui.contollers.detail.manager.UrlInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailVideoListener;
import com.valrilio.az.ui.contollers.detail.manager.MatchCallback;
import com.valrilio.az.ui.contollers.detail.manager.DetailContainerView;
import com.valrilio.az.ui.contollers.detail.manager.ToggleController;
import com.valrilio.az.ui.contollers.detail.manager.PositionListener;
import com.valrilio.az.ui.contollers.detail.params.AdManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.AnimLiveManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.ChatManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.CommentManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailParamsProvider;
import com.valrilio.az.ui.contollers.detail.params.FunctionManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.GuideManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.HeaderManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.PlayerManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.TopBarManagerProvider;
import com.valrilio.az.ui.contollers.detail.score.ChannelDialog;
import com.valrilio.az.ui.contollers.detail.view.CornerIconView;
import com.valrilio.az.ui.contollers.detail.view.DetailLayoutHelper;
import com.valrilio.az.ui.contollers.detail.view.DetailScoreFunView;
import com.valrilio.az.ui.contollers.detail.view.MatchGuideLayout;
import com.valrilio.az.ui.contollers.detail.view.PointSphereLayout;
import com.valrilio.az.ui.contollers.detail.view.TextLiveEffectsView;
import com.valrilio.az.ui.contollers.guess2.GuessDisplayInfo;
import com.valrilio.az.ui.views.StatusLayoutManager;
import com.valrilio.az.ui.views.SupportOpposeCheckTextView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LayoutSizeAdjuster;
import java.util.ArrayList;
import java.util.List;
import android.content.SharedPreferences;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.MatchGuideBean;
import com.valrilio.az.entries.guess.EpLiveInfoEntity;
import com.valrilio.az.ui.contollers.detail.chat.ChatRoomCallback;
import com.valrilio.az.ui.contollers.detail.live.ChatRoomHost;
import com.valrilio.az.ui.contollers.detail.manager.DetailHostController;
import com.valrilio.az.ui.contollers.detail.manager.DetailIndicatorManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailPageView;
import com.valrilio.az.ui.contollers.detail.manager.DetailPlayerView;
import com.valrilio.az.ui.contollers.detail.manager.DetailScreenView;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabController;
import com.valrilio.az.ui.contollers.detail.manager.ServiceController;
import com.valrilio.az.ui.contollers.detail.provider.IndicatorManagerProvider;
import com.valrilio.az.ui.contollers.detail.provider.OverlayManagerProvider;
import com.valrilio.az.ui.contollers.guess2.BaseGuessForecastDetailFragment;
import com.valrilio.az.ui.contollers.guess2.EpLivePopupView;
import com.valrilio.az.ui.contollers.guess2.GuessForecastBasketballDetailFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.views.dialog.ChannelCloseGuideImgDialog;
import com.valrilio.app.ui.views.swipeback.SwipeBackLayout;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.TabNames;
import java.util.HashSet;
import java.util.Set;
import android.content.Intent;
import com.google.gson.Gson;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.detail.condition.ConditionFragment2;
import com.valrilio.az.ui.contollers.detail.manager.DanmuRewardManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailInfoView;
import com.valrilio.az.ui.contollers.detail.manager.DetailLiveController;
import com.valrilio.az.ui.contollers.detail.manager.DetailOverlayManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailPresenterFactory;
import com.valrilio.az.ui.contollers.detail.manager.DetailShareManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailSpeechManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailTabManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailToolbarManager;
import com.valrilio.az.ui.contollers.detail.manager.DetailView;
import com.valrilio.az.ui.contollers.detail.manager.DiscussCountManager;
import com.valrilio.az.ui.contollers.detail.manager.GuideDisplayManager;
import com.valrilio.az.ui.contollers.detail.manager.MatchDetailLoader;
import com.valrilio.az.ui.contollers.detail.manager.PlaybackControl;
import com.valrilio.az.ui.contollers.detail.manager.StringMatcher;
import com.valrilio.az.ui.contollers.detail.manager.TeamCardPopupManager;
import com.valrilio.az.ui.contollers.detail.params.DetailViewOwner;
import com.valrilio.az.ui.contollers.detail.params.HostControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.InfoViewOwner;
import com.valrilio.az.ui.contollers.detail.params.LiveControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.params.PlayerViewOwner;
import com.valrilio.az.ui.contollers.detail.params.ScreenViewOwner;
import com.valrilio.az.ui.contollers.detail.params.ServiceControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.StringMatcherOwner;
import com.valrilio.az.ui.contollers.detail.params.TabControllerOwner;
import com.valrilio.az.ui.contollers.detail.tabs.DetailTabDispatcher;
import com.valrilio.az.ui.contollers.detail.view.DiscussAnimManager;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.app.utils.WebGalleryLoader;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import android.app.ActivityManager;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.ui.contollers.common.BaseTabAdapter;
import com.valrilio.az.ui.contollers.detail.condition.FootballConditionFragment;
import com.valrilio.az.ui.contollers.detail.condition.NBAConditionFragment;
import com.valrilio.az.ui.contollers.detail.manager.Lifecycle2;
import com.valrilio.az.ui.contollers.detail.params.HostControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.InfoViewProvider;
import com.valrilio.az.ui.contollers.detail.params.LiveControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.PlaybackControlProvider;
import com.valrilio.az.ui.contollers.detail.params.PlayerViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ScreenViewProvider;
import com.valrilio.az.ui.contollers.detail.params.ServiceControllerProvider;
import com.valrilio.az.ui.contollers.detail.params.TabControllerProvider;
import com.valrilio.az.ui.contollers.detail.score.BaseVideoScoreController;
import com.valrilio.az.ui.contollers.main.MainActivity;
import com.valrilio.az.ui.contollers.main.TVMainTabActivity;
import com.valrilio.az.ui.contollers.teen.TeenMainActivity;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.az.utils.websocket.MatchSocketCallback;
import com.valrilio.az.utils.websocket.WebSocketManager;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.event.NewsFollowEvent;
import com.valrilio.az.ui.contollers.detail.params.ManagerB0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerF0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerG0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerI0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerK0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerO0Provider;
import com.valrilio.az.ui.contollers.detail.params.ManagerVProvider;
import com.valrilio.az.ui.contollers.detail.params.ManagerXProvider;
import com.valrilio.az.ui.contollers.detail.params.ManagerZProvider;
import com.valrilio.az.ui.contollers.detail.view.ChannelCloseGuideTool;
import com.valrilio.az.ui.views.ToastUtils;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import androidx.annotation.NonNull;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.ui.contollers.detail.manager.ManagerHost;
import com.valrilio.az.ui.contollers.detail.params.PageViewProvider;
import com.valrilio.az.ui.contollers.detail.params.PlaybackProvider;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import com.valrilio.app.utils.image.RatioUtils;
import java.util.Arrays;
import android.annotation.SuppressLint;
import android.os.Build;
import com.valrilio.az.entries.detail.ExpertInfo;
import com.valrilio.az.entries.detail.wemedia.PersonalRoom;
import com.valrilio.az.ui.contollers.detail.FragmentSwitchListener;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.ui.contollers.detail.OnRecordListener;
import com.valrilio.az.ui.contollers.detail.params.DetailViewManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.DownloadHelperProvider;
import com.valrilio.az.ui.contollers.detail.score.ScorePlaceholder;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.contollers.live.LiveSectionBroadcaster;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.app.utils.DeviceUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.valrilio.az.entries.detail.DetailHeadSection;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.ui.contollers.detail.count.nba.NBATotalCountFragment;
import com.valrilio.az.ui.contollers.detail.params.DetailHostControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailInfoViewOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailLiveControllerOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailPlayerViewOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailScreenViewOwner;
import com.valrilio.az.ui.contollers.detail.params.DetailTabControllerOwner;
import com.valrilio.app.utils.StatisticsReporter;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import com.valrilio.az.ui.contollers.detail.live.TextLiveFragment;
import com.valrilio.az.ui.contollers.detail.params.DetailHeaderProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailPanelProvider;
import com.valrilio.az.ui.contollers.detail.params.DetailStateProvider;
import com.valrilio.az.ui.contollers.detail.params.ScoreManagerProvider;
import com.valrilio.az.biz.net.detail.DetailDataSource2;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.ui.contollers.detail.params.ExtraManagerProvider;
import com.valrilio.az.ui.contollers.detail.params.PanelManagerProvider;
import com.valrilio.az.ui.service.NewsSpeechConnection;

/**
 * Implements many callback, provider and owner interfaces, so any fragment or manager that finds
 * this activity can reach its managers, containers and page state through it. Most provider
 * getters return one of the manager fields that initManagers creates, so they return null if
 * called before onCreate reaches that step. Shared page state lives in paramsModel and
 * detailParam, and the reply draft lives in replyContent and discussTags.
 */
public class DetailActivity extends VideoAdvBaseActivity implements FragmentPredicate,
        DiscussDataView.DiscussReplyListener<DiscussDataView>,
        ChatRoomFragment.OnDiscussClickListener, DiscussShareListener, FragmentSwitchListener, OnCommentClickListener,
        AdapterProvider, OnRecordListener, ServiceProvider, DetailTextSource, ChannelDialog.DismissCallback,
        ActivityCallbacks, DetailParamsProvider, TopBarManagerProvider, PlayerManagerProvider,
        CommentManagerProvider, ChatManagerProvider, HeaderManagerProvider, AnimLiveManagerProvider,
        FunctionManagerProvider, GuideManagerProvider, SupportOpposeProvider, AttentionCallback, GuessDisplayInfo,
        DetailViewProvider, AdManagerProvider,
        OverlayManagerProvider, IndicatorManagerProvider, HostControllerProvider, PlayerViewProvider, ServiceControllerProvider, PageViewProvider, ExtraManagerProvider, ScreenViewProvider, DetailViewOwner, LiveControllerOwner, PlayerViewOwner, HostControllerOwner, ScreenViewOwner, ServiceControllerOwner, TabControllerOwner, InfoViewOwner, StringMatcherOwner, LiveControllerProvider, TabControllerProvider, InfoViewProvider, PlaybackControlProvider, ManagerB0Provider, ManagerO0Provider, ManagerZProvider, ManagerI0Provider, ManagerVProvider, ManagerF0Provider, ManagerK0Provider, ManagerXProvider, ManagerG0Provider, ChatRoomFragment.OnFragmentListener, DetailPageHost, DetailDataListener, DetailActionListener, PlaybackProvider, DetailFunCallback, ManagerHost, DownloadHelperProvider, DetailViewManagerProvider, DetailLiveControllerOwner, DetailPlayerViewOwner, DetailHostControllerOwner, DetailScreenViewOwner, DetailTabControllerOwner, DetailInfoViewOwner, EventCenter, DetailStateProvider, DetailPanelProvider, DetailHeaderProvider, ScoreManagerProvider, PanelManagerProvider {

    // Request code for the discussion list that openDiscussPage starts for a result.
    // openDiscussPage and onActivityResult both write the same value as the literal 272.
    // onActivityResult pairs it with result code 513 to read back the like state.
    public static final int REQUEST_CODE_DISCUSS_FOR_LIKE_STATUS = 272;

    // Most methods here, including those of the anonymous classes that declare their own
    // changeQuickRedirect field, first pass their arguments to PatchProxy.proxy together with this
    // field. When the returned result reports isSupported, the method returns that result (or
    // nothing, for void methods) and skips its own body.
    public static ChangeQuickRedirect changeQuickRedirect;

    private StatusLayoutManager statusLayoutManager;

    // Set in initData when the screen is created. reportExitStatistics formats the span from this
    // moment to the exit time as the stay duration it reports.
    private long startTime;

    private DetailGuideManager guideManager;

    private DetailLoadTask loadTask;

    // Pager under the tab indicator. dataFragmentSwitchToLandscape turns off swiping between tabs,
    // and showContentView turns it back on.
    private SViewPager viewPager;

    // The discussion being replied to. onReply stores it, and showReplyDialog passes it into each
    // new reply dialog.
    private DiscussBean selectedDiscuss;

    // Handle of the last CanSpeakTask that showReplyDialog started. A new dialog cancels it if it
    // is still running, and onDestroy cancels it as well.
    private AsyncTask<?, ?, ?> currentTask;

    private ImageView headerImage;

    private DiscussBean replyDiscuss;

    // Rooms listed in the detail object, filled by onDataLoaded and by DetailLoadTask.
    // showReplyDialog offers them only on the comment and chat tabs, and getFirstExpert scans them
    // in order.
    private ArrayList<DiscussRoom> discussRooms;

    private DiscussDataView discussAdapter;

    // At most one dislike dialog is kept. statisticsCallback dismisses a showing dialog before it
    // builds the next one.
    private DislikeReasonDialog dislikeDialog;

    private ImagePickerHelper imagePickerHelper;

    private PointSphereLayout pointSphereLayout;

    private boolean hasResumed;

    private boolean guideShown;

    // Boxed so that null means not yet known. onDataLoaded fills it only once, from the first
    // detail object that arrives, and isDisableStep reads null as false.
    private Boolean disableStep;

    private DetailAdManager adManager;

    private RelativeLayout rootLayout;

    private ViewGroup headerContainer;

    private ViewGroup topBarContainer;

    private ViewGroup bottomContainer;

    private ViewGroup contentContainer;

    protected ViewGroup fullscreenDataLayout;

    private boolean isFullscreen;

    private RelativeLayout titleLayout;

    private ImageButton backButton;

    private TextView titleText;

    private ImageView logoImage;

    private View dividerView;

    private DetailShareHandler shareHandler;

    private TextLiveEffectsView liveEffectsView;

    private int headerHeight;

    private boolean discussEnabled;

    private boolean discussPopupShown;

    private MatchGuideLayout matchGuideLayout;

    private String discussContent;

    private DetailLayoutHelper layoutHelper;

    private ImageView guideImage;

    // Parameters of the page, read in initData from the intent extra
    // intent_detailparam_detailparam. Its type selects much of the behaviour below. Type 0 pages
    // load through DetailLoadTask and carry teams and chat rooms. Types 1 and 2 are treated as
    // video and news (see buildTabs and openDiscussPage), and types 3 and 6 get their own tab
    // names.
    protected DetailParam detailParam;

    private FloatScoringView floatScoringView;

    // Binds indicatorView to viewPager. The managers built in initManagers receive it together
    // with pagerAdapter2, so they all drive the same tabs.
    protected IndicatorViewPager indicatorViewPager;

    private FloatingController floatingController;

    protected DetailTabAdapter tabAdapter;

    // Wraps detailParam and collects what later loads add: the detail object, url info, match id,
    // teams and discussions. Every manager receives this same instance, so a value written here is
    // seen by all of them.
    private DetailParamsModel paramsModel;

    // The popup that showDiscussPopup builds. isDialogShowing reads its shown state, and the reply
    // callbacks forward new replies and draft text to it.
    private DiscussDetailRecyPopupView discussPopupView;

    private TextView scoreText;

    private CollapsingToolbarLayout collapsingToolbar;

    // Holder of the discussion popup. showDiscussPopup dismisses any earlier one by its tag before
    // it shows a new one.
    private BottomPopup bottomPopup;

    private ImageView homeLogo;

    private AppBarLayout appBarLayout;

    private String pendingCommentId;

    private TextView statusText;

    private Toolbar toolbar;

    private boolean keyboardShown;

    private ImageButton actionButton;

    private ImageButton shareButton;

    private ImageView moreButton;

    private ImageView awayLogo;

    private ImageView statusIcon;

    private TextView commentCountText;

    private View maskView;

    private ViewGroup commentBar;

    protected ScrollIndicatorView indicatorView;

    private boolean discussVisible;

    private TextView matchTimeText;

    private LayoutSizeAdjuster layoutSizeAdjuster;

    private LinearLayout contentLayout;

    private DetailScoreFunView scoreFunView;

    private DetailDataLoader dataLoader;

    private ImageView collectIcon;

    private ImageView bgImage;

    private DetailTopBarManager topBarManager;

    private AdapterFlowLayout tagFlowLayout;

    private RelativeLayout bottomEntryLayout;

    private DetailCommentManager commentManager;

    protected View headerView;

    private TextView liveCountText;

    private DetailPlayerManager playerManager;

    private LinearLayout tabLayout;

    private ImageView liveIcon;

    private DetailRefreshManager refreshManager;

    private FrameLayout videoContainer;

    private CornerIconView cornerIconView;

    private DetailChatManager chatManager;

    private FrameLayout adContainer;

    // The url info that applyUrlInfo stored last. Its right_team is read back from this field
    // right after the field is set.
    protected DetailUrlInfo urlInfo;

    private DetailLiveManager liveManager;

    private SupportOpposeCheckTextView supportOpposeView;

    private String fromSource;

    private DetailHeaderManager headerManager;

    private OPRecordDao opRecordDao;

    private String shareUrl;

    private DetailAnimLiveManager animLiveManager;

    private DownloadHelper downloadHelper;

    // When true on a type 2 page, the next onCountUpdated clicks bottomEntryLayout once and then
    // clears the flag, so the automatic click happens a single time.
    private boolean autoClickEntry;

    private DetailFunctionManager functionManager;

    private boolean isLoading = false;

    private boolean isLoaded = false;

    private List<String> discussTags = new ArrayList<>();

    // Once true, onDataLoaded stops recording the detail labels with LikeSportsReminder. It takes
    // the return value of that recording call.
    public boolean isAutoPlay = false;

    // Last page reported through pageChangeListener, or -1 for none. getTabTitle compares it with
    // the current tab index and resets it to -1 after every read except when the two are equal.
    public int lastPosition = -1;

    // Tab index chosen from the detail data (updateTabIndex) or from a tab name (onTabSelected).
    // It is left unchanged when no tab matches, because both callers write it only for an index of
    // 0 or more.
    public int currentPosition = -1;

    // Main-looper handler used only for the keep-screen-on timeout. scheduleAutoHide and onDestroy
    // both clear every message pending on it.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Registered in bindClickListeners and removed in onDestroy. A login asks refreshManager to
    // refresh the page, and a logout does nothing.
    AccountManager.AccountListener accountListener = new AccountManager.AccountListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onLogin(String account) {
            if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 10629, new Class[]{String.class},
                    void.class).isSupported) {
                return;
            }
            // Runs on whatever thread AccountManager reports the login from; no thread switch
            // happens here.
            DetailActivity.this.refreshManager.refresh();
        }

        @Override
        public void onLogout() {}
    };

    // Handed to DetailToolbarManager. It forwards header collapse changes to playerManager and
    // reports how far the header can scroll.
    private final ToggleController headerOffsetCallback = new ToggleController() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void setState(boolean collapsed) {
            // Booleans are boxed as a Byte of 1 or 0 and described by the matching Class array;
            // every proxied method here boxes its arguments the same way.
            if (PatchProxy.proxy(new Object[]{new Byte(collapsed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    10649, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.playerManager != null) {
                // Without a playerManager the collapse change is dropped rather than queued.
                DetailActivity.this.playerManager.onHeaderCollapsed(collapsed);
            }
        }

        // Distance the header can scroll: app bar plus tab strip, minus the status bar.
        @Override
        public int getState() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10650,
                    new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Same sum as computeContentHeight. Example: an app bar of 600 px plus a tab strip of
            // 120 px minus a 72 px status bar gives 648 px.
            return DetailActivity.this.appBarLayout.getHeight() + DetailActivity.this.indicatorView.getHeight()
                    - ScreenUtils2.getStatusBarHeight(DetailActivity.this);
        }
    };

    // Given to GuideDisplayManager as the anchors its guides attach to: the more button, the
    // header container, the clock and share views in the top bar, the score tab item and the score
    // function view. Each getter may return null when its view is absent, so the guide manager has
    // to cope with missing anchors.
    private final DetailContainerView guideViewProvider = new DetailContainerView() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isReady() {
            boolean defaultValue = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10669,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Ready only while a playerManager exists and reports playing; in every other case the
            // default false is returned.
            return DetailActivity.this.playerManager != null && DetailActivity.this.playerManager.isPlaying() ? true
                    : defaultValue;
        }

        @Override
        public View getContentView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10665,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return DetailActivity.this.moreButton;
        }

        @Override
        public IndexListener getPageHost() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10663,
                    new Class[0], IndexListener.class);
            if (result.isSupported) {
                return (IndexListener) result.result;
            }
            // headerManager may still be missing, and the guide anchor is then null.
            return DetailActivity.this.headerManager != null ? DetailActivity.this.headerManager.getGuideAnchor() : null;
        }

        @Override
        public ViewGroup getRootLayout() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10666,
                    new Class[0], ViewGroup.class);
            if (result.isSupported) {
                return (ViewGroup) result.result;
            }
            return DetailActivity.this.headerContainer;
        }

        @Override
        public View getHeaderView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10667,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Looks up cb_clock inside the top bar on every call instead of caching it. The result
            // is null when the top bar container is missing.
            return DetailActivity.this.topBarContainer != null
                    ? DetailActivity.this.topBarContainer.findViewById(R.id.cb_clock) : null;
        }

        @Override
        public View getFooterView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10670,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Finds the tab by its title literal. indexOfTitle gives a negative index when no tab
            // has that title, and no anchor view is offered then.
            int tabIndex = DetailActivity.this.tabAdapter.indexOfTitle("\u8bc4\u5206");
            if (tabIndex < 0) {
                return null;
            }
            return DetailActivity.this.indicatorView.getItemView(tabIndex);
        }

        @Override
        public View getLoadingView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10664,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // The score function view (clock_cb) serves as the loading anchor.
            return DetailActivity.this.scoreFunView;
        }

        @Override
        public View getErrorView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10668,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // The share icon iv_top_share in the top bar; null without a top bar container.
            return DetailActivity.this.topBarContainer != null
                    ? (ImageView) DetailActivity.this.topBarContainer.findViewById(R.id.iv_top_share)
                    : null;
        }
    };

    // Passed to the presenter that DetailPresenterFactory creates. onReset and onRetry replay a
    // click on actionButton or moreButton, so those buttons' own click handling runs. The other
    // two events are ignored.
    private final MatchCallback actionCallback = new MatchCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReset() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10671, new Class[0], void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.actionButton != null) {
                // performClick runs the button's click listener just as a tap would; a missing
                // button makes this a no-op.
                DetailActivity.this.actionButton.performClick();
            }
        }

        @Override
        public void onRetry() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10672, new Class[0], void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.moreButton != null) {
                DetailActivity.this.moreButton.performClick();
            }
        }

        @Override
        public void onDefinitionChanged(boolean scrolling, int offset, int range) {}

        @Override
        public void onDismiss() {}
    };

    // Given to DiscussCountManager to drive the bottom entry and the support/oppose view. Each
    // setter returns early when its view was not found, so calls made before the views exist are
    // harmless.
    private final DetailVideoListener bottomBarCallback = new DetailVideoListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCountUpdated() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10673, new Class[0], void.class).isSupported) {
                return;
            }
            // Only type 2 pages act on the flag, and it is cleared right after the click so the
            // entry is opened automatically once.
            if (DetailActivity.this.paramsModel.getDetailParam().getType() == 2 && DetailActivity.this.autoClickEntry) {
                DetailActivity.this.bottomEntryLayout.performClick();
                DetailActivity.this.autoClickEntry = false;
            }
        }

        @Override
        public void setSwitchVisible(boolean visible) {
            Object[] args = new Object[1];
            Byte flag = new Byte(visible ? (byte) 1 : (byte) 0);
            // The default stays VISIBLE, so true shows the entry and false hides it with GONE,
            // which also frees its layout space.
            int visibility = View.VISIBLE;
            args[0] = flag;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 10674, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.bottomEntryLayout == null) {
                return;
            }
            DetailActivity.this.bottomEntryLayout.setVisibility(!visible ? View.GONE : visibility);
        }

        @Override
        public void setDiscussEnabled(boolean selected) {
            if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    10677, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.statusIcon == null) {}
        }

        @Override
        public void setDiscussShown(boolean selected) {
            if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    10676, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.supportOpposeView == null) {
                return;
            }
            // Selection marks the support/oppose view as chosen; visibility is handled separately
            // in setContentVisible below.
            DetailActivity.this.supportOpposeView.setSelected(selected);
        }

        @Override
        public void setContentVisible(boolean visible) {
            Object[] args = new Object[1];
            Byte flag = new Byte(visible ? (byte) 1 : (byte) 0);
            int visibility = View.VISIBLE;
            args[0] = flag;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 10675, new Class[]{boolean.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.supportOpposeView == null) {
                return;
            }
            // GONE rather than INVISIBLE, so the bottom row reflows without the support/oppose
            // view.
            DetailActivity.this.supportOpposeView.setVisibility(!visible ? View.GONE : visibility);
        }

        public void onInfoChanged(int position, String text) {}

        public void onFullscreenChanged(boolean fullscreen) {}

        @Override
        public void setLoadingVisible(boolean show) {}
    };

    // Given to MatchDetailLoader. A loaded url info goes to applyUrlInfo, and clear resets the
    // bottom layout through refreshLayoutByType.
    private final UrlInfoView urlInfoCallback = new UrlInfoView() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void setUrlInfo(DetailUrlInfo info) {
            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 10678,
                    new Class[]{DetailUrlInfo.class}, void.class).isSupported) {
                return;
            }
            DetailActivity.this.applyUrlInfo(info);
        }

        @Override
        public void clear() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10679, new Class[0], void.class).isSupported) {
                return;
            }
            DetailActivity.this.refreshLayoutByType();
        }
    };

    // Given to DetailShareManager. reportStatistics replaces the dislike dialog with a new one,
    // and the three getters supply the page name, content type and match id for the manager's
    // events.
    private final com.valrilio.az.ui.contollers.detail.manager.StatisticsReporter statisticsCallback = new com.valrilio.az.ui.contollers.detail.manager.StatisticsReporter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void reportStatistics(StatisticsParams params) {
            if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10680,
                    new Class[]{StatisticsParams.class}, void.class).isSupported) {
                return;
            }
            if (DetailActivity.this.dislikeDialog != null && DetailActivity.this.dislikeDialog.isShowing()) {
                DetailActivity.this.dislikeDialog.dismiss();
            }
            DetailActivity activity;
            // The new dialog is anchored to moreButton over maskView and gets the page's detail
            // url and labels from detailParam, with an empty extra string and false as the
            // remaining arguments.
            DetailActivity.this.dislikeDialog = new DislikeReasonDialog(activity = DetailActivity.this,
                    activity.moreButton, DetailActivity.this.maskView, "live", DetailActivity.this.detailParam.getDetailUrl(),
                    "", false, DetailActivity.this.detailParam.getLabels());
            DetailActivity.this.dislikeDialog.setLiveMode(true);
            DetailActivity.this.dislikeDialog.setPageSource(DetailActivity.this.getPageSource());
            // While the animated live is open, the from field gets a fixed literal; otherwise
            // fromSource is used.
            params.setFrom(DetailActivity.this.paramsModel.isAnimLiveOpen() ? "\u52a8\u753b\u76f4\u64ad"
                    : DetailActivity.this.fromSource);
            DetailActivity.this.dislikeDialog.show(params);
        }

        @Override
        public String getStatisticsPage() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10681,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return DetailActivity.this.getTypePageName();
        }

        @Override
        public String getStatisticsTitle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10683,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return DetailActivity.this.resolveContentType();
        }

        @Override
        public String getStatisticsId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10682,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return DetailActivity.this.getMatchId();
        }
    };

    // Records the page that a PositionListener reports into lastPosition, which getTabTitle reads.
    private final PositionListener positionListener = new PositionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPositionSelected(int position) {
            DetailActivity.this.lastPosition = position;
        }
    };

    // Given to DetailOverlayManager. The title is the discussion page key, visibility follows
    // headerManager's expanded state (false without a headerManager), and enabled mirrors
    // discussEnabled.
    private final DetailTitleProvider discussInfoProvider = new DetailTitleProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String getTitle() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10684,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return DetailActivity.this.getDiscussPageKey();
        }

        @Override
        public boolean isVisible() {
            boolean defaultValue = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10686,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return DetailActivity.this.headerManager != null ? DetailActivity.this.headerManager.isHeaderExpanded()
                    : defaultValue;
        }

        @Override
        public boolean isEnabled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10685,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return DetailActivity.this.discussEnabled;
        }
    };

    private ImagePickerHelper discussRefresher;

    private TextView menuText;

    private boolean hasPendingPop;

    private DetailLayoutHelper channelCloseGuide;

    private ImageView commentIcon;

    protected DetailTabAdapter pagerAdapter2;

    private TextView titleView;

    private String currentTab;

    private ImageButton backButton2;

    private ImageView coverView;

    private ImageView iconView;

    private ViewGroup contentContainer2;

    private boolean openedBySwipe;

    private TextView commentView;

    private LayoutSizeAdjuster sizeAdjuster;

    private LinearLayout bottomBar;

    private ImageView closeButton;

    private ImageView arrowImage;

    private RelativeLayout rootLayout2;

    private DetailIndicatorManager indicatorManager;

    private TextView commentText;

    private DetailHostController shareManager;

    private SupportOpposeCheckTextView likeTextView;

    private String pageTag;

    private ServiceController serviceController;

    private boolean isDiscussClosed = false;

    // tab indexes on which the bottom comment bar stays hidden
    private final Set<Integer> hiddenBarTabs = new HashSet<>();

    // Callback of the ChannelCloseGuideTool created in initData. A guide image opens
    // ChannelCloseGuideImgDialog with the image's width and height, and a match guide is bound
    // into matchGuideLayout.
    DetailLayoutHelper.GuideCallback pointSphereListener = new DetailLayoutHelper.GuideCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onGuideImage(String imgUrl, int width, int height) {
            if (PatchProxy.proxy(new Object[]{imgUrl, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 10630, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            ChannelCloseGuideImgDialog.showGuideImg(DetailActivity.this, imgUrl, width, height);
        }

        @Override
        public void onMatchGuide(MatchGuideBean bean) {
            if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10631, new Class[]{MatchGuideBean.class}, Void.TYPE).isSupported) {
                return;
            }
            matchGuideLayout.bind(bean);//指路视图
        }
    };

    // 获取聊天室数据源
    private final ChatRoomNumPoller chatRoomHost = new ChatRoomNumPoller(new ChatRoomNumPoller.ChatRoomNumSource() {

        public static ChangeQuickRedirect changeQuickRedirect;

        // The poller asks this source for the chat fragment, the live view and the room path each
        // time it needs them. The poller starts in onResume on type 0 pages, stops in onPause, and
        // applyUrlInfo refreshes it at once on other types.
        @Override
        public ChatRoomCallback getChatController() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10633, new Class[0], ChatRoomCallback.class);
            if (result.isSupported) {
                return (ChatRoomCallback) result.result;
            }
            // The chat tab is found by its name literal. Any other fragment type, or no tab
            // controller yet, gives null.
            Fragment fragment = currentFragmentHolder != null ? currentFragmentHolder.getFragmentByName("\u804a\u5929") : null;
            if (fragment instanceof ChatRoomFragment) {
                return (ChatRoomFragment) fragment;
            }
            return null;
        }

        @Override
        public ChatRoomHost getLiveController() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10632, new Class[0], ChatRoomHost.class);
            if (result.isSupported) {
                return (ChatRoomHost) result.result;
            }
            // countManager's live view, or null before initManagers has created countManager.
            return countManager != null ? countManager.getLiveView() : null;
        }

        @Override
        public String getRoomPath() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10635, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Same key the reply dialog uses on the chat tab: the param's discussion key on type 0
            // pages, the url info's pinglun room otherwise.
            return resolveDiscussKey();
        }

        @Override
        public void onRoomNumLoaded(Discuss.ChatRoomNum chatRoomNum) {
            if (PatchProxy.proxy(new Object[]{chatRoomNum}, this, changeQuickRedirect, false, 10634, new Class[]{Discuss.ChatRoomNum.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null result is skipped. Otherwise the count and its display text go to tabManager,
            // which is null before initManagers.
            if (chatRoomNum != null && tabManager != null) {
                tabManager.showError(chatRoomNum.chat_num, chatRoomNum.chat_num_display);
            }
        }
    });

    // Registered in initViews and unregistered in onDestroy. Only a change of
    // live_discuss_room_value schedules the overlay refresh 50 ms later; other keys are ignored.
    SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 10636, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (TextUtils.equals(key, "live_discuss_room_value")) {
                scheduleDelayedRefresh();
            }
        }
    };

    // Tracks the pager's scroll state, position and offset, passes each change to countManager
    // and, once scrolling is idle, runs refreshOnTab on the current index. Every callback funnels
    // into notifyPageChanged, so the three values are always reported together.
    private final ViewPager.OnPageChangeListener pageChangeListener2 = new ViewPager.OnPageChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;
        private int scrollState;
        // -1 until the first onPageScrolled arrives; onPageSelected does not change it.
        private int position = -1;
        private float positionOffset = 0.0F;

        private void notifyPageChanged() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10640, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (countManager != null) {
                countManager.onProgressChanged(scrollState, position, positionOffset);
            }
            // Only the idle state triggers refreshOnTab, so a swipe in progress does not refresh
            // on every frame. With no tab controller the index is -1.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                refreshOnTab(currentFragmentHolder != null ? currentFragmentHolder.getCurrentIndex() : -1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 10639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.scrollState = state;
            notifyPageChanged();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 10638, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.position = position;
            this.positionOffset = positionOffset;
            notifyPageChanged();
        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10637, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            notifyPageChanged();
        }
    };

    // onSwipeOpen opens the discussion list on news and video pages that are not matches, unless a
    // teen-mode password is set or discussions are closed. onSwipeBack finishes the screen.
    SwipeBackLayout.SwipeListener swipeListener = new SwipeBackLayout.SwipeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onSwipeOpen() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10644, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (TeenModeHelper.getInstance().hasPassword()) {
                return;
            }
            if ((detailParam.getType() == 2 || detailParam.getType() == 1)
                    && !isDetailMatched() && !isDiscussClosed) {
                // openDiscussPage passes this flag as extra_from_swipe and clears it again, so
                // only this opening counts as coming from a swipe.
                discussVisible = true;
                openDiscussPage();
            }
        }

        @Override
        public void onSwipeBack() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10643, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            finish();
        }
    };

    // Runs on each tab change, and once from applyDetailData with -1 as the previous item. While
    // discussions are open it sets the input hint, decides the bottom bar and updates the guess
    // icon; countManager and indicatorManager hear of every change, even when discussions are
    // closed.
    private final IndicatorViewPager.OnIndicatorPageChangeListener indicatorPageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            if (PatchProxy.proxy(new Object[]{new Integer(preItem), new Integer(currentItem)}, this, changeQuickRedirect, false, 10645, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Fragment fragment = currentFragmentHolder != null ? currentFragmentHolder.getFragment(currentItem) : null;
            if (!isDiscussClosed) {
                // The chat tab uses chat_input_tip in place of input_tip. An empty configured hint
                // leaves the old hint and icon untouched.
                String inputTip = ConfigManager.getConfig().getComment().input_tip;
                boolean isChatRoom = fragment instanceof ChatRoomFragment;
                if (isChatRoom) {
                    inputTip = ConfigManager.getConfig().getComment().chat_input_tip;
                }
                if (!TextUtils.isEmpty(inputTip)) {
                    commentView.setHint(inputTip);
                    refreshCommentIcon();
                }
                // -1 without a tab controller, and no current item is below -1, so the live-tab
                // rule below never hides the bar in that case.
                int liveTabLimit = currentFragmentHolder != null ? currentFragmentHolder.getLiveTabLimit() : -1;
                // Bottom bar rules: the chat tab always shows it. On a CommentBarPage it is hidden
                // while countManager plays and the tab lies before liveTabLimit, shown on the
                // comment tab, and otherwise hidden only for indexes in hiddenTabPositions. Any
                // other page hides it. Example: countManager playing, liveTabLimit 3, current item
                // 1 gives GONE.
                if (isChatRoom) {
                    bottomBar.setVisibility(View.VISIBLE);
                } else if (fragment instanceof CommentBarPage) {
                    if (countManager != null && countManager.isPlaying() && currentItem < liveTabLimit) {
                        bottomBar.setVisibility(View.GONE);
                    } else if (fragment instanceof DiscussFragment2) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else if (!hiddenTabPositions.contains(currentItem)) {
                        bottomBar.setVisibility(View.VISIBLE);
                    } else if (hiddenTabPositions.contains(currentItem)) {
                        bottomBar.setVisibility(View.GONE);
                    }
                } else {
                    bottomBar.setVisibility(View.GONE);
                }
                if (tabManager != null) {
                    // The shown fragment is handed to tabManager each time the tab changes.
                    tabManager.addFragment(fragment);
                }
                updateGuessIcon(fragment);
            }
            if (countManager != null) {
                countManager.onIndicatorChanged();
            }
            if (indicatorManager != null) {
                indicatorManager.onTabSelected(currentItem);
            }
        }
    };

    // One listener for every clickable view that bindClickListeners wires, dispatched by view
    // identity. The buttons act only on a matched detail or while the current fragment is not
    // flagged; otherwise only backButton2 still closes the screen.
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10646, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isDetailMatched() || !isSecondaryFragmentActive()) {
                // Three different views close the screen: the two back buttons and shareButton.
                if (view == backButton || view == backButton2 || view == shareButton) {
                    finish();
                } else if (view == menuText || view == collectIcon) {
                    // A tap on the title or the expand icon expands the live area; setLiveExpanded
                    // ignores it when the area is already expanded.
                    setLiveExpanded(true);
                } else if (view == closeButton || view == headerImage || view == coverView) {
                    // The more icon, the header more text and the toolbar more icon all refresh
                    // through shareManager, which is null before initManagers.
                    if (shareManager != null) {
                        shareManager.refresh();
                    }
                } else if (view == rootLayout2) {
                    // When the comment text shows the sofa tip string, the tap opens the reply
                    // dialog with the soft keyboard (input type 1). Otherwise the discussion page
                    // opens. Each branch then updates the host controller's screen state with its
                    // own pair of flags.
                    if (TextUtils.equals(getString(R.string.tip_grap_sofa), commentText.getText().toString())) {
                        showReplyDialog(1);
                        updateBottomBar(false, true);
                    } else {
                        openDiscussPage();
                        updateBottomBar(false, false);
                    }
                } else if (view == commentView || view == arrowImage) {
                    // Input type 2 for the emoji icon and 1 for the text field; showReplyDialog
                    // asks for the soft keyboard only with type 1.
                    int showInputType = view == arrowImage ? 2 : 1;

                    showReplyDialog(showInputType);
                } else if (view == iconView) {
                    updateBottomBar(true, false);
                    if (shareManager != null) {
                        shareManager.hide();
                    }
                } else if (view == titleView || view == logoImage) {
                    // The header title and logo share the two-tap reload in throttleFragmentBack.
                    throttleFragmentBack();
                } else if (view == bgImage) {

                    // Picture button. Without an auth cookie the login dialog opens. With
                    // maxImageCount pictures already picked, the reply dialog opens in input type
                    // 3 instead of the picker. Otherwise an ImageAuthTask runs, and the picker
                    // opens only when the task reports a pass.
                    if (!ConfigManager.hasAuthCookie()) {
                        AccountDialogActivity.open(DetailActivity.this, getDiscussPageKey());
                        return;
                    }
                    if (discussTags.size() == ReplyDiscussDialogFragment.maxImageCount) {
                        showReplyDialog(3);
                        return;
                    }
                    String key = resolveTitleText();
                    // An empty key, as with no current fragment, skips the auth check and nothing
                    // opens.
                    if (!TextUtils.isEmpty(key)) {
                        new ReplyDiscussDialogFragment.ImageAuthTask(DetailActivity.this, key, new ReplyDiscussDialogFragment.AuthCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void callback(boolean pass) {
                                if (PatchProxy.proxy(new Object[]{new Byte(pass ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10647, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (pass) {
                                    discussRefresher.openImageChooser();
                                }
                            }
                        }, getDiscussPageKey()).execute(new Void[0]);
                    }
                } else if (view == likeTextView) {
                    // The like view only makes the current discussion fragment reload its data.
                    refreshCurrentFragment();
                } else if (view == commentIcon) {
                    // The expert icon needs a match id. The popup receives the commentary user
                    // code, or an empty string when the detail object or its ep_v2 is missing.
                    if (TextUtils.isEmpty(getMatchId())) return;

                    DetailObject detailObject = paramsModel.getDetailObject();
                    EpLiveInfoEntity epV2 = detailObject != null ? paramsModel.getDetailObject().getEp_v2() : null;
                    String usercode = epV2 != null ? epV2.commentary_usercode : "";
                    Analytics.INSTANCE.onEvent("\u7efc\u5408\u5185\u9875_\u804a\u5929\u5ba4", "\u70b9\u51fb\u65b9\u6848", new StatisticsParams().setUserCode(usercode));

                    boolean isMatched = false;
                    int samplePosition = -1;

                    // Page type 1 looks for a GuessForecastBasketballDetailFragment under
                    // TabNames.TAB_SLOT_4 and passes position 1; page type 2 accepts any
                    // BaseGuessForecastDetailFragment there and passes position 2. Other cases
                    // keep isMatched false and position -1.
                    if (detailParam != null && detailParam.getPageType() == 1) {
                        Fragment fragmentByName = currentFragmentHolder != null ? currentFragmentHolder.getFragmentByName(TabNames.TAB_SLOT_4) : null;
                        if (fragmentByName instanceof GuessForecastBasketballDetailFragment) {
                            isMatched = true;
                            samplePosition = 1;
                        }
                    } else if (detailParam != null && detailParam.getPageType() == 2) {
                        Fragment fragmentByName = currentFragmentHolder != null ? currentFragmentHolder.getFragmentByName(TabNames.TAB_SLOT_4) : null;

                        if (fragmentByName instanceof BaseGuessForecastDetailFragment) {
                            isMatched = true;
                            samplePosition = 2;
                        }

                    }

                    // The ep_live A/B flag is passed as the string "1" or null, and the popup is
                    // shown under the tag EpLivePopupView with the content offset from
                    // getContentOffsetY.
                    EpLivePopupView.newInstance(getMatchId(), getContentOffsetY(), ConfigManager.getConfig().ab_mode.ep_live ? "1" : null, isMatched, samplePosition, usercode).show(getSupportFragmentManager(), "EpLivePopupView");
                } else if (view == toolbar) {

                    // A tap on the score toolbar expands the collapsing header with animation.
                    setToolbarState(true, true);
                } else if (view == contentContainer2) {

                    // tabManager is used without a null check here; the view is bound only after
                    // initManagers has created it.
                    tabManager.showLoading();
                }
            } else if (view == backButton2) {
                finish();
            }
        }
    };

    private int lastTabIndex = -1;

    private boolean fromFloatingAnimLive;

    private DiscussBean replyTarget;

    // Listener of every ReplyDiscussDialogFragment that showReplyDialog builds. It keeps
    // replyContent, discussTags and the stored draft in step with the dialog, and inserts a posted
    // discussion where the user will see it.
    ReplyDiscussDialogFragment.DiscussListener replyDialogListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10651, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The reply targets are kept while the discussion popup is open, so a later reply
            // inside the popup still goes to the same discussion.
            if (!isDialogShowing()) {
                replyTarget = null;
                pendingDiscuss = null;
            }
            // Cancelling clears only the text. The picked pictures stay in discussTags and are
            // saved with the empty text.
            replyContent = "";
            commentView.setText(replyContent);
            saveReplyDraft();
            refreshCommentIcon();
            if (discussPopupView != null) {
                discussPopupView.setInputContent(replyContent);
            }
        }

        @Override
        public void discussComplete(PostDiscussResult discussResult, String username, DiscussBean.ImageObject[] images, String discussId, VideoItemInfo videoItemInfo) {
            // A null result stops here, before any list is touched.
            if (PatchProxy.proxy(new Object[]{discussResult, username, images, discussId, videoItemInfo}, this, changeQuickRedirect, false, 10652, new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class, VideoItemInfo.class}, Void.TYPE).isSupported || discussResult == null) {
                return;
            }
            // Keys taken from the result go to barManager as its tab list before the new item is
            // built.
            barManager.setTabs(DiscussAnimManager.getDiscussKeys(discussResult));
            DiscussBean discuss = PostDiscussResult.getDiscussBean(discussResult, username, images, discussId, videoItemInfo);
            if (discuss == null) {
                return;
            }
            Fragment fragment = null;
            if (currentFragmentHolder != null) {
                fragment = currentFragmentHolder.getCurrentFragment();
            }
            // Chat room: the new item goes into the room's adapter. For a reply (discussId set)
            // the content is first rewritten with user_weibo_url into a quote of the target's
            // first segment, with the image and video markers stripped.
            if (fragment instanceof ChatRoomFragment) {
                ChatRoomFragment.ChatRoomAdapter adapter = ((ChatRoomFragment) fragment).getChatRoomAdapter();
                if (TextUtils.isEmpty(discussId)) {
                    adapter.addLocalDiscuss(discuss);
                } else {
                    if (replyTarget != null && !TextUtils.isEmpty(replyTarget.getDiscussContent())) {
                        discuss.setContent(String.format(getString(R.string.user_weibo_url), username, replyTarget.m_uid, replyTarget.username, replyTarget.getDiscussContent().split(getString(R.string.user_weibo_url_split))[0].replace(getString(R.string.img_data_type), "").replace(getString(R.string.video_data_type), "")));
                    }
                    adapter.addLocalDiscuss(discuss);
                }
            } else if (pagerAdapter == null) {
                return;
            } else {
                // A new top-level discussion is added to pagerAdapter, and whichever of the four
                // list fragment types is shown scrolls to the returned position.
                if (TextUtils.isEmpty(discussId)) {
                    int position = pagerAdapter.addLocalDiscuss(discuss);
                    if (fragment == null) {
                        return;
                    } else if (fragment instanceof DiscussFragment2) {
                        ((DiscussFragment2) fragment).setSelection(position);
                    } else if (fragment instanceof ContentFragment2) {
                        ((ContentFragment2) fragment).setSelection(position);
                    } else if (fragment instanceof NewsBaseFragment) {
                        ((NewsBaseFragment) fragment).setSelection(position);
                    } else if (fragment instanceof ConditionFragment2) {
                        ((ConditionFragment2) fragment).setSelection(position);
                    }
                } else {
                    // A reply under a non-hot pending discussion is appended to that discussion's
                    // children and the adapter is refreshed; a hot one is not changed in the list.
                    if (pendingDiscuss != null && !pendingDiscuss.is_hot) {
                        if (replyTarget != null && replyTarget.children == null) {
                            replyTarget.children = new ArrayList<>();
                        }
                        if (pendingDiscuss != replyTarget && replyTarget != null && !TextUtils.isEmpty(replyTarget.getDiscussContent())) {
                            discuss.setContent(String.format(getString(R.string.user_weibo_url), username, replyTarget.m_uid, replyTarget.username, replyTarget.getDiscussContent().split(getString(R.string.user_weibo_url_split))[0].replace(getString(R.string.img_data_type), "").replace(getString(R.string.video_data_type), "")));
                        }
                        if (pendingDiscuss != null) {
                            if (pendingDiscuss.children == null) {
                                pendingDiscuss.children = new ArrayList<>();
                            }
                            pendingDiscuss.children.add(discuss);
                        }
                        pagerAdapter.notifyDataSetChanged();
                    }
                    boolean isDisableStep = false;
                    if (fragment instanceof AdapterProvider) {
                        isDisableStep = ((AdapterProvider) fragment).isDisableStep();
                    }
                    // With the discussion popup open the reply goes into it. Otherwise
                    // DiscussDetailActivity opens on the new discussion with the same page
                    // parameters that openDiscussPage passes.
                    if (isDialogShowing()) {
                        discussPopupView.addReply(discuss);
                    } else {
                        Intent intent = new Intent(DetailActivity.this, DiscussDetailActivity.class);
                        intent.putExtra("extra_params1", resolveContentType());
                        intent.putExtra("from", getTypePageName());
                        intent.putExtra("detail_param", detailParam);
                        intent.putExtra("discuss_id", discussId);
                        intent.putExtra("disable_step", isDisableStep);
                        intent.putExtra("disable_comment_img", detailParam != null && detailParam.isDisableCommentImg());
                        intent.putExtra("enable_comment_video", detailParam != null && detailParam.isEnableCommentVideo());
                        intent.putExtra("comment_param", getSupportOpposeParam());
                        startActivity(intent);
                    }
                }
            }
            // The current fragment is handed back to tabManager's removeFragment after every post
            // that gets this far.
            tabManager.removeFragment(fragment);
            // Quick answers leave the draft alone. For other posts the picked pictures are cleared
            // and the draft is saved again.
            if (!discussResult.isQuickAnswer) {
                commentView.setText(replyContent);
                discussTags.clear();
                saveReplyDraft();
                refreshCommentIcon();
            }
        }

        @Override
        public void onDeleteImage(int position) {
            if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 10654, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // An index past the end of the list is ignored, but the draft is still saved.
            if (position < discussTags.size()) {
                discussTags.remove(position);
            }
            saveReplyDraft();
        }

        @Override
        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10655, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Opens the picker without the auth check the picture button runs.
            discussRefresher.openImageChooser();
        }

        @Override
        public void saveContent(String discuss, List<String> tags) {
            if (PatchProxy.proxy(new Object[]{discuss, tags}, this, changeQuickRedirect, false, 10653, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null tag list keeps the current pictures, while a non-null list replaces them all.
            replyContent = discuss;
            commentView.setText(replyContent);
            if (tags != null) {
                discussTags.clear();
                discussTags.addAll(tags);
            }
            saveReplyDraft();
            refreshCommentIcon();
            if (discussPopupView != null) {
                discussPopupView.setInputContent(replyContent);
            }
        }
    };

    protected View contentView;

    private FrameLayout contentFrame;

    private StringMatcher detailManager;

    private CornerIconView cornerIcon;

    private ServiceController audioManager;

    private PlaybackControl dataManager2;

    private DiscussDataView pagerAdapter;

    private DetailInfoView barManager;

    private ImageView avatarImage;

    private DetailTabController currentFragmentHolder;

    private DetailPageView tabManager;

    private CollapsingHeaderController eventHelper;

    private LayoutSizeAdjuster screenHelper;

    private DetailLiveController videoManager;

    private DetailView dataManager;

    private DetailPlayerView contentManager;

    private DetailScreenView countManager;

    private String cachedKey;

    private String discussKey;

    // The PositionListener passed to DetailTabManager in initManagers; its selections feed
    // lastPosition.
    private final PositionListener pageChangeListener = new PositionListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPositionSelected(int position) {
            DetailActivity.this.lastPosition = position;
        }
    };

    private String replyContent;

    private DiscussBean pendingDiscuss;

    private DownloadHelper downloadManager;

    private boolean detailLoaded = false;

    private DetailLoadTask dataTask;

    // Tab indexes where setBottomBarVisible(true) hid the bottom bar. The indicator listener keeps
    // the bar hidden on them, and showing the bar again on a discuss or chat page removes the
    // index.
    private final Set<Integer> hiddenTabPositions = new HashSet<>();

    // True while the live area is expanded. setLiveExpanded changes it only on a real change, and
    // isRefreshEnabled reports it.
    private boolean isDetailShown = true;

    // Only a type 0 page loads its detail here; other types return without starting a task.
    private void startDetailTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailParam detailParam = this.detailParam;
        if (detailParam == null || detailParam.getType() != 0) {
            return;
        }
        // The server time is requested before the load starts. The task is kept in dataTask so
        // onDestroy can cancel it while it runs.
        ConfigManager.requestServerTime();
        this.dataTask = new DetailLoadTask();
        this.dataTask.execute(new Void[0]);
    }

    // Creates the managers. It must run after initViews, because every constructor takes views
    // found there, and the callbacks built as fields above tie each manager back to this activity.
    private void initManagers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10477, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.eventHelper = new CollapsingHeaderController(this, this.appBarLayout, this.toolbar, this.collapsingToolbar);
        this.dataManager = new DetailToolbarManager(this, this.paramsModel, this.headerOffsetCallback);
        this.contentManager = new GuideDisplayManager(this, this.paramsModel, this.guideViewProvider);
        this.videoManager = DetailPresenterFactory.create(this, this.paramsModel, this.actionCallback, this);
        this.tabManager = new DiscussCountManager(this, this.paramsModel, this.indicatorViewPager, this.pagerAdapter2, this.commentText, this.avatarImage, this.bottomBarCallback, this.contentContainer2);
        this.shareManager = new DetailShareManager(this, this.paramsModel, this.indicatorViewPager, this.pagerAdapter2, this.iconView, this.statisticsCallback);
        this.dataManager2 = new MatchDetailLoader(this.paramsModel, this.urlInfoCallback);
        this.countManager = new DanmuRewardManager(this, this.paramsModel, this.adContainer, this.contentFrame, this.indicatorViewPager, this.pagerAdapter2);
        this.audioManager = new DetailSpeechManager(this, this.paramsModel, this.discussKey);
        // The inner tabs DetailTabManager is kept in infoManager, which applyDetailData and
        // applyUrlInfo call to dispatch the tabs. It is wrapped by the outer DetailTabManager that
        // becomes currentFragmentHolder, through which most tab lookups in this class go.
        this.currentFragmentHolder = new DetailTabManager(this, this.paramsModel, this.rootLayout2, this.indicatorViewPager, this.pagerAdapter2, infoManager = new com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager(this.pagerAdapter2, this.paramsModel, new DetailTabDispatcher(this, this.pagerAdapter2, this.paramsModel)), this.pageChangeListener);
        this.barManager = new DetailOverlayManager(this, this.paramsModel, this.indicatorViewPager, this.pagerAdapter2, this.floatScoringView, this.liveEffectsView, this.cornerIcon, this.discussInfoProvider);
        this.detailManager = new TeamCardPopupManager(this);
    }

    // Final step of onCreate. It hides the page loading, pauses dataManager2, refreshes the
    // toolbar manager, preloads the first gallery image and, when the config enables websockets,
    // subscribes to match updates. Lottery pages also keep the screen on.
    private void onResumeDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10474, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailPageView detailPageView = this.tabManager;
        if (detailPageView != null) {
            detailPageView.hideLoading();
        }
        PlaybackControl playbackControl = this.dataManager2;
        if (playbackControl != null) {
            playbackControl.pause();
        }
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            detailView.onRefresh();
        }
        WebGalleryLoader.preloadFirstImage(this, this.paramsModel.getDetailParamUrl());
        // The websocket opens only when the remote config enables it; stopSocketUpdates closes it
        // on exit.
        if (ConfigManager.getConfig().ws.enable) {
            subscribeMatchUpdates();
        }
        LikeSportsReminder.getInstance().setEnabled(true);
        // startLoading locks the screen-on flag, so lottery pages stay awake until
        // scheduleAutoHide unlocks it.
        if (isLotteryType()) {
            startLoading();
        }
    }

    // Reads the single draft that saveReplyDraft keeps under reply_detail_content. onCreate and
    // each onResume call it, so the draft comes back whenever the page returns.
    private void restoreReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String draft = LocalStorageProvider.settingsStorage().get("reply_detail_content", "");
        if (TextUtils.isEmpty(draft) || this.detailParam == null) {
            return;
        }
        // A draft that parses to null is treated like no draft.
        FReplyDraftObject object = new Gson().fromJson(draft, FReplyDraftObject.class);
        // The saved draft only applies to the same detail page and type
        if (object == null || TextUtils.isEmpty(object.id) || !object.id.equals(this.detailParam.getDetailUrl()) || object.type != this.detailParam.getType()) {
            return;
        }
        this.replyContent = object.content;
        this.discussTags.clear();
        // Saved picture paths replace the current ones; a draft without paths leaves the list
        // empty.
        List<String> list = object.paths;
        if (list != null) {
            this.discussTags.addAll(list);
        }
        this.commentView.setText(this.replyContent);
        refreshCommentIcon();
    }

    // False until paramsModel exists; after that, the model's match flag decides.
    private boolean isDetailMatched() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10601, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        DetailParamsModel detailParamsModel = this.paramsModel;
        return detailParamsModel != null && detailParamsModel.isDetailMatch();
    }

    // Asks the current fragment, when it is a DetailFlagSource, whether it is flagged; any other
    // fragment or none gives false. While this is true the click listener blocks most buttons.
    private boolean isSecondaryFragmentActive() {
        Fragment currentFragment;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10511, new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (this.currentFragmentHolder == null) {
            currentFragment = null;
        } else {
            currentFragment = this.currentFragmentHolder.getCurrentFragment();
        }
        if (currentFragment instanceof DetailFlagSource) {
            return ((DetailFlagSource) currentFragment).isFlagged();
        }
        return false;
    }

    private void onRefreshRequested() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10552, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        refreshBarManager();
    }

    // For other types or matched details, the current discuss fragment only updates its title.
    // Otherwise DiscussActivity opens for result 272 with the page parameters, the current count
    // index and whether a swipe opened it. The stored discussion position is then cleared, so
    // handleDiscussPosition does not open the list again.
    private void openDiscussPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Fragment currentFragment = this.currentFragmentHolder == null ? null : this.currentFragmentHolder.getCurrentFragment();
        int type = this.detailParam.getType();
        // News and video pages open the separate discussion list unless the detail is a match
        if (type != 2 && this.detailParam.getType() != 1 || isDetailMatched()) {
            // Only DiscussView fragments react; any other current fragment makes this branch a
            // no-op.
            if (currentFragment instanceof DiscussView) {
                ((DiscussView) currentFragment).updateTitle();
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), DiscussActivity.class);
            intent.putExtra("intent_detailparam_detailparam", this.detailParam);
            intent.putExtra("intent_discuss_int_count", this.tabManager.getPageIndex());
            intent.putExtra("intent_boolean_is_show_like", true);
            // The from literal follows the type: type 2 passes the news page name, type 1 the
            // video page name.
            intent.putExtra("extra_from", this.detailParam.getType() == 2 ? "新闻内页" : "视频内页");
            intent.putExtra("extra_from_swipe", this.discussVisible);
            intent.putExtra("extra_params1", resolveContentType());
            DetailParamsModel findDetailParams = ManagerLocator.findDetailParams(this);
            if (findDetailParams != null && findDetailParams.getDetailObject() != null) {
                intent.putExtra("intent_string_create_time", findDetailParams.getDetailObject().createtime);
            }
            if (currentFragment instanceof AdapterProvider) {
                // Only fragments that are AdapterProviders pass a disable_step flag, so the
                // receiving screen applies its own default otherwise.
                intent.putExtra("intent_boolean_is_disable_step", ((AdapterProvider) currentFragment).isDisableStep());
            }
            intent.putExtra("intent_boolean_is_disable_comment_img", this.detailParam != null && this.detailParam.isDisableCommentImg());
            intent.putExtra("intent_boolean_is_enable_comment_video", this.detailParam != null && this.detailParam.isEnableCommentVideo());
            intent.putExtra("comment_param", getSupportOpposeParam());
            startActivityForResult(intent, 272);
            this.detailParam.setDiscussPostion(null);
        }
        // Cleared on every path, so the next open counts as a tap unless a swipe sets the flag
        // again.
        this.discussVisible = false;
    }

    // Runs when the discussion popup is dismissed: the current fragment is told it became
    // invisible.
    private void clearSwipeState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        notifyFragmentVisible(false);
    }

    private boolean animationLive;

    private TextView subtitleText;

    private View anchorView2;

    // Set by throttleFragmentBack on the UI thread and cleared by its timer on a timer thread;
    // volatile makes the clear visible to the next tap.
    private volatile boolean isBackPending = false;

    // Runs when the discussion popup is shown: the current fragment's onVisible runs.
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
        DetailTabController tabController = this.currentFragmentHolder;
        if (tabController != null) {
            currentFragment = tabController.getCurrentFragment();
        }
        if (currentFragment instanceof DiscussView) {
            ((DiscussView) currentFragment).onDataUpdated();
        }
    }

    // Opens the match websocket for the param's match id, or the model's match id when there is no
    // param. An empty id opens nothing.
    private void subscribeMatchUpdates() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String matchId = this.detailParam != null ? this.detailParam.getMatchId() : getMatchId();
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        WebSocketManager.getInstance().open(ConfigManager.getConfig().ws.url, new MatchSocketCallback(matchId));
    }

    /**
     * bring task front
     */
    private void bringTaskToFront() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only when DetailState reports API 26 or later; earlier versions return at once.
        if (!DetailState.getInstance().isApi26OrLater()) {
            return;
        }
        try {
            List<ActivityManager.AppTask> appTasks = ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getAppTasks();
            // A single task has nothing to bring forward, so at least two are needed.
            if (!CollectionUtils.isEmpty(appTasks) && appTasks.size() >= 2) {
                Iterator<ActivityManager.AppTask> it = appTasks.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    ActivityManager.AppTask next = it.next();
                    // The first task whose base activity has a task affinity other than the detail
                    // one is moved to front, and the loop stops there. Any failure is logged and
                    // ignored, so finish still continues.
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
        downloadManager = new DownloadHelper(getApplicationContext());
        downloadManager.doBindService();
        String tip = ConfigManager.getConfig().getComment().input_tip;
        if (!TextUtils.isEmpty(tip)) {
            // Only a non-empty configured hint replaces the layout's hint; refreshCommentIcon then
            // updates the leading icon.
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
        // Shows the overlay manager's popup; a missing barManager makes this a no-op.
        DetailInfoView infoView = barManager;
        if (infoView != null) {
            infoView.showPopup();
        }
    }

    // Posts the overlay refresh 50 ms later on the head layout view; without that view nothing is
    // scheduled.
    private void scheduleDelayedRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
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
        // Closes the shared websocket that subscribeMatchUpdates opened; called on back press and
        // from exitToMainActivity.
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
        DetailTabController tabController = this.currentFragmentHolder;
        if (tabController != null) {
            currentFragment = tabController.getCurrentFragment();
        }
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
        if (detailParam != null && detailParam.getDiscussPostion() != null) {
            if (isDetailMatched()) {
                DetailTabController tabController = this.currentFragmentHolder;
                if (tabController != null) {
                    tabController.restoreTabs();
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
        if (!TextUtils.isEmpty(getMatchId()) && !"0".equals(getMatchId())) {
            long endTime = System.currentTimeMillis();
            String duration = Analytics.formatDuration(startTime, endTime);
            String from = getFrom();
            if (getIntent() != null) {
                // The intent's intent_string_from extra replaces the value from getFrom() for this
                // event.
                from = getIntent().getStringExtra("intent_string_from");
            }
            // The animated-live literal is sent only when setNested stored true in animationLive.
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
        stopSocketUpdates();
        DetailParam detailParam2 = detailParam;
        boolean isHwFastApp = detailParam2 != null ? detailParam2.hwFastApp : false;
        Intent intent = null;
        Class cls = TeenModeHelper.getInstance().hasPassword() ? TeenMainActivity.class : ScreenUtils2.isTabletDevice(getApplicationContext()) ? TVMainTabActivity.class : MainActivity.class;
        if (!getMyApplication().hasActivity(cls) && !getMyApplication().isActivityAlive(cls) && !isHwFastApp) {
            intent = new Intent(getApplicationContext(), cls);
            intent.addFlags(872415232);
            startActivity(intent);
        }
        // After the main screen is handled, the video manager is reset and the speech manager
        // loads its data.
        Lifecycle2 detailRotateController = videoManager;
        if (detailRotateController != null) {
            detailRotateController.reset();
        }
        ServiceController detailTextManager = audioManager;
        if (detailTextManager != null) {
            detailTextManager.loadData();
        }
    }

    // Type 0 uses the param's discussion key. Other types use the pinglun room of the url info, or
    // null before the url info has arrived.
    @Nullable
    private String resolveDiscussKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10485, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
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
        DetailTabController tabController = this.currentFragmentHolder;
        if (tabController != null) {
            currentFragment = tabController.getCurrentFragment();
        }
        return currentFragment instanceof ChatRoomFragment ? "\u804a\u5929" : contentType;
    }

    // Key for image auth and for the reply dialog's content name. As a side effect it stores the
    // current DiscussView2's adapter into pagerAdapter, which discussComplete then uses.
    private String resolveTitleText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10515, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String titleText = "";
        Fragment currentFragment = null;
        DetailTabController tabController = this.currentFragmentHolder;
        if (tabController != null) {
            currentFragment = tabController.getCurrentFragment();
        }
        if (currentFragment == null) {
            return titleText;
        }
        // On a discussion page the detail object's filename wins; if it is empty the param's
        // discussion key is used. Without an adapter or data the result stays empty.
        if (currentFragment instanceof DiscussView2) {
            pagerAdapter = ((DiscussView2) currentFragment).getAdapter();
            if (pagerAdapter != null) {
                DetailData data = pagerAdapter.getData();
                if (data != null) {
                    DetailObject detailObject = data.getDetailObject();
                    if (detailObject == null || TextUtils.isEmpty(detailObject.filename)) {
                        titleText = detailParam.getDiscussKey();
                    } else {
                        titleText = detailObject.filename;
                    }
                }
            }
        } else if (currentFragment instanceof ChatRoomFragment) {
            // The chat tab returns resolveDiscussKey directly, which can be null on non-type-0
            // pages before the url info arrives.
            return resolveDiscussKey();
        } else {
            titleText = detailParam.getDiscussKey();
        }
        return titleText;
    }

    // Same sum as headerOffsetCallback.getState. Example: a 600 px app bar plus a 120 px tab strip
    // minus a 72 px status bar gives 648 px.
    private int computeContentHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10512, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return (appBarLayout.getHeight() + indicatorView.getHeight()) - ScreenUtils2.getStatusBarHeight(this);
    }

    // Builds the first tab from the page type before any data loads, and each tab receives
    // detailParam. News pages get the class NewsBaseFragment picks, type 6 a basketball or
    // football condition fragment by page type, type 0 no tab, and every other type
    // ContentFragment2. Types without a name case get an empty title.
    private List<BaseTabAdapter.TabItem> buildTabs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10533, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<BaseTabAdapter.TabItem> list = new ArrayList<>();
        if (this.detailParam == null) {
            return list;
        }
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
            bundle.putSerializable("intent_detailparam_detailparam", detailParam);
            list.add(new BaseTabAdapter.TabItem(name, NewsBaseFragment.getContentFragmentClass(detailParam), bundle));
        } else if (detailParam.getType() == 6) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_detailparam_detailparam", detailParam);
            // Type 6 with a page type other than 1 or 2 gets no tab at all.
            if (detailParam.getPageType() == 1) {
                list.add(new BaseTabAdapter.TabItem(name, NBAConditionFragment.class, bundle));
            } else if (detailParam.getPageType() == 2) {
                list.add(new BaseTabAdapter.TabItem(name, FootballConditionFragment.class, bundle));
            }
        } else if (detailParam.getType() != 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("intent_detailparam_detailparam", detailParam);
            list.add(new BaseTabAdapter.TabItem(name, ContentFragment2.class, bundle));
        }
        return list;
    }

    // True only when the live controller and its score panel both exist and the panel is shown.
    // finish uses it to decide whether to move another task forward.
    private boolean isScoreReady() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10499, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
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
        // A first tap only opens the window. Each such tap starts a new Timer thread that clears
        // the flag two seconds later.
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
        Fragment currentFragment = null;
        DetailTabController tabController = this.currentFragmentHolder;
        if (tabController != null) {
            currentFragment = tabController.getCurrentFragment();
        }
        // Only DiscussView2 pages reload; any other tab ignores the second tap.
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
        AccountManager.addListener(accountListener);
        videoManager.setListener(pointSphereLayout);
    }

    private StatusLayoutManager contentScrollHelper;

    private RelativeLayout mNoVideoHead;

    private TextView mTitleTextView;

    private View mLineView;

    private ViewGroup fragmentContainer;

    private ViewGroup scoreLayout;

    private ViewGroup preVideoScoreLayout;

    protected ViewGroup mFullScreenDataLayout;

    private boolean fullScreenFlag;

    private boolean pageReady;

    private Boolean savedState;

    private boolean dataLoaded = false;

    private AdapterFlowLayout bannerContainer;

    private ScoreChangeController soundController;

    private OPRecordDao operationDao;

    private boolean isFollowed;

    private boolean isCommentShown;

    public String getMatchTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10614, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getMatchTitle();
    }

    public String getMatchType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10608, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getMatchType();
    }

    public String getNavInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10611, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getNavInfo();
    }

    public String getTypePageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10518, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Page name for statistics, derived from the type and the match flag; null before
        // detailParam exists.
        if (detailParam != null) {
            return EntityFieldResolver.typeToPageName(detailParam.getType(), isDetailMatched());
        }
        return null;
    }

    public String getFromSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10590, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the from extra when it equals the literal "推送"; otherwise returns the title that
        // setPageTitle last stored.
        return TextUtils.equals(discussKey, "推送") ? discussKey : currentTab;
    }

    public String getIntentFrom() {
        return cachedKey;
    }

    public String getRightLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10606, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getRightLogo();
    }

    public String getSaiKuangLeague() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10613, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getSaiKuangLeague();
    }

    // Starts from the news or general page literal, chosen by type and match state. The current
    // fragment then overrides it: a NewsBaseFragment or ContentFragment2 gives the general name on
    // matches and the news or video name otherwise.
    public String getPageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10524, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String pageName;
        if (detailParam != null && detailParam.getType() == 2 && !isDetailMatched()) {
            pageName = "新闻内页";
        } else {
            pageName = "综合内页";
        }
        Fragment fragment = currentFragmentHolder != null ? currentFragmentHolder.getCurrentFragment() : null;
        if (fragment instanceof NewsBaseFragment) {
            pageName = isDetailMatched() ? "综合内页" : "新闻内页";
        }
        if (fragment instanceof ContentFragment2) {
            pageName = isDetailMatched() ? "综合内页" : "视频内页";
        }
        return pageName;
    }

    public String getCurrentPageKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10567, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return currentFragmentHolder != null ? currentFragmentHolder.getCurrentTabName() : null;
    }

    public String getType2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10607, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getType();
    }

    public String getVisitName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10604, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getVisitName();
    }

    // Reads the intent before any view exists. The picture helper shares the discussTags list, so
    // pictures it picks land in the same list the draft saves.
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10475, new Class[0], void.class).isSupported) {
            return;
        }
        discussRefresher = new ImagePickerHelper(this, discussTags, ReplyDiscussDialogFragment.maxImageCount);
        Intent intent = getIntent();
        detailParam = (DetailParam) intent.getSerializableExtra("intent_detailparam_detailparam");
        paramsModel = new DetailParamsModel(detailParam);
        // The screen closes at once when the config hides inner pages, or with a toast when the
        // param is missing.
        if (ConfigManager.isNeiyeHidden()) {
            this.finish();
            return;
        }
        if (detailParam == null) {
            ToastUtils.showToast(this, R.string.illegal_argument);
            this.finish();
            return;
        }
        // The url type is normalised before any url or type is read from the param.
        detailParam.detailUrlTypeTransformation();

        // Both fields start from the same extra. discussKey may change later through
        // setDiscussKey, while cachedKey keeps the launch value for getIntentFrom.
        discussKey = intent.getStringExtra("intent_string_from");
        cachedKey = intent.getStringExtra("intent_string_from");
        fullScreenFlag = intent.getBooleanExtra("intent_boolean_open_discuss", false);
        fromFloatingAnimLive = intent.getBooleanExtra("is_from_floating_anim_live", false);
        operationDao = new OPRecordDao(getApplicationContext());
        // Pages with a title are recorded in the operation records straight away; applyDetailInfo
        // and applyUrlInfo update the record when a title arrives later.
        if (!TextUtils.isEmpty(detailParam.getTitle())) {
            operationDao.upsert(detailParam.toOperationRecord(0x1));
        }
        startTime = System.currentTimeMillis();
        channelCloseGuide = new ChannelCloseGuideTool(this, pointSphereListener);
        // The model keeps the launch from value as its real from.
        paramsModel.setRealFrom(cachedKey);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10476, new Class[0], void.class).isSupported) {
            return;
        }
        // Finds the views of activity_detail and wires the tab pager. The adapter is built from
        // buildTabs, so detailParam must already be set by initData.
        mNoVideoHead = findViewById(R.id.rl_no_video_head);
        // The head shown in the live video's place while it is collapsed (setLiveExpanded).
        liveLayout = mNoVideoHead;
        backButton = findViewById(R.id.ib_back_view);
        menuText = findViewById(R.id.tv_title);
        collectIcon = findViewById(R.id.iv_spread_out);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar_layout);
        appBarLayout = findViewById(R.id.detail_appBarLayout);
        shareButton = findViewById(R.id.ib_toolbar_back_view);
        coverView = findViewById(R.id.iv_toolbar_top_more);
        toolbar = findViewById(R.id.score_toolbar);
        subtitleText = findViewById(R.id.tv_toolbar_score);


        scoreFunView = findViewById(R.id.clock_cb);
        bannerContainer = findViewById(R.id.afl_adv_container_banner);

        anchorView2 = findViewById(R.id.detail_head_layout);

        headerImage = findViewById(R.id.detail_top_more_tv);
        iconView = findViewById(R.id.detail_share_iv);
        titleView = findViewById(R.id.detail_headText_textView);
        logoImage = findViewById(R.id.head_text_zhiboba);
        titleText = findViewById(R.id.tv_toolbar_title);


        contentView = findViewById(R.id.detail_content_layout);
        backButton2 = findViewById(R.id.detail_back_view);
        commentView = findViewById(R.id.detail_discuss_content_tv);
        bottomBar = findViewById(R.id.detail_discuss_layout);
        closeButton = findViewById(R.id.detail_more_iv);

        arrowImage = findViewById(R.id.detail_emoji_iv);
        rootLayout2 = findViewById(R.id.detail_comment_layout);
        commentText = findViewById(R.id.detail_comment_tv);
        avatarImage = findViewById(R.id.detail_comment_iv);

        commentIcon = findViewById(R.id.iv_expert);

        likeTextView = findViewById(R.id.sock_comment_like);
        // The like view starts with empty text.
        likeTextView.setText("");
        // The status helper wraps the whole content layout, so DetailLoadTask can swap it for
        // loading, error and empty views.
        contentScrollHelper = new StatusLayoutManager(contentView);
        contentLayout = findViewById(R.id.detail_indicatorView_tab_rl);

        contentFrame = findViewById(R.id.detail_danmu_fragment);
        adContainer = findViewById(R.id.detail_reward_gift_fragment);

        bgImage = findViewById(R.id.discuss_picture_button);

        cornerIcon = findViewById(R.id.v_corner_icon);

        indicatorView = findViewById(R.id.detail_indicatorView);
        mLineView = findViewById(R.id.indicator_bottom_line);
        anchorView = findViewById(R.id.detail_guide_line_view);
        viewPager = findViewById(R.id.detail_viewPager);
        viewPager.setCanScroll(true);
        // Up to ten pages on each side of the current one stay attached, so tab fragments keep
        // their views while the user switches.
        viewPager.setOffscreenPageLimit(10);
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        pagerAdapter2 = new DetailTabAdapter(getSupportFragmentManager(), buildTabs(), indicatorViewPager);
        indicatorViewPager.setAdapter(pagerAdapter2);
        indicatorViewPager.setOnIndicatorPageChangeListener(indicatorPageChangeListener);
        // This listener feeds the scroll state to countManager and refreshOnTab, alongside the
        // indicator listener set above.
        viewPager.addOnPageChangeListener(pageChangeListener2);
        indicatorView.setScrollCenter(false);
        // Unregistered in onDestroy; it reacts only to live_discuss_room_value.
        LocalStorageProvider.settingsStorage().register(preferenceListener);

        rootLayout = findViewById(R.id.rl_video);
        preVideoScoreLayout = findViewById(R.id.pre_video_score_layout);


        scoreLayout = findViewById(R.id.detail_score_layout);
        fragmentContainer = findViewById(R.id.parent_detail_score_layout);
        contentContainer = findViewById(R.id.fullscreen_detail_score_layout);
        mFullScreenDataLayout = findViewById(R.id.fullscreen_data_layout);
        floatScoringView = findViewById(R.id.v_detail_float_scoring);
        liveEffectsView = findViewById(R.id.detail_effects_view);
        matchGuideLayout = findViewById(R.id.match_guide);
        contentContainer2 = findViewById(R.id.layout_user_jianzhi_list);
        pointSphereLayout = findViewById(R.id.point_sphere_layout);
        // The size adjuster on the content view is attached again by releaseScorePanel and
        // detached in onDestroy.
        screenHelper = new LayoutSizeAdjuster(this, contentView);

    }

    public boolean isPageReady() {
        return pageReady;
    }

    public boolean isSubPageShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10543, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports dataManager2's playing state, and false before initManagers.
        return dataManager2 != null && dataManager2.isPlaying();
    }

    public boolean isFromFloatingAnimLive() {
        return fromFloatingAnimLive;
    }

    public boolean hasNextTab() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10573, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // On pages that are not web or video live the name is empty, and getTabIndex decides what
        // index that gives. Example: live tab at 3, current page 2 gives 1 < 2 < 5, so true;
        // current page 5 gives false.
        String liveTabName = paramsModel.isWebOrVideoLive() ? TabNames.TAB_SLOT_2 : "";
        int liveTabIndex = currentFragmentHolder != null ? currentFragmentHolder.getTabIndex(liveTabName) : -1;
        int currentTabIndex = viewPager.getCurrentItem();
        // true when the current page lies less than two pages away from the live tab
        return liveTabIndex - 2 < currentTabIndex && liveTabIndex + 2 > currentTabIndex;
    }

    public boolean isDiscussRoomEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10596, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The stored value is a comma list whose first item selects the mode; the default starts
        // with "1". Only a first item of "2" enables the room. Example: a value starting "2,"
        // gives true.
        String discussValue = LocalStorageProvider.settingsStorage().get("live_discuss_room_value", "1,球迷房间");
        String[] values = discussValue.split(",");
        boolean legal = values.length > 0;
        return legal ? TextUtils.equals("2", values[0]) : false;
    }

    public boolean isLotteryType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10602, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return paramsModel.isLotteryType();
    }

    public boolean isFinishedLoading() {
        return dataLoaded;
    }

    public boolean isDialogShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10583, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only while the discussion popup exists and is shown; replies and reply targets
        // follow this state.
        return discussPopupView != null && discussPopupView.isShown();
    }

    public boolean isRefreshEnabled() {
        return isDetailShown;
    }

    public void refreshLayoutByType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10542, new Class[0], void.class).isSupported) {
            return;
        }
        // News and video pages show the comment entry; every other type shows the tab row. Unlike
        // updateInputVisibility it ignores the match flag.
        setContentVisible(detailParam.getType() != 2 && detailParam.getType() != 1);
    }

    public void releaseScorePanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10627, new Class[0], void.class).isSupported) {
            return;
        }
        if (screenHelper != null) {
            // Attaches the size adjuster on the content view again.
            screenHelper.attach();
        }
    }

    public void addAppBarLayoutChangedListener(View list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10483, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Before initManagers the view is ignored, because eventHelper is still null.
        if (eventHelper != null) {
            eventHelper.bindPullView(list);
        }
    }

    // Refreshes the comment tab found by its name literal, even when another tab is current.
    public void refreshDiscussFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10562, new Class[0], void.class).isSupported) {
            return;
        }
        Fragment currentFragment = currentFragmentHolder != null ? currentFragmentHolder.getFragmentByName("评论") : null;
        if (currentFragment instanceof DiscussFragment2) {
            DiscussFragment2 discussFragment = (DiscussFragment2) currentFragment;
            discussFragment.refreshData();
        }
    }

    public void postFollowEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10597, new Class[0], void.class).isSupported) {
            return;
        }
        if (isFollowed) {
            // Posts NewsFollowEvent only when setVideoFullscreen last stored true in isFollowed.
            EventBus.getDefault().post(new NewsFollowEvent());
        }
    }

    // Set through setCallback. onBackPressed gives it the first chance and stops when it returns
    // true.
    private BackPressListener backPressHandler;

    // Set by startLoading. While it is true, setKeepScreenOn ignores every request, until
    // scheduleAutoHide's timeout clears it.
    private boolean isLocked;

    @Override
    public boolean canAutoRotation(boolean startFromLauncher) {
        Object[] objArr = {new Byte(startFromLauncher ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 10488, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        DetailLiveController videoHolder = this.videoManager;
        // Rotation is always allowed while the live controller is attached; otherwise the base
        // class decides.
        if (videoHolder != null && videoHolder.isAttached()) {
            return true;
        }
        return super.canAutoRotation(startFromLauncher);
    }

    public void refreshCommentIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView textView = commentView;
        if (textView != null) {
            // The themed input icon, padded by 4 dp, shows only while the comment text is empty;
            // any text removes the icon and its padding.
            if (textView.getText().length() == 0) {
                Drawable drawable = ThemeResolver.getThemeDrawableOrNull(this, R.attr.equip_ic_input);
                commentView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                commentView.setCompoundDrawablePadding(ScreenUtils2.dpToPx(this, 4));
                return;
            }
            commentView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            commentView.setCompoundDrawablePadding(0);
        }
    }

    // Enters landscape for a data fragment: requests sensor landscape, enables refresh, on type 0
    // shows the count controls, hides the portrait score container, moves the given view into
    // fullscreenDataLayout and stops pager swiping. showContentView is its counterpart.
    public void dataFragmentSwitchToLandscape(View fmFull2) {
        if (PatchProxy.proxy(new Object[]{fmFull2}, this, changeQuickRedirect, false, 10569, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        setPortraitMode(false);
        if (this.dataManager != null) {
            this.dataManager.setRefreshEnabled(true);
        }
        if (detailParam.getType() == 0) {
            refreshTabs();
        }
        this.contentContainer.setVisibility(View.GONE);
        if (fullscreenDataLayout != null) {
            if (fmFull2 != null) {
                // A view without a parent is not moved. When the parent differs, the old parent is
                // emptied of all its children, not just this view, before the view is added.
                if (fmFull2.getParent() != null) {
                    ViewGroup parent = (ViewGroup) fmFull2.getParent();
                    if (parent != fullscreenDataLayout) {
                        parent.removeAllViews();
                        fullscreenDataLayout.addView(fmFull2);
                    }
                }
            }
        }
        // Swiping is turned off so horizontal drags stay with the data view; showContentView turns
        // it back on.
        viewPager.setCanScroll(false);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10507, new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // D-pad left and right are handled by the tab controller
        if (ScreenUtils2.isTabletDevice(getApplicationContext())) {
            // Only ACTION_DOWN triggers the tab controller. Both key events return false, so they
            // skip the default dispatch entirely.
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (this.currentFragmentHolder != null) {
                        this.currentFragmentHolder.updateTabs();
                    }
                }
                return false;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (this.currentFragmentHolder != null) {
                        this.currentFragmentHolder.scrollToTop();
                    }
                }
                return false;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void saveReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10531, new Class[0], Void.TYPE).isSupported) {
        } else if (detailParam == null) {
        } else {
            // One draft is kept for the whole app under reply_detail_content, so saving here
            // overwrites another page's draft. restoreReplyDraft accepts it only for the same url
            // and type.
            FReplyDraftObject object = new FReplyDraftObject();
            object.type = detailParam.getType();
            object.content = replyContent;
            object.id = detailParam.getDetailUrl();
            object.paths = discussTags;
            String json = new Gson().toJson(object);
            LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", json);
        }
    }

    public void startLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before isLocked, because setKeepScreenOn ignores every request once
        // locked.
        setKeepScreenOn(true);
        isLocked = true;
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A shown score panel first brings the other task forward; then the main screen is
        // ensured, the activity finishes, and the exit is reported last.
        if (isScoreReady()) {
            bringTaskToFront();
        }
        exitToMainActivity();
        super.finish();
        reportExitStatistics();
    }

    @Override
    public void finishAndRemoveTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10494, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same exit steps as finish, without moving another task forward.
        exitToMainActivity();
        super.finishAndRemoveTask();
        reportExitStatistics();
    }

    public void markDataLoaded() {
        this.dataLoaded = true;
    }

    public String getFrom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10564, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String from = discussKey;
        // A null from stays null.
        if (from == null) {
            return null;
        }
        // A from value containing the comment literal collapses to that literal, and one
        // containing the chat-room literal collapses to its literal; any other value passes
        // through unchanged.
        if (from.contains("评论")) {
            return "评论";
        }
        if (discussKey.contains("聊天室")) {
            return "聊天室";
        }
        return from;
    }

    public void openChatRoom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10620, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Analytics.StatisticsReporter.trackEvent("综合内页", "去聊一聊", null);
        if (currentFragmentHolder != null) {
            // The tab controller gets the two flags before any dialog opens.
            currentFragmentHolder.setTabsEnabled(false, true);
        }
        // The reply dialog opens only once a discuss-room value has been stored.
        if (!TextUtils.isEmpty(LocalStorageProvider.settingsStorage().get("live_discuss_room_value", ""))) {
            showSpeakTip(false);
        }
    }

    @Override
    public boolean isDisableStep() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10548, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // null, meaning not yet known, counts as false.
        Boolean disabled = disableStep;
        return disabled != null && disabled.booleanValue();
    }

    @Override
    public String getSourceUrl2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10559, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPageTitle();
    }

    // Turns keep-screen-on off again after five minutes
    public void scheduleAutoHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every pending message on the handler is dropped first, so only the latest call's timeout
        // stays queued.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10662,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // isLocked is cleared before the call, because setKeepScreenOn ignores requests
                // while locked.
                isLocked = false;
                setKeepScreenOn(false);
            }
        }, 300000L);
    }

    public void refreshLive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10544, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dataManager2 != null) {
            dataManager2.play();
        }
    }

    public void refreshRank() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailHostController shareHost = this.shareManager;
        if (shareHost != null) {
            shareHost.resume();
        }
    }

    public void refreshTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10571, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailScreenView countHost = this.countManager;
        if (countHost != null) {
            countHost.showControls();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 10505, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == RESULT_OK && data != null) {
            // The picker marks camera shots with image_from_camera; everything else is treated as
            // a gallery pick.
            boolean fromCamera = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
            final String photoPath = data.getStringExtra("result_String_take_photo_file");
            // A camera photo is compressed first and then added to the pictures already picked.
            if (fromCamera) {
                TaskHelper helper = new TaskHelper();
                helper.setTask(new ImageCompressTask(photoPath));
                helper.setCallback(new ImageTaskCallback(this) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPostExecute(Code code, Exception exception, String result, Void input) {
                        if (PatchProxy.proxy(new Object[]{code, exception, result, input}, this, changeQuickRedirect, false, 10642, new Class[]{Code.class, Exception.class, String.class, Void.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onPostExecute(code, exception, result, input);
                        RatioUtils.notifyGallery(DetailActivity.this, photoPath);
                        // After compression the photo is announced to the gallery, added, shown in
                        // the reply dialog in input type 3 and saved into the draft.
                        discussTags.add(photoPath);
                        if (discussTags.size() > 0) {
                            showReplyDialog(3);
                        }
                        saveReplyDraft();
                    }
                });
                helper.execute();
            } else {
                String[] filesPaths = data.getStringArrayExtra("result_StringArray_selected_files");
                // A gallery pick replaces all earlier pictures; a missing array leaves the list
                // empty and no dialog opens.
                discussTags.clear();
                if (filesPaths != null) {
                    discussTags.addAll(Arrays.asList(filesPaths));
                }
                if (discussTags.size() > 0) {
                    showReplyDialog(3);
                }
                saveReplyDraft();
            }
        } else if (requestCode == 272 && resultCode == 513 && data != null) {
            if (tabManager != null) {
                tabManager.setLiked(data.getBooleanExtra("intent_boolean_is_like", false));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BackPressListener backPressListener = backPressHandler;
        // A registered handler that consumes the press stops everything else, including the socket
        // close below.
        if (backPressListener != null && backPressListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
        // The websocket closes after the base handling of the press.
        stopSocketUpdates();
    }

    @Override
    public void onCommentClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10525, new Class[0], Void.TYPE).isSupported) {
        } else {
            // Routes through clickListener as a tap on the comment field, so the same match and
            // flag checks apply.
            commentView.performClick();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 10504, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each manager adapts to the new configuration before the tab adapter is refreshed.
        super.onConfigurationChanged(newConfig);
        if (videoManager != null) {
            videoManager.onConfigurationChanged(newConfig);
        }
        if (countManager != null) {
            countManager.onConfigurationChanged(newConfig);
        }
        if (barManager != null) {
            barManager.onConfigurationChanged(newConfig);
        }
        if (contentManager != null) {
            contentManager.onConfigurationChanged(newConfig);
        }
        if (indicatorView != null) {
            // The adapter refresh is posted to the indicator view, so it runs after this
            // configuration change has been handled.
            indicatorView.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10641,
                            new Class[0], Void.TYPE).isSupported) {
                    } else if (pagerAdapter2 != null) {
                        pagerAdapter2.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10473, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The steps depend on each other in this order: initData sets detailParam and paramsModel,
        // initViews needs detailParam for buildTabs, initManagers needs the views,
        // bindClickListeners needs videoManager, and restoreReplyDraft needs commentView.
        super.onCreate(savedInstanceState);
        getWindow().setFormat(-3);
        setContentView(R.layout.activity_detail);
        initData();
        initViews();
        initManagers();
        bindClickListeners();
        startDetailTask();
        initDownloadAndHint();
        restoreReplyDraft();
        onResumeDetail();
        // Registered for onExitSmallWindowEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases what onCreate set up, in turn: listeners, handler messages, the video manager,
        // the download binding, running tasks, the managers and the size adjuster.
        LocalStorageProvider.settingsStorage().unregister(preferenceListener);
        mainHandler.removeCallbacksAndMessages(null);
        if (videoManager != null) {
            videoManager.onDestroy();
        }
        if (downloadManager != null) {
            downloadManager.release();
        }
        // Only tasks still running are cancelled; a finished task is left as it is.
        if (dataTask != null && dataTask.getStatus() != AsyncTask.Status.FINISHED) {
            dataTask.cancel(true);
        }
        if (currentTask != null && currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            currentTask.cancel(true);
        }
        if (tabManager != null) {
            tabManager.onDestroy();
        }
        if (audioManager != null) {
            audioManager.onDestroy();
        }
        if (barManager != null) {
            barManager.onDestroy();
        }
        if (countManager != null) {
            countManager.onDestroy();
        }
        // FLAG_KEEP_SCREEN_ON was set by startLoading and would otherwise have been
        // reset by the timer dropped above.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reset so a later focus change is the only thing that sets it again.
        isCommentShown = false;
        if (shareManager != null) {
            shareManager.onDestroy();
        }
        if (matchGuideLayout != null) {
            matchGuideLayout.hideIfVisible();
        }
        if (channelCloseGuide != null) {
            channelCloseGuide.release();
        }
        if (dataManager != null) {
            dataManager.onDestroy();
        }
        if (screenHelper != null) {
            screenHelper.detach();
        }
        // The account and EventBus registrations are removed before the base destroy runs.
        AccountManager.removeListener(accountListener);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private View anchorView;

    {
        // Runs in textual order with the field initializers, so discussTags is replaced by a fresh
        // empty list before the constructor body runs.
        discussTags = new ArrayList<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitSmallWindowEvent( ScorePlaceholder event ) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10628, new Class[]{ScorePlaceholder.class}, Void.TYPE).isSupported) {
            return;
        }
        // On API 26 and later, a ScorePlaceholder event while in picture-in-picture closes the
        // page together with its task; outside that mode the event is ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            if (isInPictureInPictureMode()) {
                onPageVisible(false);
                finishAndRemoveTask();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 10502, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // In landscape on a count tab, Back rotates the count
        // fragment instead of leaving the page, and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a count fragment on screen in landscape takes over Back; any other page falls
            // through to the default handling.
            DetailTabController detailFragmentHolder = this.currentFragmentHolder;
            Fragment fragment = null;
            if (detailFragmentHolder != null) {
                fragment = detailFragmentHolder.getCurrentFragment();
            }
            if ((fragment instanceof BaseCountFragment) && ScreenUtils2.isLandscape(getApplicationContext())) {
                ((BaseCountFragment) fragment).toggleOrientation();
                return true;
            }
        }
        DetailLiveController detailLiveController = videoManager;
        // Other keys go to videoManager first and then to the base class; true is returned when
        // either consumed the key.
        if ((detailLiveController == null || !detailLiveController.onKeyDown(keyCode, event)) && !super.onKeyDown(keyCode, event)) {
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each manager pauses, chat room polling stops and the shared tick timer stops ticking;
        // onResume mirrors most of this.
        super.onPause();
        ServiceController serviceController = audioManager;
        if (serviceController != null) {
            serviceController.onPause();
        }
        Lifecycle2 videoLifecycle = videoManager;
        if (videoLifecycle != null) {
            videoLifecycle.onPause();
        }
        DetailScreenView screenController = this.countManager;
        if (screenController != null) {
            screenController.onPause();
        }
        Lifecycle2 lifecycle22 = barManager;
        if (lifecycle22 != null) {
            lifecycle22.onPause();
        }
        ChatRoomNumPoller chatRoomNumPoller = chatRoomHost;
        if (chatRoomNumPoller != null) {
            chatRoomNumPoller.stop();
        }
        TickTimer.getInstance().stopTicking();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPipMode, Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{new Byte(isInPipMode ? (byte) 1 : (byte) 0), newConfig}, this, changeQuickRedirect, false, 10626, new Class[]{Boolean.TYPE, Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPictureInPictureModeChanged(isInPipMode, newConfig);
        // The mode is recorded in DetailState, and the score panel is told when one exists.
        DetailState.getInstance().setPendingEvent(isInPipMode);
        DetailLiveController liveController = videoManager;
        if (liveController != null && liveController.getScorePanel() != null) {
            videoManager.getScorePanel().onPictureInPictureModeChanged(isInPipMode);
        }
        // After leaving picture-in-picture, the size adjuster may reattach once it knows the size.
        if (!isInPipMode) {
            if (screenHelper != null) {
                screenHelper.reattachIfSizeKnown();
            }
        }
    }

    @Override
    public void onReply(DiscussDataView discussDataView, DiscussBean discussParent, DiscussBean discussBean) {
        if (PatchProxy.proxy(new Object[]{discussDataView, discussParent, discussBean}, this, changeQuickRedirect, false, 10510, new Class[]{DiscussDataView.class, DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Playback resumes on every reply tap, before the branch below.
        DetailScreenView countManager = this.countManager;
        if (countManager != null) {
            countManager.resumePlayback();
        }
        // A tapped item that is its own parent is a top-level discussion. On one of the four list
        // pages with no popup open it opens the discussion popup instead of the reply dialog.
        if (discussParent == discussBean && !isDialogShowing()) {
            DetailTabController detailFragmentHolder = this.currentFragmentHolder;
            Fragment fragment = null;
            if (detailFragmentHolder != null) {
                fragment = detailFragmentHolder.getCurrentFragment();
            }
            if ((fragment instanceof ContentFragment2) || (fragment instanceof ConditionFragment2) || (fragment instanceof NewsBaseFragment) || (fragment instanceof DiscussFragment2)) {
                showDiscussPopup(discussParent);
                return;
            }
        }
        // Otherwise the adapter, parent and target are stored for discussComplete, and the tap is
        // replayed on the comment field, which opens the reply dialog with them. replyToDiscuss
        // passes a null adapter and target, so it always takes this path.
        this.pagerAdapter = discussDataView;
        this.selectedDiscuss = discussParent;
        this.pendingDiscuss = discussBean;
        this.clickListener.onClick(commentView);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        ServiceController serviceController = audioManager;
        if (serviceController != null) {
            serviceController.onResume();
        }
        // The stored draft is read again each time the page returns.
        restoreReplyDraft();
        Lifecycle2 videoLifecycle = videoManager;
        if (videoLifecycle != null) {
            videoLifecycle.onResume();
        }
        DetailScreenView screenController = this.countManager;
        if (screenController != null) {
            screenController.onResume();
        }
        Lifecycle2 lifecycle22 = barManager;
        if (lifecycle22 != null) {
            lifecycle22.onResume();
        }

        // Chat room polling restarts only on type 0 pages, matching the stop in onPause.
        if (detailParam.getType() == 0) {
            ChatRoomNumPoller chatRoomNumPoller = chatRoomHost;
            if (chatRoomNumPoller != null) {
                chatRoomNumPoller.start();
            }
        }
        // The shared tick timer gets this page's tag.
        TickTimer.getInstance().setTickTag("tick_tag_live_detail");
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 10503, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Special device models skip the base call, so no base state is saved for them; the lint
        // suppression covers that skipped super call.
        if (!DeviceUtils.isSpecialModel()) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onShareDiscussImg(String contentId, String content, String url, boolean isGif) {
        if (PatchProxy.proxy(new Object[]{contentId, content, url, new Byte(isGif ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10522, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only GIFs open ShareDiscussImgActivity, with the page's share url and title; other
        // images just hide the share manager's UI.
        if (isGif) {
            String typeSharePageName = "";
            DetailParam detailParam2 = detailParam;
            if (detailParam2 != null) {
                typeSharePageName = detailParam2.getDetailShareUrl();
            }
            String title = "";
            DetailParam detailParam3 = detailParam;
            if (detailParam3 != null) {
                title = detailParam3.getTitle();
            }
            ShareDiscussImgActivity.start(this, contentId, title, url, getPageName(), typeSharePageName);
            return;
        }
        DetailHostController shareController = this.shareManager;
        if (shareController != null) {
            shareController.hide();
        }
    }

    @Override
    public void onShareDiscussVideo(Object videoId, VideoItemInfo info) {
        if (PatchProxy.proxy(new Object[]{videoId, info}, this, changeQuickRedirect, false, 10523, new Class[]{Object.class, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The video is shared with the page name and the model's type.
        VideoShareHelper.share(this, info, getPageName(), getType2());
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Live section broadcasts start with the screen and pause in onStop; the video and overlay
        // managers follow the same start and stop.
        LiveSectionBroadcaster.startAll();
        Lifecycle2 videoLifecycle = videoManager;
        if (videoLifecycle != null) {
            videoLifecycle.onStart();
        }
        Lifecycle2 barLifecycle = barManager;
        if (barLifecycle != null) {
            barLifecycle.onStart();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        LiveSectionBroadcaster.pauseAll();
        Lifecycle2 videoLifecycle = videoManager;
        if (videoLifecycle != null) {
            videoLifecycle.onStop();
        }
        Lifecycle2 barLifecycle = barManager;
        if (barLifecycle != null) {
            barLifecycle.onStop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10547, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        // Becomes true on a gain of focus and is reset only in onDestroy.
        if (hasFocus) {
            this.isCommentShown = true;
        }
    }

    public void refreshCountLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DetailScreenView  screenController = this.countManager;
        if (screenController != null) {
            screenController.refreshLayout();
        }
    }

    public String getChatRoomText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10506, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        Fragment fragment = null;
        DetailTabController detailFragmentHolder = this.currentFragmentHolder;
        if (detailFragmentHolder != null) {
            fragment = detailFragmentHolder.getFragmentByName("聊天");
        }
        // Empty when there is no chat tab; updateGuessIcon compares this title with "2".
        if (!(fragment instanceof ChatRoomFragment)) {
            return "";
        }
        return ((ChatRoomFragment) fragment).getChatTitle();
    }

    public DetailParam getDetailParam() {
        return this.detailParam;
    }

    public String getDiscussPageKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10519, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getTypePageName());
        try {
            // Only the general page name gets the current tab name appended, with its digits
            // removed. Example: a tab named "聊天2" gives "综合内页_聊天".
            if ("综合内页".equals(sb.toString())) {
                sb.append("_");
                DetailTabController detailFragmentHolder = this.currentFragmentHolder;
                String currentTabName = "";
                if (detailFragmentHolder != null) {
                    currentTabName = detailFragmentHolder.getCurrentTabName();
                }
                String replaceAll = currentTabName.replaceAll("\\d", "");
                sb.append(replaceAll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public DownloadHelper getDownloadManager() {
        return this.downloadManager;
    }

    public ExpertInfo getFirstExpert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10591, new Class[0], ExpertInfo.class);
        if (result.isSupported) {
            return (ExpertInfo) result.result;
        }
        ArrayList<DiscussRoom> rooms = this.discussRooms;
        // Returns the first expert of the first room that has any experts; null when no room lists
        // one.
        if (rooms != null && !rooms.isEmpty()) {
            for (DiscussRoom discussRoom : this.discussRooms) {
                List<ExpertInfo> list = discussRoom.expert;
                if (list != null && !list.isEmpty()) {
                    return discussRoom.expert.get(0);
                }
            }
        }
        return null;
    }

    public void updateFullScreenStyle(boolean zoomColor) {
        if (PatchProxy.proxy(new Object[]{new Byte(zoomColor ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10575, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            detailView.setLoading(zoomColor);
        }
    }

    public String getHeadSectionStyle2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10565, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.paramsModel.getDetailObject() != null) {
            return this.paramsModel.getDetailObject().getHeadSectionStyle();
        }
        return null;
    }

    public String getHostName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10603, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.paramsModel.getHostName();
    }

    public int getContentOffsetY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10585, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Screen y of the guide line minus the status bar height. Example: 412 px on screen with a
        // 72 px status bar gives 340. The expert popup receives it as its offset.
        int[] iArr = new int[2];
        this.anchorView.getLocationOnScreen(iArr);
        return iArr[1] - ScreenUtils2.getStatusBarHeight(this);
    }

    public String getLeftLogo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10605, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.paramsModel.getLeftLogo();
    }

    public String getMatchLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10612, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return this.paramsModel.getMatchLabel();
    }

    // Builds a fresh reply dialog on each call for the current fragment. The input type chooses
    // what opens first: 1 asks for the soft keyboard, 2 comes from the emoji icon and 3 follows a
    // picture pick.
    private void showReplyDialog(int showInputType) {
        if (PatchProxy.proxy(new Object[]{new Integer(showInputType)}, this, changeQuickRedirect, false, 10516, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Fragment fragment = null;
        DetailTabController detailFragmentHolder = this.currentFragmentHolder;
        if (detailFragmentHolder != null) {
            fragment = detailFragmentHolder.getCurrentFragment();
        }
        // With no current fragment, no dialog opens.
        if (fragment == null) {
            return;
        }
        String contentName = resolveTitleText();
        List<DiscussRoom> offeredRooms = new ArrayList<>();
        ArrayList<DiscussRoom> rooms = this.discussRooms;
        // Room choices are offered only on the comment and chat tabs; other pages get an empty
        // list.
        if (rooms != null && rooms.size() > 0) {
            if (fragment instanceof DiscussFragment2) {
                offeredRooms.addAll(this.discussRooms);
            } else if (fragment instanceof ChatRoomFragment) {
                offeredRooms.addAll(this.discussRooms);
            }
        }
        ReplyDiscussDialogFragment discussDialog = new ReplyDiscussDialogFragment();
        discussDialog.setContentType2(resolveContentType());
        Bundle arguments = new Bundle();
        arguments.putBoolean("showSoft", showInputType == 1);
        discussDialog.setArguments(arguments);
        discussDialog.setupReplyWithOptions(contentName, this.selectedDiscuss, offeredRooms, this.discussTags, showInputType, this.detailParam != null && this.detailParam.isDisableCommentImg());
        // The dialog starts with the current draft text, and the picked pictures are passed in
        // above.
        discussDialog.setPresetText(this.replyContent);
        // Inside the discussion popup the reply targets pendingDiscuss by id, and the dim is
        // turned off so the popup behind stays undimmed.
        if (isDialogShowing() && this.pendingDiscuss != null) {
            discussDialog.setReplyToId(this.pendingDiscuss.id);
        }
        discussDialog.setDimEnabled(!isDialogShowing());
        boolean isChatRoom = false;
        // Chat mode allows one picture and uses the chat title as the room id; lottery pages also
        // post into a live lottery personal room.
        if (fragment instanceof ChatRoomFragment) {
            ChatRoomFragment chatRoomFragment = (ChatRoomFragment) fragment;
            discussDialog.setMaxImages(1);
            isChatRoom = true;
            discussDialog.setChatRoomMode(true);
            discussDialog.setRoomIdOverride(chatRoomFragment.getChatTitle());
            if (isLotteryType()) {
                discussDialog.setPersonalRoom(new PersonalRoom(PersonalRoom.TYPE_LIVE_LOTTERY, chatRoomFragment.getChatTitle()));
            }
            discussDialog.setSubjectId("1");
        }
        // Statistics carry the discussion page key and the detail url, or an empty url without a
        // param.
        discussDialog.setStatisticsParams(new StatisticsParams().setDiscussSta(getDiscussPageKey(), null).setUrl(this.detailParam != null ? this.detailParam.getDetailUrl() : ""));
        discussDialog.setListener(this.replyDialogListener);
        int type = -1;
        if (this.detailParam != null) {
            type = this.detailParam.getType();
        }
        // GIFs are allowed only for types 1, 2 and 6.
        discussDialog.setGifEnabled(type == 1 || type == 2 || type == 6);
        // The dialog is shown under the tag discuss unless it is already added.
        if (!discussDialog.isAdded()) {
            discussDialog.show(getSupportFragmentManager(), "discuss");
        }
        // Cancel a still running check before starting a new one
        if (this.currentTask != null && this.currentTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.currentTask.cancel(true);
        }
        // The dialog goes to a new CanSpeakTask, whose handle is kept so the next dialog or
        // onDestroy can cancel it.
        this.currentTask = new CanSpeakTask(this, discussDialog, isChatRoom).execute(new Void[0]);
    }

    private RelativeLayout liveLayout;

    private int initialTab;

    private ImageView videoIcon;

    private void refreshOnTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10551, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The overlay refresh waits until the initial tab that scrollToTab chose has been reached
        // once. From then on hasPendingPop stays true, and every idle page change refreshes.
        // Example: initialTab 2; idle on page 0 does nothing, idle on page 2 sets the flag and
        // refreshes.
        if (!hasPendingPop && initialTab == index) {
            hasPendingPop = true;
        }

        if (hasPendingPop) {
            onRefreshRequested();
        }
    }

    private void notifyFragmentVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10623, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Matched details and a missing model skip the notification.
        if (paramsModel == null || paramsModel.isDetailMatch()) {
            return;
        }
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment = controller != null ? controller.getCurrentFragment() : null;
        // Only VisibilityAwareFragment pages are told; other fragments are left alone.
        if (fragment instanceof VisibilityAwareFragment) {
            if (visible) {
                ((VisibilityAwareFragment) fragment).onVisible();
            } else {
                ((VisibilityAwareFragment) fragment).onInvisible();
            }
        }
    }

    @Override
    public String getDetailUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10618, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getDetailUrl2();
    }

    @Override
    public DetailPlayerView getLayoutManager() {
        return contentManager;
    }

    @Override
    public ViewGroup getVideoContainer() {
        // Same view that getHeaderContainer returns: detail_score_layout.
        return scoreLayout;
    }

    @Override
    public ViewGroup getLiveContainer() {
        // fullscreen_detail_score_layout, also returned by getFooterContainer.
        return contentContainer;
    }

    @Override
    public DetailInfoView getCountManager() {
        return barManager;
    }

    @Override
    public SupportOpposeParam getSupportOpposeParam() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10529, new Class[0], SupportOpposeParam.class);
        if (result.isSupported) {
            return (SupportOpposeParam) result.result;
        }
        SupportOpposeParam param = null;
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment = controller != null ? controller.getCurrentFragment() : null;
        // Taken from the current fragment when it provides one, and null otherwise. The discussion
        // screens opened from here receive it as comment_param.
        if (fragment instanceof SupportOpposeProvider) {
            param = ((SupportOpposeProvider) fragment).getSupportOpposeParam();
        }
        return param;
    }

    @Override
    public View getTabView() {
        return anchorView2;
    }

    @Override
    public String getCurrentTabName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10624, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        DetailTabController detailTabController = currentFragmentHolder;
        // An empty string before the tab controller exists.
        if (detailTabController != null) {
            return detailTabController.getTabName(detailTabController.getCurrentIndex());
        }
        return "";
    }

    @Override
    public DetailView getSectionManager() {
        return dataManager;
    }

    @Override
    public ViewGroup getFragmentContainer() {
        return fragmentContainer;
    }

    @Override
    public DetailTabController getTabController() {
        return currentFragmentHolder;
    }

    @Override
    public DetailHostController getMenuManager() {
        return shareManager;
    }

    @Override
    public ViewGroup getNewsContainer() {
        return bottomContainer;
    }

    public void onDiscussSwitchVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10480, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CollapsingHeaderController collapsingHeaderController = eventHelper;
        if (collapsingHeaderController != null) {
            collapsingHeaderController.setDiscussOpen(visible);
        }
    }

    public String getParamUrlFor(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10568, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Asks the model for the url of the given tab key; getDetailUrl2 passes the current tab's
        // name.
        return paramsModel.getUrl(key);
    }

    public void setContentVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10555, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The tab row and the comment entry are shown one at a time, and the more text is shown in
        // both cases.
        contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        rootLayout2.setVisibility(visible ? View.GONE : View.VISIBLE);
        headerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isFullscreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10497, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return videoManager != null && videoManager.isFullscreen();
    }

    public boolean isTabHandled(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10579, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean matches = false;
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment = controller != null ? controller.getCurrentFragment() : null;
        // Only a UrlAwareFragment on screen can claim the key; any other page returns false.
        if (fragment instanceof UrlAwareFragment) {
            if (((UrlAwareFragment) fragment).matchesUrl(key)) {
                matches = true;
            }
            return matches;
        }
        return false;
    }

    public boolean hasDataTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10600, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (paramsModel.getDetailObject() == null) {
            return false;
        }
        boolean hasData = false;
        // True only when data_tab_v contains "1" and the configured data version is empty or "v2".
        // Example: data_tab_v containing "1" with version "v3" gives false.
        if (paramsModel.getDetailObject().data_tab_v != null && !paramsModel.getDetailObject().data_tab_v.isEmpty()) {
            String data_version = ConfigManager.getConfig().getMatchData().data_version;
            if (paramsModel.getDetailObject().data_tab_v.contains("1") && (TextUtils.isEmpty(data_version) || TextUtils.equals("v2", data_version))) {
                hasData = true;
            }
            return hasData;
        }
        return false;
    }

    public void setBottomBarVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10561, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Fragment fragment = null;
            if (this.currentFragmentHolder != null) {
                fragment = this.currentFragmentHolder.getCurrentFragment();
            }
            // The argument means hide. Nothing changes while discussions are closed or before the
            // bar exists.
            if (this.bottomBar != null && !this.isDiscussClosed) {
                // true records the current index in hiddenTabPositions and hides the bar, so later
                // tab changes keep it hidden on that tab.
                if (visible) {
                    this.hiddenTabPositions.add(Integer.valueOf(this.currentFragmentHolder != null ? this.currentFragmentHolder.getCurrentIndex() : -1));
                    this.bottomBar.setVisibility(View.GONE);
                } else if ((fragment instanceof DiscussView2) || (fragment instanceof ChatRoomFragment)) {
                    this.hiddenTabPositions.remove(Integer.valueOf(this.currentFragmentHolder != null ? this.currentFragmentHolder.getCurrentIndex() : -1));
                    this.bottomBar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            // Any failure while switching is logged and swallowed.
            e.printStackTrace();
        }
    }

    public void setSubtitle(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10578, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.subtitleText.setText(text);
    }

    public void setKeepScreenOn(boolean keepOn) {
        // Nothing changes while isLocked. A keep-on request is also skipped when the screen is
        // already kept on.
        if (PatchProxy.proxy(new Object[]{new Byte(keepOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10528, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || this.isLocked || (keepOn && this.lastTabIndex == 0)) {
            return;
        }
        // lastTabIndex remembers the last state applied: 0 after keep-on, 1 after release, -1 at
        // the start. A release is skipped only when the last state was already a release. Example:
        // a first false call with -1 clears the flag and stores 1, and a second false call does
        // nothing.
        if (keepOn || this.lastTabIndex != 1) {
            if (keepOn) {
                this.lastTabIndex = 0;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                this.lastTabIndex = 1;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    public void setNested(boolean nested) {
        // animationLive selects the animated-live label in the exit statistics.
        animationLive = nested;
    }

    @Override
    public String getParamsUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10610, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return paramsModel.getDetailParamUrl();
    }

    public void setHeaderVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10479, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailInfoView infoView = barManager;
        if (infoView != null) {
            infoView.setHeaderVisible(visible);
        }
    }

    public void setVideoFullscreen(boolean fullscreen) {
        this.isFollowed = fullscreen;
    }

    public void setLiveExpanded(boolean expanded) {
        // Ignored unless the state actually changes, so repeated taps do not report again.
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10581, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported || this.isDetailShown == expanded) {
            return;
        }
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            if (expanded) {
                detailView.onLiveExpanded();
            } else {
                detailView.onLiveCollapsed();
            }
        }
        // Expanding hides the no-video head and shows the score container; collapsing does the
        // reverse. The live controller is told either way.
        if (expanded) {
            this.isDetailShown = true;
            this.liveLayout.setVisibility(View.GONE);
            this.fragmentContainer.setVisibility(View.VISIBLE);
            DetailLiveController liveController = this.videoManager;
            if (liveController != null) {
                liveController.setLiveExpanded(true);
            }
        } else {
            this.liveLayout.setVisibility(View.VISIBLE);
            this.fragmentContainer.setVisibility(View.GONE);
            DetailLiveController liveController = this.videoManager;
            if (liveController != null) {
                liveController.setLiveExpanded(false);
            }
            this.isDetailShown = false;
        }
        // Each real change is reported with the current tab's url.
        String eventName = expanded ? "点击展开直播" : "点击收起直播";
        StatisticsReporter.onEvent("视频直播播放器", eventName, new StatisticsParams().setUrl(getDetailUrl2()));
    }

    public void setSectionExpanded(boolean expanded) {
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10576, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            detailView.setSectionExpanded(expanded);
        }
    }

    public RelativeLayout getTopContainer() {
        return rootLayout;
    }

    @Override
    public String getPageTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10617, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return isDetailMatched() ? "综合内页" : "新闻内页";
    }

    @Override
    public boolean isCurrentFragment(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 10508, new Class[]{Fragment.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        DetailTabController controller = currentFragmentHolder;
        Fragment currentFragment = controller != null ? controller.getCurrentFragment() : null;
        return currentFragment == fragment;
    }

    @Override
    public StringMatcher getScoreManager() {
        return detailManager;
    }

    public String getTabTitle(boolean fromSwipe) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(fromSwipe ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10566, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        DetailTabController controller = this.currentFragmentHolder;
        // With no recorded position or no controller, the result is getFrom().
        if (controller != null && this.lastPosition != -1) {
            // When the recorded position is the current tab, the launch from value is returned and
            // the position is kept.
            if (this.lastPosition == controller.getCurrentIndex()) {
                return getIntentFrom();
            }
            // Otherwise the position is cleared. A swipe gives the launch from value, and anything
            // else gives getFrom().
            if (!fromSwipe || this.lastPosition == this.currentFragmentHolder.getCurrentIndex()) {
                this.lastPosition = -1;
                return getFrom();
            }
            this.lastPosition = -1;
            return getIntentFrom();
        }
        this.lastPosition = -1;
        return getFrom();
    }

    public void setCountVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10580, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController controller = currentFragmentHolder;
        Fragment fragment = controller != null ? controller.getCurrentFragment() : null;
        // Only an NBATotalCountFragment on screen passes the visibility to countManager.
        if (fragment instanceof NBATotalCountFragment) {
            DetailScreenView screenView = countManager;
            if (screenView != null) {
                screenView.setCountVisible(visible);
            }
        }
    }

    private void updateTabIndex(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 10537, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        int tab_data = -1;
        DetailTabController view = currentFragmentHolder;
        if (view != null) {
            // The tab controller picks the tab from the detail object, taking the discuss-room
            // setting into account; a negative result leaves currentPosition as it was.
            tab_data = view.findTabIndexForObject(detailObject, isDiscussRoomEnabled());
        }
        if (tab_data >= 0) {
            currentPosition = tab_data;
        }
    }

    private void bindDetailObject(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 10538, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailView detailView = this.dataManager;
        if (detailView != null) {
            detailView.showDetail(detailObject);
        }
        // A head section's bo_num becomes the subtitle; an empty value leaves the subtitle as it
        // was.
        DetailHeadSection detailHeadSection = detailObject.head_section;
        if (detailHeadSection != null) {
            setBoNum(detailHeadSection.bo_num);
        }
    }

    @Override
    public DetailLiveController getLiveManager() {
        return videoManager;
    }

    @Override
    public void onFragmentSelected(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 10520, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailPageView pageView = this.tabManager;
        if (pageView != null) {
            pageView.addFragment(fragment);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10558, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty title other than the literal "示例" replaces the logo with the title text;
        // otherwise the logo shows.
        if (!TextUtils.isEmpty(title) && !TextUtils.equals("示例", title)) {
            this.logoImage.setVisibility(View.GONE);
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(title);
        } else {
            this.logoImage.setVisibility(View.VISIBLE);
            this.titleView.setVisibility(View.GONE);
        }
        // The toolbar title takes the value in both cases, even when it is empty.
        this.titleText.setText(title);
    }

    @Override
    public ServiceController getStatsManager() {
        return audioManager;
    }

    public void onDiscussSwitch(String switchStatus) {
        if (PatchProxy.proxy(new Object[]{switchStatus}, this, changeQuickRedirect, false, 10563,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the value "1" closes discussions, and isDiscussClosed is never cleared in this
        // class, so they stay closed for this screen.
        if (!TextUtils.equals("1", switchStatus)) {
            return;
        }
        // Set first, so the tab and swipe listeners stop touching the bottom bar while the parts
        // below close.
        this.isDiscussClosed = true;
        DetailScreenView discussController = countManager;
        if (discussController != null) {
            discussController.closeDiscuss();
        }
        DetailTabController fragmentHolder = currentFragmentHolder;
        // The comment tab skips its view setup, and the chat tab shows loading, wherever they sit
        // in the pager.
        Fragment commentFragment = fragmentHolder != null ? fragmentHolder.getFragmentByName("评论") : null;
        if (commentFragment instanceof DiscussFragment2) {
            ((DiscussFragment2) commentFragment).setViewInitSkipped(true);
        }
        DetailTabController tabController = currentFragmentHolder;
        Fragment chatFragment = tabController != null ? tabController.getFragmentByName("聊天") : null;
        if (chatFragment instanceof ChatRoomFragment) {
            ((ChatRoomFragment) chatFragment).setLoading(true);
        }
        // Both bottom entries hide, and the current discuss page closes its adapter and itself.
        RelativeLayout relativeLayout = rootLayout2;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.GONE);
        }
        LinearLayout linearLayout = bottomBar;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        DetailTabController detailTabController = currentFragmentHolder;
        Fragment currentFragment = detailTabController != null ? detailTabController.getCurrentFragment() : null;
        if (currentFragment instanceof DiscussView2) {
            DiscussView2 discussView2 = (DiscussView2) currentFragment;
            discussView2.getAdapter().closeDiscuss();
            discussView2.closeDiscuss();
        }
    }

    /**
     * param is the discussion switch status and tabName is the tab name to select.
     */
    public void onTabSelected(String param, String tabName) {
        if (PatchProxy.proxy(new Object[]{param, tabName}, this, changeQuickRedirect, false, 10549,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int tabIndex = -1;
        DetailTabController fragmentHolder = currentFragmentHolder;
        if (fragmentHolder != null) {
            tabIndex = fragmentHolder.findTabIndexByName(tabName, isDiscussRoomEnabled());
        }
        if (tabIndex >= 0) {
            currentPosition = tabIndex;
        }
        // The rating check runs first. Only when it does not apply is the discussion position
        // handled, and the discussion switch is applied before the scroll.
        boolean isRatingClick = handleRatingClick();
        boolean isDiscussPage = false;
        if (!isRatingClick) {
            isDiscussPage = handleDiscussPosition();
        }
        onDiscussSwitch(param);
        scrollToTab(tabIndex, isDiscussPage, isRatingClick);
    }

    @Override
    public AdapterFlowLayout getFlowLayout() {
        return bannerContainer;
    }

    public void setDiscussKey(String key) {
        discussKey = key;
    }

    public void setCallback(BackPressListener listener) {
        backPressHandler = listener;
    }

    public void updateGuessIcon(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 10616,
                new Class[]{Fragment.class}, Void.TYPE).isSupported || commentIcon == null) {
            return;
        }
        EpLiveInfoEntity epInfo = paramsModel.getDetailObject() != null ? paramsModel.getDetailObject().getEp_v2() : null;
        // The expert icon shows only on the chat tab, when the chat title is "2" and ep_v2 allows
        // guesses with scheme_btn set; any failed condition hides it.
        boolean shouldShow = TextUtils.equals("2", getChatRoomText())
                && (fragment instanceof ChatRoomFragment)
                && epInfo != null
                && epInfo.isGuessCanShow()
                && epInfo.scheme_btn;
        commentIcon.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public void setToolbarState(boolean expand, boolean animate) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(expand ? (byte) 1 : (byte) 0),
                Byte.valueOf(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10481,
                new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        CollapsingHeaderController controller = eventHelper;
        if (controller != null) {
            // Ignored before initManagers creates eventHelper.
            controller.setExpanded(expand, animate);
        }
    }

    public void onDiscussRefresh(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 10599,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailLiveController controller = videoManager;
        if (controller != null) {
            controller.setTitle(title);
        }
    }

    public void setPageTitle(String title) {
        currentTab = title;
    }

    public void addOffsetListener(AppBarLayout.OnOffsetChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10482,
                new Class[]{AppBarLayout.OnOffsetChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        CollapsingHeaderController controller = eventHelper;
        if (controller != null) {
            controller.addOffsetListener(listener);
        }
    }

    @Override
    public DetailScreenView getDiscussController() {
        return countManager;
    }

    private void applyDetailInfo(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 10553,
                new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Copies the loaded match time, labels, filename (as discussion key), title, pc url and
        // share info into detailParam. Empty labels, filename or title keep the old values.
        detailParam.setMatchTime(detailObject.getMatchDate());
        if (!TextUtils.isEmpty(detailObject.labels)) {
            detailParam.setLabels(detailObject.labels);
        }
        if (!TextUtils.isEmpty(detailObject.filename)) {
            detailParam.setDiscussKey(detailObject.filename);
        }
        if (!TextUtils.isEmpty(detailObject.title)) {
            detailParam.setTitle(detailObject.title);
            // A new title also updates the operation record, this time with the thumbnail image.
            operationDao.upsert(detailParam.toOperationRecord(1).setImg(detailObject.thumbnail));
        }
        detailParam.setPc_url(detailObject.pc_url);
        detailParam.setShare(detailObject.share);
    }

    public void addCallback(AppBarOffsetController.Expandable expandable) {
        if (PatchProxy.proxy(new Object[]{expandable}, this, changeQuickRedirect, false, 10484,
                new Class[]{AppBarOffsetController.Expandable.class}, Void.TYPE).isSupported) {
            return;
        }
        CollapsingHeaderController controller = eventHelper;
        if (controller != null) {
            controller.bindPullListener(expandable);
        }
    }

    // True when the activity runs in a task other than the detail task.
    private boolean isExternalTask(ComponentName componentName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{componentName}, this,
                changeQuickRedirect, false, 10495, new Class[]{ComponentName.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        try {
            // A missing activity info is logged and counts as not external.
            if (!TextUtils.equals(getPackageManager().getActivityInfo(componentName, 0).taskAffinity,
                    "com.valrilio.az.detail")) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void replyToDiscuss(DiscussBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 10509,
                new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes a null adapter and target, so onReply stores the bean as the selected discussion
        // and opens the reply dialog.
        onReply(null, bean, null);
    }

    @Override
    public void notifyFragmentShown(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 10521,
                new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailPageView pageView = tabManager;
        if (pageView != null) {
            pageView.addFragment(fragment);
        }
    }

    @Override
    public void forwardToFragment(String pid, String userId, int role) {
        if (PatchProxy.proxy(new Object[]{pid, userId, Integer.valueOf(role)}, this, changeQuickRedirect,
                false, 10526, new Class[]{String.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController tabController = currentFragmentHolder;
        Fragment currentFragment = tabController != null ? tabController.getCurrentFragment() : null;
        // Only a current fragment that is an OnRecordListener gets the record; otherwise it is
        // dropped.
        if (currentFragment instanceof OnRecordListener) {
            ((OnRecordListener) currentFragment).onRecord(pid, userId, role);
        }
    }

    /** A record from elsewhere goes to the fragment on screen, as forwardToFragment does. */
    @Override
    public void onRecord(String from, String keyword, int triggerBy) {
        forwardToFragment(from, keyword, triggerBy);
    }

    private void updateBottomBar(boolean landscape, boolean operate) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(landscape ? (byte) 1 : (byte) 0),
                Byte.valueOf(operate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10574,
                new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailHostController hostController = shareManager;
        if (hostController != null) {
            // The host controller gets both flags; ignored before initManagers.
            hostController.setScreenState(landscape, operate);
        }
    }

    @Override
    public String getDetailUrl2() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                10593, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Needs the tab controller; the url for the current tab comes through getParamUrlFor.
        return getParamUrlFor(currentFragmentHolder.getCurrentTabName());
    }

    public void showSpeakTip(boolean isEnable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isEnable ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 10619, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only an enabled tip reports the event; the reply dialog opens in input type 1 in both
        // cases.
        if (isEnable) {
            Analytics.StatisticsReporter.reportEvent("综合内页", "说一下", null);
        }
        showReplyDialog(1);
    }

    // Handles a detail load reported from elsewhere. Null data is ignored.
    public void onDataLoaded(Object payload, DetailData detailData) {
        if (PatchProxy.proxy(new Object[]{payload, detailData}, this, changeQuickRedirect, false, 10534,
                new Class[]{Object.class, DetailData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (detailData == null) {
            return;
        }
        // Label views are recorded until a call returns true; isAutoPlay takes that return value.
        if (!isAutoPlay && detailData.getDetailObject() != null && !TextUtils.isEmpty(detailData.getDetailObject().labels)) {
            String pageLabel;
            if (detailParam != null && detailParam.getType() == 2) {
                pageLabel = "新闻内页";
            } else if (detailParam != null && detailParam.getType() == 1) {
                pageLabel = "视频内页";
            } else {
                pageLabel = "综合内页";
            }
            isAutoPlay = LikeSportsReminder.getInstance().recordLabelView(detailData.getDetailObject().labels, pageLabel,
                    detailParam != null ? detailParam.getDetailUrl() : getDetailUrl2());
        }
        // The comment switches of the detail object are copied into detailParam before any dialog
        // reads them.
        if (detailData.getDetailObject() != null) {
            detailParam.setDisableComment(detailData.getDetailObject().isDisableComment());
            detailParam.setDisableCommentImg(detailData.getDetailObject().isDisableCommentImg());
            detailParam.setEnableCommentVideo(detailData.getDetailObject().isEnableCommentVideo());
        }
        if (detailData.getHotDiscussBeans() != null) {
            paramsModel.setHotDiscussBeans(detailData.getHotDiscussBeans());
        }
        if (detailData.getDiscuss() != null) {
            paramsModel.setDiscuss(detailData.getDiscuss());
        }
        DetailObject detailObject = detailData.getDetailObject();
        // Without a detail object only onFragmentChanged runs, after hot discussions and the
        // discussion have been copied.
        if (detailObject == null) {
            onFragmentChanged(payload);
            return;
        }
        // Only the first detail object sets disableStep; later loads keep that value.
        if (disableStep == null) {
            disableStep = detailObject.isDisableStep();
        }
        // The tab controller rewrites default_tab into its own tab id before applyUrlInfo reads
        // it.
        if (currentFragmentHolder != null) {
            detailObject.default_tab = currentFragmentHolder.buildTabId(detailObject.default_tab, true, detailData.getDetailObject());
        }
        // A match id of "0" or empty in the object falls back to the param's id; when both are
        // empty the model gets null.
        String matchId = null;
        if (!TextUtils.isEmpty(detailObject.match_id) && !"0".equals(detailObject.match_id)) {
            matchId = detailObject.match_id;
        } else if (!TextUtils.isEmpty(detailParam.getMatchId())) {
            matchId = detailParam.getMatchId();
        }
        paramsModel.setMatchId(matchId);
        discussRooms = detailObject.rooms;
        // applyDetailData does its work only for the first detail object; later calls leave the
        // page as it is.
        applyDetailData(detailData);
        if (videoManager != null) {
            videoManager.hideControls();
        }
        // The video live info goes to the live tab only on v-player live pages, and only when that
        // tab is a TextLiveFragment.
        if (paramsModel.isVPlayerLive() && detailData.getDetailObject() != null
                && detailData.getDetailObject().video_live != null) {
            Fragment liveFrag = currentFragmentHolder != null ?
                    currentFragmentHolder.getFragmentByName("直播") : null;
            if (liveFrag instanceof TextLiveFragment) {
                ((TextLiveFragment) liveFrag).setVideoLive(detailData.getDetailObject().video_live);
            }
        }
        // A ContentFragment2 on screen reports its detail statistics now that the data is present.
        Fragment currentFrag = currentFragmentHolder != null ? currentFragmentHolder.getCurrentFragment() : null;
        if (currentFrag instanceof ContentFragment2) {
            ((ContentFragment2) currentFrag).reportDetailStatistic();
        }
        // tabManager receives the payload last, after the page has been set up.
        if (tabManager != null) {
            tabManager.setData(payload);
        }
    }

    /**
     * A discussion tapped in the chat room opens its detail popup.
     */
    @Override
    public void onDiscussClick(DiscussBean discussBean) {
        showDiscussPopup(discussBean);
    }

    // Replaces any open discussion popup with a new one for this discussion.
    public void showDiscussPopup(DiscussBean discussBean) {
        if (PatchProxy.proxy(new Object[]{discussBean}, this, changeQuickRedirect, false, 10582,
                new Class[]{DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bottomPopup != null) {
            bottomPopup.dismissByTag("DiscussDetailPopupView");
        }
        String title = "";
        String contentType = "";
        // Titles come from the match, news or short-video case; other types leave them empty.
        if (isDetailMatched()) {
            contentType = "综合内页";
            title = "赛事";
        } else if (detailParam != null) {
            if (detailParam.getType() == 2) {
                contentType = "新闻内页";
                title = "新闻";
            } else if (detailParam.getType() == 1) {
                contentType = "短视频内页";
                title = "短视频";
            }
        }
        String detailUrl = getDetailUrl2();
        discussPopupView = new DiscussDetailRecyPopupView(this, discussBean.id, detailParam,
                disableStep.booleanValue(), getSupportOpposeParam(), getDiscussPageKey(),
                title, contentType, detailUrl);
        // The popup gets the same content type that the reply dialogs use.
        discussPopupView.setDiscussContentType(resolveContentType());
        // The popup is focusable; its show and dismiss tell the current fragment it became visible
        // or invisible.
        bottomPopup = BottomPopup.with(this).setPopupView(discussPopupView).setFocusable(true)
                .setPopupListener(new BottomPopup.PopupListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10659,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        resetContentState();
                    }

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10660,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        clearSwipeState();
                    }
                });
        // Shown under the same tag that the next call dismisses.
        bottomPopup.showWithTag("DiscussDetailPopupView");
    }

    @Override
    public String getMatchId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                10609, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        return paramsModel.getMatchId();
    }

    public void onRoomChanged(String roomId) {
        if (PatchProxy.proxy(new Object[]{roomId}, this, changeQuickRedirect, false, 10595,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailTabController tabController = currentFragmentHolder;
        Fragment chatFragment = tabController != null ? tabController.getFragmentByName("聊天") : null;
        // The room id becomes the page title only when a chat tab exists.
        if (chatFragment instanceof ChatRoomFragment) {
            DetailPageView pageView = tabManager;
            if (pageView != null) {
                pageView.setTitle(roomId);
            }
        }
        DetailTabController controller = currentFragmentHolder;
        Fragment currentFragment = controller != null ? controller.getCurrentFragment() : null;
        // The guess icon is checked against the current tab whenever a chat tab exists.
        if (chatFragment != null) {
            updateGuessIcon(currentFragment);
        }
    }

    private com.valrilio.az.ui.contollers.detail.tabs.DetailTabManager infoManager;

    private String pageTitle;

    private ImageView backView;

    private TextView subtitleView;

    private ImageButton extraButton;

    private TextView countView;

    private ViewGroup headerLayout;

    protected ScrollIndicatorView scrollIndicatorView;

    private boolean initialized;

    private LinearLayout bottomLayout;

    @Override
    public void refreshMatchGuide(boolean skip) {
        if (PatchProxy.proxy(new Object[]{skip ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 10615, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true skips the guide entirely.
        if (skip) {
            return;
        }
        // The guide gets the current url and type for its statistics before it shows.
        matchGuideLayout.setStatisticsInfo(getDetailUrl2(), getType2());
        channelCloseGuide.setMatchInfo(getMatchLabel(), getDetailUrl2(), getMatchTitle(), getChatRoomText());
        channelCloseGuide.show();
    }

    @Override
    @NonNull
    public DetailParamsModel getParamsModel() {
        return paramsModel;
    }

    @Override
    public void onFragmentShown(Fragment frag) {
        onFragmentChanged(frag);
    }

    /** Only a shown fragment changes the page (see onFragmentChanged). */
    @Override
    public void onFragmentHidden(Fragment frag) {
    }

    /** The channel dialog's choice is applied by the dialog itself; nothing more to do here. */
    @Override
    public void onDismissed(boolean itemSelectedFromDialog) {
    }

    /** The score view's container (detail_score_layout). */
    @NonNull
    @Override
    public ViewGroup getHeaderContainer() {
        return scoreLayout;
    }

    /** The container around the score views (parent_detail_score_layout). */
    @NonNull
    @Override
    public ViewGroup getBodyContainer() {
        return fragmentContainer;
    }

    /** The layout over the video before it plays (pre_video_score_layout). */
    @NonNull
    @Override
    public View getOverlayView() {
        return preVideoScoreLayout;
    }

    /** The fullscreen score panel's container (fullscreen_detail_score_layout). */
    @NonNull
    @Override
    public ViewGroup getFooterContainer() {
        return contentContainer;
    }

    /** The content type, which pages opened from here receive as extra_params1. */
    @Override
    public String getDescription() {
        return resolveContentType();
    }

    // Display name is the model's match id.
    @Override
    public String getDisplayName() {
        return getMatchId();
    }

    public void onFragmentChanged(Object f) {
        if (PatchProxy.proxy(new Object[]{f}, this, changeQuickRedirect, false, 10535, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the comment tab makes tabManager hide its content; other fragments change nothing.
        if (f instanceof DiscussFragment2) {
            if (tabManager == null) return;
            tabManager.hideContent();
        }
    }

    // Does its work once per screen. The first data with a detail object is stored in the model
    // and sets up the title, header, tabs and bottom bar; later calls, and data without an object,
    // do nothing.
    private void applyDetailData(DetailData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10536, new Class[]{DetailData.class}, Void.TYPE).isSupported) {
            return;
        }
        DetailObject detailObject = data.getDetailObject();
        if (!detailLoaded) {
            if (detailObject != null) {
                paramsModel.setDetailObject(detailObject);
                detailLoaded = true;
                applyDetailInfo(detailObject);
                updateInputVisibility();
                // Labels flow back from the param into the object after applyDetailInfo, which
                // copied non-empty object labels into the param first.
                detailObject.labels = detailParam.getLabels();
            } else {
                return;
            }
            setTitle(detailObject.nav_info);
            bindDetailObject(detailObject);
            // Type 0 pages also get their teams, the initial tab dispatch, the chosen tab index,
            // the released live controller and the bound managers.
            if (detailParam.getType() == 0) {


                paramsModel.setDetailTeamLeft(detailObject.left_team);
                paramsModel.setDetailTeamRight(detailObject.right_team);
                infoManager.dispatchInitial();

                updateTabIndex(detailObject);

                refreshScoreView();
                updateManagers(detailObject);
            }
            // dataManager2 is released for every type once the first detail has been applied.
            if (dataManager2 != null) {
                dataManager2.release();
            }
            // Unmatched pages apply the discussion position here; matched pages have it applied in
            // onTabSelected.
            if (!isDetailMatched()) {
                handleDiscussPosition();
            }
            updateBottomBarVisibility();
            // The object's disable_comment value can close discussions before the tab replay
            // below.
            onDiscussSwitch(detailObject.disable_comment);
            // Replays a tab change with -1 as the previous item, so the hint, bottom bar and guess
            // icon match the starting tab.
            indicatorPageChangeListener.onIndicatorPageChange(-1, currentFragmentHolder != null ? currentFragmentHolder.getCurrentIndex() : -1);


        }
    }

    // Handles url info from MatchDetailLoader: stores it, shows its head section, settles the page
    // title and teams, dispatches the deferred tabs, refreshes the adapter, and then selects the
    // default tab with the object's comment switch.
    public void applyUrlInfo(DetailUrlInfo result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10545, new Class[]{DetailUrlInfo.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        paramsModel.setDetailUrlInfo(result);
        if (dataManager != null) {
            dataManager.showHeadSection(result.head_section);
        }


        String newTitle = paramsModel.getDetailObject()!=null ? paramsModel.getDetailObject().title : null;
        String defaultTab = null;
        // Type 6 pages take a changed object title. Other pages fill only a missing title, from
        // the object or else the url info, and the operation record follows either change.
        if (detailParam.getType() == 6 &&
                !TextUtils.isEmpty(newTitle) && !TextUtils.equals(detailParam.getTitle(), newTitle)) {
            detailParam.setTitle(newTitle);
            operationDao.upsert(detailParam.toOperationRecord(1));
        } else if (TextUtils.isEmpty(detailParam.getTitle())) {
            detailParam.setTitle(TextUtils.isEmpty(newTitle) ? result.title : newTitle);
            operationDao.upsert(detailParam.toOperationRecord(1));
        }


        urlInfo = result;
        paramsModel.setDetailTeamLeft(result.left_team);
        paramsModel.setDetailTeamRight(urlInfo.right_team);
        if (videoManager != null) {
            // Playback pauses before the deferred tab dispatch and the adapter refresh.
            videoManager.pausePlayback();
        }
        infoManager.dispatchDeferred();
        // Both values come from the detail object and stay null when it is missing.
        String oldTab = paramsModel.getDetailObject()!=null ? paramsModel.getDetailObject().disable_comment : null;
        defaultTab = paramsModel.getDetailObject()!=null ? paramsModel.getDetailObject().default_tab : defaultTab;
        DetailObject detailObject = paramsModel.getDetailObject();
        pagerAdapter2.notifyDataSetChanged();

        this.contentManager.onHide();
        // The comment switch and default tab go through the same path as an explicit tab
        // selection.
        onTabSelected(oldTab, defaultTab) ;
        if (tabManager != null) {
            tabManager.showContent();
        }
        if (countManager != null) {
            countManager.exitFullScreen();
        }

        // The head section's bo_num goes to the live controller as its title.
        if (detailObject != null && detailObject.head_section != null){
            onDiscussRefresh(detailObject.head_section.bo_num);
        }

        // Pages other than type 0 refresh the chat room count at once, because onResume starts
        // polling only on type 0.
        if (detailParam.getType() != 0) {
            if (chatRoomHost != null){
                chatRoomHost.refreshNow();
            }
        }

    }

    // Chooses the initial tab: the page count when restoring, the tab count in the discussion
    // case, otherwise the given index.
    private void scrollToTab(int tabIndex, boolean isCurrentTab, boolean restoreHistory) {
        if (PatchProxy.proxy(new Object[]{tabIndex, isCurrentTab ? (byte)1 : (byte)0, restoreHistory ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 10550, new Class[]{Integer.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int index = tabIndex;
        if (restoreHistory && currentFragmentHolder != null) {
            index = currentFragmentHolder.getPageCount();
        } else if (isCurrentTab && currentFragmentHolder != null) {
            index = currentFragmentHolder.getTabCount();
        }
        // A positive value becomes initialTab for refreshOnTab.
        if (index > 0) {
            this.initialTab = index;
        } else {
            this.initialTab = 0;
            // Zero or less sets 0 and runs refreshOnTab(0) after 300 ms; with initialTab at 0 that
            // call refreshes at once.
            rootLayout2.postDelayed(new Runnable() {


                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10656, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    refreshOnTab(0);
                }
            }, 300L);
        }
    }

    // countManager binds the detail, contentManager starts, and the speech manager clears its
    // data; each one is skipped while null.
    public void updateManagers(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 10556, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        if (countManager != null) {
            countManager.bindDetail(detailObject);
        }
        if (contentManager != null) {
            contentManager.onStart2();
        }
        if (audioManager != null) {
            audioManager.clearData();
        }
    }

    public void updateScoreView(DetailObject matchInfoResult2, DetailScoreFunView view, boolean needAnim, boolean force) {
        if (PatchProxy.proxy(new Object[]{matchInfoResult2, view, needAnim ? (byte)1 : (byte)0, force ? (byte)1 : (byte)0}, this, changeQuickRedirect, false, 10560, new Class[]{DetailObject.class, DetailScoreFunView.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When the bind succeeds with animation, contentManager is muted and onStop runs 500 ms
        // later. A failed bind with animation mutes it and runs onShow 500 ms later. Without
        // animation nothing else happens.
        boolean success = dataManager != null && dataManager.bindScoreFunView(matchInfoResult2, view, force);
        if (success && needAnim) {
            if (contentManager != null) {
                contentManager.setMuted(true);
            }
            view.postDelayed(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10657, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (contentManager != null) {
                        contentManager.onStop();
                    }
                }
            }, 500L);
            return;
        }
        if (needAnim) {
            if (contentManager != null) {
                contentManager.setMuted(true);
            }
            view.postDelayed(new Runnable() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10658, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (contentManager != null) {
                        contentManager.onShow();
                    }
                }
            }, 500L);
        }
    }

    public void showContentView(ViewGroup viewGroup, View view) {
        if (PatchProxy.proxy(new Object[]{viewGroup, view}, this, changeQuickRedirect, false, 10570, new Class[]{ViewGroup.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns from the landscape data mode. Ads may show again, loading stops, and type 0
        // pages refresh the comment tab.
        updateAdvState(true);
        if (this.dataManager != null) {
            this.dataManager.setLoading(false);
        }
        if (this.detailParam.getType() == 0) {
            refreshDiscussFragment();
        }

        contentContainer.setVisibility(View.VISIBLE);
        // The view moves back into viewGroup only when its parent differs; the old parent is
        // emptied of all its children.
        if (viewGroup != null && view != null && view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != viewGroup) {
                parent.removeAllViews();
                viewGroup.addView(view);
            }
        }
        // Swiping is restored; dataFragmentSwitchToLandscape turned it off.
        viewPager.setCanScroll(true);
    }

    public void switchTabs(DetailPresenter.TeamLogo logo, String nameStr, DetailPresenter.TeamLogo logo2, String nameStr2) {
        if (PatchProxy.proxy(new Object[]{logo, nameStr, logo2, nameStr2}, this, changeQuickRedirect, false, 10577, new Class[]{DetailPresenter.TeamLogo.class, String.class, DetailPresenter.TeamLogo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataManager != null) {
            // The team logos and names go to the toolbar manager; ignored before initManagers.
            dataManager.showTeamInfo(logo, nameStr, logo2, nameStr2);
        }
    }

    @Override
    public NewsSpeechConnection getService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10589, new Class[0], NewsSpeechConnection.class);
        if (result.isSupported){
            return (NewsSpeechConnection) result.result;
        }
        // The speech service comes from audioManager, and is null before initManagers.
        if (audioManager != null) {
            return audioManager.getService();
        }
        return null;
    }

    public void setTags(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 10594, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // barManager is used without a null check, so this is called only after initManagers.
        barManager.setTabs(list);
    }

    public String getSourceUrl() {
        return null;
    }

    public String getActionLabel(boolean showAction) {
        // Event label: the page-entry literal when showAction is true, the tab-switch literal
        // otherwise.
        if (showAction) {
            return "进入页面";
        }
        return "切换tab";
    }

    public void onPageVisible(boolean value) {

    }

    @Override
    public Statistics onStatistics(){
        return null;
    }

    /**
     * Lets swipe-back work only while the collapsing header is fully expanded, so a swipe on a
     * scrolled page scrolls it instead of closing the screen.
     */
    private final AppBarOffsetController.Expandable swipeBackListener = new AppBarOffsetController.Expandable() {
        // Starts expanded; swipe-back is enabled or disabled only when the header reports a change
        // through setExpanded.
        private boolean expanded = true;

        @Override
        public boolean isExpanded() {
            return expanded;
        }

        @Override
        public void setExpanded(boolean value) {
            expanded = value;
            setSwipeEnabled(value);
        }
    };

    /** The page shown in the tab pager is the one the predicate accepts. */
    @Override
    public boolean accept(Fragment fragment) {
        // The fragment on screen in the tab pager is the one the predicate accepts.
        return isCurrentFragment(fragment);
    }

    /** The page name the dislike dialog reports with. */
    private String getPageSource() {
        // The dislike dialog reports with the same page name that statistics use.
        return getTypePageName();
    }

    /** Portrait, or landscape following the sensor. */
    private void setPortraitMode(boolean portrait) {
        setRequestedOrientation(portrait ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    /** Shows the "best of" count of an e-sports series under the title; an empty value leaves it. */
    private void setBoNum(String boNum) {
        if (!TextUtils.isEmpty(boNum) && subtitleText != null) {
            setSubtitle(boNum);
        }
    }

    /** Ads of the page may show once its content is on screen, and not before. */
    /** After a news tab loaded more comments, the count layout follows if that tab is shown. */
    public void onLoadMoreFinished(Fragment fragment) {
        if (isCurrentFragment(fragment)) {
            refreshCountLayout();
        }
    }

    /** Once per screen: the comment input pulses to point the reader at the comments. */
    public void showCommentGuide() {
        if (guideShown || commentView == null) {
            return;
        }
        guideShown = true;
        commentView.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.view_scale_in));
    }

    /** A deleted article takes no comments: the bottom bar goes away. */
    public void setDeleted(boolean deleted) {
        setBottomBarVisible(deleted);
    }

    private void updateAdvState(boolean contentShown) {
        // Tells the base class whether the page is shown or hidden; showContentView passes true.
        if (contentShown) {
            onPageShown();
        } else {
            onPageHidden();
        }
    }

    // Loads the detail for type 0 pages off the main thread. onPreExecute shows loading,
    // doInBackground returns the data or null on any error, and onPostExecute shows either a retry
    // view or the content.
    public class DetailLoadTask extends AsyncTask<Void, Void, DetailData>{

        public static ChangeQuickRedirect changeQuickRedirect;

        private DetailLoadTask() {
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10687, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onPreExecute();
            // 如果是播放模式,则模拟进行全屏效果,数据加载完毕后复原
            if (detailParam != null && detailParam.isVPlayerType() && videoManager != null) {
                // setFullscreen(true) is undone by the setFullscreen(false) call in onPostExecute
                // once the data arrives.
                videoManager.setFullscreen(true);
            }
            // The status helper shows loading over the content view until onPostExecute replaces
            // it.
            contentScrollHelper.showLoading();
        }

        @Override
        public DetailData doInBackground(Void... voids) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 10688, new Class[]{Void[].class}, DetailData.class);
            if (result.isSupported) {
                return (DetailData) result.result;
            }
            DetailData detailData = null;
            // The data source is built from the param's url, discussion key, labels and type.
            DetailDataSource2 dataSource = new DetailDataSource2(
                    getApplicationContext(),
                    detailParam.getDetailUrl(),
                    detailParam.getDiscussKey(),
                    detailParam.getLabels(),
                    detailParam.getType(),
                    1);
            try {
                // Any exception is logged and turned into a null result, which onPostExecute shows
                // as a load error.
                detailData = dataSource.refresh();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return detailData;
        }

        @Override
        public void onPostExecute(DetailData data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10689, new Class[]{DetailData.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(data);
            // Null (a failed load) and empty data get different messages. Both retry buttons start
            // a fresh task stored in dataTask, so onDestroy can still cancel it.
            if (data == null || data.isEmpty()) {
                if (data == null) {
                    contentScrollHelper.showFailResources(R.string.load_error, R.string.refresh_retry, new View.OnClickListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10690, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            dataTask = new DetailLoadTask();
                            dataTask.execute(new Void[0]);
                        }
                    });
                    return;
                } else {
                    if (data.isEmpty()) {
                        //数据为空显示重试
                        contentScrollHelper.showEmptyWithRetry(DetailActivity.this.getString(R.string.data_empty), DetailActivity.this.getString(R.string.retry), new View.OnClickListener() {

                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View view) {
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10691, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dataTask = new DetailLoadTask();
                                dataTask.execute(new Void[0]);
                            }
                        });
                        return;
                    }
                    return;
                }
            }
            // The content replaces the loading view before the data is applied.
            contentScrollHelper.showContent();
            if (detailParam != null && detailParam.isVPlayerType() && videoManager != null) {
                videoManager.setFullscreen(false);
            }
            DetailObject detailObject = data.getDetailObject();
            if (detailObject != null) {
                detailObject.fromType = 0;
                // Rooms are taken before applyDetailData, so later reply dialogs can offer them.
                discussRooms = detailObject.rooms;
            }
            applyDetailData(data);
            // As onDataLoaded does: the score view built by applyDetailData gets the detail object.
            if (videoManager != null) {
                // As in onDataLoaded, the live controller's controls are hidden after the data is
                // applied.
                videoManager.hideControls();
            }
            // Video detail objects stop here, so no score view animates for them.
            if (detailObject != null && detailObject.isVideoDetailType()) {
                return;
            }
            // Animates the score view without forcing the bind; the 500 ms follow-up runs on the
            // view's handler.
            updateScoreView(detailObject, scoreFunView, true, false);
        }
    }

    /*
     * State the score panel's players report to the page: whether the page's own video controls
     * may show (false while a panel plays its video inline) and whether the match has a live
     * video; and whether leaving the page enters picture-in-picture by itself.
     */
    private boolean videoControllerVisible = true;
    // Stored by setHasLiveVideo and returned by hasLiveVideo; nothing else in this class reads it.
    private boolean hasLiveVideo;

    public void setVideoControllerVisible(boolean visible) {
        this.videoControllerVisible = visible;
    }

    public boolean isVideoControllerVisible() {
        return videoControllerVisible;
    }

    public void setHasLiveVideo(boolean hasLiveVideo) {
        this.hasLiveVideo = hasLiveVideo;
    }

    public boolean hasLiveVideo() {
        return hasLiveVideo;
    }

    /** Android 12 and up enter picture-in-picture on their own when the user leaves the page. */
    public void setAutoEnterPip(boolean autoEnter) {
        // Older versions leave the picture-in-picture params untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            setPictureInPictureParams(new android.app.PictureInPictureParams.Builder().setAutoEnterEnabled(autoEnter).build());
        }
    }

    /** The panel is about to enter picture-in-picture; the page reacts in onPictureInPictureModeChanged. */
    public void onEnterPip() {
    }
}
