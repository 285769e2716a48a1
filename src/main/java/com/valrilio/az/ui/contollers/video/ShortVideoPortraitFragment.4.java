package com.valrilio.az.ui.contollers.video;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.net.video.PortraitHeadlineDataSource;
import com.valrilio.az.biz.net.video.VideoListDataSource;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.biz.helper.FollowedUserSwitcher;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.DisplayUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.app.utils.LogUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import com.valrilio.az.ui.views.ToastUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements ShortVideoPortraitViewPagerAdapter.PageEventListener,
        BaseDetailHFAdapter.DiscussListener,
        DetailAdapterProvider,
        DiscussShareListener,
        DetailTextSource,
        ShortVideoPortraitMenuDialog.MenuActionListener, ShortVideoPortraitViewPagerAdapter.PageLoadListener,
        ShortVideoPortraitViewPagerAdapter.PageStateListener {

    /**
     * Robust patch hook for this class. It stays null, and every guard below falls through, unless
     * a patch assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String INTENT_LABEL = "intent_label";

    protected RecyclerViewPager1 viewPager;

    private com.scwang.smart.refresh.layout.a.f_2 refreshLayout;

    protected VideoItemInfo currentVideo;

    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;

    private LinearLayoutManager layoutManager;

    public VideoItemInfo videoInfo;

    private String label;

    private boolean isRecommendTab;

    private boolean isNewVideo;

    private String listTitle;
    public String replyContent;
    private SafetyLottieAnimationView handGuideAnimation;
    private LinearLayout bottomContainer;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private boolean isDiscussOpen;
    private FollowedUserSwitcher dataHelper;
    private Runnable pendingRunnable;
    String pendingId;
    String pendingName;
    private MyDiscussDialogFragment discussDialog;
    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;
    private DiscussBean replyDiscuss;
    private DiscussBean parentDiscuss;
    protected String fromSource;
    private boolean forbidMenu;
    private boolean replyPending;
    private String lastPlayUrl;
    private boolean discussPopupShowing;
    private View guideMask;
    private boolean autoPlayPending;
    private View controlsView;
    private ShortVideoDiscussPopupView discussPopup2;
    private RelativeLayout speedGuideLayout;
    private boolean isGuideShowing;
    private boolean isGuideDone;
    private SafetyLottieAnimationView speedGuideAnimation;
    private LottieAnimationView guideAnimationView;
    private HtmlView guideHtml;

    private final HashMap<String, String> inputDrafts = new HashMap<>();

    private final HashMap<String, StatisticsParams> adStatistics = new HashMap<>();

    /**
     * -1 means no page has been recorded yet.
     */
    private int currentPosition = -1;
    private final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    /**
     * 54dp converted to pixels once, using the application context. For example, this is 162 px at
     * a density of 3.
     */
    private final int fullScreenRetryDelay = DisplayUtils.dipToPx(App.getContext(), 54);

    private final int nextPreloadMode = ConfigManager.getInstance().ab_mode.svideo_dy_next_pre;

    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    private boolean isFirstLoad = true;

    private List<String> blockedLabels = new ArrayList<>();

    @Override
    public boolean handleBackPressed() {
        // Robust hot-patch guard. When a loaded patch handles this method, its result is returned
        // and the body below never runs. The number passed in identifies this method to the patch
        // lookup, so it must not be changed or reused.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27184, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Returns false when detached from an activity. Orientation is restored to portrait before
        // leaving landscape. The final result is whatever the player helper call returns.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        OrientationUtils orientationUtils = getOrientationUtils();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (DisplayUtils.isLandscape(activity)) {
            setLandscape(false);
        }
        return com.shuyu.gsyvideoplayer.d_2.d(getActivity());
    }

    public boolean tryScrollToNext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27246, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True when the pager cannot scroll any further down, meaning the last loaded page is
        // showing. In that case the method returns false. The toast appears only if the source
        // also reports no more data. A null pager counts as scrollable, so the method returns
        // true.
        boolean scrollTop = viewPager != null && !viewPager.canScrollVertically(1);
        if (scrollTop) {
            if (dataSource != null && !dataSource.hasMore()) {
                ToastUtils.showToast(App.getContext(), getNoMoreContentHint());
            }
        }
        return !scrollTop;
    }

    private IDataSource dataSource;

    public interface DiscussDialogCallback {
        void onAttached();
        void onDetached();
    }

    public IDataSource createDataSource() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27172, new Class[0], IDataSource.class);
        if (result.isSupported) {
            return (IDataSource) result.result;
        }

        // Must run after readArguments, because the flags and fields it reads come from the
        // arguments. "推荐" is tested before "热门", so a source containing both is treated as the
        // recommend tab. Only the recommend tab marks isRecommendTab and turns on refreshing. A
        // null fromSource gives a list source with no tab name.
        if (isNewVideo) {
            VideoListDataSource source = new VideoListDataSource(getApplicationContext());
            if (fromSource != null) {
                if (fromSource.contains("推荐")) {
                    isRecommendTab = true;
                    source.setTabName("推荐");
                    source.setRefreshing(true);
                } else if (fromSource.contains("热门")) {
                    source.setTabName("热门");
                }
            }
            return source;
        } else {
            // Headline mode is seeded with the video and play position passed in the arguments.
            return new PortraitHeadlineDataSource(getApplicationContext(), videoInfo, lastPlayUrl, fromSource);
        }
    }

    /**
     * Logs failed preloads at debug level only. The private constructor means only this class can
     * create one.
     */
    public static class PreloadErrorLogger implements ProxyCacheManager.VideoPreloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl, String message) {
            if (PatchProxy.proxy(new Object[]{rawUrl, proxyUrl, message}, this, changeQuickRedirect, false,
                    27361, new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
                return;
            }

            String eid = "ShortVideoPro";
            String logText = new StringBuffer().append("预加载失败：")
                    .append("rawUrl = ").append(rawUrl)
                    .append(" proxyUrl = ").append(proxyUrl)
                    .append(" message = ").append(message).toString();
            LogUtils.debug(eid, logText);
        }

        private PreloadErrorLogger() {
        }
    }

    ShortVideoPortraitViewPagerAdapter.ViewHolder getCurrentViewHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27197, new Class[0], ShortVideoPortraitViewPagerAdapter.ViewHolder.class);
        if (result.isSupported) {
            return (ShortVideoPortraitViewPagerAdapter.ViewHolder) result.result;
        }

        if (viewPager == null) {
            return null;
        }
        return getViewHolder(viewPager.getCurrentPosition());
    }

    public VideoItemInfo getCurrentVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27237, new Class[0], VideoItemInfo.class);
        if (result.isSupported) {
            return (VideoItemInfo) result.result;
        }

        return viewPager != null ? getVideoItem(viewPager.getCurrentPosition()) : null;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getCurrentVideoHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27222, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Zero means no usable height. The LayoutParams constants MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) are rejected by the "> 0" test. A height equal to or above the
        // available height is also rejected. For example, with 2000 px available, 1200 is
        // returned, while 2000 and -1 give 0.
        final int INVALID = 0;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return INVALID;
        }
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            // Assumes containerView sits in a RelativeLayout. Any other parent type makes this
            // cast throw.
            int height = ((RelativeLayout.LayoutParams) holder.containerView.getLayoutParams()).height;
            if (height > 0 && height < VideoViewHelper.getAvailableHeight(activity)) {
                return height;
            }
        }
        return INVALID;
    }

    @Override
    public int getDefaultBackgrount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27169, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return ContextCompat.getColor(getContext(), R.color.color_252525);
    }

    @Override
    public BaseDetailHFAdapter getDetailAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27241, new Class[0], BaseDetailHFAdapter.class);
        if (result.isSupported) {
            return (BaseDetailHFAdapter) result.result;
        }

        // The detail popup supplies the adapter whenever discussPopupShowing is set. discussPopup2
        // is used only when that flag is clear and autoPlayPending is set. Otherwise the result is
        // null, and callers must handle it.
        if (discussPopupShowing) {
            if (discussDetailPopup != null) {
                return discussDetailPopup.getDetailAdapter();
            }
        } else if (autoPlayPending) {
            if (discussPopup2 != null) {
                return discussPopup2.getDetailAdapter();
            }
        }
        return null;
    }

    public void initAdapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27192, new Class[0], void.class).isSupported) {
            return;
        }

        // Must run before initViews. advAdapter wraps pagerAdapter, and initViews hands advAdapter
        // to the MVC helper and registers listeners on pagerAdapter.
        advAdapter = new RecycleDrawVideoAdvAdapter<>(getContext(), isNewVideo, true);
        pagerAdapter = new ShortVideoPortraitViewPagerAdapter(getActivity(), isNewVideo,
                fromSource, "竖屏视频推荐页");
        advAdapter.bindAdapter(pagerAdapter);
    }

    protected RecycleDrawVideoAdvAdapter advAdapter;

    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27149, new Class[0], void.class).isSupported) {
            return;
        }

        // With no arguments every field keeps its default. isNewVideo is then false, so the
        // headline source is used. listTitle and forbidMenu are set in every case.
        if (getArguments() != null) {
            videoInfo = (VideoItemInfo) getArguments().getSerializable("intent_video");
            fromSource = getArguments().getString("intent_from");
            label = getArguments().getString(INTENT_LABEL);
            currentVideo = videoInfo;
            lastPlayUrl = getArguments().getString("intent_video_position");
            isNewVideo = getArguments().getBoolean("intent_is_new_video");
        }
        listTitle = "短视频推荐列表";
        forbidMenu = DisplayUtils.isLabelBlacked("s_video", "短视频推荐列表");
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27150, new Class[0], void.class).isSupported) {
            return;
        }

        refreshLayout = (com.scwang.smart.refresh.layout.a.f_2) findViewById(R.id.refreshLayout);
        setupRefreshLayout(refreshLayout);
        viewPager = (RecyclerViewPager1) findViewById(R.id.viewpager);

        guideMask = findViewById(R.id.rl_guide);
        controlsView = findViewById(R.id.rl_guide_view);

        speedGuideLayout = (RelativeLayout) findViewById(R.id.rl_speed_guide);
        speedGuideAnimation = (SafetyLottieAnimationView) findViewById(R.id.animation_speed_guide);

        // Returns false so the touch still reaches the views underneath. The first ACTION_DOWN
        // both hides the layout and dismisses the guide.
        speedGuideLayout.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false,
                        27286, new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    speedGuideLayout.setVisibility(View.GONE);
                    dismissSpeedGuide();
                }
                return false;
            }
        });

        guideAnimationView = (LottieAnimationView) findViewById(R.id.guide_animation_view);
        guideHtml = (HtmlView) findViewById(R.id.tv_guide_title);
        bottomContainer = (LinearLayout) findViewById(R.id.ll_guide_v2);

        handGuideAnimation = (SafetyLottieAnimationView) findViewById(R.id.lav_hand_guide);

        // Layout errors are caught and printed instead of crashing the page
        layoutManager = new LinearLayoutManager(getContext()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false,
                        27301, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, void.class).isSupported) {
                    return;
                }
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        viewPager.setTriggerOffset(0.15f);
        viewPager.setFlingFactor(0.25f);
        viewPager.setLayoutManager(layoutManager);

        viewPager.setHasFixedSize(true);
        viewPager.setLongClickable(true);

        mvcHelper = MvcHelperFactory.create((View) refreshLayout, viewPager,
                new MvcHelperFactory.LoadingViewFactory(), new MvcHelperFactory.LoadMoreFactory()
        );
        // Stored in a field because tryScrollToNext and onPageChanged query hasMore on the same
        // instance the helper loads from.
        dataSource = createDataSource();
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setAdapter(advAdapter);
        pagerAdapter.setItemListener((ShortVideoPortraitViewPagerAdapter.PageEventListener) this);
        pagerAdapter.setPullGuideListener((ShortVideoPortraitViewPagerAdapter.PageLoadListener) this);
        pagerAdapter.setTitleProvider((ShortVideoPortraitViewPagerAdapter.PageStateListener) this);
        addScrollListeners();
        mvcHelper.setOnStateChangeListener(ResultCallback);

        // Attached only after the data source and adapter are set on the helper.
        PreLoadHelper.attach(mvcHelper, viewPager);

        // Only headline mode starts a load here.
        if (!isNewVideo) {
            mvcHelper.refresh();
        }

        // Read once when the fragment is constructed. A value of 0 shows the portrait guide, and
        // any other value builds the bottom bar animators instead.
        if (nextPreloadMode == 0) {
            showProtrailGuide();
        } else {
            initBottomBarAnimators();
        }

        // Requires the host activity to be an AppCompatActivity. Otherwise the cast throws.
        dataHelper = new FollowedUserSwitcher((AppCompatActivity) getActivity());
    }

    private ShortVideoDiscussDetailPopupView discussDetailPopup;

    public boolean isAutoRotateOn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27248, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        return VideoViewHelper.isAutoScroll();
    }

    public void updateDiscussCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27240, new Class[0], void.class).isSupported) {
            return;
        }

        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        VideoItemInfo item = getCurrentVideo();
        if (item == null || holder == null) {
            return;
        }

        if (item.discussInfo != null) {
            // all_num is truncated to int, incremented and written back, so the item and the label
            // stay in step. For example, 41 becomes 42 in both places.
            int discuss = (int) (item.discussInfo.all_num) + 1;
            item.discussInfo.all_num = discuss;
            holder.widgetController.setBottomContent(String.valueOf(discuss));
        } else {
            // Without discussInfo the count is read back from the label. An empty label or the
            // "评论" placeholder becomes 1. Text that is not a plain integer leaves the label
            // unchanged.
            String discussAmount = holder.widgetController.getDiscussAmount();
            if (TextUtils.isEmpty(discussAmount) || TextUtils.equals("评论", discussAmount)) {
                holder.widgetController.setBottomContent(String.valueOf(1));
            } else {
                try {
                    int discuss = Integer.parseInt(discussAmount) + 1;
                    holder.widgetController.setBottomContent(String.valueOf(discuss));
                } catch (Exception ignored) {
                }
            }
        }

        // Caches the new label text under item.pinglun, so the count survives the view being
        // rebound. Nothing is cached when either the key or the text is empty.
        String nid = item.pinglun;
        String discuss = holder.widgetController.getDiscussAmount();
        if (!TextUtils.isEmpty(nid) && !TextUtils.isEmpty(discuss)) {
            pagerAdapter.putStringCache(nid, discuss);
        }
    }

    public void closeDiscuss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27224, new Class[0], void.class).isSupported) {
            return;
        }

        showDiscussPopup();
    }

    public void onPageChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27176, new Class[0], void.class).isSupported) {
            return;
        }

        postDelayedRefresh();

        // While fewer than 10 items are loaded, the next page is requested. This happens only when
        // the source has more data and no load is already running, so requests are not doubled.
        List data = pagerAdapter != null ? pagerAdapter.getData() : null;
        if (data != null && data.size() < 10) {
            if (dataSource != null && mvcHelper != null && dataSource.hasMore() && !mvcHelper.isLoading()) {
                mvcHelper.loadMore();
            }
        }

        // The label reminder always uses the first item in the list, not the current one.
        if (data != null && data.size() > 0 && data.get(0) != null
                && !TextUtils.isEmpty(((VideoItemInfo) data.get(0)).label)) {
            LikeSportsReminder.getInstance().onLabelShown(((VideoItemInfo) data.get(0)).label, "竖屏视频推荐页",
                    ((VideoItemInfo) data.get(0)).url);
        }
        // Selection is always reset to position 0.
        onPageSelected(0);
    }

    public void onDiscussAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27170, new Class[0], void.class).isSupported) {
            return;
        }

        hideGuideViews();
    }

    public void saveReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27281, new Class[0], void.class).isSupported) {
            return;
        }

        VideoItemInfo item = getCurrentVideo();
        if (item == null) {
            return;
        }
        FReplyDraftObject draft = new FReplyDraftObject();
        draft.content = replyContent;
        // One shared key holds the draft, so saving replaces the previous draft for any video. The
        // video url is stored as id so the draft can be matched to its video.
        draft.paths = blockedLabels;
        draft.id = item.url;
        String draftData = GsonUtils.toJson(draft);
        LocalStorageProvider.settingsStorage().putAndCommit("reply_detail_content", draftData);
    }

    public void reportPlayFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27276, new Class[0], void.class).isSupported) {
            return;
        }

        VideoItemInfo item = getCurrentVideo();
        if (item != null) {
            StatisticsParams params = createStatistics(item);
            // The tab field is filled only in new-video mode and is blank otherwise.
            params.setTab(isNewVideo ? fromSource : "");
            params.setInlet(fromSource);
            params.setFrom(getPageName());
            params.setPlayType(DisplayUtils.isLandscape(App.getContext()) ? "横屏播放" : "竖屏播放");
            StatisticsReporter.onEvent("短视频内页", "播放h265失败", params);
        }
    }

    public void onEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27269, new Class[0], void.class).isSupported) {
            return;
        }

        // The timestamp is recorded on every entry, but the enter event is sent only in headline
        // mode. onExitPage measures its duration from this value. If this method never ran, the
        // duration starts from 0.
        enterTimeMillis = System.currentTimeMillis();
        if (!isNewVideo) {
            StatisticsParams params = createStatistics(videoInfo);
            params.from = fromSource;
            StatisticsReporter.onEvent(getPageName(), "进入页面", params);
            onVideoEnter(currentVideo);
        }
    }

    public void onExitPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27270, new Class[0], void.class).isSupported) {
            return;
        }

        long currentTimeMillis = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(enterTimeMillis, currentTimeMillis);
        StatisticsParams params = createStatistics(getCurrentVideo());
        params.from = fromSource;
        params.duration = duration;
        // Counts distinct keys in each map, not events.
        params.number = String.valueOf(inputDrafts.size());
        params.ad_number = String.valueOf(adStatistics.size());
        StatisticsReporter.onEvent(getPageName(), "退出页面", params);
    }

    private long enterTimeMillis;

    @Override
    public void onGuideTriggered() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27162, new Class[0], void.class).isSupported) {
            return;
        }

        // The pull guide is not shown while the discussion is open.
        if (isDiscussOpen) {
            return;
        }
        startPullGuideAnimation();
    }

    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27200, new Class[0], void.class).isSupported) {
            return;
        }

        super.onActivityFinish();
    }

}
