/*
 * Shows one news article as native list rows, with its comments below, and switches to a
 * match-report mode whenever matchId is set to something other than "0". An MVCHelper drives a
 * remote data source. Refresh delivers the article; onEndRefresh binds the header, share bar and
 * match card, sends the page-view statistics once, and starts the first comment load with
 * loadMore. The article adapter (with its header and footer views) and the comment section adapter
 * are joined in one ConcatAdapter. A single scroll listener feeds the comment guide, the
 * related-news request, load-more, the exposure and read-duration trackers, and the floating
 * video. onCreateViewLazy must call readArguments, initViews, initWebViewManager, setupAdapters,
 * initTrackingHelpers and initVideoPlayer in that order, because each step reads fields the
 * earlier steps set.
 */
package com.valrilio.az.ui.contollers.detail;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.annotation.SuppressLint;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.download.DownloadHelper;
import com.valrilio.az.biz.net.detail.NewsDetailDataSource;
import com.valrilio.az.biz.net.detail.RemoteNewsDetailDataSource;
import com.valrilio.az.entries.BaseMesg;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.config.NewsConfig;
import com.valrilio.az.entries.detail.DetailData;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.NewsInfo;
import com.valrilio.az.entries.detail.NewsNativeInfo;
import com.valrilio.az.entries.detail.NewsPlayerRatingInfo;
import com.valrilio.az.entries.detail.NewsRelationObject;
import com.valrilio.az.entries.detail.PlayerRatingTabBean;
import com.valrilio.az.entries.discuss.SupportOpposeParam;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.menu.Topic;
import com.valrilio.az.entries.space.UserData;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.vote.VoteObject;
import com.valrilio.az.ui.adapters.DetailNewsRecyAdapter;
import com.valrilio.az.ui.adapters.DetailRecyAdapter;
import com.valrilio.az.ui.adapters.DiscussDataView;
import com.valrilio.az.ui.adapters.NewsDispatchDataAdapter;
import com.valrilio.az.ui.adapters.NewsNativeDetailAdapter;
import com.valrilio.az.ui.contollers.common.AccountManager;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.content.DetailContentPresenter;
import com.valrilio.az.ui.contollers.detail.content.NewsContentWebViewManager;
import com.valrilio.az.ui.contollers.detail.manager.NotificationGuideDialogs;
import com.valrilio.az.ui.contollers.detail.manager.PushDialogManager;
import com.valrilio.az.ui.contollers.detail.tool.ContentBottomShareView;
import com.valrilio.az.ui.contollers.detail.tool.DetailParamShareInfo;
import com.valrilio.az.ui.contollers.detail.view.MatchCardView;
import com.valrilio.az.ui.contollers.detail.view.NewsHeaderView;
import com.valrilio.az.ui.contollers.detail.view.NewsSubMediaView;
import com.valrilio.az.ui.contollers.detail.view.NewsTopicView;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.menu.NewsFloatVideoPlayerV2;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.contollers.menu.setting.blacklist.BlacklistActivity;
import com.valrilio.az.ui.contollers.news.NewsContentCache;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.ShortVideoVoiceSetting;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.receiver.VolumeChangeObserver;
import com.valrilio.az.ui.views.BlacklistViews;
import com.valrilio.az.ui.views.CommentViewOptions;
import com.valrilio.az.ui.views.EmptyCommentLoadMoreView;
import com.valrilio.az.ui.views.LayoutType;
import com.valrilio.az.ui.views.LoadStateView;
import com.valrilio.az.ui.views.news.MediaFollowManager;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailScrollView;
import com.valrilio.az.ui.views.news.v2.Zhibo8DetailWebView;
import com.valrilio.az.ui.views.news.v2.Zhibo8NewsWrapperRecycleView;
import com.valrilio.az.ui.views.recycler.PinnedHeaderItemDecoration;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.DomainConfig;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.FullScreenUtils;
import com.valrilio.app.utils.LayoutUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.RxUtils;
import com.valrilio.app.utils.ScrollReportHelper;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.utils.network.callback.WrappedJsonGsonCallback;
import com.alibaba.fastjson.TypeReference;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.Call;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * The fragment implements the article adapter's video click callback, so that tapping an inline
 * video records its adapter position and aspect ratio for the floating player.
 */
public class NewsNativeContentFragment extends NewsBaseFragment implements NewsNativeDetailAdapter.VideoClickListener {

    /**
     * Request code for the blacklist screen opened from the empty-comment footer. A result code of
     * 101 for it makes onActivityResult refresh the page and then reload the comments.
     */
    public static final int REQUEST_CODE_BLACK_LIST = 257;
    /**
     * The result for this request carries the follow flag under intent_result_follow.
     * onActivityResult only reads it when the result code equals REQUEST_CODE_BLACK_LIST.
     */
    public static final int REQUEST_FOLLOW_AND_BLACK = 258;
    /**
     * getPageTitle and setFromPage pick the report name when isVideoPlaying() is true and the news
     * name otherwise. These same strings also go into statistics and guide dialogs.
     */
    public static final String PAGE_NAME_COMBINED_REPORT = "综合内页_战报";
    public static final String PAGE_NAME_COMBINED = "综合内页";
    public static final String PAGE_NAME_NEWS = "新闻内页";
    /**
     * Listener for the header's media row. The follow button goes through toggleFollow, which may
     * open login instead of following. A media tap does nothing until onEndRefresh or setNewsInfo
     * has filled media.
     */
    NewsSubMediaView.OnItemClickListener mediaClickListener = new NewsSubMediaView.OnItemClickListener() {
        @Override
        public void onAttentionClick() {
            toggleFollow();
        }

        @Override
        public void onMediaClick() {
            if (media != null) {
                webViewManager.clickMedia(media.getUserid(), media.getUser_url());
            }
        }
    };
    private Zhibo8NewsWrapperRecycleView recyclerView;
    private LinearLayoutManager layoutManager;
    private FrameLayout decorView;
    private RelativeLayout videoHolderView;
    private ImageView floatVideoCover;
    private NewsHeaderView headerView;
    private MatchCardView matchCardView;
    private NewsTopicView topicView;
    private ContentBottomShareView bottomShareView;
    /**
     * Refresh loads the article and loadMore loads comment pages. The helper is created in
     * setupAdapters, so anything that runs before onCreateViewLazy sees null here.
     */
    private MVCHelper<DetailData> mvcHelper;
    private LoadStateView stateView;
    /**
     * Holds the last failure shown by the state view, so getError can report why the page failed.
     */
    private Exception loadError;
    private DownloadHelper downloadService;
    /**
     * Presenter shared with the activity through getTabController. The share bar's support changes
     * set its loaded flag, and every finished load-more passes it the current detail data.
     */
    DiscussView.DiscussPresenter newsShareTracker = new DiscussView.DiscussPresenter();

    private DetailNewsRecyAdapter newsRecyAdapter;
    private NewsNativeDetailAdapter detailAdapter;
    private EmptyCommentLoadMoreView commentLoadMoreView;
    private NewsDetailDataSource newsDataSource;
    private DetailRecyAdapter.DetailAdvSectionAdapter advSectionAdapter;
    private VolumeChangeObserver volumeObserver;
    /**
     * Created in initVideoPlayer, the last step of view creation. The scroll listener and
     * onDestroyViewLazy call it without a null check, so it must exist once scrolling starts with
     * video content.
     */
    private NewsVideoController videoManager;
    private OrientationUtils orientationUtils;
    private NewsFloatVideoPlayerV2 floatVideoPlayer;
    /**
     * Last scroll state seen by the listener. It starts at SCROLL_STATE_IDLE (0), and
     * bindDiscussOverlay only tries the comment guide while the list is idle.
     */
    private int scrollState = 0;
    /**
     * 比赛ID
     */
    private String matchId = "";

    /**
     * Main-looper handler. getHandler exposes it, and InnerAdapter uses it to debounce
     * updateStatusRunnable; onDestroyViewLazy removes any pending runnable.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String title;
    private NewsContentWebViewManager webViewManager;
    /**
     * Read from the fragment arguments. setupAdapters and onEndRefresh dereference it directly, so
     * the arguments must carry it.
     */
    private DetailParam detailParam;
    private boolean feedbackEnabled;
    private ScrollReportHelper trackingHelper;
    private DetailActivity detailActivity;
    private DetailContentPresenter discussHelper;
    /**
     * Reset on every lazy start. stopStatistics turns the time from then until now into the
     * duration sent with the exit event.
     */
    private long startTimeMillis;
    /**
     * from is re-read from the activity on each sendStatistics call. activityFrom is the
     * activity's page key, captured once in readArguments. When the two are equal, the enter event
     * is not sent.
     */
    private String from;
    private String activityFrom;
    /**
     * 底部踩数据
     */
    private SupportOpposeParam supportOpposeParam;
    private RecyclerPresence refreshHelper;
    private NewsStayTimeTracker exposureTracker;
    private NewsDurationTracker pageStateHelper;
    private ReadDurationTracker scrollHelper;
    /**
     * Last known screen size in dp. onConfigurationChanged compares the new size against it to
     * decide whether the article adapter must recalculate widths.
     */
    private int screenWidthDp;
    private int screenHeightDp;
    /**
     * 内容宽度dp
     */
    private int contentWidthDp;
    /**
     * Computed once in readArguments and reported by isFullScreen.
     */
    private boolean isLargeScreen;
    private FeedBackLinkEntity feedBackLink;
    /**
     * Makes sure the page-source record and the enter event in onEndRefresh happen at most once.
     * onStatistics returns null until this is set.
     */
    private boolean statisticsSent;
    /**
     * Copied from the detail object in setDetailObject. The comment adapter reads it through
     * DisableStepChecker on every check, so later changes reach it without rebuilding.
     */
    private boolean disableStep;
    /**
     * Makes the related-news request a one-shot per fragment instance. After the first call,
     * loadRelation only resumes a pending loadMore.
     */
    private boolean relationRequested = false;
    private NewsInfo.Media media;
    private boolean isFollowing;
    /**
     * Handle of the in-flight related-news request, kept so cancelRelationRequest can stop it when
     * the view is destroyed.
     */
    private Call relationCall;
    private Boolean adCardVisible;
    private boolean adCardShown;
    /**
     * Set once the guide helper reports that it showed the comment guide. After that,
     * bindDiscussOverlay only resets the exposure timer.
     */
    private boolean discussBound;
    /**
     * Set just before a refresh caused by a blacklist change. onEndRefresh then skips rebinding
     * the article and only reloads the comments.
     */
    private boolean needsRefresh;

    /**
     * Cached answer of isAtBottom. Only isAtBottom assigns it, and once it is non-null the cached
     * value is returned without measuring again.
     */
    private Boolean isListOverflow;
    /**
     * Makes the activity's comment guide appear at most once per fragment.
     */
    private boolean discussNavigated;
    /**
     * Stops loadMoreIfNeeded from issuing a second loadMore while one is running; onEndLoadMore
     * clears it.
     */
    private boolean loadingMore;
    /**
     * Set by updateTitle when a jump to the comments was asked for before any comment loaded.
     * While it is set, onEndLoadMore retries the jump and loadRelation re-issues loadMore. A new
     * refresh clears it.
     */
    private boolean pendingLoadMore;

    /**
     * countVideos maps the number of video rows to these codes: 0 rows gives NO, exactly 1 gives
     * FLOAT, and 2 or more give MORE.
     */
    public static final int VIDEO_TYPE_NO = 0;  // 无有视频
    public static final int VIDEO_TYPE_FLOAT = 1;  // 有视频，需要浮动
    public static final int VIDEO_TYPE_MORE = 2;  // 有多个视频
    private int videoCount;

    /**
     * 视频位置
     */
    private int videoPosition = -1;
    /**
     * 宽高比
     */
    private float videoRatio;

    // 横竖屏
    private boolean isFullscreen;
    /**
     * Result of the last FloatVideoHelper.updateFloat call. onVideoClick reads it to hide an
     * existing float before a new video takes over.
     */
    private boolean floatVideoShown;
    /**
     * Set only by the close button and never cleared, so once the user closes the float, scrolling
     * no longer shrinks the player into it.
     */
    private boolean isFloatVideoClosed;

    /**
     * A single listener drives most of the page's scroll behaviour. lastEnabled and lastVisible
     * remember the last values handed to the trackers, so each tracker is only told when its value
     * changes.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        private boolean lastEnabled = true;
        private boolean lastVisible = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // With delay true, updateTipBar does its guide, relation and like-count work only
            // after content has scrolled, but it always checks whether more comments should load.
            updateTipBar(true);
            scrollState = newState;
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                bindDiscussOverlay();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            updateTipBar(true);
            if (NewsNativeContentFragment.this.recyclerView.isContentScrolled()) {
                onVisibilityChanged(dy);
            }
            checkAdVisibility();
            // The duration tracker is enabled only while the top of the list is visible. It is
            // notified only when that state flips.
            if (pageStateHelper != null) {
                boolean enabled = NewsNativeContentFragment.this.recyclerView.isTopVisible();
                if (lastEnabled != enabled) {
                    pageStateHelper.setEnabled(enabled);
                }
                lastEnabled = enabled;
            }
            // On news pages, the read tracker's visible flag follows isContentScrolled; each
            // change flips both the tracker and lastVisible.
            if (scrollHelper != null && !isVideoPlaying()) {
                if (lastVisible != NewsNativeContentFragment.this.recyclerView.isContentScrolled()) {
                    scrollHelper.setVisible(!lastVisible);
                    lastVisible = !lastVisible;
                }
            }
            bindDiscussOverlay();
            updateExposure();
            if (!isVideoPlaying()) {
                NewsNativeContentFragment.this.trackingHelper.onScroll(NewsNativeContentFragment.this.recyclerView, detailParam != null ? detailParam.getDetailUrl() : "");
            }

            // Floating video: once the first visible row is at or past the tapped video, the
            // player shrinks to small size only if its state is 2 and the float has not been
            // closed; otherwise the float is hidden. Scrolling back above restores the normal
            // player. For example, with videoPosition 3, a first visible row of 4 takes the float
            // path, and a first visible row of 2 calls smallVideoToNormal.
            if (hasVideoContent() && videoPosition != -1) {
                int first = layoutManager.findFirstVisibleItemPosition();
                if (first >= videoPosition) {
                    if (floatVideoPlayer != null && floatVideoPlayer.getCurrentState() == 2 && !isFloatVideoClosed) {
                        if (!videoManager.isSmall() && !videoManager.isFull()) {
                            videoManager.showSmallVideo();
                        }
                        updateFloatVideo(true);
                    } else {
                        updateFloatVideo(false);
                    }
                } else {
                    if (videoManager.isSmall()) {
                        videoManager.smallVideoToNormal();
                    }
                    updateFloatVideo(false);
                }
            }
        }
    };
    /**
     * Receives article content delivered early by the data source and binds it through the
     * activity's UI thread. Nothing happens while detailActivity is null, and the comment
     * presenter then loads the item for the same cache key.
     */
    private final NewsDetailDataSource.NewsPreloadListener preloadListener = new NewsDetailDataSource.NewsPreloadListener() {
        @Override
        public void onNewsPreloaded(NewsContentCache.CacheKey key, NewsInfo info) {
            if (NewsNativeContentFragment.this.detailActivity != null) {
                NewsNativeContentFragment.this.detailActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setNewsInfo(info);
                        if (discussHelper != null) {
                            discussHelper.loadNewsItem(key);
                        }
                    }
                });
            }
        }
    };

    /**
     * Needs recyclerView and detailParam, so it runs after setupAdapters. It registers the
     * font-size preference listener that onDestroyViewLazy unregisters. On report pages with a
     * comment key, it requests the comment count up front. The RecyclerPresence callback retries
     * the comment guide whenever comments become exposed.
     */
    private void initTrackingHelpers() {
        exposureTracker = new NewsStayTimeTracker(recyclerView, detailParam == null ? "" : detailParam.getDetailUrl());
        LocalStorageProvider.settingsStorage().register(prefsListener);
        if (isVideoPlaying() && detailParam != null && !TextUtils.isEmpty(detailParam.getDiscussKey())) {
            if (discussHelper != null) {
                discussHelper.loadCommentCount(detailParam.getDiscussKey());
            }
        }
        refreshHelper = new RecyclerPresence(new CommentExposureTimer.ExposureCallback() {
            @Override
            public void onExposed() {
                bindDiscussOverlay();
            }
        }, recyclerView);
    }

    /**
     * Must run before setupAdapters, because the article adapter's constructor takes
     * webViewManager, and after initViews, because headerView must already exist.
     */
    private void initWebViewManager() {
        webViewManager = new NewsContentWebViewManager(this);
        headerView.setNewsManger(webViewManager);
    }

    /**
     * Gives the comment adapter the recycler, both section adapters and the page labels it uses
     * for statistics. The type label depends on isVideoPlaying, and the URL falls back to an empty
     * string.
     */
    private void bindDiscussList() {
        final DetailParam params = detailParam;
        final String detailUrl = params != null ? params.getDetailUrl() : "";
        newsRecyAdapter.setupStatisticsWithNews(recyclerView, advSectionAdapter, detailAdapter, getPageTitle(), isVideoPlaying() ? "赛事" : "新闻", "评论列表页", detailUrl);
    }

    /**
     * Sends the exit event. The non-null duration string is what makes sendStatistics treat the
     * call as an exit rather than an enter.
     */
    private void stopStatistics() {
        long time = System.currentTimeMillis();
        sendStatistics(Analytics.StatisticsReporter.getDuration(startTimeMillis, time));
    }

    /**
     * 切换关注状态
     */
    private void toggleFollow() {
        // Without a login cookie, showLoading2 resets the button to unfollowed and the login
        // dialog opens, so no follow request is made.
        if (!ConfigManager.hasAuthCookie()) {
            showLoading2();
            AccountDialogActivity.open(getApplicationContext(), getPageTitle());
            return;
        }
        // A follow needs a media object with a non-empty user id; otherwise the tap is ignored.
        if (media == null) {
            return;
        }
        String userid = media.getUserid();
        if (TextUtils.isEmpty(userid)) {
            return;
        }
        // The push-permission guide is offered only when the user is about to follow. The
        // presenter call that follows sends the inverse of the current isFollowing.
        if (!isFollowing) {
            PushDialogManager.obtain(getActivity()).showIntervalSystemDialog(NotificationGuideDialogs.pushGuideDialog("新闻内页"));
        }
        //根据当前状态来取反后判断
        discussHelper.loadUserList(!isFollowing, userid);
    }

    /**
     * Shows isFollowing in the header as state "1" with the followed label, or "0" with the follow
     * label. Nothing happens before headerView exists.
     */
    private void updateFollowButton() {
        if (isFollowing) {
            setHeaderState("1", "已关注");
        } else {
            setHeaderState("0", "关注");
        }
    }

    /**
     * 是否存在视频
     */
    private boolean hasVideoContent() {
        // True for both the single-video and the multi-video code set by countVideos.
        return videoCount > VIDEO_TYPE_NO;
    }

    /**
     * Cancels only a call that is still live; a finished or already cancelled call stays
     * referenced.
     */
    private void cancelRelationRequest() {
        if (relationCall != null && !relationCall.isCanceled()) {
            relationCall.cancel();
            relationCall = null;
        }
    }

    /**
     * Shows the activity's comment guide once, only after content has scrolled and only while
     * isAtBottom reports that the comments are not yet reached.
     */
    private void tryShowGuide() {
        if (detailActivity == null) {
            return;
        }
        if (!discussNavigated && recyclerView.isContentScrolled()) {
            if (!isAtBottom()) {
                detailActivity.showCommentGuide();
                discussNavigated = true;
            }
        }
    }

    /**
     * Called from scrolling, from the debounced updateStatusRunnable and from the exposure
     * callback. It does nothing on report pages or when the host is not a DetailActivity.
     */
    private void bindDiscussOverlay() {
        if (detailActivity == null || isVideoPlaying()) {
            return;
        }

        // Every eligible call resets the exposure timer first, even when the guide check below
        // returns early.
        refreshHelper.onHidden();

        // The guide is tried only while the list is idle, and never again after one attempt has
        // succeeded.
        if (discussBound || scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }

        // The guide context supplies the comment info and this page's wrapper recycler. The list
        // view, sectioned adapter and detail scroll view are null because this page uses only the
        // recycler.
        discussBound = GuideHelper.tryShowNewsWrapperGuide(getContext(), new GuideHelper.DiscussContext() {
            @Override
            public Discuss.Info getDiscussInfo() {
                return newsRecyAdapter != null && newsRecyAdapter.getData() != null && newsRecyAdapter.getData().getDiscuss() != null
                        ? newsRecyAdapter.getData().getDiscuss().getInfo() : null;
            }

            @Override
            public CommentExposureTimer getGuideCounter() {
                return refreshHelper;
            }

            @Override
            public ViewGroup getParentGroup() {
                return recyclerView;
            }

            @Override
            public ListView getListView() {
                return null;
            }

            @Override
            public SectionedBaseAdapter getAdapter() {
                return null;
            }

            @Override
            public Zhibo8DetailScrollView getDetailScrollView() {
                return null;
            }

            @Override
            public Zhibo8NewsWrapperRecycleView getNewsWrapperView() {
                return recyclerView;
            }
        });
    }

    /**
     * Exposure tracking applies only to news pages.
     */
    private void updateExposure() {
        if (isVideoPlaying()) {
            return;
        }
        if (exposureTracker != null) {
            exposureTracker.onVisibilityChanged();
        }
    }

    /**
     * Uses the related-news URL from the remote news config when one is set, and falls back to a
     * built-in address otherwise.
     */
    private String getRelationUrl() {
        NewsConfig news = ConfigManager.getConfig().news;
        return news != null && !TextUtils.isEmpty(news.getRelation_url())
                ? news.getRelation_url()
                : "http://api.sportsnews.example/application/news/relation.php";
    }

    /**
     * With delay false, used after setNewsInfo, the guide, related-news and like-count work runs
     * immediately; with delay true it waits for scrolled content. The load-more check runs in both
     * cases.
     */
    private void updateTipBar(final boolean delay) {
        if (!delay || recyclerView.isContentScrolled()) {
            if (!isVideoPlaying()) {
                tryShowGuide();
            }

            // loadRelation fires its request only once, so calling it here on every scroll is
            // cheap.
            final NewsInfo item = newsDataSource.getNewsInfo();
            if (item != null) {
                loadRelation(item.getLabels(), item.getTitle(), item.getCreatetime());
            }
            if (bottomShareView != null) {
                bottomShareView.getLikeCount();
            }
        }
        loadMoreIfNeeded();
    }

    private void setHeaderState(String state, String msg) {
        if (headerView != null) {
            headerView.setMediaInfo(state, msg);
        }
    }

    /**
     * Loads the next comment page when the list is near its bottom and the helper is idle.
     * loadingMore keeps overlapping scroll events from queuing duplicates.
     */
    private void loadMoreIfNeeded() {
        if (loadingMore) {
            return;
        }
        if (recyclerView.isNearBottom() && !mvcHelper.isLoading()) {
            loadingMore = true;
            mvcHelper.loadMore();
        }
    }

    /**
     * Marks adCardShown once either comment section (view types 4097 or 4098) has items and is on
     * screen after scrolling. It returns at once while adCardVisible is null.
     */
    private void checkAdVisibility() {
        if (adCardVisible == null || (adCardVisible && adCardShown)) {
            return;
        }

        int viewType4097 = newsRecyAdapter.getSectionIndex(4097);
        int viewType4098 = newsRecyAdapter.getSectionIndex(4098);
        if (recyclerView.isContentScrolled()
                && (advSectionAdapter.getSectionItemCount(viewType4097) > 0 || advSectionAdapter.getSectionItemCount(viewType4098) > 0)) {
            final boolean isVisible = GuideHelper.isCommentSectionVisibleInRecycler(recyclerView, recyclerView);
            if (isVisible) {
                adCardShown = true;
            }
        }
    }

    /**
     * True once the last visible position lies past the article adapter's rows, which is
     * getItemCountHF plus the header size. For example, 20 + 2 gives 22 rows, so last visible 21
     * gives false and 22 gives true. NO_POSITION returns false without caching; every other answer
     * is cached in isListOverflow.
     */
    private boolean isAtBottom() {
        if (isListOverflow != null) {
            return isListOverflow;
        }
        final LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        final int bottomPosition = lm.findLastVisibleItemPosition();
        if (bottomPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        int bottomItemPosition = bottomPosition;
        int listItemCount = detailAdapter.getItemCountHF();
        listItemCount += detailAdapter.getHeadSize();
        if (bottomItemPosition <= listItemCount - 1) {
            return (isListOverflow = false);
        }
        return (isListOverflow = true);
    }

    /**
     * Runs from initViews before headerView and matchCardView exist. The topic and share views
     * created here become a header and a footer of the article adapter in setupAdapters.
     */
    private void initTopicAndShare() {
        topicView = new NewsTopicView(getContext());
        bottomShareView = new ContentBottomShareView(getActivity());
        bottomShareView.setShowBottomLine(true);
        bottomShareView.setSource(getFeedbackSource());
        final DetailParam params = detailParam;
        final String detailUrl = params != null ? params.getDetailUrl() : "";
        topicView.setFrom(getPageTitle());
        topicView.setUrl(detailUrl);
        topicView.setPagerModel(getPageTitle());

        // A support change updates the shared presenter, asks the activity to refresh this
        // fragment's state and posts a follow event.
        bottomShareView.setOnSupportChangeLister(new ContentBottomShareView.OnSupportChangeListener() {
            @Override
            public void onSupportChanged(boolean isSupport, boolean isUnSupport) {
                newsShareTracker.setLoaded(isSupport);
                final DetailActivity activity = (DetailActivity) getActivity();
                if (activity != null) {
                    activity.notifyFragmentShown(NewsNativeContentFragment.this);
                }
                if (detailActivity != null) {
                    detailActivity.postFollowEvent();
                }
            }
        });
    }

    /**
     * Returns null when the activity has no detail-params model.
     */
    private String getFeedbackSource() {
        final DetailParamsModel paramsModel = ManagerLocator.findDetailParams(getActivity());
        if (paramsModel != null) {
            return paramsModel.getFeedBackSource();
        }
        return null;
    }

    /**
     * Tells the initial load apart from later pull-to-refresh, which is the only refresh that gets
     * tracked.
     */
    private boolean isFirstRefresh = true;

    private final OnStateChangeListener<DetailData> newsDataCallback = new OnStateChangeListener<DetailData>() {

        // Title for the activity: report pages use the article's own nav info, and news pages use
        // the global news config's.
        private String getNavInfo(NewsInfo info) {
            return isVideoPlaying() ? info.getNav_info() : ConfigManager.getConfig().news.getNav_info();
        }

        @Override
        public void onStartRefresh(IDataAdapter<DetailData> adapter) {
            // The first call only clears the flag. Every later refresh is user-driven and logged
            // as a pull-to-refresh event.
            if (!isFirstRefresh) {
                final StatisticsParams statisticsParams = new StatisticsParams(activityFrom, getPageTitle(), "");
                Analytics.StatisticsReporter.trackEvent("事件", "内页下拉刷新", statisticsParams);
            }
            isFirstRefresh = false;
            // A fresh refresh drops any pending jump to the comments.
            pendingLoadMore = false;
        }

        @Override
        public void onEndRefresh(IDataAdapter<DetailData> adapter, DetailData item) {
            // The refresh after a blacklist change only serves to reload comments, so the article
            // is not rebound.
            if (needsRefresh) {
                needsRefresh = false;
                mvcHelper.loadMore();
                return;
            }
            // 有数据即更新
            if (item == null || (item.getDetailObject() == null &&
                    item.getDiscuss() == null && item.getHotDiscussBeans() == null)) {
                // Nothing usable came back, so the activity reloads live data and shows its own
                // bottom bar.
                final DetailActivity detailActivity = (DetailActivity) getActivity();
                if (detailActivity != null) {
                    detailActivity.refreshLive();
                    detailActivity.setBottomBarVisible(true);
                }
                newsRecyAdapter.setFromPage(isVideoPlaying() ? PAGE_NAME_COMBINED_REPORT : PAGE_NAME_NEWS);

            } else {
                // The article comes from the data source rather than from DetailData. When it was
                // already delivered through the preload listener, setNewsInfo is not repeated.
                final NewsInfo item1 = newsDataSource.getNewsInfo();
                if (!item.isPreloadNewsContent) {
                    setNewsInfo(item1);
                }

                title = item1.getTitle();
                media = item1.getMedia();
                // The match card stays only when the article names a related match; otherwise it
                // is removed from the footers.
                if (matchCardView != null && item1.relation_match != null) {
                    matchCardView.setStatisticsParams(new StatisticsParams().setUrl(detailParam != null ? detailParam.getDetailUrl() : ""));
                    matchCardView.setData(item1.relation_match);
                } else {
                    detailAdapter.removeHeader(matchCardView);
                }
                final DetailActivity activity = (DetailActivity) getActivity();
                // On the first success only, matchId is taken from the detail object, the page
                // source is recorded and the enter event is sent. A new matchId here changes
                // isVideoPlaying for every later call.
                if (!statisticsSent) {
                    matchId = item.getDetailObject() != null ? item.getDetailObject().match_id : "";
                    final Statistics data = buildStatistics(matchId);
                    // send pv statistics
                    Analytics.PageSourceResolver.record(getApplicationContext(), data);
                    sendStatistics(null);
                    statisticsSent = true;
                }

                if (activity != null) {
                    if (item.getDetailObject() != null && !TextUtils.isEmpty(item.getDetailObject().labels)) {
                        NewsNativeContentFragment.this.detailParam.setLabels(item.getDetailObject().labels);
                    }
                    activity.setBottomBarVisible(false);
                    // When the source started without a comment key, the article's filename
                    // becomes the key for both the params and the source, and loadMore fetches the
                    // first comment page.
                    if (TextUtils.isEmpty(newsDataSource.getFilename())) {
                        NewsNativeContentFragment.this.detailParam.setDiscussKey(item1.getFilename());
                        newsDataSource.setFilename(item1.getFilename());
                        mvcHelper.loadMore();
                        EventTracker.onEvent(activity, "page_detail_news_replylist_pv");
                    }
                    setDetailObject(item.getDetailObject());
                    // The activity gets the combined data only after the detail object has been
                    // applied.
                    activity.onDataLoaded(NewsNativeContentFragment.this, newsRecyAdapter.getData());
                    activity.setTitle(getNavInfo(item1));
                    bindNewsInfoDetails(item1);
                }
                newsRecyAdapter.setFromPage(isVideoPlaying() ? PAGE_NAME_COMBINED_REPORT : PAGE_NAME_NEWS);
                newsRecyAdapter.setFilename2(newsDataSource.getFilename());
                // The duration trackers start with the page source and URL only once content
                // exists.
                if (pageStateHelper != null) {
                    pageStateHelper.setPageInfo(from, detailParam.getDetailUrl());
                }
                if (scrollHelper != null) {
                    scrollHelper.start(from, detailParam.getDetailUrl());
                }
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<DetailData> adapter) {
        }

        @Override
        public void onEndLoadMore(IDataAdapter<DetailData> adapter, DetailData item) {
            // Clearing the flag re-arms loadMoreIfNeeded for the next scroll.
            loadingMore = false;
            newsShareTracker.updateFromDetail(newsRecyAdapter.getData());
            final DetailActivity activity = (DetailActivity) getActivity();
            if (activity != null) {
                activity.onLoadMoreFinished(NewsNativeContentFragment.this);
            }
            // A jump to the comments that was asked for before any comment loaded is retried 1000
            // ms later, when the new rows are in the list.
            if (pendingLoadMore) {
                pendingLoadMore = false;
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateTitle();
                    }
                }, 1000);
            }
            // The comment-section visibility is re-checked 200 ms after each page arrives.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAdVisibility();
                }
            }, 200);
            // Only news pages push the data to the activity again after each comment page.
            if (item != null && !isVideoPlaying() && activity != null) {
                activity.onDataLoaded(NewsNativeContentFragment.this, newsRecyAdapter.getData());
            }
        }
    };

    /**
     * 绑定数据
     *
     * @param newsInfo 内容
     */
    private void bindNewsInfoDetails(NewsInfo newsInfo) {
        // Called only from onEndRefresh while the activity exists, so bottomShareView and
        // topicView are already built.
        if (newsInfo == null) {
            return;
        }
        NewsInfo.Media newsInfoMedia;
        // Source type "3" hides the media strip and builds the feedback link. It also sets
        // feedbackEnabled, which lets the account listener re-query the follow state. Type "2"
        // shows the media strip, whose tap opens the media page through the web view manager.
        if (TextUtils.equals("3", newsInfo.getFrom_is_media())) {
            bottomShareView.setToolMediaDataEnable(false);
            feedBackLink = new FeedBackLinkEntity();
            feedBackLink.type = "type_news";
            feedBackLink.title = newsInfo.getTitle();
            feedBackLink.link_url = newsInfo.getPc_url();
            feedBackLink.label = newsInfo.getLabels();
            feedBackLink.is_report = false;
            feedbackEnabled = true;
        } else if (TextUtils.equals("2", newsInfo.getFrom_is_media())) {
            //媒体
            bottomShareView.setToolMediaDataEnable(true);
            newsInfoMedia = newsInfo.getMedia();
            if (newsInfoMedia != null) {
                bottomShareView.setToolMediaData(newsInfoMedia.getUserid(), newsInfoMedia.getName(), newsInfoMedia.getLogo(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bottomShareView.logMediaAccountClick();
                                if (webViewManager == null) {
                                    return;
                                }
                                webViewManager.clickMedia(newsInfoMedia.getUserid(), newsInfoMedia.getUser_url());
                            }
                        });
            }
        }

        // The share info is built from the activity's DetailParam, which can be null, while the
        // URL still comes from this fragment's param.
        final DetailParamsModel paramsModel = ManagerLocator.findDetailParams(detailActivity);
        DetailParam detailParam = paramsModel != null ? paramsModel.getDetailParam() : null;
        bottomShareView.setToolShareData(new DetailParamShareInfo(detailParam), newsInfo.getFilename(), this.detailParam.getDetailUrl());

        final Topic topic = newsInfo.getTopic();
        if (topic != null) {
            topicView.setUp(topic);
        }

        final List<NewsInfo.Label> labels = newsInfo.getAi_label();
        if (labels != null) {
            bottomShareView.setLabelData(labels);
        }
        bottomShareView.setFeedBackData(newsInfo.getTitle(), newsInfo.getPc_url(), newsInfo.getLabels(), "type_news");
        bottomShareView.setReportData(this.detailParam, newsInfo);
        // The like count is refreshed only after the share, label, feedback and report data are
        // set.
        bottomShareView.getLikeCount();
    }

    /**
     * Builds the whole list stack: the article adapter, the MVC helper with its state and
     * load-more views, the comment adapter and its section adapter, a ConcatAdapter of article
     * then comments, and the remote data source. The empty check reads newsDataSource and
     * newsRecyAdapter only when invoked, so creating them later here is fine. bindDiscussList
     * needs every adapter, so it comes last.
     */
    private void setupAdapters() {
        // Pins the rows of view type -4097 while the list scrolls.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration
                .Builder(-4097).build();
        recyclerView.addItemDecoration(decoration);

        detailAdapter = new NewsNativeDetailAdapter(this, webViewManager);
        detailAdapter.setVideoClickListener(this);
        mvcHelper = MvcHelperFactory.create(recyclerView, recyclerView,
                stateView = new LoadStateView() {
                    @Override
                    public void showFail(Exception e) {
                        super.showFail(e);
                        // The failure is kept after the normal fail view so getError can report it
                        // later.
                        loadError = e;
                    }

                    @Override
                    public void showLoading() {
                        // Skips the full-page spinner when an article is reloaded while a cached
                        // copy exists.
                        if (mvcHelper.isLoading() && newsDataSource != null && newsDataSource.isCached()) {
                            return;
                        }
                        super.showLoading();
                    }
                },
                commentLoadMoreView = new EmptyCommentLoadMoreView(
                        new CommentViewOptions.EmptyCondition() {
                            @Override
                            public boolean isEmpty() {
                                // The comment area counts as empty only when both the source and
                                // the adapter have nothing. The footer button opens the blacklist
                                // screen and expects a result.
                                return BlacklistViews.isDataSourceEmpty(newsDataSource)
                                        && BlacklistViews.isDetailListEmpty(newsRecyAdapter);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent intent = new Intent(getContext(), BlacklistActivity.class);
                                intent.putExtra("EXTRA_NAME_ITEM_SELECT", 1);
                                startActivityForResult(intent, REQUEST_CODE_BLACK_LIST);
                            }
                        }, (EventCenter) getActivity()));
        LayoutUtils.applyLoadViewType(mvcHelper, LayoutType.DETAIL_FIRST_TAB);

        stateView.setDeletedMessage(getString(R.string.news_been_delete));
        stateView.setErrorView(getString(R.string.load_error),
                getString(R.string.refresh_retry), new RetryClickListener(false));

        // Report pages get a tap-to-refresh empty view, and news pages a separate retry button.
        // Both retry listeners pass forceReload true.
        if (isVideoPlaying()) {
            stateView.setEmptyView("暂无数据\n点击刷新", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty),
                    new RetryClickListener(true));
        } else {

            stateView.setEmptyView("暂无数据", ThemeResolver.getThemeResourceId(getContext(), R.attr.empty),
                    "重试", new RetryClickListener(true));
        }

        // The value 272 is passed through as is. The checker reads disableStep on every call
        // rather than copying it.
        newsRecyAdapter = new InnerAdapter(getActivity(),
                mvcHelper,
                downloadService, detailParam, 272, new DetailRecyAdapter.DisableStepChecker() {
            @Override
            public boolean isDisableStep() {
                return disableStep;
            }
        });
        // Headers sit above the article body and footers below it, in the order added.
        detailAdapter.addHeader(headerView);
        detailAdapter.addHeader(topicView);
        detailAdapter.addFooter(matchCardView);
        detailAdapter.addFooter(bottomShareView);
        newsRecyAdapter.setSupportOpposeParam(supportOpposeParam);
        newsRecyAdapter.setInNewsPager(true);
        newsRecyAdapter.setReplyInterceptor(new DetailRecyAdapter.ReplyInterceptor() {
            @Override
            public void onReply(DiscussBean mainItem, DiscussBean data) {
                onReplyClick(mainItem, data);
            }
        });
        commentLoadMoreView.bindAdapter(newsRecyAdapter);
        commentLoadMoreView.setDisableComment(detailParam.isDisableComment());

        advSectionAdapter = new DetailRecyAdapter.DetailAdvSectionAdapter(getActivity(), newsRecyAdapter);

        if (getActivity() instanceof DetailActivity) {
            DetailActivity activity = (DetailActivity) getActivity();
            newsRecyAdapter.setStatisticsParams(new StatisticsParams(null, activity.getTypePageName(), null));
        }

        // With isolated view types turned off, each child adapter's view-type ids pass through
        // unchanged, so the pinned decoration and the section lookups see the adapters' own
        // numbers.
        final ConcatAdapter combinedAdapter = new ConcatAdapter(
                new ConcatAdapter.Config.Builder()
                        .setIsolateViewTypes(false)
                        .build(),
                detailAdapter,
                advSectionAdapter);

        // The helper delivers data to this dispatcher, which splits it between the article and
        // comment adapters behind the combined adapter.
        final NewsDispatchDataAdapter dispatchAdapter = new NewsDispatchDataAdapter(
                detailAdapter, advSectionAdapter, combinedAdapter);

        // Built from the detail URL and the comment key, which can be empty and is then filled in
        // onEndRefresh; 17 is passed through as is.
        newsDataSource = new RemoteNewsDetailDataSource(getApplicationContext(),
                detailParam.getDetailUrl(), detailParam.getDiscussKey(), 17);
        newsDataSource.setListener(preloadListener);
        mvcHelper.setDataSource(newsDataSource);
        mvcHelper.setAdapter(dispatchAdapter);
        mvcHelper.setOnStateChangeListener(newsDataCallback);
        recyclerView.addOnScrollListener(scrollListener);

        bindDiscussList();

    }

    /**
     * Only the font-size key triggers a full rebind of both adapters.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("detail_int_news_fontsize".equals(key)) {
                newsRecyAdapter.loadFontScale();
                newsRecyAdapter.notifyDataSetChanged();
                detailAdapter.loadFontScale();
                detailAdapter.notifyDataSetChanged();
            }
        }
    };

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

    public boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    @Override
    public void loadDetail() {
        if (mvcHelper != null) {
            mvcHelper.refresh();
        }
    }

    public FeedBackLinkEntity getFeedBackLink() {
        return feedBackLink;
    }

    /**
     * A null configuration never counts as a change.
     */
    private boolean isConfigurationChanged(Configuration configuration) {
        return configuration != null
                && (configuration.screenHeightDp != screenHeightDp
                || configuration.screenWidthDp != screenWidthDp);
    }

    /**
     * Turns the comment footer into its comments-disabled state.
     */
    @Override
    public void closeDiscuss() {
        if (commentLoadMoreView != null) {
            commentLoadMoreView.setDisableComment(true);
        }
    }

    @Override
    public void updateProgress(float readingWidthRatio, String tip) {
    }

    @Override
    public boolean isFullScreen() {
        // Reports the large-screen flag computed in readArguments.
        return isLargeScreen;
    }

    @Override
    public ContentBottomShareView getShareView() {
        return bottomShareView;
    }

    @Override
    public DiscussDataView getAdapter() {
        return newsRecyAdapter;
    }

    @Override
    public NewsDetailDataSource getDataLoader() {
        return newsDataSource;
    }

    @Override
    public DetailActivity getDetailActivity() {
        return detailActivity;
    }

    /**
     * showLoading2 sets the button to unfollowed and showContent sets it to followed. toggleFollow
     * relies on showLoading2 to reset the button before sending the user to login.
     */
    @Override
    public void showLoading2() {
        isFollowing = false;
        updateFollowButton();
    }

    @Override
    public void showContent() {
        isFollowing = true;
        updateFollowButton();
    }

    @Override
    public String getFrom() {
        return from;
    }

    @NonNull
    @Override
    public Handler getHandler() {
        return mainHandler;
    }

    @Override
    public ViewGroup getVideoFullView() {
        return decorView;
    }

    @Override
    public SupportOpposeParam getSupportOpposeParam() {
        return supportOpposeParam;
    }

    @Override
    public LoadStateView getStateView() {
        return stateView;
    }

    /**
     * Runs toggleFollow on the UI thread, and does nothing when the fragment is detached.
     */
    @Override
    public void hideVideo() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toggleFollow();
                }
            });
        }
    }

    @Override
    public void reloadPage() {
        updateFollowButton();
    }

    /**
     * First step of view creation: it fills detailParam, matchId, the content width, the screen
     * flags and the activity references. detailActivity stays null when the host is some other
     * activity, which turns off statistics, guides and the back-press hook.
     */
    private void readArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            detailParam = (DetailParam) arguments.getSerializable("intent_detailparam_detailparam");
        }
        if (detailParam != null) {
            matchId = detailParam.getMatchId();
        }
        // The content width comes from the application context's display metrics, in dp.
        final DisplayMetrics metrics = ScreenUtils2.getDisplayMetrics2(App.getContext());
        contentWidthDp = ScreenUtils2.pxToDp(App.getContext(), (float) metrics.widthPixels);
        isLargeScreen = NetworkUtils2.isLargeScreen(App.getContext());
        if (getActivity() instanceof DetailActivity) {
            detailActivity = (DetailActivity) getActivity();
            activityFrom = detailActivity.getCurrentPageKey();
        }
        // Stores the starting screen size so onConfigurationChanged can detect a real resize.
        Configuration configuration = getResources().getConfiguration();
        if (configuration != null) {
            screenHeightDp = configuration.screenHeightDp;
            screenWidthDp = configuration.screenWidthDp;
        }
    }

    /**
     * Only after the article has loaded does it replay the share bar's support click.
     */
    @Override
    public void onDataUpdated() {
        final NewsInfo newsInfo = newsDataSource == null
                ? null : newsDataSource.getNewsInfo();
        if (newsInfo == null) {
            return;
        }
        if (bottomShareView != null) {
            bottomShareView.triggerSupportClick();
        }
    }

    @Override
    public DiscussView.DiscussPresenter getTabController() {
        return newsShareTracker;
    }

    @Override
    public boolean isDisableStep() {
        return disableStep;
    }

    /**
     * Forwards a reply tap to the activity only when the activity implements the reply listener.
     */
    public void onReplyClick(DiscussBean mainItem, DiscussBean item) {
        if (!(getActivity() instanceof DiscussDataView.DiscussReplyListener)) {
            return;
        }
        DiscussDataView.DiscussReplyListener listener = (DiscussDataView.DiscussReplyListener) getActivity();
        if (listener != null) {
            listener.onReply(null, mainItem, item);
        }
    }

    @Override
    public DetailParam getParam() {
        return detailParam;
    }

    /**
     * True when matchId is non-empty and not "0". For example, "" or "0" give false and "123"
     * gives true. The result switches page names, statistics and tracking, and turns off the
     * floating video.
     */
    @Override
    public boolean isVideoPlaying() {
        return !TextUtils.isEmpty(matchId) && !TextUtils.equals("0", matchId);
    }

    /**
     * Scroll start and end resume and pause the stay-time tracker, so only time spent scrolling
     * the list counts.
     */
    @Override
    public void onScrollStart() {
        if (exposureTracker != null) {
            exposureTracker.onResume();
        }
    }

    @Override
    public void onScrollEnd() {
        if (exposureTracker != null) {
            exposureTracker.onPause();
        }
    }

    /**
     * Jumps to the comments. When more comments exist but none have loaded, it scrolls to the last
     * article row, sets pendingLoadMore and nudges loading; onEndLoadMore then calls this method
     * again.
     */
    @Override
    public void updateTitle() {
        if (newsDataSource == null || newsRecyAdapter == null) {
            return;
        }
        // 有更多并没有加载到数据
        if (newsDataSource.hasMore() && (newsRecyAdapter.getData() == null
                || newsRecyAdapter.getData().getDiscuss() == null || newsRecyAdapter.getData().getDiscussBeans() == null
                || newsRecyAdapter.getData().getDiscussBeans().isEmpty())) {
            pendingLoadMore = true;
            final Zhibo8NewsWrapperRecycleView view = getRecycleView();
            if (view != null) {
                CommentSectionScroller.scrollToPositionAligned(view, detailAdapter.getItemCount() - 1);
                updateTipBar(true);
            }
            return;
        }
        // Comments are present, so the list scrolls to their section with the article rows as
        // offset, and the comment statistics are refreshed.
        CommentSectionScroller.scrollToCommentsWithOffset(
                getRecycleView(), advSectionAdapter, detailAdapter.getItemCount());
        newsRecyAdapter.refreshStatics();
    }

    /**
     * Report pages are identified by the match id. News pages use a JSON URL made by appending the
     * detail URL to a fixed prefix.
     */
    public Statistics buildStatistics(String matchId) {
        if (isVideoPlaying()) {
            return new Statistics("综合内页", "战报", "", matchId);
        } else {
            final String url = "http://m.livesports.example/news/android/json" + detailParam.getDetailUrl();
            return new Statistics("", PAGE_NAME_NEWS, url, "");
        }
    }

    /**
     * A null item means enter; a non-null item, the duration from stopStatistics, means exit.
     * Nothing is tracked until a successful refresh has set title, but the report-page exit still
     * updates the activity's discuss key.
     */
    public void sendStatistics(String item) {
        if (detailActivity == null) {
            return;
        }

        from = detailActivity.getFrom();
        // do not send
        if (TextUtils.equals(from, activityFrom) && item == null) {
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            // The page model follows the page type, and the section label follows enter or exit.
            String model = isVideoPlaying() ? "综合内页" : "新闻内页";
            String sectionModel = item == null ? "进入页面" : "退出页面";
            final DetailActivity act = detailActivity;
            final String section2 = act.getHeadSectionStyle2();
            StatisticsParams params;
            if (isVideoPlaying()) {
                // Report pages prefer DetailParam's match id and fall back to the field. News
                // pages add report_info only when the params carry one.
                params = new StatisticsParams(TextUtils.isEmpty(detailParam.getMatchId()) ? matchId : detailParam.getMatchId(), detailParam.getDetailUrl(), detailActivity.getType2(),
                        from, detailActivity.getHostName(), detailActivity.getVisitName(), item, activityFrom).setViewType(section2).setTag(getTabTitle());
            } else {
                params = new StatisticsParams(title, detailParam.getDetailUrl(), detailActivity.getType2(), null, from, item);
                //其他页面，进入埋点，带上report_info
                if (!TextUtils.isEmpty(detailParam.getReport_info())) {
                    params.setReport_info(detailParam.getReport_info());
                }
            }
            Analytics.StatisticsReporter.trackPage(model, sectionModel, params);
        }

        if (item != null && isVideoPlaying()) {
            detailActivity.setDiscussKey(activityFrom);
        }
    }

    /**
     * Sends the exit event only if this fragment's page is the activity's current one.
     * onFragmentStopLazy skips its own exit while finishing, so only one exit is sent.
     */
    @Override
    public void onActivityFinish() {
        super.onActivityFinish();
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), activityFrom)) {
            stopStatistics();
        }
    }

    /**
     * A blacklist change refreshes through needsRefresh so only comments reload. A follow result
     * updates the button from the returned flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //REQUEST_FOLLOW_AND_BLACK关注
        if (requestCode == REQUEST_CODE_BLACK_LIST && resultCode == 101) {
            if (mvcHelper != null) {
                needsRefresh = true;
                mvcHelper.refresh();
            }
        } else if (requestCode == REQUEST_FOLLOW_AND_BLACK && resultCode == REQUEST_CODE_BLACK_LIST && data != null) {
            isFollowing = data.getBooleanExtra("intent_result_follow", false);
            updateFollowButton();
        }
    }

    /**
     * Widths are recalculated only when the dp size really changed; the stored size is then
     * updated for the next comparison.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isConfigurationChanged(newConfig)) {
            if (detailAdapter != null) {
                detailAdapter.refreshScreenWidth();
            }
        }
        if (newConfig != null) {
            screenWidthDp = newConfig.screenWidthDp;
            screenHeightDp = newConfig.screenHeightDp;
        }
    }

    /**
     * Runs before the lazy view creation. It binds the download service released in onDestroy and
     * creates the presenter, scroll reporter and support param that setupAdapters passes on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downloadService = new DownloadHelper(getApplicationContext());
        downloadService.doBindService();
        discussHelper = new DetailContentPresenter(this);
        newsShareTracker.setContext(getContext());
        trackingHelper = new ScrollReportHelper();
        supportOpposeParam = new SupportOpposeParam();
    }

    /**
     * Limits the enter event in onFragmentStartLazy to the first start.
     */
    private boolean firstResume = true;


    /**
     * The order matters: each step reads fields the previous steps set. The first refresh is
     * issued before the video player exists, and initVideoPlayer attaches the video callbacks to
     * the already built article adapter.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        readArguments();
        setContentView(R.layout.fragment_news_native_content);
        initViews();

        initWebViewManager();
        setupAdapters();

        initTrackingHelpers();
        mvcHelper.refresh();

        initVideoPlayer();
    }

    /**
     * Creates the views that setupAdapters later attaches, including the topic and share views.
     * The account listener registered here is removed in onDestroyViewLazy.
     */
    private void initViews() {
        recyclerView = (Zhibo8NewsWrapperRecycleView) findViewById(R.id.rv_container);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The window's decor view serves as the full-screen video parent returned by
        // getVideoFullView.
        decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        floatVideoLayout = (RelativeLayout) findViewById(R.id.rl_video_float);
        closeFloatButton = (ImageView) findViewById(R.id.iv_close_float);
        initTopicAndShare();

        matchCardView = new MatchCardView(getContext());
        headerView = new NewsHeaderView(getContext());
        headerView.setOnMediaClickListener(mediaClickListener);
        AccountManager.addListener(followStateListener);
        pageStateHelper = new NewsDurationTracker();
        scrollHelper = new ReadDurationTracker();

        this.bgOutImage = (ImageView) findViewById(R.id.iv_bg_out);
        this.videoOutContainer = (RelativeLayout) findViewById(R.id.rl_video_out);

        // Closing the float hides the button, sets the permanent closed flag and takes the video
        // out of the float.
        closeFloatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeFloatButton.setVisibility(View.GONE);
                isFloatVideoClosed = true;
                updateFloatVideo(false);
            }
        });

    }

    /**
     * When the account changes, the follow state of the current media is re-queried, but only when
     * feedbackEnabled was set by a source-type "3" article.
     */
    AccountManager.Listener followStateListener = new AccountManager.Listener() {
        @Override
        public void onLogout() {

        }

        @Override
        public void onAccountChanged(String tag) {
            if (feedbackEnabled) {
                if (media != null) {
                    final String userid = media.getUserid();
                    if (!TextUtils.isEmpty(userid)) {
                        setTitle(userid);
                    }
                }
            }
        }
    };

    /**
     * Releases what onCreate and initVideoPlayer set up and cancels any pending feedback request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatVideoHelper.onDestroy(floatVideoPlayer);
        downloadService.release();
        if (webViewManager != null) {
            webViewManager.cancelFeedbackRequest();
        }
    }

    /**
     * Undoes onCreateViewLazy: it cancels network work, destroys the MVC helper and adapters,
     * unregisters the listeners and releases video. Errors from unregistering the volume observer
     * are swallowed.
     */
    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        cancelRelationRequest();
        mvcHelper.destory();
        newsRecyAdapter.release();
        commentLoadMoreView.release();
        AccountManager.removeListener(followStateListener);
        if (discussHelper != null) {
            discussHelper.cancelTasks();
        }
        if (bottomShareView != null) {
            bottomShareView.cancelRequests();
        }
        LocalStorageProvider.settingsStorage().unregister(prefsListener);
        if (matchCardView != null) {
            matchCardView.pauseLoop();
        }
        mainHandler.removeCallbacks(updateStatusRunnable);
        if (volumeObserver != null) {
            try {
                volumeObserver.unregisterReceiver();
                volumeObserver = null;
            } catch (Exception e) {
            }
        }
        videoManager.release();
        com.shuyu.gsyvideoplayer.d_2.o();
        if (this.floatVideoPlayer != null) {
            this.floatVideoPlayer.unregisterFromManager();
        }
    }

    /**
     * Every start restarts the duration clock. The enter event goes out only on the first start
     * and is subject to sendStatistics' own checks.
     */
    @Override
    public void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        startTimeMillis = System.currentTimeMillis();
        if (firstResume) {
            sendStatistics(null);
            firstResume = false;
        }
        if (matchCardView != null) {
            matchCardView.startLoop();
        }
        // On news pages, a preference flag is committed when from contains the home-page marker
        // together with either of the two feed markers.
        if (from != null && from.contains("主页") && (from.contains("重要") || from.contains("推荐"))) {
            if (!isVideoPlaying()) {
                LocalStorageProvider.settingsStorage().putAndCommit("has_go_news_from_top_line", true);
            }
        }
    }

    /**
     * Saves the article scroll positions. The exit event is sent here unless the activity is
     * finishing, in which case onActivityFinish sends it.
     */
    @Override
    public void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        if (webViewManager != null) {
            webViewManager.saveScrollPositions();
        }
        if (!isActivityFinish()) {
            stopStatistics();
        }
    }

    /**
     * Pauses every tracker and loop, closes any full-screen web video and pauses the float player;
     * onResumeLazy mirrors it.
     */
    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        if (webViewManager != null) {
            webViewManager.hideFullscreenVideo();
        }
        if (pageStateHelper != null) {
            pageStateHelper.pauseTracking();
        }
        if (scrollHelper != null) {
            scrollHelper.onPause();
        }
        if (matchCardView != null) {
            matchCardView.cancelLoop();
        }
        FloatVideoHelper.onPause(floatVideoPlayer);
        if (refreshHelper != null) {
            refreshHelper.onPause();
        }
        if (exposureTracker != null) {
            exposureTracker.onPause();
        }
    }

    /**
     * Resumes the trackers paused in onPauseLazy. News pages also reset the payment config's page
     * labels.
     */
    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (pageStateHelper != null) {
            pageStateHelper.resumeTracking();
        }
        if (scrollHelper != null) {
            scrollHelper.onResume();
        }
        if (refreshHelper != null) {
            refreshHelper.onResume();
        }
        if (exposureTracker != null) {
            exposureTracker.onResume();
        }
        if (!isVideoPlaying()) {
            GuessPayConfig.setPrimaryAndSecondary("新闻内页", "新闻内页");
        }
    }

    /**
     * Returns the page statistics only after onEndRefresh has sent them once.
     */
    @Override
    public Statistics onStatistics() {
        if (statisticsSent) {
            return buildStatistics(matchId);
        }
        return null;
    }

    @Override
    public Zhibo8DetailScrollView getDetailScrollView() {
        return null;
    }

    @Override
    public Zhibo8DetailWebView getWebView() {
        return null;
    }

    @Override
    public Zhibo8NewsWrapperRecycleView getRecycleView() {
        return recyclerView;
    }

    @Override
    public MVCHelper<DetailData> getMvcHelper() {
        return mvcHelper;
    }

    /**
     * Scrolls to a comment 200 ms later. The target is the article row count plus the comment head
     * size plus position; for example 30 + 1 + 4 gives row 35.
     */
    @Override
    public void setSelection(final int position) {
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(detailAdapter.getItemCount()
                        + advSectionAdapter.getHeadSize() + position);
            }
        }, 200);
    }

    @Override
    public String getPageTitle() {
        return isVideoPlaying() ? PAGE_NAME_COMBINED_REPORT : PAGE_NAME_NEWS;
    }

    /**
     * Returns the list to its first row.
     */
    @Override
    public void reloadDiscuss() {
        recyclerView.getLayoutManager().scrollToPosition(0);
    }

    @Override
    public boolean isFlagged() {
        // A page without a state view is never flagged.
        return stateView == null ? false : stateView.isFlagged();
    }

    @Override
    public Exception getError() {
        return loadError;
    }

    @Override
    public void setDiscussVisible(boolean visible) {
        if (bottomShareView != null) {
            bottomShareView.setSupportSelected(visible);
        }
    }

    /**
     * Applies vote counts to the article adapter only when the server's status is "success".
     */
    @Override
    public void setVoteObject(VoteObject voteObject) {
        if (voteObject == null) {
            return;
        }
        if (TextUtils.equals("success", voteObject.status) && detailAdapter != null) {
            detailAdapter.updateVotes(voteObject.data);
        }
    }

    /**
     * Fetches one player-rating block by match id and stats id from the news domain and applies it
     * to the row at the given position on the main thread. The request is disposed with the view
     * lifecycle, and errors leave the row unchanged.
     */
    @SuppressLint("AutoDispose")
    private void loadPlayerRating(final int position, String saishiId, String statsId) {
        HttpClientProvider.newCallBuilder()
                .rx()
                .url(DomainConfig.getNewsDomain() + "/news/item/" + saishiId + "/" + statsId)
                .toObservable(new TypeReference<BaseMesg<PlayerRatingTabBean.PlayerRating>>() {
                })
                .compose(RxUtils.ioMainTransformer())
                .as(RxUtils.autoDispose(getViewLifecycleOwner()))
                .subscribe(new Consumer<BaseMesg<PlayerRatingTabBean.PlayerRating>>() {
                    @Override
                    public void accept(BaseMesg<PlayerRatingTabBean.PlayerRating> playerRatingMesg) throws Exception {
                        // do update ratings
                        if (playerRatingMesg != null && playerRatingMesg.getData() != null) {
                            detailAdapter.updateRatingDetail(position, playerRatingMesg.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void setDetailObject(DetailObject object) {
        // Only a non-null detail object updates disableStep and the support/oppose icons.
        if (object != null) {
            disableStep = object.isDisableStep();
            SupportOpposeIconCache.getInstance().bindDetail(getContext(), object, supportOpposeParam);
        }
    }

    @Override
    public void setNewsInfo(NewsInfo info) {
        // do adapter rebind
        if (info == null) {
            return;
        }
        // One specific article type turns on the activity's full-screen video mode; every other
        // type turns it off.
        if (detailActivity != null) {
            final boolean wtoutiaoFullscreen = TextUtils.equals("wtoutiao", info.getArticle_type());
            detailActivity.setVideoFullscreen(wtoutiaoFullscreen);
        }

        // The follow state comes from the local follow cache first. For source type "3", setTitle
        // also asks the server.
        if (info.getMedia() != null) {
            String userid = info.getMedia().getUserid();
            boolean isFollowing = MediaFollowManager.getInstance().isFollowing(userid);
            this.isFollowing = isFollowing;
            if (TextUtils.equals("3", info.getFrom_is_media())) {
                setTitle(userid);
            }
        }
        if (detailParam != null) {
            headerView.setTitle(detailParam.getInnerPagerTitle());
        }
        headerView.setUp(info);
        // Rebinds every article row from the content list.
        detailAdapter.notifyDataChanged(info.news_content, true);
        // Votes are loaded only when the article has a filename and the adapter found a vote row.
        if (!TextUtils.isEmpty(info.getFilename())
                && detailAdapter.hasVoteItem()) {
            if (discussHelper != null) {
                discussHelper.loadVote(info.getFilename());
            }
        }
        // Each player-rating row gets its own request, keyed by its adapter position.
        Map<Integer, NewsPlayerRatingInfo> ratingInfoMap = detailAdapter.getPlayerRatingMap();
        if (ratingInfoMap != null && !ratingInfoMap.isEmpty()) {
            for (Integer position : ratingInfoMap.keySet()) {
                NewsPlayerRatingInfo ratingInfo = ratingInfoMap.get(position);
                if (ratingInfo != null) {
                    loadPlayerRating(position, ratingInfo.getSaishi_id(), ratingInfo.getStats_id());
                }
            }
        }

        // Restores the saved scroll, counts the videos for the float logic and repaints the follow
        // button.
        webViewManager.restoreListScroll(recyclerView);
        countVideos(info);
        updateFollowButton();
        // Posted so it runs after layout. The tip-bar work runs without waiting for a scroll, and
        // on news pages that already show the comments the read duration is reported.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                updateTipBar(false);
                if (!isVideoPlaying() && isAtBottom()) {
                    scrollHelper.reportDuration();
                }
            }
        });
    }

    /**
     * Asks the server for the follow state of the given media user and repaints the button.
     * Missing data keeps isFollowing unchanged, and a failure changes nothing.
     */
    @Override
    public void setTitle(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("usercode", userId);
        params.put("platform", "mobile");
        HttpClientProvider.newParamsBuilder()
                .url("https://plapi.sportsnews.example/friend/followMedia")
                .params(params)
                .enqueue(new WrappedJsonGsonCallback<BaseMesg<UserData>>() {
                    @Override
                    public void onSuccess(int code, BaseMesg<UserData> userRet) throws Exception {
                        if (userRet != null) {
                            final UserData userData = userRet.getData();
                            if (userData != null) {
                                isFollowing = TextUtils.equals("1", userData.isfollow);
                            }
                            updateFollowButton();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    public void loadRelation(String labels, String title, String createtime) {
        // Later calls only resume a pending comment jump. relationRequested stays true even after
        // a failed request, so there is no retry.
        if (relationRequested) {
            if (pendingLoadMore) {
                mvcHelper.loadMore();
            }
            return;
        }
        relationRequested = true;
        final Map<String, Object> params = new HashMap<>();
        params.put("labels", labels);
        params.put("title", title);
        params.put("createtime", createtime);
        // Any earlier call is cancelled before the new one is stored.
        cancelRelationRequest();
        relationCall = HttpClientProvider.newCallBuilder()
                .url(getRelationUrl())
                .queryParams(params)
                .enqueue(new GsonCallback<NewsRelationObject>() {
                    @Override
                    public void onSuccess(int code, NewsRelationObject relation) throws Exception {
                        // Related items are applied only when the status is "1", followed by a
                        // full rebind. A pending comment jump then continues with loadMore.
                        if (!TextUtils.equals("1", relation.status)) {
                            return;
                        }
                        EventTracker.onEvent(getContext(), "page_detail_news_related_pv");
                        newsRecyAdapter.setRelationItems(relation.data);
                        newsRecyAdapter.notifyDataSetChanged();
                        if (pendingLoadMore) {
                            mvcHelper.loadMore();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    @Override
    public void onVolumeChanged(int type) {
        // Stores the volume type reported by the observer as the short-video voice setting.
        ShortVideoVoiceSetting.getInstance().setVoiceOpen(type);
    }

    @Override
    public void setWebLoading(boolean enabled) {
        SwipeBackActivity activity = detailActivity;
        if (activity == null) {
            return;
        }
        // Turns the activity's swipe-back on or off; nothing happens while detailActivity is null.
        activity.setSwipeEnabled(enabled);
    }

    /**
     * When the activity shows a sub page, retry reloads the related data for matchId with the
     * given force flag; otherwise the whole page refreshes.
     */
    public class RetryClickListener implements View.OnClickListener {
        private final boolean forceReload;

        RetryClickListener(boolean forceReload) {
            this.forceReload = forceReload;
        }

        @Override
        public void onClick(View view) {
            if (detailActivity == null) {
                return;
            }

            if (detailActivity.isSubPageShown()) {
                if (discussHelper != null) {
                    discussHelper.loadRelated(matchId, forceReload);
                }
            } else {
                if (mvcHelper != null) {
                    mvcHelper.refresh();
                }
            }
        }
    }

    /**
     * Debounced through mainHandler so bursts of adapter updates trigger one guide check.
     */
    Runnable updateStatusRunnable = new Runnable() {
        @Override
        public void run() {
            bindDiscussOverlay();
        }
    };

    public class InnerAdapter extends DetailNewsRecyAdapter {
        public InnerAdapter(Activity activity, MVCHelper<DetailData> mvcHelper, DownloadHelper downloadService, DetailParam
                detailParam, int sourceFrom, DetailRecyAdapter.DisableStepChecker disableStepChecker) {
            super(activity, mvcHelper, downloadService, detailParam, sourceFrom, disableStepChecker);
        }

        @Override
        public boolean isEmpty() {
            // The adapter counts as empty when there is no detail object, whatever comments it
            // holds; getData must not be null here.
            return getData().getDetailObject() == null;
        }

        @Override
        public void notifyDataChanged(DetailData data, boolean dataChanged) {
            super.notifyDataChanged(data, dataChanged);
            // Each change restarts a 50 ms timer, so several quick updates run bindDiscussOverlay
            // only once.
            mainHandler.removeCallbacks(updateStatusRunnable);
            mainHandler.postDelayed(updateStatusRunnable, 50);
        }
    }

    @Override
    public void onVideoClick(int position, float float1) {
        // Records the tapped video, hides any float left from an earlier video and shows the float
        // layout.
        videoPosition = position;
        videoRatio = float1;
        if (floatVideoShown) {
            floatVideoShown = false;
            this.videoOutContainer.setVisibility(View.INVISIBLE);
            this.closeFloatButton.setVisibility(View.GONE);
            updateFloatVideo(false);
        }
        floatVideoLayout.setVisibility(View.VISIBLE);
        // 重新设置设置高度
        ViewGroup.LayoutParams params = this.videoOutContainer.getLayoutParams();
        // The container height is the screen width divided by the ratio. For example, 1080 px at
        // 16/9 (about 1.78) gives 607.
        int height = (int) (ScreenUtils2.getScreenWidth() / float1);
        params.height = height;
        this.videoOutContainer.setLayoutParams(params);
    }

    /**
     * An empty or missing content list leaves videoCount as it was. For example, three video rows
     * give VIDEO_TYPE_MORE.
     */
    private void countVideos(NewsInfo newsInfo) {
        if (newsInfo == null || CollectionUtils.isEmpty(newsInfo.news_content)) {
            return;
        }
        // 判断有无视频
        int count = 0;
        final List<NewsNativeInfo> news = newsInfo.news_content;
        for (int j = 0, size = news.size(); j < size; j++) {
            final NewsNativeInfo info = news.get(j);
            if (info.getViewType() == NewsNativeInfo.TYPE_VIDEO) {
                count++;
            }
        }
        // 判断有无视频
        if (count == 1) {
            videoCount = VIDEO_TYPE_FLOAT;
        } else if (count >= 1) {
            videoCount = VIDEO_TYPE_MORE;
        } else {
            videoCount = VIDEO_TYPE_NO;
        }
    }

    private ImageView bgOutImage;// 背景
    private RelativeLayout videoOutContainer;
    private RelativeLayout floatVideoLayout;// 浮动layout
    private ImageView closeFloatButton;// 浮动删除按钮

    /**
     * Runs only on news pages with video. When the video row is bound, its container and cover are
     * captured; otherwise the last captured ones are reused.
     */
    private void updateFloatVideo(boolean close) {
        if (hasVideoContent() && !isVideoPlaying()) {
            // check video holder
            RecyclerView.ViewHolder currentHolder = recyclerView.findViewHolderForAdapterPosition(videoPosition);
            if (currentHolder instanceof NewsNativeDetailAdapter.NewsVideoHolder2) {
                final NewsNativeDetailAdapter.NewsVideoHolder2 newsVideoHolder2 = (NewsNativeDetailAdapter.NewsVideoHolder2) currentHolder;
                videoHolderView = newsVideoHolder2.videoContainer;
                floatVideoCover = newsVideoHolder2.coverImage;
            }
            floatVideoShown = FloatVideoHelper.updateFloat(videoHolderView, videoOutContainer, floatVideoPlayer, floatVideoShown, floatVideoCover, bgOutImage, closeFloatButton, isFloatVideoClosed, close);
        }
    }

    /**
     * Syncs the voice setting with the current volume unless it is muted, then builds the float
     * player, its controller and the orientation helper. Rotation stays off until the full-screen
     * button is used.
     */
    private void initVideoPlayer() {
        volumeObserver = new VolumeChangeObserver(this.getContext());
        volumeObserver.setVolumeChangeListener(this);
        volumeObserver.registerReceiver();
        if (!ShortVideoVoiceSetting.getInstance().isVoiceMuted()) {
            int type = volumeObserver.getCurrentVolume();
            onVolumeChanged(type);
        }
        floatVideoPlayer = new NewsFloatVideoPlayerV2(getActivity());
        floatVideoPlayer.setId(R.id.player);
        floatVideoPlayer.setBackgroundColor(ContextCompat.getColor(App.getContext(), R.color.color_000000));
        videoManager = new
                NewsVideoController(getActivity(), floatVideoPlayer);
        orientationUtils = new OrientationUtils((android.app.Activity) getContext(), this.floatVideoPlayer);
        orientationUtils.setEnable(false);
        if (detailActivity != null) {
            // Back press first leaves full screen: it clicks the player's back button and
            // re-checks the float after the player settles. It returns false when there is nothing
            // to undo, so the activity handles back normally.
            detailActivity.setCallback(new BackPressListener() {
                @Override
                public boolean onBackPressed() {
                    if (videoManager.backFromFull()) {
                        // 先返回正常状态
                        if (floatVideoPlayer != null && isFullscreen) {
                            isFullscreen = false;
                            videoManager.getVideoPlayer().getBackButton().performClick();
                            floatVideoPlayer.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateFloatVideo(false);
                                }
                            });
                        }
                        return true;
                    }
                    return false;
                }
            });
        }
        NewsVideoController.VideoParamsBuilder builder = new NewsVideoController.VideoParamsBuilder();
        // Gestures, auto-rotation, looping and the title are off, and playback caches while it
        // plays.
        builder.setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setCacheWithPlay(true)
                .setLooping(false)
                .setVideoTitle(null)
                .setVideoAllCallBack(new com.shuyu.gsyvideoplayer.g.b_2() {

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void d(String url, Object... objects) {
                        // Takes the video out of the float, releases the player unless it is full
                        // screen, and rebinds the article rows.
                        super.d(url, objects);
                        updateFloatVideo(false);
                        if (!videoManager.isFull()) {
                            videoManager.release();
                        }
                        detailAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void i(String url, Object... objects) {
                        // Restores portrait and the normal window, re-enables swipe-back and
                        // clears the player's mask and margins.
                        super.i(url, objects);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                            orientationUtils.setEnable(false);
                            isFullscreen = false;
                            if (detailActivity != null) {
                                detailActivity.setSwipeEnabled(true);
                            }
                            FullScreenUtils.updateFullScreen((Activity) getContext(), false);
                        }
                        if (floatVideoPlayer != null) {
                            floatVideoPlayer.setMaskBackground(false);
                            NewsFloatVideoPlayerV2 videoPlayerV2 = floatVideoPlayer;
                            videoPlayerV2.setContainerMargins(false);
                        }

                    }

                    @Override
                    public void m(String url, Object... objects) {
                        // Masks the background and uses container margins only for wider-than-tall
                        // videos.
                        super.m(url, objects);
                        if (floatVideoPlayer != null) {
                            floatVideoPlayer.setMaskBackground(true);
                            NewsFloatVideoPlayerV2 videoPlayerV2 = floatVideoPlayer;
                            videoPlayerV2.setContainerMargins(videoRatio > 1);
                        }
                    }

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void q(String url, Object... objects) {
                        super.q(url, objects);
                        // 当前位置在不可见的范围，则停止播放
                        if (videoManager.getPlayPosition() >= 0 && videoManager.getPlayTag().equals("NewsVideoHolder2")) {
                            int videoPos = videoManager.getPlayPosition();
                            int firstPos = layoutManager.findFirstVisibleItemPosition() - detailAdapter.getHeadSize();
                            int lastPos = layoutManager.findLastVisibleItemPosition() - detailAdapter.getHeadSize();
                            if (videoPos < firstPos || videoPos > lastPos) {
                                videoManager.release();
                                detailAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
        // Full screen turns off swipe-back, rotates only for wider-than-tall videos and switches
        // the window to full screen.
        floatVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFullscreen = true;
                videoManager.enterFullscreen();
                if (detailActivity != null) {
                    detailActivity.setSwipeEnabled(false);
                }
                if (videoRatio > 1) {
                    orientationUtils.resolveByClick();
                }
                FullScreenUtils.updateFullScreen((Activity) getContext(), true);
            }
        });

        // The same builder is shared with the article adapter, so inline video rows play with
        // these options through the same controller.
        videoManager.setVideoParams(builder);
        detailAdapter.setVideoCallbacks(videoManager, builder);
    }
}
