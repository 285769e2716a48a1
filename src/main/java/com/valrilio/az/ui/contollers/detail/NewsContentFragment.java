/*
 * Shows one article or match detail page: the article HTML sits in a WebView inside a custom
 * scroll view, above a pinned-header ListView that holds a vote block, a match card, a share bar,
 * related news and comments. onCreateViewLazy wires the views, the web view, the MVCHelper and the
 * helpers, then starts the first refresh. NewsDetailDataSource results arrive through
 * newsLoadListener or dataStateListener; these render the HTML in setNewsInfo and, once a comment
 * key is known, call loadMore for comments. reloadPage and updateProgress, when called, enable
 * follow-state sync and the floating video overlay. Shared flags such as matchId, isFollowed,
 * isBlacklisted and loadMoreRequested steer statistics, follow buttons and retries of the scroll
 * to comments.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.detail.NewsDetailDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.config.NewsConfig;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.FloatVideoBean;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.detail.NewsRelationItem;
import com.valrilio.az.entries.detail.NewsRelationObject;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.vote.VoteObject;
import com.valrilio.az.entries.vote.VoteObjectItem;
import com.valrilio.az.ui.adapters.DetailAdapter;
import com.valrilio.az.ui.adapters.VoteObjectAdapter;
import com.valrilio.ui.adapters.adv.SectionedDataAdapter;
import com.valrilio.az.ui.adapters.DiscussDataView.DiscussReplyListener;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.common.webview.WebToAppPage;
import com.valrilio.az.ui.contollers.common.webview.WebViewExceptionHandler;
import com.valrilio.az.ui.contollers.common.webview.WebViewHelper;
import com.valrilio.az.ui.contollers.detail.content.DetailContentPresenter;
import com.valrilio.az.ui.contollers.detail.content.NewsContentWebViewManager;
import com.valrilio.az.ui.contollers.detail.content.NewsHtmlBuilder;
import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.contollers.detail.tool.DetailParamShareInfo;
import com.valrilio.az.ui.contollers.detail.view.MatchCardView;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.menu.NewsFloatVideoPlayer;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.setting.blacklist.BlacklistActivity;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.ShortVideoVoiceSetting;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.BlacklistViews;
import com.valrilio.az.ui.views.CommentViewOptions;
import com.valrilio.az.ui.views.DetailLoadView;
import com.valrilio.az.ui.views.EmptyCommentLoadMoreView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.detailscrollview.ui.MyWebView;
import com.valrilio.az.ui.views.detailscrollview.view.DetailScrollView;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.news.MediaFollowManager;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailPinnedHeaderListView;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailScrollView;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailWebView;
import com.valrilio.az.ui.views.news.v2.Zhibo8NewsWrapperRecycleView;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.DeviceUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.ExposureHelper;
import com.valrilio.app.utils.FullScreenUtils;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StringUtils;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * Every method here first passes its arguments to PatchProxy.proxy with changeQuickRedirect. When
 * the result reports isSupported, the method returns at once, and non-void methods return the
 * proxy's result, so the body below the guard is skipped. Several overrides do work other than
 * their names: updateTitle scrolls to comments, setTitle fetches follow state, hideVideo toggles
 * follow, and showContent and showLoading2 force a follow state. Read each body before reusing one
 * of them.
 */
public class NewsContentFragment extends NewsBaseFragment {
    public static final String PAGE_NAME = "";
    private static final String EVENT_PAGE = "";
    private static final String EVENT_LABEL = "";
    /**
     * Request code for BlacklistActivity, opened from the empty-comment view. A result code of 101
     * makes onActivityResult set needRefresh and refresh; onEndRefresh then reloads only the
     * comments and does not redo the article.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 257; //黑名单
    /**
     * Request code whose result, with result code 257 and a non-null Intent, carries the booleans
     * intent_result_follow and intent_result_black; these replace isFollowed and isBlacklisted.
     */
    public static final int REQUEST_FOLLOW_AND_BLACK = 258; //关注+ 黑名单
    /**
     * Read by every PatchProxy.proxy guard in this class and in its inner and anonymous classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built only by bindBottomShareView when from_is_media is "3"; otherwise it stays null and
     * getFeedBackLink returns null.
     */
    private FeedBackLinkEntity feedBackLink;
    /**
     * Starts as detailParam's match id. onEndRefresh overwrites it once, on the first report, with
     * the detail object's match_id, or "" when there is no detail object. isVideoPlaying,
     * createStatistics and onStatistics all read it.
     */
    private String matchId = ""; //赛事id
    /**
     * isFollowed and isBlacklisted are rewritten by setNewsInfo, by the setTitle response, by
     * onActivityResult, and by showContent and showLoading2. syncFollowState turns them into the
     * state pushed to the page, and doToggleFollow reads them to choose between unblocking and
     * following.
     */
    private boolean isFollowed;//用户is_follow
    private boolean isBlacklisted = false;//isBlack
    /**
     * Both trackers are created in initViews. The fragment's pause and resume callbacks pause and
     * resume them. trackingHelper also follows list visibility in the scroll listener and is
     * started with from and the detail URL in onEndRefresh.
     */
    private ReadDurationTracker trackingHelper;
    private NewsDurationTracker detailStatHelper;
    /**
     * 网页是否已加载完成
     */
    private boolean webPageReady = false;
    /**
     * Takes the result of GuideHelper.tryShowDetailScrollGuide. Once it is true, checkDiscussGuide
     * stops trying to show the guide, but it still calls commentHelper.onStart each time.
     */
    private boolean discussShown;

    /**
     * Main-looper handler that carries refreshFloatRunnable and the float-layout refreshes.
     * onDestroyViewLazy removes only refreshFloatRunnable from it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadHelper downloadService;
    private DetailParam detailParam;
    private MatchCardView matchCardView;
    private String from;
    /**
     * Drives refresh and load-more through newsDataSource and sectionAdapter. It is created in
     * initMvc, so the retry listener, loadDetail and onActivityResult null-check it.
     */
    private MVCHelper<DetailData> mvcHelper;
    private DetailAdapter detailAdapter;
    private SectionedDataAdapter sectionAdapter;
    private Zhibo8DetailScrollView scrollView;
    /**
     * Holds the loaded NewsInfo and the comment filename. Checks such as isDetailLoaded and
     * onDataUpdated treat getNewsInfo() != null as "article loaded".
     */
    private NewsDetailDataSource newsDataSource;
    private PageLifecycleHelper pageLifecycleHelper;

    /**
     * The related-news request in flight, kept so cancelRelationRequest can cancel it on view
     * teardown and before a new request starts.
     */
    private Call requestCall;

    /**
     * Decided once in initParams. It is passed to the HTML builder and to openGallery, and
     * isFullScreen returns it.
     */
    private boolean isPad; //是否是平板

    /**
     * Reset on each fragment start; stopStatistics sends the span from this moment to the stop as
     * the page duration.
     */
    private long startTime; //新闻开始时间
    /**
     * Set once, in onEndRefresh, after page tracking has started; until then onStatistics returns
     * null.
     */
    private boolean statisticsReported; //是否已上报统计
    /**
     * Copied from the detail object in setDetailObject. The adapter reads it live through
     * DisableStepCallback, and isDisableStep returns it.
     */
    private boolean disableStep;// 评论/点赞 点踩权限..

    private DetailLoadView loadingStateView;
    private EmptyCommentLoadMoreView emptyCommentView;

    /**
     * Set only when the host activity is a DetailActivity, so every use null-checks it.
     */
    private DetailActivity detailActivity;
    //是否已自动滚动到评论区
    private boolean hasAutoScrolled;
    /**
     * Read only by checkAutoScrollToDiscuss. While it is null no auto scroll happens. False lets
     * every qualifying scroll event scroll again. True allows scrolling only until hasAutoScrolled
     * is set.
     */
    private Boolean autoScrollEnabled;
    /**
     * Created with its data on the first successful vote and kept; later successful votes do not
     * replace that data.
     */
    private VoteObjectAdapter voteAdapter;
    private LinearVerticalLayout<VoteObjectItem> voteLayout;

    private String sourceFrom;
    private NewsInfo.Media media;
    /**
     * pinnedListView and listView are assigned the same view in initViews; the two fields expose
     * it as the pinned-header type and as a plain ListView.
     */
    private Zhibo8DetailPinnedHeaderListView pinnedListView;
    private ListView listView;
    /**
     * A 12dp header row placed first in the list. setVoteObject shows it only while voteAdapter
     * has items.
     */
    private View headerSpacer;
    /**
     * Set true by bindBottomShareView for from_is_media "3". Together with a non-null media, it
     * lets followStateListener re-fetch follow state after an account change.
     */
    private boolean isMediaNews; //是否是自媒体号

    /**
     * A pending scroll to the comments. updateTitle sets it when the comments are not loaded yet.
     * requestRelationNews then calls loadMore, and onEndLoadMore clears it and retries updateTitle
     * a second later. onStartRefresh also clears it.
     */
    private boolean loadMoreRequested; //是否需要加载更多

    private ContentBottomShareView bottomShareView;
    private CommentExposureTimer commentHelper;
    private ExposureHelper exposureHelper;
    /**
     * Last scroll state from the MVC list listener. checkDiscussGuide shows the guide only while
     * this is 0, which is AbsListView's idle state.
     */
    private int scrollState = 0;
    /**
     * Handed out by getTabController. The share bar's support callback sets its loaded flag, and
     * each load-more result updates it through updateFromDetail.
     */
    DiscussView.DiscussPresenter detailStatistics = new DiscussView.DiscussPresenter();

    /**
     * 视频播放逻辑
     */
    private NewsFloatVideoPlayer videoPlayer;
    private ImageView bgOutImageView;
    private ImageView bgInImageView;
    private RelativeLayout inVideoLayout;
    private RelativeLayout outVideoLayout;
    private ImageView closeFloatIcon;
    /**
     * inVideoHeight, outVideoHeight and inVideoTopMargin are pixel sizes computed in
     * updateProgress. All three start at 0, and the first call, seen by margin and out height both
     * being 0, runs initFloatVideo.
     */
    private int inVideoHeight;
    private int outVideoHeight;
    private int inVideoTopMargin;
    private DetailContentPresenter followHelper;

    private ViewGroup videoInContainer; // videoInContainer
    /**
     * Last failure given to the loading view's showFail; getError returns it.
     */
    private Exception loadException;
    /**
     * Parsed from updateProgress's centerRate and used as the divisor in the in-article video
     * height. The m callback floats the player only while this value is above 1.
     */
    private float playbackSpeed;
    /**
     * Takes the result of FloatVideoHelper.updateFloatLayout and is passed back into the next
     * call.
     */
    private boolean floatVideoState;
    /**
     * Set when the close icon is tapped, and passed to updateFloatLayout on every later layout
     * update.
     */
    private boolean floatClosed;
    /**
     * Starts as an empty bean so hasFloatVideo and the statistics can read its fields before any
     * article arrives. setNewsInfo replaces it only when the article has parse content.
     */
    private FloatVideoBean floatVideoBean = new FloatVideoBean();
    private OrientationUtils orientationUtils;
    /**
     * 记录是否全屏播放视频
     */
    private boolean fullscreenRequested;
    /**
     * Set by the i callback. The next pinned-list scroll clears it and refreshes the float layout
     * once.
     */
    private boolean inFloatMode;
    /**
     * The player instance reported by the window-fullscreen listener. onDestroyViewLazy
     * unregisters it together with videoPlayer.
     */
    private NewsFloatVideoPlayer fullscreenPlayer;
    private VolumeChangeObserver volumeObserver;
    /**
     * Screen size in dp, first set in initParams and handed to the HTML builder.
     * onConfigurationChanged re-renders the article when the width changes.
     */
    private int screenWidth;
    private int screenHeight;
    private Zhibo8DetailWebView webView;
    private Zhibo8DetailScrollView.ScrollTracker scrollTracker;
    /**
     * The window's decor view. getVideoFullView returns it as the container for full-screen video.
     */
    private FrameLayout decorView; // decorView
    private SupportOpposeParam supportOpposeParam;
    private NewsContentWebViewManager webViewManager;
    private NestedScrollView nestedScrollView;
    private RelativeLayout floatVideoLayout;
    private WebViewExceptionHandler webViewExceptionHandler;
    /**
     * Set when the blacklist screen returns 101. onEndRefresh consumes it by calling loadMore and
     * skipping the article handling.
     */
    private boolean needRefresh; //从黑名单返回后需要刷新
    private String newsLabels;
    /**
     * Lets onStartRefresh skip the pull-to-refresh event for the initial load.
     */
    private boolean isFirstRefresh = true;//是否是第一次刷新
    /**
     * notifyContentEnd sets this so the activity's comment guide is shown once.
     */
    private boolean scrollEndNotified;

    /**
     * Creates what must exist before the view does. The download service bound here is unbound in
     * onDestroy. followHelper, exposureHelper and supportOpposeParam are used later by view setup,
     * the scroll listeners and the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11276, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        downloadService = new DownloadHelper(getApplicationContext());
        // 下载服务绑定
        downloadService.doBindService();

        followHelper = new DetailContentPresenter(this);
        detailStatistics.setContext(getContext());
        exposureHelper = new ExposureHelper();
        supportOpposeParam = new SupportOpposeParam();
    }

    /**
     * The steps run in dependency order. initParams reads detailParam and detailActivity.
     * initViews finds the web view and the list. initWebView needs the web view. initMvc
     * dereferences detailParam and builds mvcHelper and detailAdapter. initHelpers needs the
     * adapter and the list. Only then does the first refresh start.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11279, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);
        initParams();
        // A failure while setting the layout is reported through NewsHtmlBuilder, and setup
        // continues.
        try {
            setContentView(R.layout.fragment_news_content);
        } catch (Exception e) {
            NewsHtmlBuilder.reportWebViewError(e);
        }
        initViews();
        initWebView();
        initMvc();
        initHelpers();
        // Paired with unregister in onDestroyViewLazy; fontSizeListener reacts only to the
        // font-size key.
        LocalStorageProvider.getInstance().register(fontSizeListener);

        mvcHelper.refresh();
    }

    /**
     * Releases what onCreateViewLazy set up: the related-news call, MVC helper, adapters,
     * listeners, web view, players, the volume receiver and the queued guide check. mvcHelper,
     * detailAdapter and emptyCommentView are used without null checks, so this relies on
     * onCreateViewLazy having completed.
     */
    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        cancelRelationRequest();
        mvcHelper.destory();
        detailAdapter.destroy();
        emptyCommentView.release();
        AccountManager.removeListener(followStateListener);
        WebViewHelper.destroyWebView(webView);
        if (followHelper != null)
            followHelper.cancelTasks();
        if (voteAdapter != null) voteAdapter.cancelTask();
        if (bottomShareView != null) {
            bottomShareView.cancelRequests();
        }

        LocalStorageProvider.getInstance().unregister(fontSizeListener);
        if (matchCardView != null) matchCardView.pauseLoop();
        mainHandler.removeCallbacks(refreshFloatRunnable);
        //释放所有
        if (fullscreenPlayer != null) {
            fullscreenPlayer.unregisterPlayer();
        }
        if (videoPlayer != null)
            videoPlayer.unregisterPlayer();
        // The volume receiver exists only if initFloatVideo ran. An unregister error is swallowed,
        // and the field is cleared only when unregistering succeeds.
        if (volumeObserver != null) {
            try {
                volumeObserver.unregisterReceiver();
                volumeObserver = null;
            } catch (Exception e) {
            }
        }
        if (webViewExceptionHandler != null) {
            webViewExceptionHandler.destroy();
        }
    }

    /**
     * Releases what onCreate started: the floating player and the download service binding, plus
     * any feedback request the web manager still holds.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        FloatVideoHelper.releaseVideo(videoPlayer);
        downloadService.doUnbindService();
        if (webViewManager != null)
            webViewManager.cancelFeedbackRequest();
    }

    /**
     * Each start resets startTime. The first start also calls reportPageStatistics with a null
     * duration.
     */
    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11303, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
        startTime = System.currentTimeMillis();
        // If the data has not arrived yet, title is still null and no page event goes out from
        // this call; onEndRefresh sends the report once the article is loaded.
        if (firstResume) {
            reportPageStatistics(null);
            firstResume = false;
        }
        // The match card's loop starts here, is cancelled in onPauseLazy and is paused on view
        // teardown.
        if (matchCardView != null)
            matchCardView.startLoop();

        if (from != null && from.contains("") && (from.contains("") || from.contains(""))
                && !isVideoPlaying()) {
            LocalStorageProvider.getInstance().putAndCommit("has_go_news_from_top_line", true);
        }
    }

    /**
     * Mirrors onResumeLazy. The reading timers, comment exposure and the page lifecycle helper are
     * paused, the web view leaves full-screen video, the match card loop stops and the floating
     * player pauses.
     */
    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPauseLazy();
        if (webViewManager != null)
            webViewManager.hideFullscreenVideo();
        if (detailStatHelper != null) detailStatHelper.pauseTracking();
        if (trackingHelper != null) {
            trackingHelper.onPause();
        }
        if (matchCardView != null) matchCardView.cancelLoop();

        FloatVideoHelper.pauseVideo(videoPlayer);
        if (commentHelper != null) {
            commentHelper.onPause();
        }
        if (pageLifecycleHelper != null) pageLifecycleHelper.pause();
    }

    /**
     * Resumes the trackers paused in onPauseLazy. For news pages, where isVideoPlaying is false,
     * it also resets the GuessPayConfig values.
     */
    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        if (detailStatHelper != null) detailStatHelper.resumeTracking();
        if (trackingHelper != null) {
            trackingHelper.onResume();
        }
        if (commentHelper != null) {
            commentHelper.onResume();
        }
        if (pageLifecycleHelper != null) pageLifecycleHelper.resume();

        if (!isVideoPlaying()) {
            GuessPayConfig.setPrimaryAndSecondary("", "");
        }
    }

    /**
     * Saves the web scroll positions, then sends the duration report unless the activity is
     * finishing. In that case onActivityFinish decides whether to report, so the same stop is not
     * sent twice.
     */
    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
        if (webViewManager != null)
            webViewManager.saveScrollPositions();
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11305, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onActivityFinish();

        // Reports only while the activity's current page key still equals sourceFrom, the key
        // captured in initParams, which means this fragment's page is still the current one.
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), sourceFrom)) {
            stopStatistics();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 11306, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Blacklist screen returned 101: mark needRefresh and refresh, so onEndRefresh reloads
        // only comments. Follow screen returned 257 with data: take its flags and push them now if
        // the page has finished loading; otherwise reloadPage pushes them later.
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (mvcHelper != null) {
                needRefresh = true;
                mvcHelper.refresh();
            }
        } else if (requestCode == REQUEST_FOLLOW_AND_BLACK && resultCode == 257 && data != null) {
            isFollowed = data.getBooleanExtra("intent_result_follow", false);
            isBlacklisted = data.getBooleanExtra("intent_result_black", false);

            if (webPageReady) {
                syncFollowState();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 11317, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);

        // This runs only on resizable screens. The width in dp is recomputed and, when it is
        // positive and has changed, the HTML is rebuilt. Example: going from 360dp to 600dp makes
        // setNewsInfo build HTML for 600dp from the NewsInfo already loaded, with no new request.
        if (DeviceUtils.isScreenResizable()) {
            DisplayMetrics dm = ScreenUtils2.getDisplayMetrics2(App.getApp());
            int currentWidth = ScreenUtils2.pxToDp(App.getApp(), (float) dm.widthPixels);
            int currentHeight = ScreenUtils2.pxToDp(App.getApp(), (float) dm.heightPixels);

            if (currentWidth > 0 && screenWidth != currentWidth) {
                screenWidth = currentWidth;
                screenHeight = currentHeight;

                if (newsDataSource != null) {
                    NewsInfo newsInfo = newsDataSource.getNewsInfo();
                    if (newsInfo != null) {
                        setNewsInfo(newsInfo);
                    }
                }
            }
        }
    }

    /**
     * Makes onFragmentStartLazy send its start report only on the first start.
     */
    private boolean firstResume = true;//是否是第一次可见

    /**
     * 账号变化后重新请求自媒体的关注状态
     */
    AccountManager.Listener followStateListener = new AccountManager.Listener() {
        // Registered in initViews and removed in onDestroyViewLazy. After an account switch, media
        // articles with a user id re-request their follow and blacklist state through setTitle.
        // Logout does nothing here.
        @Override
        public void onAccountChanged(String newAccount) {
            if (PatchProxy.proxy(new Object[]{newAccount}, this, changeQuickRedirect, false, 11347, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (isMediaNews && media != null) {
                final String userid = media.getUserid();
                if (!TextUtils.isEmpty(userid)) {
                    setTitle(userid);
                }
            }
        }

        @Override
        public void onLogout() {
        }
    };

    /**
     * Handles row taps in the comment list. Only section 6 reacts, and only for NewsRelationItem
     * entries. The URL opens as a local app page when WebToAppPage.openLocalPage accepts it,
     * otherwise in WebActivity. Section header taps are ignored.
     */
    private final Zhibo8DetailPinnedHeaderListView.OnItemClickListener headerClickListener = new Zhibo8DetailPinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, int position, long id) {
            if (PatchProxy.proxy(new Object[]{parent, adapter, view, section, position, id}, this, changeQuickRedirect, false, 11368,
                    new Class[]{AdapterView.class, SectionedBaseAdapter.class, View.class, int.class, int.class, long.class}, Void.TYPE).isSupported) {
                return;
            }
            // 相关新闻
            if (section == 6) {
                Object item = sectionAdapter.getItem(section, position);
                if (item instanceof NewsRelationItem) {
                    NewsRelationItem relationItem = (NewsRelationItem) item;
                    if (!WebToAppPage.openLocalPage(getActivity(), relationItem.url, "")) {
                        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                        intent.putExtra("web_parameter", new WebParameter(relationItem.url));
                        startActivity(intent);
                    }
                }
            }
        }

        @Override
        public void onSectionClick(AdapterView<?> parent, SectionedBaseAdapter adapter, View view, int section, long id) {
        }
    };

    /**
     * Posted with a 50 ms delay by DetailDataAdapter.notifyDataChanged and removed on view
     * teardown; it re-checks the comment guide after the list data changes.
     */
    Runnable refreshFloatRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11381, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            checkDiscussGuide();
        }
    };

    @Override
    public DiscussView.DiscussPresenter getTabController() {
        return detailStatistics;
    }

    @Override
    public void closeDiscuss() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11315, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only marks comments as closed on the empty-comment view; no request is made.
        if (emptyCommentView != null) {
            emptyCommentView.setCommentClosed(true);
        }
    }

    @Override
    public boolean isFlagged() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11277, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only while the loading view shows its error state; false before initMvc has created
        // that view.
        if (loadingStateView == null) return false;
        return loadingStateView.isErrorShowing();
    }

    @Override
    public DetailLoadView getStateView() {
        return loadingStateView;
    }

    /**
     * Retry handler for the error and empty views. When the activity shows a sub page, it reloads
     * related data through followHelper.loadRelated, passing singleRequest: false from the error
     * view and true from the empty views. Otherwise it refreshes the whole detail.
     */
    public class RetryClickListener implements View.OnClickListener {
        private final boolean singleRequest;

        RetryClickListener(boolean singleRequest) {
            this.singleRequest = singleRequest;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11395, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (detailActivity == null) return;
            if (detailActivity.isSubPageShown()) {
                if (followHelper != null) {
                    followHelper.loadRelated(matchId, singleRequest);
                }
            } else if (mvcHelper != null) {
                mvcHelper.refresh();
            }
        }
    }

    /**
     * Adapter variant whose emptiness depends only on the detail object, and which schedules a
     * comment-guide check after each data change.
     */
    public class DetailDataAdapter extends DetailAdapter {

        public DetailDataAdapter(MVCHelper<DetailData> helper, DownloadHelper downloadHelper, DetailParam param,
                                     DetailAdapter.DisableStepCallback callback) {
            super(NewsContentFragment.this.getActivity(), helper, downloadHelper, param, 272, callback);
        }

        @Override
        public boolean isEmpty() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11393, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            return getData().getDetailObject() == null;
        }

        @Override
        public void notifyDataChanged(DetailData data, boolean refresh) {
            if (PatchProxy.proxy(new Object[]{data, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11394,
                    new Class[]{DetailData.class, boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            super.notifyDataChanged(data, refresh);
            // Removing before posting collapses a burst of updates. Example: three changes 10 ms
            // apart run checkDiscussGuide once, 50 ms after the last change.
            mainHandler.removeCallbacks(refreshFloatRunnable);
            mainHandler.postDelayed(refreshFloatRunnable, 50L);
        }
    }

    @Override
    public MVCHelper<DetailData> getMvcHelper() {
        return mvcHelper;
    }

    @Override
    public ViewGroup getVideoFullView() {
        return decorView;
    }

    @Override
    public String getFrom() {
        return from;
    }

    @Override
    @NonNull
    public Handler getHandler() {
        return mainHandler;
    }

    /**
     * 刷新数据
     */
    @Override
    public void loadDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mvcHelper != null) mvcHelper.refresh();
    }

    @Override
    public DetailParam getParam() {
        return detailParam;
    }

    @Override
    public void setVoteObject(VoteObject voteObject) {

        if (PatchProxy.proxy(new Object[]{voteObject}, this, changeQuickRedirect, false, 11341, new Class[]{VoteObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A vote block is shown only when status is "success", and any other result hides it. The
        // adapter and its data are set the first time only, so a later successful vote shows the
        // first data again.
        if (voteObject != null && TextUtils.equals("success", voteObject.status)) {
            voteLayout.setVisibility(View.VISIBLE);
            if (voteAdapter == null) {
                voteAdapter = new VoteObjectAdapter(getActivity(), getPageTitle());
                voteAdapter.setData(voteObject.data);
                voteLayout.setAdapter(voteAdapter);
            }
        } else {
            voteLayout.setVisibility(View.GONE);
        }
        // The spacer above the votes follows the adapter's item count: 0 items hides it, and 1 or
        // more show it.
        if (voteAdapter != null && headerSpacer != null) {
            headerSpacer.setVisibility(voteAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public DetailAdapter getAdapter() {
        return detailAdapter;
    }

    /**
     * 滚动到评论区域
     */
    @Override
    public void updateTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scrolls to the comments. If there are no more pages, or comments are already in the
        // adapter, it scrolls now and fires the comment exposure event. Otherwise it sets
        // loadMoreRequested, scrolls to the list start and calls onContentShown, which leads to a
        // loadMore. onEndLoadMore then calls this method again after 1000 ms.
        if (newsDataSource == null || detailAdapter == null) {
            return;
        }
        // 评论还没加载出来时, 先加载再滚动
        if (!newsDataSource.hasMore()
                || (detailAdapter.getData() != null
                && detailAdapter.getData().getDiscuss() != null
                && detailAdapter.getData().getDiscussBeans() != null
                && !detailAdapter.getData().getDiscussBeans().isEmpty())) {
            CommentSectionScroller.scrollListToComments(scrollView, listView, sectionAdapter);
            detailAdapter.triggerDiscussExposureStatistics();
        } else {
            loadMoreRequested = true;
            scrollView.scrollToList();
            onContentShown(true);
        }
    }

    @Override
    public Zhibo8DetailScrollView getDetailScrollView() {
        return scrollView;
    }

    @Override
    public void reloadDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only scrolls the outer scroll view back to the top; no data is reloaded.
        if (scrollView != null) {
            scrollView.scrollToTop();
        }
    }

    @Override
    public void setSelection(int selection) {
        if (PatchProxy.proxy(new Object[]{selection}, this, changeQuickRedirect, false, 11329, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        ListView list = listView;
        if (list == null) {
            return;
        }
        // ListView positions count header views, and the extra 1 moves one more row down. Example:
        // selection 3 with 4 headers (spacer wrapper, vote, match card, share bar) gives position
        // 8, or 7 when the match card was removed. The selection is applied 200 ms later after a
        // fresh null check.
        final int position = selection + list.getHeaderViewsCount() + 1;
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11382, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (listView != null) {
                    listView.setSelection(position);
                }
            }
        }, 200L);
    }

    @Override
    public void setDiscussVisible(boolean v) {
        if (PatchProxy.proxy(new Object[]{new Byte(v ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11296, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Forwards to the share bar's support selection state; nothing else changes.
        if (bottomShareView != null) {
            bottomShareView.setSupportSelected(v);
        }
    }

    @Override
    public void onScrollStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scroll start and scroll end resume and pause the page lifecycle helper, the same calls
        // that onResumeLazy and onPauseLazy make.
        if (pageLifecycleHelper != null) pageLifecycleHelper.resume();
    }

    @Override
    public void onScrollEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (pageLifecycleHelper != null) pageLifecycleHelper.pause();
    }

    @Override
    public Exception getError() {
        return loadException;
    }

    public FeedBackLinkEntity getFeedBackLink() {
        return feedBackLink;
    }

    /** Images (and full gifs) load without a tap while on Wi-Fi. */
    @Override
    public boolean isAutoLoadImage() {
        return getContext() != null && NetworkUtils2.isWifi(getContext());
    }

    /** The article itself has arrived (its comments may still be loading). */
    @Override
    public boolean isDetailLoaded() {
        return newsDataSource != null && newsDataSource.getNewsInfo() != null;
    }

    public boolean isMediaNews() {
        return isMediaNews;
    }

    @Override
    public void hideVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11339, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs doToggleFollow on the activity's UI thread; with no activity attached, nothing
        // happens.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11383, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    doToggleFollow();
                }
            });
        }
    }

    /**
     * 未登录时先登录; 已拉黑则取消拉黑, 否则切换关注状态
     */
    private void doToggleFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11340, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Not logged in: showLoading2 first pushes "not followed" to the page, then the account
        // dialog opens, and no follow request is sent. Logged in with a media user id: a
        // blacklisted account is unblocked, otherwise the opposite of isFollowed is requested, so
        // a followed account gets loadUserList(false, id). Without media or a user id, nothing
        // happens.
        if (!ConfigManager.isLogin()) {
            showLoading2();
            AccountDialogActivity.open(getApplicationContext(), getPageTitle());
            return;
        }
        NewsInfo.Media mediaInfo = media;
        if (mediaInfo != null) {
            String userid = mediaInfo.getUserid();
            if (!TextUtils.isEmpty(userid)) {
                if (isBlacklisted) {
                    followHelper.updateBlacklist(false, media.getUserid());
                } else {
                    followHelper.loadUserList(!isFollowed, userid);
                }
            }
        }
    }

    /**
     * 把拉黑/关注状态同步给网页: 2 拉黑, 1 已关注, 0 未关注
     */
    private void syncFollowState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11326, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The blacklist flag takes precedence: with isBlacklisted and isFollowed both true, "2" is
        // still sent.
        if (isBlacklisted) {
            updateFollowStateJs("2", "");
        } else if (isFollowed) {
            updateFollowStateJs("1", "");
        } else {
            updateFollowStateJs("0", "");
        }
    }

    private void updateFollowStateJs(String state, String extra) {
        if (PatchProxy.proxy(new Object[]{state, extra}, this, changeQuickRedirect, false, 11327, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every follow-state update to the page goes through this call.
        NewsContentWebViewManager.toggleAttention(webView, state, extra);
    }


    @Override
    public SupportOpposeParam getSupportOpposeParam() {
        return supportOpposeParam;
    }

    private String getRelationUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11322, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The config's relation URL is used when it is non-empty; otherwise a fixed default URL is
        // used.
        NewsConfig config = ConfigManager.getConfig().news;
        if (config != null && !TextUtils.isEmpty(config.getRelation_url())) {
            return config.getRelation_url();
        }
        return "http://api.sportsnews.example/application/news/relation.php";
    }

    private StatisticsParams getVideoStatisticsParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11342, new Class[0], StatisticsParams.class);
        if (proxyResult.isSupported) {
            return (StatisticsParams) proxyResult.result;
        }
        // Builds a new params object on each call from the detail URL, the float video URL and the
        // title; the two statistics callbacks on the player return the same content.
        StatisticsParams statisticsParams = new StatisticsParams();
        if (detailParam != null) {
            statisticsParams.setUrl(detailParam.getDetailUrl());
        }
        if (floatVideoBean != null) {
            statisticsParams.setChannel_url(floatVideoBean.url);
        }
        statisticsParams.setTitle(title);
        return statisticsParams;
    }

    @Override
    public void onDataUpdated() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Triggers the share bar's support click only once the article is loaded and the bar
        // exists.
        if (newsDataSource != null && newsDataSource.getNewsInfo() != null && bottomShareView != null) {
            bottomShareView.triggerSupportClick();
        }
    }

    private String title;

    /**
     * Builds the share bar that initViews adds as the last list header. In its support callback
     * only the support flag feeds detailStatistics, then the activity is told the fragment is
     * shown and a follow event is posted.
     */
    private void initBottomShareView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bottomShareView = new ContentBottomShareView(getActivity());
        bottomShareView.setShowBottomLine(true);
        bottomShareView.setSource(getFeedBackSource());
        bottomShareView.setOnSupportChangeLister(new ContentBottomShareView.OnSupportChangeListener() {
            @Override
            public void onSupportChanged(boolean isSupport, boolean isOppose) {
                if (PatchProxy.proxy(new Object[]{new Byte(isSupport ? (byte) 1 : (byte) 0), new Byte(isOppose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11384, new Class[]{boolean.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                detailStatistics.setLoaded(isSupport);
                DetailActivity activity = (DetailActivity) getActivity();
                if (activity != null) {
                    activity.notifyFragmentShown(NewsContentFragment.this);
                }
                if (detailActivity != null) {
                    detailActivity.postFollowEvent();
                }
            }
        });
    }

    private String getFeedBackSource() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11283, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns null when the activity has no DetailParamsModel.
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(getActivity());
        if (paramsModel != null) {
            return paramsModel.getFeedBackSource();
        }
        return null;
    }

    private void syncFloatVideoPosition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Asks the web view, through NewsContentWebViewManager, for the float video info; font
        // changes and reloadPage call this when a float video is present.
        NewsContentWebViewManager.requestVideoFloatInfo(webView);
    }

    /**
     * detailParam comes from the arguments key and stays null without arguments, yet initMvc
     * dereferences it, so the fragment needs that argument. Screen size is stored in dp; for
     * example, 1080 px at density 3 becomes 360.
     */
    private void initParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            detailParam = (DetailParam) arguments.getSerializable("intent_detailparam_detailparam");
        }

        if (detailParam != null) {
            matchId = detailParam.getMatchId();
        }

        DisplayMetrics dm = ScreenUtils2.getDisplayMetrics2(App.getApp());
        screenWidth = ScreenUtils2.pxToDp(App.getApp(), (float) dm.widthPixels);
        screenHeight = ScreenUtils2.pxToDp(App.getApp(), (float) dm.heightPixels);
        isPad = NetworkUtils2.isPadDevice(App.getApp());

        // sourceFrom fixes the activity's page key at creation; onActivityFinish and
        // reportPageStatistics compare later keys with it.
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            sourceFrom = (detailActivity).getCurrentPageKey();
        }
    }

    /**
     * Builds the loading view, the empty-comment view, the adapters and the data source, then
     * wires the MVC helper. It needs scrollView, pinnedListView and listView from initViews, and a
     * non-null detailParam. getActivity() must implement OnCommentClickListener, or the cast
     * throws ClassCastException.
     */
    private void initMvc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11298, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        LayoutUtils.apply(mvcHelper = MvcHelperFactory.create(scrollView, pinnedListView, loadingStateView = new DetailLoadView() {
            @Override
            public void showFail(Exception e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 11350, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The failure is kept for getError after the error view is shown.
                super.showFail(e);
                loadException = e;
            }

            @Override
            public void showLoading() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11351, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // While a refresh runs over cached content, the loading view stays hidden, so the
                // cached article remains visible.
                if (mvcHelper.isLoading() && newsDataSource != null && newsDataSource.isCached())
                    return;

                super.showLoading();
            }
        }, emptyCommentView = new EmptyCommentLoadMoreView(new CommentViewOptions.EmptyCondition() {
            @Override
            public boolean isEmpty() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11352, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Comments count as empty only when BlacklistViews reports both the data source
                // and the adapter as empty.
                return BlacklistViews.isDataSourceEmpty(newsDataSource)
                        && BlacklistViews.isDetailListEmpty(detailAdapter);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11353, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Opens the blacklist screen for a result; onActivityResult refreshes on result
                // 101.
                Intent intent = new Intent(getContext(), BlacklistActivity.class);
                intent.putExtra("EXTRA_NAME_ITEM_SELECT", 1);
                startActivityForResult(intent, REQUEST_CODE_BLACK_LIST);
            }
        }, (OnCommentClickListener) getActivity())), LayoutType.DETAIL_FIRST_TAB);
        loadingStateView.setDeleteText(getString(R.string.news_been_delete));
        loadingStateView.setErrorView(getString(R.string.load_error), getString(R.string.refresh_retry), new RetryClickListener(false));

        // Match pages get a plain empty view, and other pages an empty view with an action. Both
        // retry with singleRequest true, while the error view retries with false.
        if (isVideoPlaying()) { // 赛事
            loadingStateView.setEmptyView("\u6682\u65e0\u6570\u636e\n\u70b9\u51fb\u5237\u65b0", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty), new RetryClickListener(true));
        } else {
            loadingStateView.setEmptyActionView("", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty),
                    "", new RetryClickListener(true));
        }
        // The adapter actually used is DiscussDetailCallback. disableStep is read live through the
        // callback, so setDetailObject changes apply without rebuilding the adapter.
        detailAdapter = new DiscussDetailCallback(NewsContentFragment.this, mvcHelper,
                downloadService, detailParam, new DetailAdapter.DisableStepCallback() {
            @Override
            public boolean isDisableStep() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                        changeQuickRedirect, false, 11354, new Class[0], Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                return disableStep;
            }
        });
        detailAdapter.setInNewsPager(true);
        detailAdapter.setSupportOpposeParam(supportOpposeParam);
        detailAdapter.setOnClickComment(new DetailAdapter.CommentClickListener() {
            @Override
            public void onCommentClick(DiscussBean commentInfo, DiscussBean replyInfo) {
                if (PatchProxy.proxy(new Object[]{commentInfo, replyInfo}, this, changeQuickRedirect, false, 11357, new Class[]{DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                replyComment(commentInfo, replyInfo);
            }
        });
        // The empty view needs the adapter to judge emptiness. Comments start closed when
        // detailParam disables them.
        emptyCommentView.bindAdapter(detailAdapter);
        emptyCommentView.setCommentClosed(detailParam.isDisableComment());

        // sectionAdapter wraps detailAdapter. The click handler and the auto-scroll check refer to
        // its sections by index (6, 7 and 8).
        sectionAdapter = new DetailAdapter.DetailAdvAdapter(getActivity(), detailAdapter);
        if (getActivity() instanceof DetailActivity) {
            DetailActivity activity = (DetailActivity) getActivity();
            detailAdapter.setStatisticsParams(new StatisticsParams(null, activity.getTypePageName(), null));
        }
        // The data source starts with the detail URL and discuss key. When the key is empty,
        // onEndRefresh fills it from the article's filename and then loads comments.
        newsDataSource = new NewsDetailDataSource(getApplicationContext(), detailParam.getDetailUrl(), detailParam.getDiscussKey(), 17);
        newsDataSource.setListener(newsLoadListener);
        mvcHelper.setDataSource(newsDataSource);
        mvcHelper.setAdapter(sectionAdapter);
        mvcHelper.setOnStateChangeListener(dataStateListener);
        mvcHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (PatchProxy.proxy(new Object[]{view, state}, this, changeQuickRedirect, false, 11358, new Class[]{AbsListView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any scroll state change is a chance to notice the list. onContentShown(true)
                // acts only when the list is on screen, then auto scroll is checked. The guide
                // waits for the idle state 0.
                onContentShown(true);
                checkAutoScrollToDiscuss();

                scrollState = state;
                // 停止滚动时检查评论引导
                if (state == 0) {
                    checkDiscussGuide();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Comment exposure statistics are keyed by the detail URL, or by "" when there is no
        // detailParam.
        String detailUrl = detailParam != null ? detailParam.getDetailUrl() : "";
        detailAdapter.initDiscussStaticsHelper(mvcHelper, listView,
                isVideoPlaying() ? "" : "",
                isVideoPlaying() ? "" : "",
                "",
                detailUrl);
    }

    public Statistics createStatistics(String matchId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{matchId}, this, changeQuickRedirect, false, 11319, new Class[]{String.class}, Statistics.class);
        if (proxyResult.isSupported) {
            return (Statistics) proxyResult.result;
        }
        // Match pages are identified by matchId, news pages by a fixed prefix joined to the detail
        // URL; the news branch dereferences detailParam.
        if (isVideoPlaying()) {//赛事
            return new Statistics(
                    "", "",
                    "", matchId);
        } else {//新闻
            return new Statistics(
                    "", "",
                    "http://m.livenews.example/news/android/json" + detailParam.getDetailUrl(), "");
        }
    }

    @Override
    public boolean isVideoPlaying() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11316, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True when matchId holds a real id: "" and "0" give false, and "12345" gives true. Many
        // branches split match pages from news pages on this value.
        return !TextUtils.isEmpty(matchId) && !TextUtils.equals("0", matchId);
    }

    private void initHelpers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs scrollView, listView and detailAdapter from the earlier steps; the page lifecycle
        // helper is keyed by the detail URL, or "" without detailParam.
        pageLifecycleHelper = new PageLifecycleHelper(scrollView, listView, detailAdapter, detailParam == null ? "" : detailParam.getDetailUrl());

        // Match pages with a discuss key load their comment count at once.
        if (isVideoPlaying()) {
            if (detailParam != null && !TextUtils.isEmpty(detailParam.getDiscussKey())) {
                if (followHelper != null)
                    followHelper.loadCommentCount(detailParam.getDiscussKey());
            }
        }

        // When the exposure timer calls onExposed, the comment guide is re-checked.
        commentHelper = new CommentExposureTimer(new CommentExposureTimer.ExposureCallback() {
            @Override
            public void onExposed() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11367, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                checkDiscussGuide();
            }
        }, listView, scrollView, detailAdapter);
    }

    private void initScrollView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The outer scroll listener keeps the float overlay aligned with the article, re-checks
        // the content end and list visibility, and passes edge changes to the trackers.
        scrollView.setVerticalScrollBarEnabled(true);
        scrollView.setEnableDetectContentSizeChange(true);
        // With a teen-mode password set, over-scroll on the detail scroll view is disabled.
        if (TeenModeHelper.getInstance().hasPassword()) {
            scrollView.setDisableScrollOver(true);
        }
        ViewCompat.setNestedScrollingEnabled(webView, true);
        scrollView.setMyOnChangedListener(new DetailScrollView.OnChangedListener() {
            // lastListAtTop and lastListShown remember the previous state, so the trackers are
            // told only when it changes, not on every scrolled pixel.
            private boolean lastListAtTop = true;
            private boolean lastListShown = false;

            @Override
            public void onScrollChanged(int t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 11385, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (hasFloatVideo()) {
                    // The overlay's NestedScrollView is scrolled to the sum of the outer and web
                    // scroll offsets, for example 300 + 1200 = 1500 px, so the in-article video
                    // frame moves with the text.
                    nestedScrollView.scrollTo(0, scrollView.getScrollY() + webView.getScrollY());
                    updateFloatVideoLayout();
                }
                onContentShown(true);
                // onVisibilityChanged receives the offset only while the list is on screen.
                boolean isWebPageReady = scrollView.isListShown();
                if (isWebPageReady) {
                    onVisibilityChanged(t);
                }
                if (detailStatHelper != null) {
                    boolean state = scrollView.isListAtTop();
                    // Example: list-at-top going from true to false sends setEnabled(false) once;
                    // later scrolls that stay false send nothing.
                    if (lastListAtTop != state) {
                        detailStatHelper.setEnabled(state);
                    }
                    lastListAtTop = state;
                }
                if (trackingHelper != null && !isVideoPlaying()) {
                    // lastListShown flips on each change, and the tracker gets the new value: the
                    // list appearing sends setVisible(true), and the list leaving sends
                    // setVisible(false). Match pages skip this.
                    if (lastListShown != scrollView.isListShown()) {
                        trackingHelper.setVisible(!lastListShown);
                        lastListShown = !lastListShown;
                    }
                }
                checkDiscussGuide();
                checkPageExposure();
            }

            @Override
            public void onScrollToBottom(boolean isScrollToButtom) {

            }
        });
    }

    /**
     * 初始化悬浮小窗视频播放
     */
    private void initFloatVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs from the first updateProgress call, and only when hasFloatVideo holds. Order: back
        // handling, volume, hidden overlay, sizing, a posted alignment that then reveals the
        // overlay, and finally the player's options and listeners.
        if (!hasFloatVideo()) return;
        if (detailActivity != null) {
            detailActivity.setCallback(new BackPressListener() {
                @Override
                public boolean onBackPressed() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11386, new Class[0], Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // Back first leaves player full screen. When fullscreenRequested is set, back
                    // returns the player to normal and is consumed; otherwise it returns false so
                    // the activity handles back.
                    if (videoPlayer != null && fullscreenRequested) {
                        fullscreenRequested = false;
                        videoPlayer.backToNormal();
                        return true;
                    }
                    return false;
                }
            });
        }
        volumeObserver = new VolumeChangeObserver(getContext());
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.registerReceiver();
        // If short-video voice is not muted, the current music volume is applied at once.
        if (!ShortVideoVoiceSetting.getInstance().isVoiceMuted()) {
            onVolumeChanged(volumeObserver.getCurrentMusicVolume());
        }
        // The overlay stays invisible until the posted runnable has scrolled it to the current
        // outer plus web offset, so it is not drawn at a stale position.
        nestedScrollView.setVisibility(View.INVISIBLE);
        floatVideoLayout.setVisibility(View.INVISIBLE);
        layoutFloatVideo();

        nestedScrollView.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11387, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (nestedScrollView == null || floatVideoLayout == null)
                    return;

                nestedScrollView.scrollTo(0, scrollView.getScrollY() + webView.getScrollY());
                nestedScrollView.setVisibility(View.VISIBLE);
                floatVideoLayout.setVisibility(View.VISIBLE);
            }
        });

        String url = floatVideoBean.url;
        //videoPlayer 加载图片
        videoPlayer.loadCoverImage(floatVideoBean.imageUrl);
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // Automatic rotation is off from the start; the full-screen button rotates explicitly
        // through resolveByClick.
        orientationUtils = new OrientationUtils(getActivity(), videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        //配置各种参数
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures, auto rotation, full-screen lock and looping are off, and caching while
        // playing is on; the URL comes from floatVideoBean.
        gsyVideoOption.setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setCacheWithPlay(true)
                .setLooping(false)
                .setUrl(url)
                .setVideoTitle(null)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.g.b_2() {
                    @Override
                    public void d(String url, Object... objects) {
                        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 11388, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.d(url, objects);
                        // After the superclass step, this override re-applies the float layout.
                        updateFloatVideoLayout();
                    }

                    @Override
                    public void i(String url, Object... objects) {
                        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 11389, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // After the superclass step: restores portrait and keeps rotation
                        // disabled, clears fullscreenRequested, sets inFloatMode, re-enables
                        // swipe, leaves full-screen UI and refreshes the float layout with a
                        // layout reset. The player then drops its mask and floating state.
                        super.i(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                            //重新设置旋转状态
                            orientationUtils.setEnable(false);
                            fullscreenRequested = false;
                            inFloatMode = true;
                            setWebLoading(true);
                            FullScreenUtils.updateFullScreen(detailActivity, false);
                            refreshFloatVideoDelayed(true);
                        }
                        if (videoPlayer != null) {
                            videoPlayer.setMaskBackground(false);
                            videoPlayer.setFloating(false);
                        }
                    }

                    @Override
                    public void f(String s, Object... objects) {
                        if (PatchProxy.proxy(new Object[]{s, objects}, this, changeQuickRedirect, false, 11391, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.f(s, objects);
                        // After the superclass step, it asks DetailState to dispatch its pending
                        // event.
                        DetailState.getInstance().dispatchPendingEvent();
                    }

                    @Override
                    public void m(String url, Object... objects) {
                        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 11390, new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Shows the mask and floats the player only when playbackSpeed is above
                        // 1.0; for example, 1.78 floats and 0.75 does not.
                        super.m(url, objects);
                        if (videoPlayer != null) {
                            videoPlayer.setMaskBackground(true);
                            videoPlayer.setFloating(playbackSpeed > 1.0F);
                        }
                    }
                })
                .build(videoPlayer);

        // Sets fullscreenRequested, which back handling and the i callback both use, disables
        // swipe, rotates through orientationUtils and opens window full screen.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11392, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                fullscreenRequested = true;
                setWebLoading(false);
                //直接横屏
                orientationUtils.resolveByClick();
                videoPlayer.startWindowFullscreen(getActivity(), false, false);
                FullScreenUtils.updateFullScreen(detailActivity, true);
            }
        });
        // Keeps the full-screen player instance so that onDestroyViewLazy can unregister it.
        videoPlayer.setOnStarWindowFullscreenListener(new NewsFloatVideoPlayer.FullscreenListener() {
            @Override
            public void onWindowFullscreen(NewsFloatVideoPlayer videoPlayer) {
                if (PatchProxy.proxy(new Object[]{videoPlayer}, this, changeQuickRedirect, false, 11344, new Class[]{NewsFloatVideoPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                fullscreenPlayer = videoPlayer;
            }
        });
        videoPlayer.setIStatisticsPlayStatues(new IStatisticsPlayStatues() {
            @Override
            public StatisticsParams getStatisticsParams() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11345, new Class[0], StatisticsParams.class);
                if (proxyResult.isSupported) {
                    return (StatisticsParams) proxyResult.result;
                }
                return getVideoStatisticsParams();
            }

            @Override
            public StatisticsParams getPlayStatisticsParams() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11346, new Class[0], StatisticsParams.class);
                if (proxyResult.isSupported) {
                    return (StatisticsParams) proxyResult.result;
                }
                return getVideoStatisticsParams();
            }
        });
    }

    /**
     * 是否有需要悬浮播放的视频
     */
    private boolean hasFloatVideo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11291, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // True only for a non-empty URL with type "1". Type "2" with a URL gives false, and then
        // all float work is skipped.
        return !TextUtils.isEmpty(floatVideoBean.url) && TextUtils.equals("1", floatVideoBean.type);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // decorView becomes the full-screen video container; getActivity() must be non-null here.
        decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        // Finds the views and builds the list headers in this order: spacer wrapper, vote layout,
        // match card, share bar. setSelection counts these headers. initScrollView needs
        // scrollView and webView to be found first.
        listView = pinnedListView = (Zhibo8DetailPinnedHeaderListView) findViewById(R.id.toutiao_listview);
        webView = (Zhibo8DetailWebView) findViewById(R.id.toutiao_webview);
        nestedScrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        floatVideoLayout = (RelativeLayout) findViewById(R.id.rl_video_float);
        closeFloatIcon = (ImageView) findViewById(R.id.iv_close_float);
        scrollView = (Zhibo8DetailScrollView) findViewById(R.id.news_scrollview);
        initScrollView();
        headerSpacer = new View(getContext());

        // The 12dp spacer sits inside a wrapper header row; setVoteObject toggles only the spacer,
        // not the wrapper.
        headerSpacer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(App.getApp(), 12)));
        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        wrapper.addView(headerSpacer);
        listView.addHeaderView(wrapper);
        headerSpacer.setVisibility(View.GONE);

        voteLayout = new LinearVerticalLayout<VoteObjectItem>(getActivity());
        listView.addHeaderView(voteLayout);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(headerClickListener);

        initBottomShareView();
        matchCardView = new MatchCardView(getContext());
        listView.addHeaderView(matchCardView);
        listView.addHeaderView(bottomShareView);

        // This registration is removed in onDestroyViewLazy.
        AccountManager.addListener(followStateListener);
        detailStatHelper = new NewsDurationTracker();
        trackingHelper = new ReadDurationTracker();
        videoPlayer = (NewsFloatVideoPlayer) findViewById(R.id.player);
        bgOutImageView = (ImageView) findViewById(R.id.iv_bg_out);
        bgInImageView = (ImageView) findViewById(R.id.iv_bg_in);
        inVideoLayout = (RelativeLayout) findViewById(R.id.rl_video_in);
        outVideoLayout = (RelativeLayout) findViewById(R.id.rl_video_out);
        videoInContainer = (ViewGroup) findViewById(R.id.cv_video_in);

        webView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int t) {
                if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 11343, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Web view scrolling keeps the overlay aligned the same way the outer scroll
                // listener does, then re-checks the guide.
                if (hasFloatVideo()) {
                    nestedScrollView.scrollTo(0, scrollView.getScrollY() + webView.getScrollY());
                    updateFloatVideoLayout();
                }
                checkDiscussGuide();
            }
        });

        pinnedListView.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.proxy(new Object[]{view, firstVisibleItem, visibleItemCount, totalItemCount}, this,
                        changeQuickRedirect, false, 11356, new Class[]{AbsListView.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The first list scroll after the i callback (inFloatMode) refreshes the float
                // layout once. On news pages, item exposure is checked only when the list is on
                // screen or the whole article fits in the scroll view.
                if (hasFloatVideo()) {
                    updateFloatVideoLayout();
                    if (inFloatMode) {
                        inFloatMode = false;
                        refreshFloatVideoDelayed(false);
                    }
                }
                if (!isVideoPlaying()) {
                    if (scrollView.isListShown() || isWebViewFullyVisible()) {
                        exposureHelper.checkExposure(listView, detailParam != null ? detailParam.getDetailUrl() : "");
                    }
                }
                checkPageExposure();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });

        closeFloatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11378, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Hides the icon and records floatClosed, which is passed to every later float
                // layout update.
                closeFloatIcon.setVisibility(View.GONE);
                floatClosed = true;
                updateFloatVideoLayout();
            }
        });
    }

    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The exception handler is made even without a web view; the manager and scroll tracker
        // are made only when one exists.
        webViewExceptionHandler = new WebViewExceptionHandler(webView);
        if (webView == null) {
            return;
        }
        webViewManager = new NewsContentWebViewManager(this);
        scrollTracker = new Zhibo8DetailScrollView.ScrollTracker(getContext(), scrollView, webView);
        scrollTracker.setCallback(new Zhibo8DetailScrollView.ScrollTracker.ScrollCallback() {
            @Override
            public void onLayoutReady() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11348, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // On layout ready: onContentShown runs without the list-visible check, the float
                // layout refreshes, and a news article that fits entirely reports its reading
                // duration at once.
                onContentShown(false);
                refreshFloatVideoDelayed(false);

                if (!isVideoPlaying() && isWebViewFullyVisible()) {
                    trackingHelper.reportDuration();
                }
            }
        });
        scrollTracker.start();
    }

    /**
     * 更新小窗播放布局
     */
    private void updateFloatVideoLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11290, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped when there is no float video and on match pages; the helper's returned state is
        // fed back on the next call.
        if (!hasFloatVideo()) return;
        if (isVideoPlaying()) {
            return;
        }

        floatVideoState = FloatVideoHelper.updateFloatLayout(inVideoLayout, outVideoLayout,
                videoPlayer, floatVideoState, inVideoHeight, bgInImageView, bgOutImageView, closeFloatIcon, floatClosed);
    }


    /**
     * 网页内容是否没有超出滚动容器的高度
     */
    private boolean isWebViewFullyVisible() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11285, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // An explicit layout height wins over the measured height. Example: scroll view 1800 px
        // with web height 1200 px gives true, and with 2400 px gives false.
        boolean isWebPageReady = false;
        if (webView.getLayoutParams().height > 0) {
            isWebPageReady = scrollView.getHeight() > webView.getLayoutParams().height;
        } else {
            isWebPageReady = scrollView.getHeight() > webView.getMeasuredHeight();
        }
        return isWebPageReady;
    }

    /**
     * 判断是否需要滚动到评论区域...
     */
    private void checkAutoScrollToDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Boolean enabled = autoScrollEnabled;
        // Auto-scrolls to the comments only once the list is on screen and section 7 or 8 has
        // rows; hasAutoScrolled is set when GuideHelper reports that the scroll happened.
        if (enabled != null && (!enabled || !hasAutoScrolled) && scrollView.isListShown()
                && (sectionAdapter.getCountForSection(7) > 0 || sectionAdapter.getCountForSection(8) > 0)
                && GuideHelper.autoScrollToDiscuss(scrollView, listView, sectionAdapter)) {
            hasAutoScrolled = true;
        }
    }

    private void notifyContentEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the activity's comment guide once, when the list is visible and the article is
        // taller than the scroll view.
        if (detailActivity != null && !scrollEndNotified) {
            Zhibo8DetailScrollView view = scrollView;
            if (view != null && view.isListShown() && !isWebViewFullyVisible()) {
                detailActivity.showCommentGuide();
                scrollEndNotified = true;
            }
        }
    }

    private void checkDiscussGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No guide on match pages or outside DetailActivity. commentHelper.onStart runs on every
        // call, even after the guide was shown or while scrolling. The guide itself is tried only
        // while idle, and only until one attempt reports it shown.
        if (detailActivity == null || isVideoPlaying()) {
            return;
        }

        commentHelper.onStart();
        if (discussShown || scrollState != 0) {
            return;
        }

        // The context gives GuideHelper the list, the comment info (null before comments load),
        // the exposure timer, the parent view, the adapter and the scroll view; this page has no
        // wrapper RecyclerView, so that getter returns null.
        discussShown = GuideHelper.tryShowDetailScrollGuide(getContext(), new GuideHelper.DiscussContext() {
            @Override
            public ListView getListView() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11361, new Class[0], ListView.class);
                if (proxyResult.isSupported) {
                    return (ListView) proxyResult.result;
                }
                return listView;
            }

            @Override
            public Discuss.Info getDiscussInfo() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11359, new Class[0], Discuss.Info.class);
                if (proxyResult.isSupported) {
                    return (Discuss.Info) proxyResult.result;
                }
                if (detailAdapter == null || detailAdapter.getData() == null || detailAdapter.getData().getDiscuss() == null) {
                    return null;
                }
                return detailAdapter.getData().getDiscuss().getInfo();
            }

            @Override
            public CommentExposureTimer getGuideCounter() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11363, new Class[0], CommentExposureTimer.class);
                if (proxyResult.isSupported) {
                    return (CommentExposureTimer) proxyResult.result;
                }
                return commentHelper;
            }

            @Override
            public ViewGroup getParentGroup() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11364, new Class[0], ViewGroup.class);
                if (proxyResult.isSupported) {
                    return (ViewGroup) proxyResult.result;
                }
                return scrollView;
            }

            @Override
            public SectionedBaseAdapter getAdapter() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11362, new Class[0], SectionedBaseAdapter.class);
                if (proxyResult.isSupported) {
                    return (SectionedBaseAdapter) proxyResult.result;
                }
                return sectionAdapter;
            }

            @Override
            public Zhibo8DetailScrollView getDetailScrollView() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11360, new Class[0], Zhibo8DetailScrollView.class);
                if (proxyResult.isSupported) {
                    return (Zhibo8DetailScrollView) proxyResult.result;
                }
                return scrollView;
            }

            @Override
            public Zhibo8NewsWrapperRecycleView getNewsWrapperView() {
                return null;
            }
        });
    }

    private void checkPageExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Page exposure is checked only on news pages.
        if (!isVideoPlaying()) {
            if (pageLifecycleHelper != null) pageLifecycleHelper.check();
        }
    }

    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11307, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends the duration from the last start until now; onFragmentStartLazy resets startTime.
        long endTime = System.currentTimeMillis();
        //发送统计
        reportPageStatistics(Analytics.StatisticsReporter.getDuration(startTime, endTime));
    }

    @Override
    public Statistics onStatistics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11278, new Class[0], Statistics.class);
        if (proxyResult.isSupported) {
            return (Statistics) proxyResult.result;
        }
        // Returns null until onEndRefresh has started page tracking, then a new Statistics for the
        // current matchId.
        return statisticsReported ? createStatistics(matchId) : null;
    }

    public void reportPageStatistics(String duration) {
        if (PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, 11304, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every call first stores the activity's getFrom() in from. A call without a duration is
        // skipped when from equals sourceFrom. An event goes out only once title is known, which
        // is after onEndRefresh. A duration call on a match page also sets the activity's discuss
        // key to sourceFrom.
        DetailActivity activity = detailActivity;
        if (activity == null) {
            return;
        }
        if (TextUtils.equals(from = activity.getFrom(), sourceFrom) && duration == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            String viewType = detailActivity.getHeadSectionStyle2();
            StatisticsParams params;
            if (isVideoPlaying()) {
                StatisticsParams matchParams;
                // The match id from detailParam is used; when it is empty, matchId is used
                // instead.
                matchParams = new StatisticsParams(TextUtils.isEmpty(detailParam.getMatchId()) ? matchId : detailParam.getMatchId(),
                        detailParam.getDetailUrl(), detailActivity.getType2(), from, detailActivity.getHostName(),
                        detailActivity.getVisitName(), duration, sourceFrom);
                params = matchParams.setViewType(viewType).setTag(getTabTitle());
            } else {
                params = new StatisticsParams(title, detailParam.getDetailUrl(), detailActivity.getType2(), null, from, duration).setLabel(newsLabels);
            }
            // report_info is copied into the params only when present.
            if (!TextUtils.isEmpty(detailParam.getReport_info())) {
                params.setReport_info(detailParam.getReport_info());
            }
            Analytics.StatisticsReporter.onPageEvent(isVideoPlaying() ? "" : "",
                    duration == null ? "" : "", params);
        }
        if (duration != null && isVideoPlaying()) {
            detailActivity.setDiscussKey(sourceFrom);
        }
    }

    private final NewsDetailDataSource.NewsPreloadListener newsLoadListener = new NewsDetailDataSource.NewsPreloadListener() {
        @Override
        public void onNewsPreloaded(final NewsContentCache.CacheKey cacheKey, final NewsInfo newsInfo) {
            if (PatchProxy.proxy(new Object[]{cacheKey, newsInfo}, this, changeQuickRedirect, false, 11365, new Class[]{NewsContentCache.CacheKey.class, NewsInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            // Preloaded content is rendered on the UI thread as soon as it arrives, then
            // followHelper loads the cached item. onEndRefresh skips setNewsInfo for such data, so
            // the HTML is not loaded twice.
            if (detailActivity != null) {
                detailActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11366, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        setNewsInfo(newsInfo); //显示新闻内容
                        if (followHelper != null) {
                            followHelper.loadNewsItem(cacheKey);
                        }
                    }
                });
            }
        }
    };

    /**
     * 把网页滚动到底部
     */
    private final Runnable restoreScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11369, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Scrolls the web view to its bottom in pixels, content height times scale: 2000 × 2.0
            // gives 4000. Skipped while a float video is present.
            if (webView != null && !hasFloatVideo()) {
                webView.scrollTo(0, (int) (webView.getContentHeight() * webView.getScale()));

            }
        }
    };
    private final SharedPreferences.OnSharedPreferenceChangeListener fontSizeListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (PatchProxy.proxy(new Object[]{sharedPreferences, key}, this, changeQuickRedirect, false, 11370, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only the font-size key matters; the default is 18 when unset.
            if ("detail_int_news_fontsize".equals(key)) {//webview的字体大小
                int mode = LocalStorageProvider.getInstance().get("detail_int_news_fontsize", 18).intValue();
                if (webView != null) {
                    webView.getSettings().setDefaultFontSize(mode);
                    // When the reader is at the list top, the article end is restored after the
                    // font change. Removing before posting keeps a single pending scroll.
                    if (scrollView.isListAtTop() && scrollView.isListShown()) {
                        webView.removeCallbacks(restoreScrollRunnable);
                        webView.post(restoreScrollRunnable);
                    }
                    // The tracker re-measures the changed web content, and the adapter's text is
                    // rescaled and redrawn below.
                    scrollTracker.refresh();

                    if (hasFloatVideo()) {
                        syncFloatVideoPosition();
                    }
                }
                detailAdapter.initFontScale();
                detailAdapter.notifyDataSetChanged();
            }
        }
    };

    private final OnStateChangeListener<DetailData> dataStateListener = new OnStateChangeListener<DetailData>() {
        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
            if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 11371, new Class[]{IDataAdapter.class}, Void.TYPE).isSupported) {
                return;
            }
            //统计下拉刷新
            if (!isFirstRefresh) {
                Analytics.StatisticsReporter.onEvent("", "内页下拉刷新", new StatisticsParams(sourceFrom, getPageTitle(), ""));
            }
            // Only refreshes after the first are reported. Every refresh also drops a pending
            // scroll-to-comments request.
            isFirstRefresh = false;//是否是第一次刷新

            loadMoreRequested = false;
        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData data) {
            if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 11372, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                return;
            }
            // After the blacklist screen, only comments reload: loadMore runs and the article
            // handling below is skipped.
            if (needRefresh) {
                needRefresh = false;
                mvcHelper.loadMore();
                return;
            }


            // 数据返回时为空, 不要加载评论
            if (data == null
                    || (data.getDetailObject() == null
                    && data.getDiscuss() == null
                    && data.getHotDiscussBeans() == null)
            ) {
                // No article and no comments: the activity refreshes its live part and shows its
                // bottom bar, the adapter gets its from value, and nothing else is set.
                DetailActivity activity = (DetailActivity) getActivity();
                if (activity != null) {
                    activity.refreshLive();
                    activity.setBottomBarVisible(true);
                }
                detailAdapter.setFrom(getPageTitle());
                return;
            }
            // Preloaded HTML is already in the web view, so setNewsInfo runs only for data that
            // was not preloaded.
            NewsInfo newsInfo = newsDataSource.getNewsInfo();
            if (!data.isPreloadNewsContent) {//预加载的已经添加了
                setNewsInfo(newsInfo);
            }
            title = newsInfo.getTitle();
            media = newsInfo.getMedia();
            newsLabels = newsInfo.getLabels();
            // Without relation_match the match card header is removed, which moves every later
            // header up by one position.
            if (matchCardView != null && newsInfo.relation_match != null) {
                matchCardView.setStatisticsParams(new StatisticsParams()
                        .setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
                matchCardView.setData(newsInfo.relation_match);
            } else {
                listView.removeHeaderView(matchCardView);
            }

            DetailActivity activity = (DetailActivity) getActivity();
            // On the first successful refresh only: the match id from the response replaces
            // matchId ("" without a detail object), page tracking starts, and the start report
            // goes out.
            if (!statisticsReported) {
                //如果返回的是赛事Id,以返回的数据为准
                matchId = (data.getDetailObject() != null) ? data.getDetailObject().match_id : "";
                Statistics statistics = createStatistics(matchId);
                Analytics.PageTracker.startAt(getApplicationContext(), statistics);
                reportPageStatistics(null);
                statisticsReported = true;
            }

            if (activity != null) {
                // Votes load only for articles with a filename and vote "1".
                if (!TextUtils.isEmpty(newsInfo.getFilename()) && TextUtils.equals(newsInfo.getVote(), "1")) {
                    if (followHelper != null) {
                        followHelper.loadVote(newsInfo.getFilename());
                    }
                }
                if (data.getDetailObject() != null && !TextUtils.isEmpty(data.getDetailObject().labels))
                    detailParam.setLabels(data.getDetailObject().labels);

                activity.setBottomBarVisible(false);
                // When the data source had no comment key, the article's filename becomes the key
                // for detailParam and for the source, and loadMore fetches the first comments.
                if (TextUtils.isEmpty(newsDataSource.getFilename())) {
                    detailParam.setDiscussKey(newsInfo.getFilename());
                    newsDataSource.setFilename(newsInfo.getFilename());
                    mvcHelper.loadMore();

                    EventTracker.trackPageView(activity, "page_detail_news_replylist_pv");
                }
                setDetailObject(data.getDetailObject());
                activity.onDataLoaded(NewsContentFragment.this, detailAdapter.getData());
                activity.setTitle(getDetailNavInfo(newsInfo));
                bindBottomShareView(newsInfo);
            }

            // These run whether or not an activity is attached; trackingHelper starts with from
            // and the detail URL.
            detailAdapter.setFileName(newsDataSource.getFilename());
            detailAdapter.setFrom(getPageTitle());
            if (detailStatHelper != null) detailStatHelper.setPageInfo(from, detailParam.getDetailUrl());
            if (trackingHelper != null) {
                trackingHelper.start(from, detailParam.getDetailUrl());
            }
        }

        private String getDetailNavInfo(NewsInfo newsInfo) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{newsInfo}, this, changeQuickRedirect, false, 11373, new Class[]{NewsInfo.class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Match pages take nav info from the article, and news pages take it from the global
            // news config.
            if (isVideoPlaying()) {
                return newsInfo.getNav_info();
            } else {
                return ConfigManager.getConfig().news.getNav_info();
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<DetailData> adapter) {

        }

        @Override
        public void onEndLoadMore(IDataAdapter<DetailData> adapter, DetailData data) {
            if (PatchProxy.proxy(new Object[]{adapter, data}, this, changeQuickRedirect, false, 11374, new Class[]{IDataAdapter.class, DetailData.class}, Void.TYPE).isSupported) {
                return;
            }
            // After comments load: statistics update, the activity is notified, a pending scroll
            // to comments is retried after 1000 ms, auto scroll is checked after 200 ms, and news
            // pages hand the activity the data again.
            detailStatistics.updateFromDetail(detailAdapter.getData());
            DetailActivity activity = (DetailActivity) getActivity();
            if (activity != null) {
                activity.onLoadMoreFinished(NewsContentFragment.this);
            }

            if (loadMoreRequested) {
                loadMoreRequested = false;
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11375, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        updateTitle();
                    }
                }, 1000);
            }
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11376, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    checkAutoScrollToDiscuss();
                }
            }, 200L);
            if (data != null) {
                if (!isVideoPlaying() && activity != null) {
                    activity.onDataLoaded(NewsContentFragment.this, detailAdapter.getData());
                }
            }
        }
    };


    private void bindBottomShareView(NewsInfo newsInfo) {
        if (PatchProxy.proxy(new Object[]{newsInfo}, this, changeQuickRedirect, false, 11312, new Class[]{NewsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (newsInfo == null) {
            return;
        }
        // from_is_media "3" turns the media tool off, builds a feedback link from the article and
        // sets isMediaNews. "2" turns the media tool on with the account's name and logo; tapping
        // it logs the click and opens the account through the web manager. Other values get no
        // media handling.
        if (TextUtils.equals("3", newsInfo.getFrom_is_media())) {
            bottomShareView.setToolMediaDataEnable(false);
            feedBackLink = new FeedBackLinkEntity();
            feedBackLink.type = "type_news";
            feedBackLink.title = newsInfo.getTitle();
            feedBackLink.link_url = newsInfo.getPc_url();
            feedBackLink.label = newsInfo.getLabels();
            feedBackLink.is_report = false;
            isMediaNews = true;
        } else {
            if (TextUtils.equals("2", newsInfo.getFrom_is_media())) {
                bottomShareView.setToolMediaDataEnable(true);
                final NewsInfo.Media mediaInfo = newsInfo.getMedia();
                if (mediaInfo != null) {
                    bottomShareView.setToolMediaData(mediaInfo.getUserid(), mediaInfo.getName(), mediaInfo.getLogo(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11377, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            bottomShareView.logMediaAccountClick();
                            if (webViewManager != null) {
                                webViewManager.clickMedia(mediaInfo.getUserid(), mediaInfo.getUser_url());
                            }
                        }
                    });
                }
            }
        }
        // Share, topic, label, feedback and report data are set for every article, then the like
        // count is requested.
        DetailParamsModel detailParamsModel = ManagerLocator.findDetailParams(detailActivity);
        bottomShareView.setToolShareData(new DetailParamShareInfo(detailParamsModel != null ? detailParamsModel.getDetailParam() : null), newsInfo.getFilename(), detailParam.getDetailUrl());
        Topic topic = newsInfo.getTopic();
        if (topic != null) {
            bottomShareView.setTopicData(topic);
        }

        List<NewsInfo.Label> aiLabel = newsInfo.getAi_label();
        if (aiLabel != null) {
            bottomShareView.setLabelData(aiLabel);
        }

        bottomShareView.setFeedBackData(newsInfo.getTitle(), newsInfo.getPc_url(), newsInfo.getLabels(), "type_news");
        bottomShareView.setReportData(detailParam, newsInfo);
        bottomShareView.getLikeCount();
    }

    /**
     * 请求自媒体的关注/拉黑状态
     */
    @Override
    public void setTitle(String userid) {
        if (PatchProxy.proxy(new Object[]{userid}, this, changeQuickRedirect, false, 11323, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posts the user code to the follow-media endpoint. On success, isfollow and isblack ("1"
        // means true) set the flags, which reach the page only after reloadPage has set
        // webPageReady. Without data, the old flags are pushed again. Failures are ignored.
        if (TextUtils.isEmpty(userid)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("usercode", userid);
        map.put("platform", "mobile");
        HttpClientProvider.post().url("https://plapi.sportsnews.example/friend/followMedia").formParams(map).enqueue(new WrappedJsonGsonCallback<BaseMesg<UserData>>() {
            @Override
            public void onSuccess(int code, BaseMesg<UserData> mesg) throws Exception {
                if (PatchProxy.proxy(new Object[]{code, mesg}, this, changeQuickRedirect, false, 11380, new Class[]{int.class, BaseMesg.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mesg != null) {
                    final UserData data = mesg.getData();
                    if (data != null) {
                        isFollowed = TextUtils.equals("1", data.isfollow);
                        isBlacklisted = TextUtils.equals("1", data.isblack);
                    }

                    if (webPageReady) {
                        syncFollowState();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public NewsDetailDataSource getDataLoader() {
        return newsDataSource;
    }

    @Override
    public DetailActivity getDetailActivity() {
        return detailActivity;
    }

    @Override
    public String getPageTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11338, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return isVideoPlaying() ? "" : "";
    }

    @Override
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Forces the state "followed, not blacklisted" into the page without any request.
        isBlacklisted = false;
        isFollowed = true;
        syncFollowState();
    }

    /**
     * Makes requestRelationNews send its request once per fragment.
     */
    private boolean relationRequested = false;

    @Override
    public void showLoading2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Forces the state "not followed, not blacklisted" into the page; doToggleFollow calls
        // this before opening the login dialog.
        isBlacklisted = false;
        isFollowed = false;
        syncFollowState();
    }

    @Override
    public boolean isFullScreen() {
        // Returns the tablet flag set in initParams.
        return isPad;
    }

    @Override
    public ContentBottomShareView getShareView() {
        return bottomShareView;
    }

    /**
     * 内容展示后检查阅读到底、请求相关新闻并刷新点赞数
     */
    private void onContentShown(boolean checkListShown) {
        if (PatchProxy.proxy(new Object[]{new Byte(checkListShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11292, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With checkListShown true, the call is ignored until the list is on screen. After that
        // come the content-end guide for news pages, the one-time related-news request (or a
        // pending loadMore) and a like-count refresh.
        if (checkListShown) {
            Zhibo8DetailScrollView view = scrollView;
            if (view == null || !view.isListShown()) {
                return;
            }
        }
        if (!isVideoPlaying()) {
            notifyContentEnd();
        }
        // newsDataSource must already exist, so callers reach this only after initMvc.
        NewsInfo info = newsDataSource.getNewsInfo();
        if (info != null) {
            requestRelationNews(info.getLabels(), info.getTitle(), info.getCreatetime());
        }
        if (bottomShareView != null) {
            bottomShareView.getLikeCount();
        }
    }

    public void requestRelationNews(String labels, String title, String createtime) {
        if (PatchProxy.proxy(new Object[]{labels, title, createtime}, this, changeQuickRedirect, false, 11320, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first call sends a request; later calls only forward a pending loadMore.
        // Because relationRequested stays true, a failed request is not sent again by this method.
        if (relationRequested) {
            if (loadMoreRequested) {
                mvcHelper.loadMore();
            }
            return;
        }
        relationRequested = true;
        Map<String, Object> map = new HashMap<>();
        map.put("labels", labels);
        map.put("title", title);
        map.put("createtime", createtime);

        // Any earlier call is cancelled before the new one replaces requestCall.
        cancelRelationRequest();
        requestCall = HttpClientProvider.get().url(getRelationUrl()).params(map)
                .enqueue(new GsonCallback<NewsRelationObject>() {
                    @Override
                    public void onSuccess(int code, NewsRelationObject object) throws Exception {
                        if (PatchProxy.proxy(new Object[]{code, object}, this, changeQuickRedirect, false, 11379, new Class[]{int.class, NewsRelationObject.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Related items are used only when status is "1". They replace the
                        // adapter's list, the list is redrawn, and a pending loadMore follows.
                        if (!TextUtils.equals("1", object.status)) {
                            return;
                        }
                        EventTracker.trackPageView(getContext(), "page_detail_news_related_pv");
                        detailAdapter.setNewsRelationItems(object.data);
                        detailAdapter.notifyDataSetChanged();
                        if (loadMoreRequested) {
                            mvcHelper.loadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });

    }

    private void cancelRelationRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // requestCall is cleared only when a call that is not yet cancelled is cancelled here.
        if (requestCall != null && !requestCall.isCanceled()) {
            requestCall.cancel();
            requestCall = null;
        }
    }


    /**
     * 回复评论
     */
    public void replyComment(DiscussBean comment, DiscussBean reply) {
        if (PatchProxy.proxy(new Object[]{comment, reply}, this, changeQuickRedirect, false, 11330, new Class[]{DiscussBean.class, DiscussBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the activity when it implements DiscussReplyListener, with null as the first
        // argument.
        if (getActivity() instanceof DiscussReplyListener) {
            DiscussReplyListener replyListener = (DiscussReplyListener) getActivity();
            if (replyListener != null) {
                replyListener.onReply(null, comment, reply);
            }
        }
    }

    @Override
    public Zhibo8NewsWrapperRecycleView getRecycleView() {
        return null;
    }


    /**
     * Re-sizes and re-lays the float video 100 ms later on the main handler; when delay is true it
     * also resets the scroll view and web view layouts through FloatVideoHelper.
     */
    private void refreshFloatVideoDelayed(boolean delay) {
        if (PatchProxy.proxy(new Object[]{new Byte(delay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11297, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11349, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                layoutFloatVideo();
                updateFloatVideoLayout();
                if (delay) {
                    FloatVideoHelper.resetLayout(scrollView);
                    FloatVideoHelper.resetLayout(webView);
                }
            }
        }, 100L);
    }

    private void layoutFloatVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11289, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The in-article frame takes inVideoHeight at inVideoTopMargin, with a bottom margin of
        // one screen height; the floating frame takes outVideoHeight. Before updateProgress all
        // three values are 0.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoInContainer.getLayoutParams();
        layoutParams.height = inVideoHeight;
        layoutParams.topMargin = inVideoTopMargin;
        layoutParams.bottomMargin = ScreenUtils2.getScreenHeight();
        videoInContainer.setLayoutParams(layoutParams);
        videoInContainer.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutOutParams = outVideoLayout.getLayoutParams();
        layoutOutParams.height = outVideoHeight;
        outVideoLayout.setLayoutParams(layoutOutParams);
    }

    @Override
    public void onVolumeChanged(int volume) {
        if (PatchProxy.proxy(new Object[]{volume}, this, changeQuickRedirect, false, 11331, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the new volume to the short-video voice setting.
        ShortVideoVoiceSetting.getInstance().setVoiceOpen(volume);
    }

    @Override
    public void setWebLoading(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11332, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Turns the activity's swipe gesture on or off: off when entering full-screen video, on
        // again after leaving it.
        if (detailActivity == null) return;
        detailActivity.setSwipeEnabled(enable);
    }

    @Override
    public void updateProgress(float rate, String centerRate) {
        if (PatchProxy.proxy(new Object[]{new Float(rate), centerRate}, this, changeQuickRedirect, false, 11337, new Class[]{float.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Example: centerRate "1.7778" on a 1080 px wide screen at density 3 (30dp is 90 px)
            // gives inVideoHeight (1080 − 90) / 1.7778 = 556 and outVideoHeight 1080 / 1.7778 =
            // 607. A parse failure throws before any field changes and is swallowed.
            playbackSpeed = Float.parseFloat(centerRate);

            // The first call is recognised by both the top margin and the out height still being
            // 0.
            boolean first = inVideoTopMargin == 0 && outVideoHeight == 0;
            //正文内视频的高度
            inVideoHeight = (int) ((ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(App.getApp(), 30)) / playbackSpeed);
            //计算小窗播放的高度
            outVideoHeight = (int) (ScreenUtils2.getScreenWidth() / Float.parseFloat(centerRate));
            // rate is truncated and 1 dp is added, so 250.7 becomes 251 dp, converted to pixels.
            inVideoTopMargin = ScreenUtils2.dpToPx(App.getApp(), (int) rate + 1);
            if (first) {
                initFloatVideo();
            } else {
                refreshFloatVideoDelayed(false);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void reloadPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11336, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Once the page has loaded, float info is requested when there is a float video.
        if (hasFloatVideo()) {
            syncFloatVideoPosition();
        }

        // From here on, async follow results are pushed to the page directly. The current state is
        // synced, the tracker is told the page finished, and a blank-page check runs after 2000
        // ms.
        webPageReady = true;
        syncFollowState();
        scrollTracker.onPageFinished();
        webViewExceptionHandler.analyseWebViewIsBlankExceptionPageFinished(2000);
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }


    @Override
    public Zhibo8DetailWebView getWebView() {
        return webView;
    }

    @Override
    public void setDetailObject(DetailObject detailObject) {
        if (PatchProxy.proxy(new Object[]{detailObject}, this, changeQuickRedirect, false, 11318, new Class[]{DetailObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null detail object is ignored; otherwise disableStep and the support/oppose icons are
        // taken from it.
        if (detailObject != null) {
            disableStep = detailObject.isDisableStep();
            SupportOpposeIconCache.getInstance().bindDetail(getContext(), detailObject, supportOpposeParam);

        }
    }

    @Override
    public void setNewsInfo(NewsInfo newsInfo) {
        if (PatchProxy.proxy(new Object[]{newsInfo}, this, changeQuickRedirect, false, 11313, new Class[]{NewsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null article runs the blank-page check at once and returns.
        if (newsInfo == null) {
            webViewExceptionHandler.analyseWebViewIsBlankExceptionPageFinished(0);
            return;
        }
        if (detailActivity != null) {
            // Article type "wtoutiao" turns on the activity's video full-screen mode; any other
            // type turns it off.
            boolean Wtoutiao = TextUtils.equals("wtoutiao", newsInfo.getArticle_type());
            detailActivity.setVideoFullscreen(Wtoutiao);
        }
        if (webView != null) {

            String content = newsInfo.getContent();
            // Image tags lock the screen through the web manager, and image progress markers show
            // the video full view.
            boolean hasImg = NewsHtmlBuilder.hasImgSrc(content);
            boolean hasProgress = NewsHtmlBuilder.hasImgProgress(content);
            if (webViewManager != null) {
                webViewManager.setScreenLock(hasImg);
                webViewManager.setVideoFullViewVisible(hasProgress);
            }

            // The local follow state comes from MediaFollowManager; for from_is_media "3" the
            // server state is also requested through setTitle.
            if (newsInfo.getMedia() != null) {
                String userid = newsInfo.getMedia().getUserid();
                isFollowed = MediaFollowManager.getInstance().isFollowing(userid);
                if (TextUtils.equals("3", newsInfo.getFrom_is_media())) {
                    setTitle(userid);
                }
            }
            // floatVideoBean changes only when there is parse content, so an article without it
            // keeps the previous bean.
            if (!TextUtils.isEmpty(newsInfo.getParseContent())) {
                floatVideoBean = newsInfo.mFloatVideoBean;
            }
            String innerTitle = detailParam != null ? detailParam.getInnerPagerTitle() : "";
            // The HTML is built for the dp screen size stored earlier, with the current follow
            // state and float bean; gallery info is then appended with 3.
            String html = StringUtils.appendGalleryInfo(NewsHtmlBuilder.buildHtml(newsInfo, screenWidth, screenHeight,
                    isPad, true, isFollowed, floatVideoBean,
                    innerTitle), newsInfo.getGallery_info(), 3);

            // The exception handler receives the HTML and the article before loading, and a
            // delayed blank-page check follows the gallery setup.
            webViewExceptionHandler.setWebContent(html, newsInfo);
            // Loaded from the string with a null base URL, as text/html in UTF-8.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

            if (webViewManager != null) {
                webViewManager.openGallery(newsInfo.getGallery_info(), isPad);
            }
            webViewExceptionHandler.analyseWebViewIsBlankExceptionDelay();
        }
    }

}
