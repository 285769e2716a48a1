package com.valrilio.az.ui.contollers.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.event.ShortVideoPortraitEnterFullEvent;
import com.valrilio.az.entries.event.ShortVideoPortraitExitFullEvent;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.az.ui.contollers.detail.tool.ToolDialogFragment;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.LogUtils;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.StreamUrlUtils;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements
    ShortVideoPortraitViewPagerAdapter.VideoItemListener,
    BaseDetailHFAdapter.DiscussListener,
    DetailAdapterProvider,
    DiscussShareListener,
    DetailTextSource,
    ShortVideoPortraitMenuDialog.OnSubmitListener,
    ShortVideoPortraitViewPagerAdapter.GuideListener,
    ShortVideoPortraitViewPagerAdapter.TitleProvider {

    protected RecyclerViewPager1 viewPager;
    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;

    protected RecycleDrawVideoAdvAdapter advAdapter;
    public static final String INTENT_FROM_KEY = "intent_from";
    public String replyContent;
    protected String fromSource;
    private String fromTag;

    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;
    private IDataSource dataSource;

    private BottomPopup discussPopup;
    private ShortVideoDiscussPopupView discussPopup2;
    private BottomPopup bottomPopup;
    private ValueAnimator valueAnimator;
    private Call requestCall;

    /**
     * Keyed by the adapter position as a string.
     */
    private final HashMap<String, String> inputDrafts = new HashMap<>();
    private final HashMap<String, String> extraParams = new HashMap<>();
    public boolean isAutoPlayNext = true;
    private int lastPlayType = 1;
    private String lastPlayUrl;

    /**
     * Converted from 54 dp once, when the fragment is constructed.
     */
    private final int fullScreenRetryDelay = DisplayUtils2.dpToPx(App.getContext(), 54);
    private boolean autoPlayPending;
    /**
     * -1 means no pending position.
     */
    private int pendingPosition = -1;

    protected int currentPosition2 = 0;

    private boolean isNewVideo;
    private boolean forbidMenu;
    private boolean isDiscussOpen;

    String lastTitle;
    String inletName;

    private DiscussBean commentTarget;
    private DiscussBean pendingDiscuss;

    /**
     * Runs after the pager settles on newP. hideGuideViews() is evaluated as an argument, so the
     * guide views are hidden before the page is bound.
     */
    private void handlePageSelected(int old, int newP, PageSelectTrigger isDragging) {
            bindPlayerPage(getCurrentViewHolder(), newP, hideGuideViews(), isDragging);
            onPageSelected(newP);

            // Auto-advance happens only when it was not suppressed and no PageSelectTrigger was
            // given. The flag is then re-armed and pendingPosition cleared, so a suppression lasts
            // for exactly one page change.
            if (isAutoPlayNext && isDragging == null) {
                onPageChanged(old, newP);
            }
            isAutoPlayNext = true;
            pendingPosition = -1;
    }

    private void setupRefreshLayout(com.scwang.smart.refresh.layout.a.f_2 refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.h(false);
        refreshLayout.s(false);
        refreshLayout.l(false);
        refreshLayout.g(false);
        refreshLayout.c(false);
        refreshLayout.t(false);
        refreshLayout.o(false);
        // Only at the last item may the pull-up boundary be reached, and then only if the default
        // check also allows it.
        refreshLayout.a(new com.scwang.smart.refresh.layout.simple.a() {
            @Override
            public boolean b(View content) {
                return isAtLastItem() && super.b(content);
            }
        });
        // The pull-up action calls loadMoreOrFinish.
        refreshLayout.a(new com.scwang.smart.refresh.layout.b.e_2() {
            @Override
            public void b(@NonNull com.scwang.smart.refresh.layout.a.f_2 refreshLayout) {
                loadMoreOrFinish();
            }
        });
    }

    /**
     * Ad pages reset the play type and disable swipe-back. Video pages re-enable it and play
     * through the adapter, but only when the adapter position maps to a data index of 0 or more.
     */
    private void bindPlayerPage(final ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder, final  int position, final boolean hideGuideViews, final PageSelectTrigger isDragging) {
        if (isActivityFinish()) return;

        if (advAdapter != null && advAdapter.isDataItem(position)) {
            currentPosition2 = 0;
            updateSwipeBack(false);
            return;
        }
        updateSwipeBack(true);

        int videoIndex = toDataIndex(position);
        if (videoIndex < 0) return;

        inputDrafts.put(String.valueOf(position), String.valueOf(position));
        if (DisplayUtils2.isLandscape(App.getContext())) {
            extraParams.put(String.valueOf(position), String.valueOf(position));
        }
        // A play type set before this call wins. Otherwise 3 is used when the guide was hidden.
        if (currentPosition2 == 0 && hideGuideViews) {
            currentPosition2 = 3;
        }

        if (pagerAdapter != null) {
            pagerAdapter.playItem(viewHolder, videoIndex,
                    position, currentPosition2, isDragging);
        }

        VideoItemInfo video = getCurrentVideo();
        if (video != null) {
            SupportOpposeIconCache.getInstance().bindComment(App.getContext(), video.comment_up);
        }

        // The play type is remembered, then reset to 0, so every bind starts from 0 unless a
        // caller sets it first.
        lastPlayType = currentPosition2;
        currentPosition2 = 0;

    }

    /**
     * A null info gives empty params. "list" is the current page index, not the video's position
     * in the data.
     */
    public StatisticsParams createStatistics(VideoItemInfo info) {
        StatisticsParams sta = new StatisticsParams();
        if (info != null) {
            sta.title = info.title;
            sta.url = info.url;
            sta.type = info.type;
            sta.tag = info.label;
            sta.video_id = info.video_id;
            sta.list = String.valueOf(getCurrentPageIndex());
            sta.setVideoDuration(VideoItemInfo.getDurationSec(info));
        }
        return sta;
    }

    /**
     * 填充标签
     */
    public void fillStatisticsLabel(VideoItemInfo info, StatisticsParams sta) {
        // Overwrites sta.url and derives the label from that URL.
        if (info == null || sta == null) return;
        sta.url = info.url;
        sta.label = EntityFieldResolver.getPageType(sta.url);
        sta.content_type = "短视频";
    }

    @Override
    public void onActiveChanged(boolean isUpdate) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();

            // isLandscape is the current orientation. The request below flips it, and the
            // orientation lock is set only when leaving portrait.
            boolean isLandscape = DisplayUtils2.isLandscape(activity);

            setOrientationLocked(!isLandscape);

            // isUpdate suppresses the analytics event. The reported type names the target
            // orientation, not the current one.
            if (!isUpdate) {
                Analytics.StatisticsReporter.onEvent("竖屏视频推荐页",
                        "点击切换横竖屏", new StatisticsParams()
                                .setType(isLandscape ? "竖屏" : "横屏"));
            }

            // The full-screen events are posted only for a new video, and before the orientation
            // request.
            if (isLandscape) {
                if (isNewVideo) {
                    EventBus.getDefault().c(new ShortVideoPortraitExitFullEvent());
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (isNewVideo) {
                    EventBus.getDefault().c(new ShortVideoPortraitEnterFullEvent());
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    private void preloadVideos(int position, ArrayList<VideoItemInfo> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (position < 0 || items.size() <= position) {
            return;
        }
        VideoItemInfo info = items.get(position);
        if (info == null
                || info.preload_num <= 0
                || info.preload_size <= 0) {

            return;
        }
        // Every index touched by the loop must exist. For example, position 3 with preload_num 4
        // needs a size of at least 7, and then items 4, 5 and 6 are preloaded. The current item,
        // at i = 0, is never preloaded.
        if (items.size() < position + info.preload_num) {
            return;
        }

        ProxyCacheManager cache = ProxyCacheManager.getInstance(getApplicationContext());
        // The failure logger is attached only while the cache is not yet ready.
        if (!cache.isReady()) {
            cache.setListener(new PreloadErrorLogger());
        }

        for (int i = 1; i < info.preload_num; ++i) {
            int currentIndex = position + i;
            VideoItemInfo tmp = items.get(currentIndex);

            // An URL already cached is skipped, so repeated page changes do not queue the same
            // stream twice.
            final String url = StreamUrlUtils.wrap(UrlUtils.normalize(tmp.video_stream));
            boolean isCompleted = cache.isCached(url, true);
            if (!isCompleted) {
                cache.preload(url, currentIndex, tmp.preload_size, true);
            }
        }
    }

    public static class PreloadErrorLogger implements ProxyCacheManager.VideoPreloadListener {

        private PreloadErrorLogger() {}

        @Override
        public void onPreloadFailed(String url, String proxyUrl, String message) {
            LogUtils.Logger.error("ShortVideoPro", new StringBuffer()
                    .append("预加载失败：")
                    .append("rawUrl = ").append(url).append(" ")
                    .append("proxyUrl = ").append(proxyUrl).append(" ")
                    .append("message = ").append(message)
                    .toString());
        }
    }

    /**
     * 处理返回键
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and its result comes from handleBackPressed. Every other
        // key returns false so the caller keeps it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackPressed();
        }
        return false;
    }

    @Override
    public void onItemPlay(int position, VideoItemInfo item) {
        // A holder that is playing opens the discuss view at 1. Otherwise the detail view opens.
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        if (holder != null && holder.widgetController.isPlayingNow()) {
            showDiscussAt(1);
        } else {
            openDiscussDetail();
        }
        Analytics.StatisticsReporter.onEvent(getPageName(),
                "点击评论", createStatistics(item));
    }

    @Override
    public void onItemTextShown(int position, VideoItemInfo info, final TextView shareView) {
        showToolDialog(position, info, false, new ToolDialogFragment.ShareStateListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // The count comes from info.share_num when set, else from the visible text. A
                // numeric value is incremented, so "12" becomes "13". An empty value becomes "1".
                // Any non-numeric text is kept unchanged.
                try {
                    final String newNum;
                    if (!TextUtils.isEmpty(info.share_num)) {
                        newNum = info.share_num;
                    } else {
                        newNum = String.valueOf(shareView.getText());
                    }
                    int num = ParseUtils.parseIntOrDefault(newNum, -1);
                    if (num < 0) {
                        if (TextUtils.isEmpty(newNum)) {
                            info.share_num = String.valueOf(1);
                            shareView.setText(info.share_num);
                        } else {
                            info.share_num = newNum;
                            shareView.setText(newNum);
                        }
                    } else {
                        info.share_num = String.valueOf(num + 1);
                        shareView.setText(info.share_num);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onCancel() {

            }
        });
        Analytics.StatisticsReporter.onEvent(getPageName(),
                "点击分享", createStatistics(info));
    }

    /**
     * 分享
     */
    public void showToolDialog(int position, VideoItemInfo info, boolean isFocus, ToolDialogFragment.ShareStateListener onShareClick) {
        String shareUrl = "http://m.share-site.example" + info.url;
        String title = info.title;
        String cover = info.thumbnail;

        // Title and URL of the last shared video are kept on the fragment.
        lastTitle = title;
        inletName = info.url;

        FeedBackLinkEntity entity = new FeedBackLinkEntity();
        entity.link_url = info.url;
        entity.title = info.title;
        entity.label = info.label;

        ToolFragment fragment = new ToolFragment();
        fragment.setPageSource("vertical_video_page");
        // isDiscussOpen follows the dialog's attach and detach. Attaching also hides the guide
        // views.
        fragment.setDialogCallback(new DiscussDialogCallback() {
            @Override
            public void onDetached() {
                isDiscussOpen = false;
            }

            @Override
            public void onAttached() {
                hideGuideViews();
                isDiscussOpen = true;
            }
        });
        fragment.setVideoInfo(info);
        // Blocking is offered only when swiping is not locked, the menu is not forbidden, and the
        // video does not disable it.
        fragment.setBlackEnabled(!isSwipeLocked() && !forbidMenu && !info.disable_black);
        fragment.setFeedBackLink(entity);
        fragment.setShareInfo(16, cover, title, title, shareUrl);
        fragment.setStatisticsParams(new StatisticsParams().setSocialShareSta(getPageName(), title, shareUrl, null, null, "短视频"));
        fragment.setToolListener(toolDialogListener);
        fragment.setFocus(isFocus);
        fragment.setShareStateListener(onShareClick);
        fragment.setToolItemClickListener(new ToolDialogFragment.ToolItemClickListener() {

            @Override
            public void onToolItemClick(int id) {

                // Item 17 dislikes the video at this position; item 20 reports it. Other ids are
                // ignored.
                if (id == 17) {

                    dislikeVideo(info, position);

                }else if (id == 20) {
                    reportVideo(info);
                }
            }

        });
        fragment.show(getActivity().getSupportFragmentManager(), "tool");
    }


    @Override
    public void onItemActionClick(BaseDetailHFAdapter adapter, final DiscussBean item, DiscussBean p, String btn) {
        // Target and parent are stored before the dialog opens. The discuss key of the second
        // popup is reused when that popup exists.
        this.commentTarget = item;
        this.pendingDiscuss = p;

        String discussKey = discussPopup2 != null ? discussPopup2.getDiscussKey() : null;
        showDiscussDialog(discussKey, commentTarget, replyContent, 1);
    }

    @Override
    public void onItemClick(BaseDetailHFAdapter adapter, DiscussBean item, DiscussBean p) {
        showDiscussById(item.id);
    }

    private static final String DISCUSS_TYPE = "DISCUSS";

    @Override
    public void onReplyClick(DiscussBean item, String eventName) {
        // Hot or latest type is added only when the event comes from "评论列表页".
        boolean isHotSta = TextUtils.equals("评论列表页",
                eventName);

        String fromPage = buildDiscussPage(item, eventName, isHotSta);

        Analytics.StatisticsReporter.onEvent(fromPage, "点踩", createDiscussStatistics(item, fromPage, isHotSta));
    }

    public interface DiscussDialogCallback {
        void onAttached();

        void onDetached();
    }

    private StatisticsParams createDiscussStatistics(DiscussBean item, String fromPage, boolean isHotSta) {
        // An empty string is used when no user code is stored.
        String userName = LocalStorageProvider.settingsStorage().get(
                "account_String_userCode",
                "");
        StatisticsParams sp = new StatisticsParams();
        fillStatisticsLabel(getCurrentVideo(), sp);
        if (isHotSta) {
            sp.setType(item.is_hot
                    ? "热门评论"
                    : "最新评论");
        }
        sp.setDiscussSta(fromPage, userName, item.m_uid, null, item.id);
        return sp;
    }

    /**
     * 设置播放器尺寸
     */
    private void setPlayerSize(int position, BaseGSYVideoPlayer player) {
        // A known video height sets the height directly. Otherwise the view is raised only when
        // the portrait-video config flag is on.
        if (player instanceof ShortVideoPortraitVideoPlayer) {
            if (getCurrentVideoHeight() > 0) {
                ((ShortVideoPortraitVideoPlayer) player).setHeight(position);
            } else {
                if (ConfigManager.getConfig().s_video.raise_portrait_video_view) {
                    ((ShortVideoPortraitVideoPlayer) player).raiseView(position);
                }
            }
        }
    }

}
