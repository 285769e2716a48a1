package com.valrilio.az.ui.contollers.video;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.OnStateChangeListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.source.ShortVideoDataSource;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.AdvActionInterceptor;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.TimeRangeProvider;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.OnRecyclerViewScrollEdgeListener;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LogUtils;
import com.valrilio.app.utils.Analytics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements ShortVideoPortraitViewPagerAdapter.PageEventListener,
        BaseDetailHFAdapter.DiscussActionListener, DetailAdapterProvider, DiscussShareListener,
        DetailTextSource, ShortVideoPortraitMenuDialog.MenuActionListener, ShortVideoPortraitViewPagerAdapter.PageLoadListener,
        ShortVideoPortraitViewPagerAdapter.PageStateListener {

    /**
     * The constructor is private, so only this class can create and register the listener. A
     * failure is only logged, and playback is not affected.
     */
    public static class PreloadErrorLogger implements com.valrilio.az.videoplayer.proxy.ProxyCacheManager.VideoPreloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PreloadErrorLogger() {
        }

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl, String message) {
            // When a patch is installed for this method, PatchProxy runs it and the body below is
            // skipped. The number identifies this method to the patch, so each method keeps its
            // own value.
            if (PatchProxy.proxy(new Object[]{rawUrl, proxyUrl, message}, this, changeQuickRedirect, false, 27361,
                    new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
                return;
            }
            LogUtils.Logger.error("ShortVideoPro",
                    new StringBuffer().append("预加载失败：").append("rawUrl = ").append(rawUrl)
                    .append(" proxyUrl = ").append(proxyUrl).append(" message = ").append(message).toString());
        }
    }

    public static final String INTENT_VIDEO = "intent_video";
    public static final String INTENT_IS_NEW_VIDEO = "intent_is_new_video";
    public static final String INTENT_FROM_KEY = "intent_from";
    public static final String INTENT_LABEL = "intent_label";
    private static final String DISCUSS_TYPE = "DISCUSS";
    private static final String DISCUSS_DETAIL_TYPE = "DISCUSS_DETAIL";
    public static final String INTENT_VIDEO_POSITION = "intent_video_position";
    public static ChangeQuickRedirect changeQuickRedirect;
    private long enterTimeMillis;
    private long startTime;
    private long enterTime;
    private boolean isNewVideo;
    protected VideoItemInfo currentVideo;
    private boolean isRecommendTab;
    private TwoBtnDialog twoBtnDialog;
    private boolean enterReported;
    private long lastEventTime;
    private String sourceId;
    private Call listCall;
    private Call detailCall;
    private ImagePickerHelper draftHelper;
    private String replyHint;
    public DiscussBean discussBean;
    public String replyContent;
    private boolean isReplying;
    private SafetyLottieAnimationView speedGuideAnimation;
    private LinearLayout bottomContainer;
    private ValueAnimator guideShowAnimator;
    private ValueAnimator guideHideAnimator;
    private boolean isLandscape;
    private boolean guideShown;
    private com.valrilio.az.biz.helper.FollowedUserSwitcher dataHelper;
    protected RecycleDrawVideoAdvAdapter advAdapter;
    private Runnable pageSelectRunnable;
    String discussId;
    String replyId;
    private com.scwang.smart.refresh.layout.a.f_2 refreshLayout;
    protected RecyclerViewPager1 viewPager;
    private MyDiscussDialogFragment discussDialog;
    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;
    private AsyncTask<?, ?, ?> loadTask;
    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;
    private LinearLayoutManager layoutManager;
    public VideoItemInfo videoInfo;
    private DiscussBean pendingDiscuss;
    private IDataSource dataSource;
    private DiscussBean commentTarget;
    protected String fromSource;
    private String label;
    private boolean isPageVisible;
    private boolean discussShowing;
    private ShortVideoDiscussDetailPopupView discussDetailPopup;
    private String inputText;
    private boolean discussDetailShowing;
    private BottomPopup bottomPopup;
    private View guideMask;
    private boolean isPaused;
    private BottomPopup detailBottomPopup;
    private View controlsView;
    private boolean isDestroyed;
    private ShortVideoDiscussPopupView discussPopup;
    private RelativeLayout speedGuideLayout;
    private boolean hasScrolled;
    private SafetyLottieAnimationView handGuideAnimation;
    private LottieAnimationView likeAnimation;
    private HtmlView htmlView;
    private boolean isFavorDialogShowing;
    private boolean isLoadingMore;
    private Call pendingCall;
    private final HashMap<String, String> inputDrafts = new HashMap<>();
    private final HashMap<String, StatisticsParams> statisticsParamsMap = new HashMap<>();
    private final HashMap<String, String> recordMap = new HashMap<>();
    /**
     * -1 marks an index that has not been set yet. The same convention applies to cachedIndex,
     * currentPosition and lastPosition.
     */
    private int pendingIndex = -1;
    private int cachedIndex = -1;
    private int currentPosition = -1;
    private boolean isLoading = false;
    private final List<String> viewedIds = new ArrayList<>();
    private int lastPosition = -1;
    public boolean isAutoPlayNext = true;
    private int lastPlayType = 1;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Handler landscapeHandler = new Handler(Looper.getMainLooper());
    /**
     * The offset is 54dp converted to pixels once at construction. For example, at density 3 it is
     * 162px.
     */
    private final int bottomOffsetPx = DisplayUtils2.dpToPx(App.getContext(), 54);
    /**
     * The preload mode is read once when the fragment is created, so config changes after that do
     * not affect this instance.
     */
    private final int nextPreloadMode = ConfigManager.getConfig().ab_mode.svideo_dy_next_pre;
    OnRecyclerViewScrollEdgeListener scrollEdgeListener = new OnRecyclerViewScrollEdgeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // These positions persist between scroll callbacks. When layoutManager is null, the range
        // from the previous call (initially 0 to 0) is used for both visibility checks.
        int firstVisiblePosition;
        int lastVisiblePosition;

        @Override
        public void onBottomReached() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27347, new Class[0], void.class).isSupported) {
                return;
            }
            // Reaching the bottom of the list is what triggers paging. Reaching the top does
            // nothing.
            ShortVideoPortraitFragment.this.loadMoreData();
        }

        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 27348,
                    new Class[]{RecyclerView.class, int.class, int.class}, void.class).isSupported) {
                return;
            }
            super.onScrolled(view, dx, dy);
            ShortVideoPortraitFragment.this.updateBottomBar();
            FragmentActivity activity = ShortVideoPortraitFragment.this.getActivity();
            if (activity == null) {
                return;
            }
            if (ShortVideoPortraitFragment.this.layoutManager != null) {
                firstVisiblePosition = ShortVideoPortraitFragment.this.layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = ShortVideoPortraitFragment.this.layoutManager.findLastVisibleItemPosition();
            }
            ShortVideoPortraitViewPagerAdapter adapter = ShortVideoPortraitFragment.this.pagerAdapter;
            if (adapter != null) {
                // A holder whose position lies outside the first to last visible range has its
                // player reset, even if the global release below does not happen.
                ShortVideoPortraitViewPagerAdapter.ViewHolder holder = adapter.getPlayingViewHolder();
                if (holder != null
                        && (holder.getAbsoluteAdapterPosition() < firstVisiblePosition
                        || holder.getAbsoluteAdapterPosition() > lastVisiblePosition)) {
                    ShortVideoPortraitFragment.this.resetHolderPlayer(holder);
                }
            }
            // Release the player once the playing item has scrolled out of sight
            try {
                int playPosition = ShortVideoPortraitFragment.this.getPlayPosition2();
                // The shared player is released only when four things hold: a valid play position,
                // a play tag matching this adapter's (so the player belongs to this list), a
                // position outside the visible range, and the check on the activity failing. Any
                // of them missing leaves playback running.
                if (playPosition >= 0 && ShortVideoPortraitFragment.this.pagerAdapter != null
                        && ShortVideoPortraitFragment.this.pagerAdapter.playTag.equals(com.shuyu.gsyvideoplayer.d_2.l().getPlayTag())
                        && (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition)
                        && !com.shuyu.gsyvideoplayer.d_2.a(activity)) {
                    com.shuyu.gsyvideoplayer.d_2.o();
                    // The position is bounds-checked before notifyItemChangedHF so a play position
                    // past the adapter's item count is not refreshed. A null advAdapter throws
                    // here and is swallowed by the catch below, like any other failure in this
                    // block.
                    if (playPosition < ShortVideoPortraitFragment.this.advAdapter.getItemCountHF()) {
                        ShortVideoPortraitFragment.this.advAdapter.notifyItemChangedHF(playPosition);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTopReached() {
        }
    };
    RecyclerViewPager1.OnPageSelectedListener pageChangeListener = new RecyclerViewPager1.OnPageSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSelected(int oldPosition, int newPosition) {
            if (PatchProxy.proxy(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, 27349,
                    new Class[]{int.class, int.class}, void.class).isSupported) {
                return;
            }
            LogUtils.Logger.debug("lazy_fragment_tag",
                    new Object[]{"oldPosition:" + oldPosition + " newPosition:" + newPosition});
            int currPlayPosition = ShortVideoPortraitFragment.this.getPlayPosition2();
            // Callbacks for a position that is no longer current are ignored, so a quick fling
            // through several pages binds only the page it lands on.
            if (newPosition == ShortVideoPortraitFragment.this.viewPager.getCurrentPosition()) {
                ShortVideoPortraitViewPagerAdapter adapter = ShortVideoPortraitFragment.this.pagerAdapter;
                // When the shared player already carries this adapter's tag and is on the new
                // position, the selection is skipped so the running video is not restarted.
                if (adapter == null || !adapter.playTag.equals(com.shuyu.gsyvideoplayer.d_2.l().getPlayTag())
                        || newPosition != currPlayPosition) {
                    ShortVideoPortraitFragment fragment = ShortVideoPortraitFragment.this;
                    fragment.handlePageSelected(oldPosition, newPosition, fragment.getResumeState());
                }
            }
        }
    };
    private final Handler delayHandler = new Handler(Looper.getMainLooper());
    private boolean needInitialPreload = true;
    OnStateChangeListener<ArrayList<VideoItemInfo>> stateChangeListener = new OnStateChangeListener<ArrayList<VideoItemInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEndLoadMore(IDataAdapter<ArrayList<VideoItemInfo>> adapter, ArrayList<VideoItemInfo> list) {
            if (PatchProxy.proxy(new Object[]{adapter, list}, this, changeQuickRedirect, false, 27290,
                    new Class[]{IDataAdapter.class, ArrayList.class}, void.class).isSupported) {
                return;
            }
            // finishRefresh gets true only when this page brought items. A null or empty list
            // passes false.
            ShortVideoPortraitFragment.this.finishRefresh(list != null && !list.isEmpty());
            ShortVideoPortraitFragment fragment = ShortVideoPortraitFragment.this;
            // The initial preload starts at index 1 and runs once. needInitialPreload stays true
            // until a load returns at least two items, so an earlier short load does not use it
            // up.
            if (fragment.pagerAdapter != null && fragment.needInitialPreload) {
                ArrayList<VideoItemInfo> data = ShortVideoPortraitFragment.this.pagerAdapter.getData();
                if (data != null && data.size() > 1) {
                    ShortVideoPortraitFragment.this.preloadVideos(1, data);
                    ShortVideoPortraitFragment.this.needInitialPreload = false;
                }
            }
            // Keep the data source's paging id in step with the adapter
            if (ShortVideoPortraitFragment.this.isRecommendTab) {
                ((ShortVideoDataSource) ShortVideoPortraitFragment.this.dataSource)
                        .setLastId(ShortVideoPortraitFragment.this.pagerAdapter.getLastId());
                // An empty adapter clears both cursor and lastId, so the next request pages from
                // the start instead of continuing from a stale id. The casts assume dataSource is
                // a ShortVideoDataSource whenever isRecommendTab is set.
                if (ShortVideoPortraitFragment.this.pagerAdapter.isDataEmpty()) {
                    ((ShortVideoDataSource) ShortVideoPortraitFragment.this.dataSource).setCursor("");
                    ((ShortVideoDataSource) ShortVideoPortraitFragment.this.dataSource).setLastId("");
                }
            }
        }

        @Override
        public void onEndRefresh(IDataAdapter<ArrayList<VideoItemInfo>> adapter, ArrayList<VideoItemInfo> list) {
            if (PatchProxy.proxy(new Object[]{adapter, list}, this, changeQuickRedirect, false, 27291,
                    new Class[]{IDataAdapter.class, ArrayList.class}, void.class).isSupported) {
                return;
            }
            // The enter event fires at most once per fragment, only in new-video mode and only
            // when the refresh returned items. The first item becomes both videoInfo and
            // currentVideo.
            if (ShortVideoPortraitFragment.this.isNewVideo && !ShortVideoPortraitFragment.this.enterReported && list != null
                    && !list.isEmpty()) {
                ShortVideoPortraitFragment.this.enterReported = true;
                ShortVideoPortraitFragment.this.videoInfo = list.get(0);
                ShortVideoPortraitFragment fragment = ShortVideoPortraitFragment.this;
                StatisticsParams params = fragment.createStatistics(fragment.currentVideo = fragment.videoInfo);
                ShortVideoPortraitFragment fragment1 = ShortVideoPortraitFragment.this;
                params.from = fragment1.fromSource;
                Analytics.trackEvent(fragment1.getPageName(), "进入页面", params);
                ShortVideoPortraitFragment fragment2 = ShortVideoPortraitFragment.this;
                fragment2.onVideoEnter(fragment2.currentVideo);
            }
            // These two calls run after every refresh, whether or not the enter event was sent.
            ShortVideoPortraitFragment.this.updateRefreshState();
            ShortVideoPortraitFragment.this.onPageChanged();
            // This is the same paging sync as after load-more, so a refresh and a load-more leave
            // the data source in the same state.
            if (ShortVideoPortraitFragment.this.isRecommendTab) {
                ((ShortVideoDataSource) ShortVideoPortraitFragment.this.dataSource)
                        .setLastId(ShortVideoPortraitFragment.this.pagerAdapter.getLastId());
                if (ShortVideoPortraitFragment.this.pagerAdapter.isDataEmpty()) {
                    ((ShortVideoDataSource) ShortVideoPortraitFragment.this.dataSource).setCursor("");
                    ((ShortVideoDataSource) ShortVideoPortraitFragment.this.dataSource).setLastId("");
                }
            }
        }

        @Override
        public void onStartLoadMore(IDataAdapter<ArrayList<VideoItemInfo>> adapter) {
        }

        @Override
        public void onStartRefresh(IDataAdapter<ArrayList<VideoItemInfo>> adapter) {
        }
    };
    private Runnable bindCurrentPageRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27292, new Class[0], void.class).isSupported) {
                return;
            }
            ShortVideoPortraitFragment fragment = ShortVideoPortraitFragment.this;
            // The runnable is posted to run later, so viewPager may be null by then; binding is
            // skipped in that case.
            if (fragment.viewPager == null) {
                return;
            }
            fragment.bindPlayerPage(fragment.getCurrentViewHolder(), ShortVideoPortraitFragment.this.viewPager.getCurrentPosition(), false,
                    ShortVideoPortraitFragment.this.getResumeState());
        }
    };
    private final AdvActionInterceptor advActionInterceptor = new AdvActionInterceptor() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onAdvAction() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27297,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                // The patched method's result is returned as is, and the check below never runs.
                return (Boolean) result.result;
            }
            if (ShortVideoPortraitFragment.this.canDismissDiscuss()) {
                ShortVideoPortraitFragment.this.dismissDiscuss();
            }
            // When unpatched, this returns true in every case, whether or not the discuss panel
            // was open or could be dismissed.
            return true;
        }
    };
    /**
     * Unlike the other handlers, this one is bound to the looper of the thread constructing the
     * fragment, not explicitly to the main looper. The no-argument Handler throws if that thread
     * has none.
     */
    final Handler uiHandler = new Handler();
    ToolDialogFragment.ToolMenuCallback toolMenuCallback = new ToolDialogFragment.ToolMenuCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCollectEvent(ToolDialogFragment fragment) {
            if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 27303,
                    new Class[]{ToolDialogFragment.class}, void.class).isSupported) {
                return;
            }
            // The video is collected before the dialog is dismissed, while its content key is
            // still read from the fragment.
            ShortVideoPortraitFragment.this.collectVideo(fragment.getContentKey());
            fragment.dismiss();
        }

        @Override
        public void onRefreshEvent() {
        }
    };
    private List<String> reportedIds = new ArrayList<>();
    TimeRangeProvider progressProvider = new TimeRangeProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Long getCurrentPosition() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27311,
                    new Class[0], Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
            GSYVideoView view = ShortVideoPortraitFragment.this.getVideoPlayer();
            if (view != null) {
                // The player's int position is widened to long. Null is returned when there is no
                // player, never 0, so callers must handle null.
                return (long) view.getCurrentPositionWhenPlaying();
            }
            return null;
        }

        @Override
        public Long getDuration() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27312,
                    new Class[0], Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
            GSYVideoView view = ShortVideoPortraitFragment.this.getVideoPlayer();
            if (view != null) {
                // As with the position, null means no player, not a zero duration.
                return (long) view.getDuration();
            }
            return null;
        }
    };
}
