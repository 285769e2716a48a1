/*
 * Runs a paged short-video feed: a RecyclerViewPager1 pages through
 * ShortVideoPortraitViewPagerAdapter items wrapped in an ad adapter, an MVCHelper fills them from
 * a VideoListDataSource or a PortraitHeadlineDataSource, and page-selection callbacks bind the
 * player, preload later streams and report enter and exit statistics. Comment popups, a reply
 * dialog with a stored draft, share and tool dialogs, a long-press menu and dislike requests act
 * on the page that getCurrentVideo() and getCurrentViewHolder() resolve from the pager's current
 * position. Setup order matters: onCreate reads isNewVideo before the base onCreate runs, and
 * onCreateViewLazy calls readArguments, initAdapters and initViews in that order.
 */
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
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.Analytics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import okhttp3.Call;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.gson.reflect.TypeToken;
import com.valrilio.az.R;
import com.valrilio.az.biz.helper.FollowedUserSwitcher;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DiscussChildExpandableBean;
import com.valrilio.ui.callback.TimerCallback;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import com.shizhefei.mvc.ISuperDataSource;
import com.nordemex.dialog.DialogOnShowAndDismissListener;
import com.valrilio.az.entries.config.Blacks;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;
import android.view.MotionEvent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.valrilio.az.biz.net.video.PortraitHeadlineDataSource;
import com.valrilio.az.biz.net.video.VideoListDataSource;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.app.utils.PreLoadHelper;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.ui.mvc.MvcHelperFactory;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.entries.video.VideoStateInfo;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.ShareDiscussImgActivity;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.biz.net.data.headline.HeadlineCache2;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.task.ImageCompressTask;
import com.valrilio.az.utils.image.task.ImageTaskCallback;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.annotation.Nullable;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.ui.adapters.adv.RecycleAdvAdapter;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.dislike.LabelBean;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.az.videoplayer.cache.preload.VideoPreloadListener;
import java.util.Map;
import com.google.gson.Gson;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.biz.exception.NetworkExeption;
import com.valrilio.app.biz.ShareChannelHelper.ShareBuilder;
import com.valrilio.az.entries.menu.FavoriteEntity;
import com.valrilio.az.entries.share.BaseShareBean;
import com.valrilio.az.entries.share.ShareMiniProgramBean;
import com.valrilio.az.socialize.Zhibo8SocialSDK;
import com.valrilio.az.socialize.exception.SocialError;
import com.valrilio.az.socialize.listener.impl.SimpleShareListener;
import com.valrilio.az.socialize.model.ShareObj;
import com.valrilio.az.socialize.platform.IPlatform;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.JsonUtils;
import com.valrilio.az.utils.network.callback.StringBodyCallback;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.widget.TextView;
import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.event.ShortVideoPortraitEnterFullEvent;
import com.valrilio.az.entries.event.ShortVideoPortraitExitFullEvent;
import com.valrilio.az.entries.feedback.FeedBackLinkEntity;
import com.valrilio.az.ui.contollers.detail.SupportOpposeIconCache;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.StreamUrlUtils;
import com.valrilio.app.utils.UrlUtils;
import com.valrilio.app.biz.ShareChannelHelper;
import com.valrilio.az.ui.contollers.detail.discuss.CanSpeakTask;
import com.valrilio.az.videoplayer.cache.listener.PreloadListener;
import java.io.IOException;
import okhttp3.Response;
import com.valrilio.az.entries.menu.FavoriteDTO;
import com.valrilio.az.entries.video.VideoCollectionBean;
import com.valrilio.az.ui.contollers.detail.DetailPageCallback;
import com.valrilio.az.ui.contollers.equipment.EquipmentVideoCallback;

/**
 * Implements the adapter, comment list, share and menu listener interfaces itself, so those
 * components call straight back into this fragment. Most methods start with a PatchProxy.proxy
 * call: when its result reports isSupported, the method returns that result (or nothing) and skips
 * its own body, so the code after that guard is the normal path.
 */
public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements
        BaseDetailHFAdapter.DiscussListener, DetailAdapterProvider, DiscussShareListener,
        DetailTextSource,
        ShortVideoPortraitViewPagerAdapter.VideoItemListener, ShortVideoPortraitMenuDialog.OnSubmitListener, ShortVideoPortraitViewPagerAdapter.GuideListener, ShortVideoPortraitViewPagerAdapter.TitleProvider, EquipmentVideoCallback, DetailPageCallback {

    /**
     * Logs a failed preload with its raw and proxied url under the ShortVideoPro tag.
     * preloadVideos installs a new instance on the proxy cache whenever the cache reports it is
     * not ready; the private constructor keeps creation inside this class.
     */
    public static class PreloadErrorLogger implements
        ProxyCacheManager.VideoPreloadListener, VideoPreloadListener {

        public static ChangeQuickRedirect changeQuickRedirect;

        private PreloadErrorLogger() {
        }

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl, String message) {
            if (PatchProxy.proxy(new Object[]{rawUrl, proxyUrl, message}, this, changeQuickRedirect, false, 27361,
                    new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
                return;
            }
            Logger.error("ShortVideoPro",
                    new StringBuffer().append("预加载失败：").append("rawUrl = ").append(rawUrl)
                    .append(" proxyUrl = ").append(proxyUrl).append(" message = ").append(message).toString());
        }
    }

    /**
     * Argument keys that newInstance writes. readArguments reads the same keys mostly as string
     * literals, so renaming a constant here without changing those literals would drop the
     * argument without any error.
     */
    public static final String INTENT_VIDEO = "intent_video";

    public static final String INTENT_IS_NEW_VIDEO = "intent_is_new_video";

    public static final String INTENT_FROM_KEY = "intent_from";

    public static final String INTENT_LABEL = "intent_label";

    /**
     * Tags for the two bottom popups: showWithTag and dismissByTag use the same values as
     * literals, DISCUSS for the comment list and DISCUSS_DETAIL for the comment detail. A popup
     * shown under one tag is only closed by dismissing that same tag.
     */
    private static final String DISCUSS_TYPE = "DISCUSS";

    private static final String DISCUSS_DETAIL_TYPE = "DISCUSS_DETAIL";

    public static final String INTENT_VIDEO_POSITION = "intent_video_position";

    /**
     * Passed to each PatchProxy.proxy guard in the outer class together with a per-method number;
     * the body runs whenever the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Time of the last onEnterPage; onExitPage formats the page stay from it, so the reported
     * duration covers one resume-to-pause span.
     */
    private long enterTimeMillis;

    /**
     * Set when onConfigurationChanged sees landscape; the portrait branch formats the time spent
     * in landscape from it.
     */
    private long startTime;

    /**
     * Set in onVideoEnter; reportExit formats a video's watch duration from it, so each exit
     * report measures from the most recent enter report.
     */
    private long enterTime;

    /**
     * Chooses the data source, theme and refresh timing. True gives a VideoListDataSource, the
     * night video theme and a refresh in onResumeLazy when skipFirstResume is set; false gives a
     * PortraitHeadlineDataSource refreshed once in initViews.
     */
    private boolean isNewVideo;

    /**
     * Video used for statistics and for the show type applied on resume. onPageSelected,
     * onPageChanged(int, int), onEndRefresh and readArguments update it, so between those calls it
     * can differ from what getCurrentVideo() returns.
     */
    protected VideoItemInfo currentVideo;

    /**
     * Set only by createDataSource, on new-video pages whose fromSource contains 推荐 (recommend).
     * Both state callbacks then cast dataSource to VideoListDataSource to copy the adapter's last
     * id into it.
     */
    private boolean isRecommendTab;

    private TwoBtnDialog twoBtnDialog;

    /**
     * Makes the new-video enter report in onEndRefresh happen once: it becomes true on the first
     * refresh that returns items and is not cleared anywhere in this class.
     */
    private boolean enterReported;

    private long lastEventTime;

    private String sourceId;

    private Call listCall;

    private Call detailCall;

    /**
     * Image picker built in onCreate over blockedLabels, so images it collects land in the same
     * list that saveReplyDraft stores and the reply dialog shows.
     */
    private ImagePickerHelper draftHelper;

    private String replyHint;

    /**
     * Comment the reply dialog targets. showDiscussDialog stores it, onActivityResult passes it
     * back when reopening the dialog, and loadReplyDraft resets it to null on each page selection.
     */
    public DiscussBean discussBean;

    /**
     * Unsent reply text shared by both comment popups and the reply dialog. syncInputContent
     * pushes it into whichever popups exist; saveReplyDraft persists it together with the image
     * paths.
     */
    public String replyContent;

    private boolean isReplying;

    private SafetyLottieAnimationView speedGuideAnimation;

    private LinearLayout bottomContainer;

    private ValueAnimator guideShowAnimator;

    private ValueAnimator guideHideAnimator;

    private boolean isLandscape;

    private boolean guideShown;

    /**
     * Wraps pagerAdapter and can place extra items between videos, so pager positions and data
     * indexes differ. realPositionOf maps a pager position to a data index, adapterPositionOf maps
     * back, and getPositionItemType and lastIndexOf look up related indexes.
     */
    protected RecycleDrawVideoAdvAdapter advAdapter;

    private Runnable pageSelectRunnable;

    String discussId;

    String replyId;

    private RefreshLayout refreshLayout;

    /**
     * Vertical pager whose current position drives getCurrentVideo, getCurrentViewHolder and most
     * reports. It is null before initViews, which is why many methods check it first.
     */
    protected RecyclerViewPager1 viewPager;

    private MyDiscussDialogFragment discussDialog;

    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;

    private AsyncTask<?, ?, ?> loadTask;

    /**
     * Owns loading: it pulls pages from dataSource into advAdapter and reports progress to
     * stateChangeListener. The fragment checks isLoading() before each loadMore it issues, so its
     * own requests do not overlap.
     */
    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;

    /**
     * Pager layout manager created in initViews; getScrollOffset and the scroll listener read
     * visible positions from it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Video passed in the arguments. PortraitHeadlineDataSource starts from it, and on new-video
     * pages onEndRefresh replaces it with the first loaded item.
     */
    public VideoItemInfo videoInfo;

    /**
     * Parent comment of a reply, set in onItemActionClick. In discussComplete it decides where the
     * new reply is inserted and, while non-null, suppresses the danmaku; discussCancel and
     * discussComplete clear it.
     */
    private DiscussBean pendingDiscuss;

    /**
     * Created once in initViews from createDataSource; the casts in the state callbacks and in the
     * dislike callback depend on its concrete class.
     */
    private IDataSource dataSource;

    /**
     * Comment the user acted on, set in onItemActionClick. When it is not the same object as
     * pendingDiscuss, discussComplete rewrites the reply's content to quote it.
     */
    private DiscussBean commentTarget;

    /**
     * Entry label from the arguments; it picks the data source label and fills the from, tab and
     * inlet fields of the statistics.
     */
    protected String fromSource;

    private String label;

    private boolean isPageVisible;

    /**
     * True while the reply dialog is attached, through the DiscussDialogCallback set in
     * showDiscussDialog; it is one of the flags isAnyPending checks.
     */
    private boolean discussShowing;

    /**
     * Comment detail popup from the String overload of showDiscussPopup; getDetailAdapter reads
     * its adapter while discussPopupShowing is set.
     */
    private ShortVideoDiscussDetailPopupView discussDetailPopup;

    private String inputText;

    private boolean discussDetailShowing;

    /**
     * Holds the popup that shows discussDetailPopup under the DISCUSS_DETAIL tag;
     * dismissDetailPopup closes it through that tag.
     */
    private BottomPopup bottomPopup;

    /**
     * Full-screen guide mask; hideGuideViews reports whether it was visible, and bindPlayerPage
     * turns that into play type 3.
     */
    private View guideMask;

    private boolean isPaused;

    private BottomPopup detailBottomPopup;

    /**
     * Guide content inside the mask; showProtrailGuide clears its padding and moves it to the
     * centre.
     */
    private View controlsView;

    private boolean isDestroyed;

    /**
     * Speed guide overlay; a touch down on it hides it and records the guide as seen.
     */
    private RelativeLayout speedGuideLayout;

    private boolean hasScrolled;

    /**
     * Hand animation of the bottom-bar guide, started with the show animator and cancelled by
     * hidePullGuide.
     */
    private SafetyLottieAnimationView handGuideAnimation;

    private LottieAnimationView likeAnimation;

    private HtmlView htmlView;

    /**
     * Kept current by the favor dialog's show and dismiss listeners; isAnyPending includes it, so
     * auto-advance waits while the dialog is open.
     */
    private boolean isFavorDialogShowing;

    private boolean isLoadingMore;

    private Call pendingCall;

    /**
     * Keyed and valued by each pager position bound in bindPlayerPage, so rebinding a page does
     * not grow it. onExitPage reports its size as the number field and onPauseLazy clears it. For
     * example, binding positions 0, 1, 1 and 2 gives a size of 3.
     */
    private final HashMap<String, String> inputDrafts = new HashMap<>();

    private final HashMap<String, StatisticsParams> statisticsParamsMap = new HashMap<>();

    private final HashMap<String, String> recordMap = new HashMap<>();

    private int pendingIndex = -1;

    private int cachedIndex = -1;

    /**
     * Pager position saved by onPauseLazy through setCurrentPosition. getCurrentPageIndex uses it
     * when the current pager position maps to no data index; it stays -1 until the first pause.
     */
    private int currentPosition = -1;

    private boolean isLoading = false;

    private final List<String> viewedIds = new ArrayList<>();

    private int lastPosition = -1;

    /**
     * When false, the next handlePageSelected skips onPageChanged(int, int), so that switch sends
     * no exit or enter report; handlePageSelected sets it back to true after every call.
     */
    public boolean isAutoPlayNext = true;

    /**
     * Play type of the last bind, copied from currentPosition2 in bindPlayerPage just before
     * currentPosition2 is reset to 0.
     */
    private int lastPlayType = 1;

    /**
     * Main-thread handler whose queue onPauseLazy and prepareDelayedTask clear.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the one-second delayed landscape guide; onDestroy clears its queue so a pending guide
     * does not run after destroy.
     */
    private final Handler landscapeHandler = new Handler(Looper.getMainLooper());

    private final int bottomOffsetPx = ScreenUtils2.dpToPx(App.getContext(), 54);

    /**
     * A/B config value read once when the fragment is constructed. Zero keeps the full-screen pull
     * guide from showProtrailGuide; any other value uses the animated bottom bar, the scroll-based
     * hiding in updateBottomBar and the deferred scroll in scrollToNext.
     */
    private final int nextPreloadMode = ConfigManager.getConfig().ab_mode.svideo_dy_next_pre;

    /**
     * Added in addScrollListeners and removed in releaseViewPager. Reaching the bottom asks for
     * more data; every scroll step first updates the bottom bar, then stops players whose page has
     * left the visible range.
     */
    OnRecyclerViewScrollEdgeListener scrollEdgeListener = new OnRecyclerViewScrollEdgeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Last visible range seen by this listener. If layoutManager is null on a later scroll,
        // the previous range is reused for the checks below.
        int firstVisiblePosition;
        int lastVisiblePosition;

        @Override
        public void onReachBottom() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27347, new Class[0], void.class).isSupported) {
                return;
            }
            // loadMoreData shows the no-more hint instead of loading when the source reports
            // nothing left.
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
                // The holder the adapter marks as current is released once its absolute position
                // is outside the visible range, e.g. position 2 while only position 3 is visible
                // after a full swipe.
                ShortVideoPortraitViewPagerAdapter.ViewHolder holder = adapter.getCurrentHolder();
                if (holder != null
                        && (holder.getAbsoluteAdapterPosition() < firstVisiblePosition
                        || holder.getAbsoluteAdapterPosition() > lastVisiblePosition)) {
                    ShortVideoPortraitFragment.this.releaseHolderPlayer(holder);
                }
            }
            // Release the player once the playing item has scrolled out of sight
            try {
                int playPosition = ShortVideoPortraitFragment.this.getPlayPosition2();
                // Stops global playback only when all four conditions hold: a play position is
                // set, the playing view carries this pager's playTag, that position is outside the
                // visible range, and the check on the activity returns false. A player started by
                // another pager is left alone because its tag differs.
                if (playPosition >= 0 && ShortVideoPortraitFragment.this.pagerAdapter != null
                        && ShortVideoPortraitFragment.this.pagerAdapter.playTag.equals(com.shuyu.gsyvideoplayer.d_2.l().getPlayTag())
                        && (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition)
                        && !com.shuyu.gsyvideoplayer.d_2.a(activity)) {
                    com.shuyu.gsyvideoplayer.d_2.o();
                    // The bound check keeps the redraw inside the wrapped adapter's count, so a
                    // position left over from a removed item does not reach notifyItemChangedHF.
                    if (playPosition < ShortVideoPortraitFragment.this.advAdapter.getItemCountHF()) {
                        ShortVideoPortraitFragment.this.advAdapter.notifyItemChangedHF(playPosition);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReachTop() {
        }
    };

    /**
     * Reacts only if newPosition is still the pager's current position when the callback arrives.
     * It then skips the rebind when this pager's player already plays newPosition, so settling
     * back on the same page does not restart the video.
     */
    RecyclerViewPager1.OnPageSelectedListener pageChangeListener = new RecyclerViewPager1.OnPageSelectedListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageSelected(int oldPosition, int newPosition) {
            if (PatchProxy.proxy(new Object[]{new Integer(oldPosition), new Integer(newPosition)}, this, changeQuickRedirect, false, 27349,
                    new Class[]{int.class, int.class}, void.class).isSupported) {
                return;
            }
            Logger.debug("lazy_fragment_tag",
                    new Object[]{"oldPosition:" + oldPosition + " newPosition:" + newPosition});
            int currPlayPosition = ShortVideoPortraitFragment.this.getPlayPosition2();
            if (newPosition == ShortVideoPortraitFragment.this.viewPager.getCurrentPosition()) {
                ShortVideoPortraitViewPagerAdapter adapter = ShortVideoPortraitFragment.this.pagerAdapter;
                if (adapter == null || !adapter.playTag.equals(com.shuyu.gsyvideoplayer.d_2.l().getPlayTag())
                        || newPosition != currPlayPosition) {
                    ShortVideoPortraitFragment fragment = ShortVideoPortraitFragment.this;
                    // getResumeState() returns null in this class, which lets handlePageSelected
                    // run its exit and enter reports.
                    fragment.handlePageSelected(oldPosition, newPosition, fragment.getResumeState());
                }
            }
        }
    };

    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    private boolean needInitialPreload = true;

    /**
     * Receives MVCHelper's load results; after each refresh or load-more it updates the refresh
     * layout, the initial preload and, on the recommend tab, the data source's paging ids.
     */
    OnStateChangeListener<ArrayList<VideoItemInfo>> stateChangeListener = new OnStateChangeListener<ArrayList<VideoItemInfo>>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEndLoadMore(IDataAdapter<ArrayList<VideoItemInfo>> adapter, ArrayList<VideoItemInfo> list) {
            if (PatchProxy.proxy(new Object[]{adapter, list}, this, changeQuickRedirect, false, 27290,
                    new Class[]{IDataAdapter.class, ArrayList.class}, void.class).isSupported) {
                return;
            }
            // Only a load-more that returned items may jump back to page 0, and finishRefresh also
            // requires the header to have been refreshing at that moment.
            ShortVideoPortraitFragment.this.finishRefresh(list != null && !list.isEmpty());
            ShortVideoPortraitFragment fragment = ShortVideoPortraitFragment.this;
            // The first load that leaves at least two items preloads from index 1, using that
            // item's preload_num and preload_size; needInitialPreload is cleared only after this
            // call, so a one-item result tries again on the next load.
            if (fragment.pagerAdapter != null && fragment.needInitialPreload) {
                ArrayList<VideoItemInfo> data = ShortVideoPortraitFragment.this.pagerAdapter.getData();
                if (data != null && data.size() > 1) {
                    ShortVideoPortraitFragment.this.preloadVideos(1, data);
                    ShortVideoPortraitFragment.this.needInitialPreload = false;
                }
            }
            // Keep the data source's paging id in step with the adapter
            if (ShortVideoPortraitFragment.this.isRecommendTab) {
                ((VideoListDataSource) ShortVideoPortraitFragment.this.dataSource)
                        .setMinId(ShortVideoPortraitFragment.this.pagerAdapter.getLastId());
                // An empty adapter clears both cursor and lastId, so the next request pages from
                // the start instead of continuing from a stale id. The casts assume dataSource is
                // a VideoListDataSource whenever isRecommendTab is set.
                if (ShortVideoPortraitFragment.this.pagerAdapter.isEmpty()) {
                    ((VideoListDataSource) ShortVideoPortraitFragment.this.dataSource).setListIds("");
                    ((VideoListDataSource) ShortVideoPortraitFragment.this.dataSource).setMinId("");
                }
            }
        }

        @Override
        public void onEndRefresh(IDataAdapter<ArrayList<VideoItemInfo>> adapter, ArrayList<VideoItemInfo> list) {
            if (PatchProxy.proxy(new Object[]{adapter, list}, this, changeQuickRedirect, false, 27291,
                    new Class[]{IDataAdapter.class, ArrayList.class}, void.class).isSupported) {
                return;
            }
            // On new-video pages the entry is reported here rather than in onEnterPage. The first
            // refresh that returns items makes its first item both videoInfo and currentVideo
            // before the statistics are built from it.
            if (ShortVideoPortraitFragment.this.isNewVideo && !ShortVideoPortraitFragment.this.enterReported && list != null
                    && !list.isEmpty()) {
                ShortVideoPortraitFragment.this.enterReported = true;
                ShortVideoPortraitFragment.this.videoInfo = list.get(0);
                ShortVideoPortraitFragment fragment = ShortVideoPortraitFragment.this;
                StatisticsParams params = fragment.createStatistics(fragment.currentVideo = fragment.videoInfo);
                params.from = ShortVideoPortraitFragment.this.fromSource;
                Analytics.trackEvent(ShortVideoPortraitFragment.this.getPageName(), "进入页面", params);
                ShortVideoPortraitFragment.this.onVideoEnter(ShortVideoPortraitFragment.this.currentVideo);
            }
            // Load-more is enabled or disabled from dataSource.hasMore(), then onPageChanged()
            // queues the bind of the current page and preloads from position 0.
            ShortVideoPortraitFragment.this.updateRefreshState();
            ShortVideoPortraitFragment.this.onPageChanged();
            // Repeats the paging-id sync done after load-more, so a refresh also leaves the source
            // aligned with the adapter's last item.
            if (ShortVideoPortraitFragment.this.isRecommendTab) {
                ((VideoListDataSource) ShortVideoPortraitFragment.this.dataSource)
                        .setMinId(ShortVideoPortraitFragment.this.pagerAdapter.getLastId());
                if (ShortVideoPortraitFragment.this.pagerAdapter.isEmpty()) {
                    ((VideoListDataSource) ShortVideoPortraitFragment.this.dataSource).setListIds("");
                    ((VideoListDataSource) ShortVideoPortraitFragment.this.dataSource).setMinId("");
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

    /**
     * Queued by postDelayedRefresh and removed by removeHideRunnable. It binds the player to the
     * pager's current page at run time, with the guide flag off and getResumeState() as the timed
     * flag, so a position change during the delay is picked up.
     */
    private Runnable bindCurrentPageRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27292, new Class[0], void.class).isSupported) {
                return;
            }
            ShortVideoPortraitFragment fragment = ShortVideoPortraitFragment.this;
            if (fragment.viewPager == null) {
                return;
            }
            fragment.bindPlayerPage(fragment.getCurrentViewHolder(), ShortVideoPortraitFragment.this.viewPager.getCurrentPosition(), false,
                    ShortVideoPortraitFragment.this.getResumeState());
        }
    };

    /**
     * Runs before an ad action: if a comment popup is marked as showing, the list popup is
     * dismissed first. It returns true in every case.
     */
    private final AdvActionInterceptor advActionInterceptor = new AdvActionInterceptor() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onAdvAction() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27297,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (ShortVideoPortraitFragment.this.discussPopupShowing) {
                ShortVideoPortraitFragment.this.dismissDiscussPopup();
            }
            return true;
        }
    };

    final Handler uiHandler = new Handler();

    /**
     * Handed to each tool dialog in showToolDialog. The collect event sends a favorite add or
     * remove based on the state the dialog shows.
     */
    ToolDialogFragment.ToolEventListener toolMenuCallback = new ToolDialogFragment.ToolEventListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCollectEvent(ToolDialogFragment fragment) {
            if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 27303,
                    new Class[]{ToolDialogFragment.class}, void.class).isSupported) {
                return;
            }
            // The favorite state is read from the fragment before the dialog is dismissed.
            ShortVideoPortraitFragment.this.updateFavorite(fragment.isFavorited());
            fragment.dismiss();
        }

        @Override
        public void onRefreshEvent() {
        }
    };

    private List<String> reportedIds = new ArrayList<>();

    /**
     * Given to the reply dialog through setPictureParams. Both values come from the current page's
     * player when one is bound, and are null otherwise.
     */
    TimeRangeProvider progressProvider = new TimeRangeProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Long getStartTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27311,
                    new Class[0], Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
            GSYVideoView view = ShortVideoPortraitFragment.this.getVideoPlayer();
            if (view != null) {
                return (long) view.getCurrentPositionWhenPlaying();
            }
            return null;
        }

        @Override
        public Long getEndTime() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27312,
                    new Class[0], Long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
            GSYVideoView view = ShortVideoPortraitFragment.this.getVideoPlayer();
            if (view != null) {
                return (long) view.getDuration();
            }
            return null;
        }
    };

    /**
     * Carries the delayed hide of the bottom-bar guide posted by startPullGuideAnimation;
     * updateBottomBar, a switch to landscape and onDestroy clear it.
     */
    private final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    /**
     * 54dp in pixels. It is the scroll distance past which updateBottomBar hides the bar, and the
     * distance both bar animators move the pager and the bar.
     */
    private final int fullScreenRetryDelay = ScreenUtils2.dpToPx(App.getContext(), 54);

    /**
     * Listener set on the reply dialog in showDiscussDialog. It turns cancel, post, image add or
     * delete, and text edits into updates of replyContent, blockedLabels, the visible comment
     * lists and the stored draft.
     */
    private ReplyDiscussDialogFragment.DiscussListener replyDialogListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Cancelling drops both reply targets and the text, and pushes the empty text to the
        // popups.
        @Override
        public void discussCancel() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27313, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            commentTarget = null;
            pendingDiscuss = null;
            replyContent = "";
            syncInputContent();
        }

        // Builds a local DiscussBean for the posted reply so the lists show it before any reload.
        // An empty atUid means a top-level comment; otherwise the reply is placed under
        // pendingDiscuss. The counter, danmaku and draft are updated afterwards.
        @Override
        public void discussComplete(PostDiscussResult result, String content, DiscussBean.ImageObject[] imageList, String atUid, VideoItemInfo videoItemInfo) {
            if (PatchProxy.proxy(new Object[]{result, content, imageList, atUid, videoItemInfo}, this, changeQuickRedirect, false, 27314,
                    new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class,
                    VideoItemInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            DiscussBean dbBean = PostDiscussResult.getDiscussBean(result, content, imageList, atUid, videoItemInfo);
            if (dbBean == null) {
                return;
            }
            // 评论本地假数据所需
            BaseDetailHFAdapter adapter = getDetailAdapter();
            // A top-level comment is added straight to whichever comment adapter getDetailAdapter
            // returns; with no adapter, no list receives it.
            if (TextUtils.isEmpty(atUid)) {
                if (adapter != null) {
                    adapter.addLocalDiscuss(dbBean);
                }
            } else {
                // children is created on demand so a later insert has a list to add to.
                if (commentTarget != null) {
                    if (commentTarget.children == null) {
                        commentTarget.children = new ArrayList<>();
                    }
                    // Replying to a child rather than the parent rewrites the content with the
                    // user_weibo_url pattern, filled with the new text, the target's uid and name,
                    // and the target's text cut at the split marker with the image and video
                    // markers removed.
                    if (pendingDiscuss != commentTarget) {
                        String dataStr = commentTarget.getDiscussContent();
                        if (!TextUtils.isEmpty(dataStr)) {
                            String userWeiBoUrl = getString(R.string.user_weibo_url);
                            dataStr = String.format(userWeiBoUrl, content, commentTarget.m_uid, commentTarget.username, dataStr.split(getString(R.string.user_weibo_url_split))[0].replace(getString(R.string.img_data_type), "").replace(getString(R.string.video_data_type), ""));
                            dbBean.setContent(dataStr);
                        }
                    }
                }
                // A parent with an expandable section counts the reply and inserts it at the end
                // of the visible part. Example: 5 children with showCountLimit 2 insert at index 2
                // and raise the limit to 3, so the new reply is shown; with no children it goes to
                // index 0 and the limit stays.
                if (pendingDiscuss != null && pendingDiscuss.expandableBean != null) {
                    DiscussChildExpandableBean expandableBean = pendingDiscuss.expandableBean;
                    pendingDiscuss.reply_count++;
                    int nums = Math.min(pendingDiscuss.children.size(), expandableBean.showCountLimit);
                    if (!pendingDiscuss.children.isEmpty()) {
                        expandableBean.showCountLimit++;
                    }
                    pendingDiscuss.children.add(nums, dbBean);
                    if (adapter != null) {
                        adapter.notifyDataSetChangedHF();
                    }
                } else {
                    // Without an expandable section, the reply is appended only to a parent that
                    // is not a hot comment; the lists are refreshed in either case.
                    if (pendingDiscuss != null && !pendingDiscuss.is_hot) {
                        pendingDiscuss.children.add(dbBean);
                        if (adapter != null) {
                            adapter.notifyDataSetChangedHF();
                        }
                    }
                    onReplyAdded(atUid);
                }
            }
            // The posted text is sent as a danmaku only when no parent comment is pending and the
            // bound player is the portrait player.
            BaseGSYVideoPlayer player = getVideoPlayer();
            if (player instanceof ShortVideoPortraitVideoPlayer && pendingDiscuss == null) {
                ((ShortVideoPortraitVideoPlayer) player).sendDanmaku(content);
            }
            // After posting, the counter on the page goes up by one and the images and text are
            // cleared; saving then replaces the stored draft with the empty one.
            updateDiscussCount();
            pendingDiscuss = null;
            blockedLabels.clear();
            replyContent = "";
            syncInputContent();
            saveReplyDraft();
        }

        @Override
        public void onClickAdd() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27317, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The picked images come back in onActivityResult, which reopens the reply dialog.
            draftHelper.openImageChooser();
        }

        @Override
        public void onDeleteImage(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27316,
                    new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            // The index check ignores a delete for an image the list no longer holds.
            if (position < blockedLabels.size()) {
                blockedLabels.remove(position);
            }
            saveReplyDraft();
        }

        @Override
        public void saveContent(String content, List<String> paths) {
            if (PatchProxy.proxy(new Object[]{content, paths}, this, changeQuickRedirect, false, 27315,
                    new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Each edit updates the shared text, the open popups and the stored draft.
            replyContent = content;
            syncInputContent();
            saveReplyDraft();
        }
    };

    private boolean useLongRefreshDelay;

    private View contentView;

    private ValueAnimator animator;

    /**
     * True once the show animator ends; updateBottomBar hides the bar only while it is true.
     */
    private boolean isBottomBarShown = false;

    /**
     * Set by both comment popups when shown and cleared on their dismiss; getDetailAdapter and
     * advActionInterceptor read it.
     */
    private boolean discussPopupShowing = false;

    /**
     * Set and cleared only by the comment detail popup's listener; getDetailAdapter uses it to
     * pick discussListView when discussPopupShowing is clear.
     */
    private boolean autoPlayPending = false;

    /**
     * True while the long-press menu is showing, so showMenuDialog does not open a second one.
     */
    private boolean isDetailPopupShown = false;

    /**
     * True while a tool dialog is attached; onGuideTriggered ignores the guide while it is set.
     */
    private boolean isDiscussOpen = false;

    /**
     * Records a next-page request that arrived while a bar animation ran; the animation's end
     * listener performs the scroll and clears it.
     */
    private boolean isDiscussPending = false;

    private FollowedUserSwitcher dataHelper;

    private TwoBtnDialog confirmDialog;

    private long favorDialogShownTime;

    private boolean forbidMenu;

    private ShortVideoDiscussPopupView discussListView;

    /**
     * Pager position for which canScrollToNext last showed the no-more hint, so repeated checks on
     * that page show it once. handlePageSelected resets it to -1.
     */
    private int pendingPosition = -1;

    /**
     * Play type handed to playItem on the next bind; bindPlayerPage resets it to 0 afterwards.
     * describePlayType maps 1 to auto play, 2 to click play, 3 to guided swipe and other values to
     * swipe play.
     */
    protected int currentPosition2 = 0;

    /**
     * Holds the image paths of the reply draft: the picker, onActivityResult and onDeleteImage
     * change it, and saveReplyDraft stores it.
     */
    private List<String> blockedLabels = new ArrayList<>();

    /**
     * Timer listener whose timeout sends a playback-failure report for the current video; start
     * and tick do nothing.
     */
    TimerCallback timeoutCallback = new TimerCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void start() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void timeout() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27335, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            ShortVideoPortraitFragment.this.reportPlayFailure();
        }
    };

    /**
     * Estimates the pager's total scroll by assuming every page is as tall as the first visible
     * child. Example: height 2000, first visible position 1, top -300 gives 2000 * 1 + 300 = 2300
     * pixels. With no child view it returns 0. layoutManager must already be set by initViews.
     */
    private int getScrollOffset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27165, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View findViewByPosition = layoutManager.findViewByPosition(firstVisibleItemPosition);
        if (findViewByPosition != null) {
            return findViewByPosition.getHeight() * firstVisibleItemPosition - findViewByPosition.getTop();
        }
        return 0;
    }

    private void updateBottomBar() {
        // The bar exists only in a non-zero preload mode, so mode zero returns before any work.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27164, new Class[0], Void.TYPE).isSupported || nextPreloadMode == 0) {
            return;
        }
        // Scrolling past 54dp hides a shown bar at once: the pending hide is dropped, both
        // animators are cancelled and the bar is gone. The guide is then stored as seen, so
        // startPullGuideAnimation will not show it again.
        if (getScrollOffset() > fullScreenRetryDelay) {
            if (isBottomBarShown) {
                mainHandler2.removeCallbacksAndMessages(null);
                if (guideShowAnimator != null && guideShowAnimator.isRunning()) {
                    guideShowAnimator.cancel();
                }
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                bottomContainer.setVisibility(View.GONE);
                isBottomBarShown = false;
            }
            markProtrailGuideShown();
        }
    }

    private void initBottomBarAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        createShowAnimator();
        createHideAnimator();
    }

    /**
     * Show animation: over 300 ms the value runs from 0 to 54dp; each frame scrolls the pager up
     * by the change since the last frame and lifts the bar's bottom margin from minus 54dp toward
     * 0, so content and bar move together.
     */
    private void createShowAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        guideShowAnimator = ValueAnimator.ofInt(0, fullScreenRetryDelay);
        guideShowAnimator.setDuration(300L);
        guideShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Value of the previous frame, so each frame scrolls only by the difference; e.g.
            // frames 0, 20, 54 scroll by 20 and then by 34.
            int lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27344, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int value = (int) animation.getAnimatedValue();
                viewPager.scrollBy(0, value - lastValue);
                lastValue = value;
                // 同时更新 LinearLayout 的 LayoutParams
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
                params.bottomMargin = value - fullScreenRetryDelay; // 负值让 View 下移
                bottomContainer.setLayoutParams(params);
            }
        });

        guideShowAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27346, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animation);
                // The bar becomes visible when the animation starts, after which its margin
                // follows each frame.
                bottomContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27345, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // A next-page request made during the animation is carried out now, then the bar
                // is marked as shown.
                if (isDiscussPending) {
                    isDiscussPending = false;
                    viewPager.smoothScrollToPosition(viewPager.getCurrentPosition() + 1);
                }
                isBottomBarShown = true;
            }
        });
    }

    /**
     * Hide animation: the reverse of the show animator, scrolling the pager back down by each
     * frame's change and lowering the margin from 0 to minus 54dp; at the end the hand animation
     * stops, the bar is gone and any pending next-page scroll runs.
     */
    private void createHideAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animator = ValueAnimator.ofInt(0, fullScreenRetryDelay);
        animator.setDuration(300L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            int lastValue = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27322, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int value = (int) animation.getAnimatedValue();
                viewPager.scrollBy(0, lastValue - value);
                lastValue = value;
                // 同时更新 LinearLayout 的 LayoutParams
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomContainer.getLayoutParams();
                params.bottomMargin = -value; // 负值让 View 下移
                bottomContainer.setLayoutParams(params);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27338, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                hidePullGuide();
                if (isDiscussPending) {
                    isDiscussPending = false;
                    viewPager.smoothScrollToPosition(viewPager.getCurrentPosition() + 1);
                }
            }
        });
    }

    /**
     * Restores the stored reply draft for the current page. It drops discussBean, then, when a
     * stored draft exists, clears the text and images and refills them only if the draft's id
     * equals the current video's url. Without a current video, or without a stored draft, the text
     * and images are left untouched.
     */
    private void loadReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        discussBean = null;
        VideoItemInfo currentVideo = getCurrentVideo();
        if (currentVideo == null) {
            return;
        }
        String draftJson = LocalStorageProvider.getInstance().get("reply_detail_content", "");
        if (!TextUtils.isEmpty(draftJson)) {
            FReplyDraftObject fReplyDraftObject = (FReplyDraftObject) GsonUtils.fromJson(draftJson, new TypeToken<FReplyDraftObject>() {
            }.getType());
            blockedLabels.clear();
            replyContent = "";
            if (TextUtils.equals(fReplyDraftObject.id, currentVideo.url)) {
                replyContent = fReplyDraftObject.content;
                List<String> paths = fReplyDraftObject.paths;
                if (paths != null) {
                    blockedLabels.addAll(paths);
                }
            }
        }
    }

    /**
     * True while any popup, menu or dialog this fragment tracks is open. canScrollToNext refuses
     * auto-advance and finishRefresh skips its jump to page 0 while it holds.
     */
    private boolean isAnyPending() {
        return discussShowing || discussPopupShowing || autoPlayPending || isDetailPopupShown || isDiscussOpen || isFavorDialogShowing;
    }

    /**
     * True when the pager is on or past the adapter's last item; the refresh layout allows
     * load-more only then.
     */
    private boolean isAtLastItem() {
        boolean atLastItem = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27160, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RecyclerViewPager1 recyclerViewPager1 = viewPager;
        if (recyclerViewPager1 != null) {
            RecyclerView.Adapter adapter = recyclerViewPager1.getAdapter();
            if (adapter != null && viewPager.getCurrentPosition() >= adapter.getItemCount() - 1) {
                atLastItem = true;
            }
        }
        return atLastItem;
    }

    /**
     * Replaces any queued bind with a fresh one, so several quick calls lead to a single bind. The
     * delay is 500 ms when useLongRefreshDelay is set, otherwise 10 ms.
     */
    private void postDelayedRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeHideRunnable();
        ViewGroup viewGroup = viewPager;
        if (viewGroup != null) {
            viewGroup.postDelayed(bindCurrentPageRunnable, useLongRefreshDelay ? 500L : 10L);
        }
    }

    /**
     * Load-more handler of the refresh layout. With more data it starts a load unless one is
     * running; with no more, it closes the footer and shows the no-more hint. A null dataSource
     * counts as no more here.
     */
    private void loadMoreOrFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dataSource != null && dataSource.hasMore()) {
            if (mvcHelper != null && !mvcHelper.isLoading()) {
                mvcHelper.loadMore();
                return;
            }
            return;
        }
        RefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.closeHeaderOrFooter();
            ToastUtils.show(App.getContext(), getNoMoreContentHint());
        }
    }

    /**
     * Releases the pager and detaches the scroll listener; it returns early when the view was
     * never created.
     */
    final void releaseViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RecyclerViewPager1 recyclerViewPager1 = viewPager;
        if (recyclerViewPager1 == null) {
            return;
        }
        recyclerViewPager1.release();
        viewPager.removeOnScrollListener(scrollEdgeListener);
    }

    /**
     * Pushes replyContent into both comment popups so their inputs show the same draft.
     */
    private void syncInputContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShortVideoDiscussPopupView shortVideoDiscussPopupView = discussListView;
        if (shortVideoDiscussPopupView != null) {
            shortVideoDiscussPopupView.setInputContent(replyContent);
        }
        ShortVideoDiscussDetailPopupView shortVideoDiscussDetailPopupView = discussDetailPopup;
        if (shortVideoDiscussDetailPopupView != null) {
            shortVideoDiscussDetailPopupView.setInputContent(replyContent);
        }
    }

    /**
     * dataSource must be set, since hasMore() is called on it whenever the refresh layout exists.
     */
    private void updateRefreshState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RefreshLayout refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(dataSource.hasMore());
        }
    }

    private AsyncTask<?, ?, ?> asyncTask;

    private Call feedCall;

    private BottomPopup discussPopup;

    private LottieAnimationView guideAnimationView;

    private HtmlView guideHtml;

    private Call blackCall;

    private Call requestCall;

    private List<String> stringList = new ArrayList<>();

    /**
     * Sends one request to the share endpoint on a background thread; failures are printed and the
     * response is not used.
     */
    public static class ShareReportTask extends AsyncTask<Void, Void, Void> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Void doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{(Object) params},
                    this,
                    changeQuickRedirect,
                    false,
                    27362,
                    new Class[]{Void[].class},
                    Void.class
            );
            if (result.isSupported) {
                return (Void) result.result;
            }
            try {
                HttpClientProvider.newParamsBuilder()
                        .url("https://api.example/user/share")
                        .execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    private void reportShare() {
        if (PatchProxy.proxy(
                new Object[]{},
                this,
                changeQuickRedirect,
                false,
                27252,
                new Class[]{},
                Void.TYPE
        ).isSupported) {
            return;
        }
        // Called after a successful share, alongside the share report with status 2.
        new ShareReportTask().execute(new Void[0]);
    }

    /**
     * Shows the interest dialog with title, text and buttons from the favor_pop config, replacing
     * one that is already open. Its show and dismiss listeners keep isFavorDialogShowing current,
     * and favorDialogShownTime is set after show for the duration sent by reportInterestChange.
     */
    private void showFavorDialog() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27274,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Blacks.FavorPop favorPop = ConfigManager.getConfig().blacks.favor_pop;
        Dialog dialog = confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = (new TwoBtnDialog.Builder(activity))
                .setCanceledOnTouchOutside2(false)
                .setTitle(favorPop.title)
                .setContent(favorPop.content)
                .setConfirmText(favorPop.btn_right)
                .setCancelText(favorPop.btn_left)
                .setCancelTextColor(ThemeResolver.getThemeColor(activity, R.attr.text_color_999fac_73ffffff))
                .setClickListener(new DialogCallbacks.DualButtonCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLeft() {
                        if (PatchProxy.proxy(
                                new Object[0],
                                this,
                                changeQuickRedirect,
                                false,
                                27339,
                                new Class[0],
                                Void.TYPE
                        ).isSupported) {
                            return;
                        }
                        // The left button only reports the close and dismisses.
                        reportInterestChange("点击关闭");
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        if (PatchProxy.proxy(
                                new Object[0],
                                this,
                                changeQuickRedirect,
                                false,
                                27340,
                                new Class[0],
                                Void.TYPE
                        ).isSupported) {
                            return;
                        }
                        reportInterestChange("点击修改");
                        // The activity is read before dismissing; if the fragment is detached,
                        // nothing opens after the report.
                        Context context = getActivity();
                        confirmDialog.dismiss();
                        if (context == null) {
                            return;
                        }
                        Intent intent = new Intent(context, LikeSportsActivity.class);
                        intent.putExtra("extra_from", "兴趣修改弹窗");
                        context.startActivity(intent);
                    }
                })
                .setCancelable4(false)
                .build();
        DialogOnShowAndDismissListener dialogOnShowAndDismissListener =
                new DialogOnShowAndDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (PatchProxy.proxy(
                                new Object[]{dialogInterface},
                                this,
                                changeQuickRedirect,
                                false,
                                27341,
                                new Class[]{DialogInterface.class},
                                Void.TYPE
                        ).isSupported) {
                            return;
                        }
                        isFavorDialogShowing = false;
                    }

                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        if (PatchProxy.proxy(
                                new Object[]{dialogInterface},
                                this,
                                changeQuickRedirect,
                                false,
                                27342,
                                new Class[]{DialogInterface.class},
                                Void.TYPE
                        ).isSupported) {
                            return;
                        }
                        isFavorDialogShowing = true;
                    }
                };
        // One object handles both show and dismiss, keeping isFavorDialogShowing in step with the
        // dialog.
        confirmDialog.setOnShowListener(dialogOnShowAndDismissListener);
        confirmDialog.setOnDismissListener(dialogOnShowAndDismissListener);
        confirmDialog.show();
        favorDialogShownTime = System.currentTimeMillis();
    }

    /**
     * Full-screen pull guide used in preload mode zero. On first use it stores the flag before
     * showing anything, plays the animation, sets the text and dims the mask; once the flag is
     * stored it falls through to the speed guide.
     */
    private void showProtrailGuide() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27161,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        hideGuideViews();
        if (!LocalStorageProvider.settingsStorage().get("guide_pull_video_protrail", false)) {
            LocalStorageProvider.settingsStorage().putAndCommit("guide_pull_video_protrail", true);
            if (guideAnimationView != null) {
                guideAnimationView.playAnimation();
            }
            if (guideHtml != null) {
                guideHtml.setHtml("上滑查看更多视频");
            }
            if (guideMask != null) {
                guideMask.setVisibility(View.VISIBLE);
                guideMask.setBackgroundColor(this.getResources().getColor(R.color.color_99000000));
                controlsView.setPadding(0, 0, 0, 0);
                // Rules 12 and 13 are RelativeLayout's ALIGN_PARENT_BOTTOM and CENTER_IN_PARENT,
                // so the guide content moves from the bottom to the centre of the mask.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) controlsView.getLayoutParams();
                layoutParams.removeRule(12);
                layoutParams.addRule(13);
                controlsView.requestLayout();
            }
        } else {
            showSpeedGuideIfNeeded();
        }
    }

    /**
     * Bar guide for a non-zero preload mode. It shows only while the guide flag is unset and the
     * pager is idle (scroll state 0); the hide animator starts 3 seconds later if the pager is
     * still idle then.
     */
    private void startPullGuideAnimation() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27163,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        hidePullGuide();
        if (!LocalStorageProvider.settingsStorage().get("guide_pull_video_protrail", false) &&
                this.viewPager.getScrollState() == 0) {
            if (this.guideShowAnimator != null) {
                this.guideShowAnimator.start();
                if (this.handGuideAnimation != null) {
                    this.handGuideAnimation.playAnimation();
                }
                this.mainHandler2.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(
                                new Object[0],
                                this,
                                changeQuickRedirect,
                                false,
                                27288,
                                new Class[0],
                                Void.TYPE
                        ).isSupported) {
                            return;
                        }
                        if (viewPager.getScrollState() == 0) {
                            if (animator != null)
                                animator.start();
                        }
                    }
                }, 3000);
            }
        }
    }

    /**
     * After one second, and only if the screen is still landscape, shows the full-screen guide and
     * stores its flag; a turn back to portrait within that second leaves the flag unset for the
     * next time.
     */
    private void showLandscapeGuide() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27168,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        hideGuideViews();
        if (!LocalStorageProvider.settingsStorage().get("guide_pull_video_landscape", false)) {
            landscapeHandler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(
                            new Object[0],
                            this,
                            changeQuickRedirect,
                            false,
                            27289,
                            new Class[0],
                            Void.TYPE
                    ).isSupported) {
                        return;
                    }
                    if (!ScreenUtils2.isLandscape(App.getContext())) {
                        return;
                    }
                    LocalStorageProvider.settingsStorage().putAndCommit("guide_pull_video_landscape", true);
                    if (guideAnimationView != null) {
                        guideAnimationView.playAnimation();
                    }
                    if (guideHtml != null) {
                        guideHtml.setHtml("上滑查看更多视频");
                    }
                    if (guideMask != null) {
                        guideMask.setVisibility(View.VISIBLE);
                    }
                }
            }, 1000);
        }
    }

    /**
     * dismissSpeedGuide runs first and stores the seen flag, so the speed guide counts as seen as
     * soon as it is shown.
     */
    private void showSpeedGuide() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27283,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        dismissSpeedGuide();
        speedGuideLayout.setVisibility(View.VISIBLE);
        if (speedGuideAnimation != null) {
            speedGuideAnimation.playAnimation();
        }
    }

    /**
     * Closes the comment detail popup and opens the comment list for the current video, at the
     * position DetailParam derives for type 4.
     */
    private void openDiscussDetail() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27233,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        VideoItemInfo currentVideo = getCurrentVideo();
        if (currentVideo != null) {
            dismissDetailPopup();
            showDiscussPopup((new DetailParam(4, currentVideo.share_url, currentVideo.pinglun, currentVideo.title, currentVideo.label)).getDiscussPostion(), currentVideo);
        }
    }

    /**
     * Attaches the page-selected and scroll listeners; without a pager nothing is attached.
     */
    void addScrollListeners() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27154,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        RecyclerViewPager1 recyclerViewPager = viewPager;
        if (recyclerViewPager == null) {
            return;
        }
        recyclerViewPager.addOnPageChangedListener(pageChangeListener);
        viewPager.addOnScrollListener(scrollEdgeListener);
    }

    private void loadMoreData() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27195,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }

        ISuperDataSource dataSource = this.dataSource;
        // Only a source that reports no more data shows the hint; a null source falls through to
        // loadMore.
        if (dataSource != null && !dataSource.hasMore()) {
            ToastUtils.show(App.getContext(),
                    getNoMoreContentHint());
        } else {
            if (this.mvcHelper != null && !this.mvcHelper.isLoading()) {
                this.mvcHelper.loadMore();
            }
        }
    }

    /**
     * Cancels the label lookup started by checkLabels so its response does not open a menu.
     */
    private void cancelFeedCall() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27202,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        if (this.feedCall != null && !this.feedCall.isCanceled()) {
            this.feedCall.cancel();
            this.feedCall = null;
        }
    }

    /**
     * Cancels the blacklist request from onSubmit, if one is still running.
     */
    private void cancelCommentCall() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27273,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        if (this.blackCall != null && !this.blackCall.isCanceled()) {
            this.blackCall.cancel();
            this.blackCall = null;
        }
    }

    /**
     * Hides the full-screen guide and stops its animation. It returns true only when the mask was
     * visible, which bindPlayerPage turns into play type 3.
     */
    private boolean hideGuideViews() {
        boolean wasShowing = false;
        PatchProxyResult result = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27171,
                new Class[0],
                boolean.class
        );
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.guideMask != null) {
            if (this.guideMask.getVisibility() == View.VISIBLE) {
                wasShowing = true;
            }

            this.guideMask.setVisibility(View.GONE);
        }
        if (this.guideAnimationView != null) {
            this.guideAnimationView.cancelAnimation();
        }

        return wasShowing;
    }

    /**
     * Stops the hand animation and hides the bar; bottomContainer must already be set by
     * initViews.
     */
    private void hidePullGuide() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27166,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        if (this.handGuideAnimation != null) {
            this.handGuideAnimation.cancelAnimation();
        }
        this.bottomContainer.setVisibility(View.GONE);
    }

    /**
     * Removes the queued page bind from the pager's message queue.
     */
    private void removeHideRunnable() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27180,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeCallbacks(bindCurrentPageRunnable);
        }
    }

    /**
     * Stores the speed guide as seen and stops its animation; the overlay itself is hidden by its
     * touch listener.
     */
    private void dismissSpeedGuide() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27284,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        LocalStorageProvider.settingsStorage().putAndCommit("guide_boolean_video_speed", true);
        if (speedGuideAnimation != null) {
            speedGuideAnimation.cancelAnimation();
        }
    }

    /**
     * Writes the pull guide flag only when it is still false, so repeated scrolls do not commit it
     * again.
     */
    private void markProtrailGuideShown() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27167,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        if (!LocalStorageProvider.settingsStorage().get("guide_pull_video_protrail", false)) {
            LocalStorageProvider.settingsStorage().putAndCommit("guide_pull_video_protrail", true);
        }
    }

    private void showSpeedGuideIfNeeded() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27285,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        // Shows the speed guide unless its flag is stored as true.
        Boolean guideDown = LocalStorageProvider.settingsStorage().get("guide_boolean_video_speed", false);
        if (!Boolean.TRUE.equals(guideDown)) {
            showSpeedGuide();
        }
    }

    /**
     * True when comment voting is off in the config or the current video sets disable_step to "1".
     * Any exception while reading the config yields false.
     */
    private boolean isDiscussStepDisabled() {
        boolean disable = false;
        PatchProxyResult result = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27218,
                new Class[0],
                boolean.class
        );
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            if (!ConfigManager.getConfig().getComment().isStepEnable()) {
                return true;
            }
            VideoItemInfo videoItemInfo = getCurrentVideo();
            if (videoItemInfo != null) {
                return TextUtils.equals(videoItemInfo.disable_step, "1");
            }
            return disable;
        } catch (Exception e) {
            e.printStackTrace();
            return disable;
        }
    }

    /**
     * Closes the comment detail popup if one was created.
     */
    private void dismissDetailPopup() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27234,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        if (bottomPopup != null) {
            bottomPopup.dismissByTag("DISCUSS_DETAIL");
        }
    }

    /**
     * Closes the comment list popup if one was created.
     */
    private void dismissDiscussPopup() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27226,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        if (discussPopup != null) {
            discussPopup.dismissByTag("DISCUSS");
        }

    }

    /**
     * Comment key of the current video (its pinglun field), or null when there is none;
     * showDiscussDialog falls back to it when no code is given.
     */
    private String getDiscussLink() {
        PatchProxyResult visitResult = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27236,
                new Class[0],
                String.class
        );
        if (visitResult.isSupported) {
            return (String) visitResult.result;
        } else {
            VideoItemInfo videoItemInfo = getCurrentVideo();
            return videoItemInfo != null ? videoItemInfo.pinglun : null;
        }
    }

    // 1-based page number; falls back to the last known position when the pager has none
    private int getCurrentPageIndex() {
        PatchProxyResult visitResult = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27258,
                new Class[0],
                int.class
        );
        if (visitResult.isSupported) {
            return (Integer) visitResult.result;
        } else {
            // Example: if realPositionOf maps pager position 4 to data index 3, the page number is
            // 4. A negative mapping falls back to the position saved on pause, and to 1 when that
            // is also unset.
            int index = realPositionOf(this.viewPager.getCurrentPosition());
            if (index < 0) {
                index = this.currentPosition;
                if (index < 0) {
                    return 1;
                }
            }

            return index + 1;
        }
    }

    private int getPlayPosition2() {
        PatchProxyResult visitResult = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27157,
                new Class[0],
                int.class
        );
        if (visitResult.isSupported) {
            return (Integer) visitResult.result;
        } else {
            return com.shuyu.gsyvideoplayer.d_2.l().getPlayPosition();
        }
    }

    private int getCurrentAdapterPosition() {
        PatchProxyResult visitResult = PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27193,
                new Class[0],
                int.class
        );
        if (visitResult.isSupported) {
            return (Integer) visitResult.result;
        } else {
            // With ad caching on, the pager position is replaced by the result of
            // getPositionItemType, which is -1 when that lookup throws.
            int position = 0;
            if (viewPager != null) {
                position = viewPager.getCurrentPosition();
            }

            if (advAdapter != null && advAdapter.shouldUseCache()) {
                position = getPositionItemType(position);
            }

            return position;
        }
    }

    /**
     * Lets the host close the comment detail popup on back.
     */
    public void dismissDetailPopupOnBack() {
        if (PatchProxy.proxy(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                27220,
                new Class[0],
                Void.TYPE
        ).isSupported) {
            return;
        }
        dismissDetailPopup();
    }

    private String listTitle;

    private ValueAnimator showAnimator;

    private ValueAnimator hideAnimator;

    String pendingId;

    String pendingName;

    private DiscussBean replyDiscuss;

    private DiscussBean parentDiscuss;

    private boolean replyPending;

    private String lastPlayUrl;

    private boolean isGuideShowing;

    private boolean isGuideDone;

    private final HashMap<String, StatisticsParams> adStatistics = new HashMap<>();

    private boolean isFirstLoad = true;

    @Override
    public boolean handleBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27184, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // A detached fragment does not handle back.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        // getOrientationUtils() returns null in this class, so here only the switch to portrait
        // runs before the final check.
        OrientationUtils orientationUtils = getOrientationUtils();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (ScreenUtils2.isLandscape(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        return com.shuyu.gsyvideoplayer.d_2.d(getActivity());
    }

    public boolean tryScrollToNext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27246, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // When the pager cannot scroll down, this returns false and shows the no-more hint if the
        // source has nothing left; otherwise it returns true.
        boolean scrollTop = viewPager != null && !viewPager.canScrollVertically(1);
        if (scrollTop) {
            if (dataSource != null && !dataSource.hasMore()) {
                ToastUtils.showToast(App.getContext(), getNoMoreContentHint());
            }
        }
        return !scrollTop;
    }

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

        // New-video pages page through VideoListDataSource: a fromSource containing 推荐 marks the
        // recommend tab and starts it refreshing, one containing 热门 (hot) sets that label, and any
        // other source leaves the label unset. Other pages load headlines starting from videoInfo
        // and lastPlayUrl.
        if (isNewVideo) {
            VideoListDataSource source = new VideoListDataSource(getApplicationContext());
            if (fromSource != null) {
                if (fromSource.contains("推荐")) {
                    isRecommendTab = true;
                    source.setLabel("推荐");
                    source.setRefreshing(true);
                } else if (fromSource.contains("热门")) {
                    source.setLabel("热门");
                }
            }
            return source;
        } else {
            return new PortraitHeadlineDataSource(getApplicationContext(), videoInfo, lastPlayUrl, fromSource);
        }
    }

    ShortVideoPortraitViewPagerAdapter.ViewHolder getCurrentViewHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27197, new Class[0], ShortVideoPortraitViewPagerAdapter.ViewHolder.class);
        if (result.isSupported) {
            return (ShortVideoPortraitViewPagerAdapter.ViewHolder) result.result;
        }

        // Returns the holder laid out at the pager's current position, or null if that view is not
        // attached.
        if (viewPager == null) {
            return null;
        }
        return findViewHolder(viewPager.getCurrentPosition());
    }

    public VideoItemInfo getCurrentVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27237, new Class[0], VideoItemInfo.class);
        if (result.isSupported) {
            return (VideoItemInfo) result.result;
        }

        // Maps the pager position through realPositionOf, so a position that maps to no data index
        // yields null.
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

        // A return of 0 means no usable height; setPlayerSize then takes its other layout branch.
        final int INVALID = 0;
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return INVALID;
        }
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        if (holder != null) {
            // Only a positive height smaller than the activity's available height counts, e.g. 600
            // in a 2000-pixel area; a full-height or unset container returns 0.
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

        // The detail popup supplies the adapter whenever discussPopupShowing is set. discussListView
        // is used only when that flag is clear and autoPlayPending is set. Otherwise the result is
        // null, and callers must handle it.
        if (discussPopupShowing) {
            if (discussDetailPopup != null) {
                return discussDetailPopup.getDetailAdapter();
            }
        } else if (autoPlayPending) {
            if (discussListView != null) {
                return discussListView.getDetailAdapter();
            }
        }
        return null;
    }

    /**
     * Creates both adapters; initViews later hands advAdapter to MVCHelper and sets listeners on
     * pagerAdapter, so this must run first.
     */
    public void initAdapters() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27192, new Class[0], void.class).isSupported) {
            return;
        }

        advAdapter = new RecycleDrawVideoAdvAdapter<>(getContext(), isNewVideo, true);
        pagerAdapter = new ShortVideoPortraitViewPagerAdapter(getActivity(), isNewVideo,
                fromSource, "竖屏视频推荐页");
        advAdapter.bindAdapter(pagerAdapter);
    }

    public void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27149, new Class[0], void.class).isSupported) {
            return;
        }

        // Arguments may be missing; the fields then keep their defaults, while listTitle and
        // forbidMenu are still set.
        if (getArguments() != null) {
            videoInfo = (VideoItemInfo) getArguments().getSerializable("intent_video");
            fromSource = getArguments().getString("intent_from");
            label = getArguments().getString(INTENT_LABEL);
            currentVideo = videoInfo;
            lastPlayUrl = getArguments().getString("intent_video_position");
            isNewVideo = getArguments().getBoolean("intent_is_new_video");
        }
        listTitle = "短视频推荐列表";
        // forbidMenu comes from the label blacklist check; it later removes the uninterest entry
        // from the tool dialog and is passed into the long-press menu.
        forbidMenu = ScreenUtils2.isLabelBlacked("s_video", "短视频推荐列表");
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27150, new Class[0], void.class).isSupported) {
            return;
        }

        // Refresh gestures are disabled in setupRefreshLayout before the pager is found.
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        setupRefreshLayout(refreshLayout);
        viewPager = (RecyclerViewPager1) findViewById(R.id.viewpager);

        guideMask = findViewById(R.id.rl_guide);
        controlsView = findViewById(R.id.rl_guide_view);

        speedGuideLayout = (RelativeLayout) findViewById(R.id.rl_speed_guide);
        speedGuideAnimation = (SafetyLottieAnimationView) findViewById(R.id.animation_speed_guide);

        speedGuideLayout.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false,
                        27286, new Class[]{View.class, MotionEvent.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // A touch down hides the speed guide; returning false lets the touch continue to
                // the views below.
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
        // dataSource is created here, after readArguments, because isNewVideo and fromSource
        // select its class and label.
        dataSource = createDataSource();
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setAdapter(advAdapter);
        pagerAdapter.setItemListener((ShortVideoPortraitViewPagerAdapter.VideoItemListener) this);
        pagerAdapter.setPullGuideListener((ShortVideoPortraitViewPagerAdapter.GuideListener) this);
        pagerAdapter.setTitleProvider((ShortVideoPortraitViewPagerAdapter.TitleProvider) this);
        // Listeners are added after the adapters are wired, so the first page callbacks find both
        // in place.
        addScrollListeners();
        mvcHelper.setOnStateChangeListener(stateChangeListener);

        PreLoadHelper.attach(mvcHelper, viewPager);

        // Headline pages load at once; new-video pages wait for onResumeLazy.
        if (!isNewVideo) {
            mvcHelper.refresh();
        }

        // Preload mode zero shows the full-screen guide now; any other mode builds the bar
        // animators that startPullGuideAnimation and scrollToNext use.
        if (nextPreloadMode == 0) {
            showProtrailGuide();
        } else {
            initBottomBarAnimators();
        }

        dataHelper = new FollowedUserSwitcher((AppCompatActivity) getActivity());
    }

    /**
     * Gate for auto-advance, read in canScrollToNext.
     */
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

        // Adds one to the comment counter of the current page. When the item lacks discussInfo,
        // the shown label is parsed instead: empty or 评论 gives 1, "12" gives 13, and a label that
        // does not parse as an integer, such as "1.2万", stays as it is.
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        VideoItemInfo item = getCurrentVideo();
        if (item == null || holder == null) {
            return;
        }

        if (item.discussInfo != null) {
            // all_num is incremented and written back, so the item and the label
            // stay in step. For example, 41 becomes 42 in both places.
            int discuss = item.discussInfo.all_num + 1;
            item.discussInfo.all_num = discuss;
            holder.widgetController.setBottomContent(String.valueOf(discuss));
        } else {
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

        // The new label is cached under the video's comment key so the adapter can show it again
        // when the page is rebound.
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

        // Closes only the comment list popup; the detail popup uses a different tag.
        dismissDiscussPopup();
    }

    public void onPageChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27176, new Class[0], void.class).isSupported) {
            return;
        }

        // Runs after each refresh: queues the bind of the current page, loads more while fewer
        // than 10 items are held, records the first item's label for the interest reminder and
        // runs onPageSelected(0).
        postDelayedRefresh();

        List data = pagerAdapter != null ? pagerAdapter.getData() : null;
        // Example: 7 items, more available and no load running start a load-more at once.
        if (data != null && data.size() < 10) {
            if (dataSource != null && mvcHelper != null && dataSource.hasMore() && !mvcHelper.isLoading()) {
                mvcHelper.loadMore();
            }
        }

        if (data != null && data.size() > 0 && data.get(0) != null
                && !TextUtils.isEmpty(((VideoItemInfo) data.get(0)).label)) {
            LikeSportsReminder.getInstance().recordLabelView(((VideoItemInfo) data.get(0)).label, "竖屏视频推荐页",
                    ((VideoItemInfo) data.get(0)).url);
        }
        onPageSelected(0);
    }

    public void onDiscussAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27170, new Class[0], void.class).isSupported) {
            return;
        }

        // A comment action hides the full-screen guide.
        hideGuideViews();
    }

    public void saveReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27281, new Class[0], void.class).isSupported) {
            return;
        }

        // Stores one draft under a single key: the text, the image paths and the url of the
        // current video. loadReplyDraft restores it only for a video with the same url, and a
        // draft from another video is overwritten here.
        VideoItemInfo item = getCurrentVideo();
        if (item == null) {
            return;
        }
        FReplyDraftObject draft = new FReplyDraftObject();
        draft.content = replyContent;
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

        // Triggered by timeoutCallback; reports a failed playback of the current video with the
        // tab, entry, page and orientation.
        VideoItemInfo item = getCurrentVideo();
        if (item != null) {
            StatisticsParams params = createStatistics(item);
            params.setTab(isNewVideo ? fromSource : "");
            params.setInlet(fromSource);
            params.setFrom(getPageName());
            params.setPlayType(ScreenUtils2.isLandscape(App.getContext()) ? "横屏播放" : "竖屏播放");
            StatisticsReporter.onEvent("短视频内页", "播放h265失败", params);
        }
    }

    public void onEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27269, new Class[0], void.class).isSupported) {
            return;
        }

        // Headline pages report entry here; new-video pages report from onEndRefresh with the
        // first loaded item.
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

        // Reports the stay since onEnterPage with the number of distinct pages bound (inputDrafts)
        // and the ad statistics count.
        long currentTimeMillis = System.currentTimeMillis();
        String duration = StatisticsReporter.formatDuration(enterTimeMillis, currentTimeMillis);
        StatisticsParams params = createStatistics(getCurrentVideo());
        params.from = fromSource;
        params.duration = duration;
        params.number = String.valueOf(inputDrafts.size());
        params.ad_number = String.valueOf(adStatistics.size());
        StatisticsReporter.onEvent(getPageName(), "退出页面", params);
    }

    @Override
    public void onGuideTriggered() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                27162, new Class[0], void.class).isSupported) {
            return;
        }

        // The guide waits while a tool dialog is open.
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

    private boolean commentsEnabled;

    private Runnable delayedTask;

    String inletName;

    private View overlayView;

    private boolean isScrolling;

    private Call call;

    private final HashMap<String, String> extraParams = new HashMap<>();

    final Handler handler = new Handler();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker result. A camera photo is compressed in the background, scanned into the
        // media store, appended and the dialog reopened; a gallery pick replaces the whole list.
        // In both cases the draft is saved. A cancel reopens the dialog. showSoft 3 keeps the
        // keyboard closed, because only 1 opens it.
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                boolean isImageCapture = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
                if (isImageCapture) {
                    final String photoPath = data.getStringExtra("result_String_take_photo_file");
                    TaskHelper helper = new TaskHelper<>();
                    helper.setTask(new ImageCompressTask(photoPath));
                    helper.setCallback(new ImageTaskCallback(getActivity()) {
                        @Override
                        public void onPostExecute(Code code, Exception e, String result, Void input) {
                            super.onPostExecute(code, e, result, input);
                            RatioUtils.scanFile(App.getContext(), photoPath);
                            blockedLabels.add(photoPath);

                            // The list holds at least the new photo here, so the dialog always
                            // reopens after a camera pick.
                            if (blockedLabels.size() > 0) {
                                showDiscussDialog(discussId, discussBean, replyContent, 3);
                            }

                            saveReplyDraft();
                        }
                    });
                    helper.execute();
                } else { // 选择图片
                    String[] images = data.getStringArrayExtra("result_StringArray_selected_files");
                    blockedLabels.clear();
                    if (images != null) {
                        blockedLabels.addAll(Arrays.asList(images));
                    }
                    if (!CollectionUtils.isEmpty(blockedLabels)) {
                        showDiscussDialog(discussId, discussBean, replyContent, 3);
                    }

                    saveReplyDraft();
                }
            }
        } else if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == Activity.RESULT_CANCELED) {
            showDiscussDialog(discussId, discussBean, replyContent, 3);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A task stored by prepareDelayedTask runs once on the next configuration change and is
        // then dropped.
        super.onConfigurationChanged(newConfig);

        if (delayedTask != null) {
            delayedTask.run();
        }
        delayedTask = null;

        if (newConfig == null) {
            return;
        }
        StatisticsParams params = createStatistics(currentVideo);
        // Landscape drops the pending bar hide, hides the bar, starts the landscape guide and
        // timing, and empties the landscape page set that bindPlayerPage fills. The portrait
        // branch computes the landscape page count and duration into params.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            mainHandler2.removeCallbacksAndMessages(null);
            if (bottomContainer != null) {
                bottomContainer.setVisibility(View.GONE);
            }
            showLandscapeGuide();
            startTime = System.currentTimeMillis();
            extraParams.clear();
        } else {
            isLandscape = false;
            params.setNumber(String.valueOf(extraParams.size()));
            params.setDuration(Analytics.StatisticsReporter.formatDuration(startTime, System.currentTimeMillis()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads isNewVideo before the base onCreate runs; the picker is created over the shared
        // blockedLabels list with the reply dialog's image limit.
        Bundle arguments = getArguments();
        if (arguments != null) {
            isNewVideo = arguments.getBoolean(INTENT_IS_NEW_VIDEO);
        }
        draftHelper = new ImagePickerHelper(this, blockedLabels, ReplyDiscussDialogFragment.maxImageCount);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // true when there is no navigation bar or it is at most 30dp tall
        commentsEnabled = !ScreenUtils2.hasSoftKeys(App.getContext())
                || ScreenUtils2.getNavigationBarHeight(App.getContext()) <= ScreenUtils2.dpToPx(App.getContext(), 30);
        // readArguments must run before initAdapters and initViews, which use isNewVideo,
        // fromSource and videoInfo; setContentView sits between them and applies the night theme
        // on new-video pages.
        readArguments();
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_short_video_portrait);
        initAdapters();
        initViews();
        // Registered here and unregistered in onDestroy, for onStateEventBus.
        EventBus.getDefault().register(this);
        LikeSportsReminder.getInstance().setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown: the can-speak task and dislike call are cancelled, the adapter and the current
        // player released, three handler queues cleared and the event bus registration removed.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
        }
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }

        cancelFeedCall();
        cancelCommentCall();
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        if (holder != null && holder.videoPlayer != null) {
            holder.videoPlayer.release();
        }
        handler.removeCallbacksAndMessages(null);
        landscapeHandler.removeCallbacksAndMessages(null);
        mainHandler2.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching closes both comment popups that were created.
        if (discussDetailPopup != null) {
            discussDetailPopup.dismiss();
        }
        if (discussListView != null) {
            discussListView.dismiss();
        }
    }

    @Override
    public void onPauseLazy() {
        // The player is paused here only when the activity is finishing.
        if (isActivityFinish()) {
            ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
            if (holder != null && holder.videoPlayer != null) {
                holder.videoPlayer.onPause();
            }
        }
        super.onPauseLazy();
        // Pausing drops the queued bind, reports the page exit and the current video's exit with
        // its page number, deactivates the adapter, empties the page set and stores the pager
        // position for getCurrentPageIndex.
        removeHideRunnable();
        mainHandler.removeCallbacksAndMessages(null);
        isPageVisible = false;
        onExitPage();
        reportExit(currentVideo, getCurrentPageIndex());

        if (pagerAdapter != null) {
            pagerAdapter.setActive(false);
        }
        inputDrafts.clear();
        setCurrentPosition(viewPager != null ? viewPager.getCurrentPosition() : 0);
    }

    @Override
    public void onResumeLazy() {
        // New-video pages refresh on resume when skipFirstResume is set; the player resumes only
        // if it was playing at pause.
        if (skipFirstResume && isNewVideo) {
            mvcHelper.refresh();
        }
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        if (holder != null && holder.videoPlayer != null && wasPlayingOnPause) {
            holder.videoPlayer.onResume();
        }
        super.onResumeLazy();
        // The visible flag and the enter report come after the base resume; the adapter then gets
        // the show type for currentVideo.
        isPageVisible = true;
        onEnterPage();
        if (pagerAdapter != null) {
            pagerAdapter.setActive(true);
            pagerAdapter.setShowType(currentVideo, getActivity());
        }
    }

    @Override
    public void onShareDiscussImg(String id, String content, String url, boolean hasImg) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        VideoItemInfo item = getCurrentVideo();
        if (item == null) {
            return;
        }
        if (hasImg) {
            // With an image, the share image screen opens with the video's share_url or a link
            // built from its url; without, the share tool opens with work id 4.
            String shareUrl = !TextUtils.isEmpty(item.share_url) ? item.share_url : "http://m.share-site.example" + item.url;
            ShareDiscussImgActivity.start(context, id, item.title, url, getPageName(), shareUrl);
        } else {
            showShareTool(4);
        }
    }

    @Override
    public void onShareDiscussVideo(Object item, VideoItemInfo videoItemInfo) {
        // Shares only from an AppCompatActivity host.
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            VideoShareHelper.share((AppCompatActivity) getActivity(), videoItemInfo, getPageName(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEventBus(VideoStateInfo videoState) {
        // Ignored on new-video pages; on other pages a state of 6 stops the current player.
        if (isNewVideo) {
            return;
        }
        if (videoState != null && videoState.state == 6) {
            ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
            if (holder != null && holder.videoPlayer != null) {
                holder.videoPlayer.onStop();
            }
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // New-video pages inflate through a clone of the inflater wrapped in the night video
        // theme.
        if (isNewVideo) {
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.theme_night_video);
            inflater = inflater.cloneInContext(contextThemeWrapper);
        }
        super.setContentView(layoutResId);
    }

    @Override
    public BaseGSYVideoPlayer getVideoPlayer() {
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        return holder != null ? holder.videoPlayer : null;
    }

    private void updateSwipeBack(boolean enabled) {
        // Swipe-back is off in landscape whatever the caller asks.
        if (ScreenUtils2.isLandscape(App.getContext())) {
            enabled = false;
        }
        if (getActivity() instanceof SwipeBackActivity) {
            ((SwipeBackActivity) getActivity()).setSwipeEnabled(enabled);
        }
    }

    private boolean switchingImmersive = false;

    /**
     * Closes the refresh header or footer after a load and may return the pager to page 0.
     */
    private void finishRefresh(boolean showRefreshState) {
        if (refreshLayout != null) {
            // This value is read before closeHeaderOrFooter() is called. The jump to page 0 happens
            // only when it was true and showRefreshState is set, and it is skipped while
            // isAnyPending() returns true.
            boolean isRefreshing = refreshLayout.isRefreshing();
            refreshLayout.closeHeaderOrFooter();

            if (isRefreshing && showRefreshState) {
                if (isAnyPending()) {
                    return;
                }

                viewPager.scrollToPosition(0);
            }
        }
    }

    @NonNull
    private DislikeReasonDialog.DislikeCallback createDislikeCallback(final int position) {
        // Callback for a successful dislike or blacklist: it removes the item at position from the
        // adapter, stops playback when the check on the activity returns false, and queues a bind
        // of the page that moves into place.
        return new DislikeReasonDialog.DislikeCallback() {
            @Override
            public void onBlacklistSaved() {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // Removing position 0 also clears the headline source's seed video.
                if (position == 0 && dataSource instanceof PortraitHeadlineDataSource) {
                    ((PortraitHeadlineDataSource) dataSource).setVideo(null);
                }

                if (pagerAdapter != null) {
                    pagerAdapter.removeItem(position);
                    pagerAdapter.notifyDataSetChangedHF();
                }

                if (!com.shuyu.gsyvideoplayer.d_2.a(activity)) {
                    com.shuyu.gsyvideoplayer.d_2.o();
                }

                postDelayedRefresh();
            }
        };
    }

    private void onPageSelected(int position) {
        // Per-page work on selection: the reply draft is reloaded, the streams after this page are
        // preloaded, currentVideo is set and the url is recorded in HeadlineCache2.
        loadReplyDraft();
        if (pagerAdapter != null) {
            ArrayList<VideoItemInfo> data = pagerAdapter.getData();
            // The pager position is mapped to a data index first; preloadVideos returns on a
            // negative index.
            preloadVideos(realPositionOf(position), data);
        }

        VideoItemInfo videoInfo = getCurrentVideo();
        currentVideo = videoInfo;

        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.url)) {
            HeadlineCache2.getInstance().checkAndRecord(videoInfo.url, false, "");
        }
    }

    public VideoItemInfo getVideoItem(int position) {
        // Returns the item at the mapped data index, or null when the mapping is negative, past
        // the data, or there is no data.
        int dataIndex = realPositionOf(position);
        List<VideoItemInfo> data = pagerAdapter != null ? pagerAdapter.getData() : null;
        if (data == null || dataIndex < 0 || dataIndex >= data.size()) {
            return null;
        }
        return data.get(dataIndex);
    }

    String lastTitle;

    public int safeRealPosition(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect = ShortVideoPortraitFragment.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 27187, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Unlike realPositionOf, this returns 0 when advAdapter is null and does not catch
        // exceptions from the mapping.
        RecycleAdvAdapter recycleAdvAdapter = advAdapter;
        if (recycleAdvAdapter != null) {
            return recycleAdvAdapter.getRealPosition(position);
        }
        return 0;
    }

    // Scrolls to the next page; while a page animation is running the request is only marked as pending.
    public void scrollToNext(int mPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(mPosition)}, this, changeQuickRedirect, false, 27250, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager != null) {
            // In bar mode, a request during the show animation is stored and run when it ends; the
            // same happens during the hide animation.
            if (nextPreloadMode != 0 && guideShowAnimator != null && guideShowAnimator.isRunning()) {
                this.isDiscussPending = true;
                return;
            } else if (animator == null || !animator.isRunning()) {
                // The pager is disabled and re-enabled 100 ms later around the start of the
                // scroll, and mPosition becomes the play type of the next bind, e.g. 1 for auto
                // play from onSwipeNext.
                viewPager.setEnabled(false);
                viewPager.smoothScrollToPosition(viewPager.getCurrentPosition() + 1);
                viewPager.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27329, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        ShortVideoPortraitFragment.this.viewPager.setEnabled(true);
                    }
                }, 100L);
                this.currentPosition2 = mPosition;
                return;
            } else {
                this.isDiscussPending = true;
                return;
            }
        }
    }

    public void setCurrentPosition(int mCurrentPosition) {
        this.currentPosition = mCurrentPosition;
    }

    @Override
    @Nullable
    public String getPendingTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27231, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (viewPager == null) {
            return null;
        } else {
            // Title of the page after the current one, or null on the last page or an unmapped
            // position.
            VideoItemInfo itemInfo = getVideoItem(viewPager.getCurrentPosition() + 1);
            return itemInfo != null ? itemInfo.title : null;
        }
    }

    private void openReport(VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{videoItemInfo}, this, changeQuickRedirect, false, 27207, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null video opens nothing.
        if (videoItemInfo != null) {
            ReportLauncher.openForDetail(getActivity(), null, videoItemInfo);
        }
    }

    private void setKeepScreen(boolean keepScreenOn) {
        if (PatchProxy.proxy(new Object[]{new Byte(keepScreenOn ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27262, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before the content view exists.
        if (getContentView() != null) {
            getContentView().setKeepScreenOn(keepScreenOn);
        }
    }

    /**
     * isFavorite is the current favorite state: true sends a delete, false sends an update. Without an auth
     * cookie the login dialog opens and no request is sent.
     */
    private void updateFavorite(boolean isFavorite) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFavorite ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27208, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getApplicationContext(), "竖屏视频推荐页");
        } else if (!isFavorite) {
            // The list parameter names the video from the last showToolDialog or showMenuDialog
            // call, through inletName and lastTitle, which need not be the current page.
            HttpClientProvider.newFormRequest().url("https://guanzhu.livesite.example/favorites/update").addParam("type", "video").addParam("list", buildFavoriteJson(this.inletName, this.lastTitle)).build().enqueue(new FavoriteResultCallback("已收藏~", "收藏失败了~"));
        } else {
            HttpClientProvider.newFormRequest().url("https://guanzhu.livesite.example/favorites/del").addParam("type", "video").addParam("list", buildFavoriteJson(this.inletName, this.lastTitle)).build().enqueue(new FavoriteResultCallback("已取消收藏~", "取消收藏失败了~"));
        }
    }

    private void prepareDelayedTask(final boolean useRealPosition) {
        if (PatchProxy.proxy(new Object[]{new Byte(useRealPosition ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27185, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Drops queued main-handler work and stores a PageSwitchTask that onConfigurationChanged
        // runs once.
        this.mainHandler.removeCallbacksAndMessages((Object) null);
        int currentPosition = viewPager != null ? viewPager.getCurrentPosition() : 0;
        // With useRealPosition the task gets the real (content) position of the current page; without useRealPosition it gets
        // the item type of that page.
        int realPositionOf = useRealPosition ? realPositionOf(currentPosition) : getPositionItemType(currentPosition);
        // If the current page maps to no data index, the next page's index is used instead, e.g. a
        // page at 5 mapping to -1 takes the index of 6.
        if (useRealPosition && realPositionOf < 0) {
            realPositionOf = realPositionOf(currentPosition + 1);
        }
        this.delayedTask = new PageSwitchTask(this, currentPosition, useRealPosition, realPositionOf);
    }

    @Override
    public void onReplyDiscuss(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27204, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The discuss detail is opened before the reply dialog. The discuss key is null when
        // discussListView does not exist.
        openDiscussDetail();
        // The reply dialog opens with the keyboard only when position is 1.
        showDiscussDialog(this.discussListView == null ? null : this.discussListView.getDiscussKey(), this.discussBean, this.replyContent, position);
    }

    public void reportPlayCount(VideoItemInfo itemInfo) {
        if (PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 27178, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Counts a play with a request whose callbacks ignore the result.
        if (itemInfo == null) return;
        String url = "https://tj.ballsite.example/playCount/index.php?video_id=" + itemInfo.video_id;
        HttpClientProvider.newCallBuilder().url(url).enqueue(new GsonCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, Object data) throws Exception {
            }

            @Override
            public void onFailure(Throwable th) {
            }
        });
    }

    /** The match the video on show belongs to (its match_id), or null. */
    @Override
    public String getMatchId() {
        VideoItemInfo itemInfo = getCurrentVideo();
        return itemInfo != null ? itemInfo.match_id : null;
    }

    @Override
    public String getDetailUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27230, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        VideoItemInfo itemInfo = getCurrentVideo();
        // The current video's url is the detail url. It is null when there is no current
        // video.
        return itemInfo != null ? itemInfo.url : null;
    }

    @Override
    public void onFollowedUsersClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.dataHelper.showFollowedUsers();
    }

    private void checkLabels(final int originPosition, final VideoItemInfo info) {
        if (PatchProxy.proxy(new Object[]{new Integer(originPosition), info}, this, changeQuickRedirect, false, 27243, new Class[]{Integer.TYPE, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Looks up the video's labels, then opens the long-press menu whatever the outcome; the
        // label falls back to the lable field when label is empty.
        Map<String, Object> labelParams = new HashMap<>();
        labelParams.put("label", !TextUtils.isEmpty(info.label) ? info.label : info.lable);
        labelParams.put("model", info.model);
        labelParams.put("url", info.url);
        labelParams.put("createtime", info.createtime);
        // A previous lookup is cancelled, so only the latest long-press opens a menu from its
        // response.
        cancelFeedCall();
        feedCall = HttpClientProvider.newCallBuilder().url("https://api.ballsite.example/application/app/index.php?_url=/file/lable").params(labelParams).enqueue(new GsonCallback<LabelBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int code, LabelBean labelBean) throws Exception {
                LabelBean.LabelData labelData;
                if (!PatchProxy.proxy(new Object[]{new Integer(code), labelBean}, this, changeQuickRedirect, false, 27320, new Class[]{Integer.TYPE, LabelBean.class}, Void.TYPE).isSupported) {
                    if (labelBean == null) {
                        return;
                    }
                    // A failed status or an empty list opens the menu with isFavored true and no
                    // block label.
                    if (!TextUtils.equals(labelBean.getStatus(), "success")) {
                        ShortVideoPortraitFragment.this.showMenuDialog(originPosition, info, true, (LabelBean.ListV2Bean) null);
                    } else if ((labelData = labelBean.getData()) == null || CollectionUtils.isEmpty(labelData.getList_v2())) {
                        ShortVideoPortraitFragment.this.showMenuDialog(originPosition, info, true, (LabelBean.ListV2Bean) null);
                    } else {
                        ArrayList<LabelBean.ListV2Bean> labels = labelData.getList_v2();
                        // Finds the first label whose black_type is block, e.g. types unlike,
                        // block, block give index 1, and -1 when none matches. A match opens the
                        // menu with isFavored false and that label.
                        int blockIndex = 0;
                        while (true) {
                            if (blockIndex >= labels.size()) {
                                blockIndex = -1;
                                break;
                            } else if (TextUtils.equals(labels.get(blockIndex).getBlack_type(), "block")) {
                                break;
                            } else {
                                blockIndex++;
                            }
                        }
                        if (blockIndex != -1) {
                            ShortVideoPortraitFragment.this.showMenuDialog(originPosition, info, false, labels.get(blockIndex));
                        } else {
                            ShortVideoPortraitFragment.this.showMenuDialog(originPosition, info, true, (LabelBean.ListV2Bean) null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable th) {
                if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 27321, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    // A failed lookup still opens the menu, without a block label.
                    ShortVideoPortraitFragment.this.showMenuDialog(originPosition, info, true, (LabelBean.ListV2Bean) null);
                }
            }
        });
    }

    /**
     * A reply that the open list does not add by itself: the comment lists redraw so its count
     * and children show it.
     */
    private void onReplyAdded(String atUid) {
        BaseDetailHFAdapter adapter = getDetailAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChangedHF();
        }
    }

    private void reportInterestChange(String action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 27275, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports an interest dialog button with the time since the dialog was shown and the
        // current video's url and type.
        long currentTimeMillis = System.currentTimeMillis();
        String a = StatisticsReporter.formatDuration(this.favorDialogShownTime, currentTimeMillis);
        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setFrom("竖屏视频推荐页");
        statisticsParams.setDuration(a);
        VideoItemInfo currentVideo = getCurrentVideo();
        if (currentVideo != null) {
            statisticsParams.setUrl(currentVideo.url);
            statisticsParams.setType(currentVideo.type);
        }
        StatisticsReporter.onEvent("兴趣修改弹窗", action, statisticsParams);
    }

    @Override
    public void onLikeClick(DiscussBean likedDiscuss, String source) {
        boolean fromList;
        if (PatchProxy.proxy(new Object[]{likedDiscuss, source}, this, changeQuickRedirect, false, 27212, new Class[]{DiscussBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A like from the comment list reports under the detail title when the comment is a reply.
        if (TextUtils.equals("评论列表页", source)) {
            fromList = true;
        } else {
            fromList = false;
        }
        String title = resolveDiscussTitle(likedDiscuss, source, fromList);
        StatisticsReporter.onEvent(title, "点赞", createDiscussStatistics(likedDiscuss, title, fromList));
    }

    public void showDiscuss(String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27216, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        showDiscussAt(source, null);
    }

    @Override
    public boolean canScrollToNext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27247, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Auto-advance is refused while a popup or dialog is open or auto-scroll is off.
        if (isAnyPending() || !isAutoRotateOn()) {
            return false;
        }
        // At the last page this returns false; the no-more hint is shown only when the source is
        // known to have nothing left.
        if (viewPager != null && !viewPager.canScrollVertically(1)) {
            // At the last page with nothing more to load: show the hint once per position.
            if (!(this.dataSource == null || this.dataSource.hasMore())) {
                int pos = viewPager.getCurrentPosition();
                if (pendingPosition != pos) {
                    ToastUtils.show(App.getContext(), getNoMoreContentHint());
                    pendingPosition = pos;
                }
            }
            return false;
        }
        return true;
    }

    private String resolveDiscussTitle(DiscussBean discuss, String source, boolean fromList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{discuss, source, new Byte(fromList ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27214, new Class[]{DiscussBean.class, String.class, Boolean.TYPE}, String.class);
        // Uses 评论详情 only for a comment from the list whose parentid is not "0", that is a reply;
        // every other case keeps source.
        return proxyResult.isSupported ? (String) proxyResult.result : (!fromList || discuss == null || TextUtils.equals("0", discuss.parentid)) ? source : "评论详情";
    }

    /**
     * Keeps only the entry for this position, with its number reset to "1". All other entries are
     * dropped. The entry is read before clear so it survives.
     */
    private void resetStatistics(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String key = String.valueOf(position);
        // Example: entries for 2 and 5, called with 5, leave only 5 with number "1"; called with
        // 3, the map ends empty.
        StatisticsParams statisticsParams = this.adStatistics.get(key);
        this.adStatistics.clear();
        if (statisticsParams != null) {
            statisticsParams.number = String.valueOf(1);
            this.adStatistics.put(key, statisticsParams);
        }
    }

    @Override
    public void onImageClick(String source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 27211, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reports an image tap with the current video's url, page type and content type.
        StatisticsParams from = new StatisticsParams().setFrom(source);
        fillStatisticsLabel(getCurrentVideo(), from);
        StatisticsReporter.onEvent(source, "点击查看图片", from);
    }

    public void showDiscussAt(String source, DiscussPositionBean discussPositionBean) {
        if (PatchProxy.proxy(new Object[]{source, discussPositionBean}, this, changeQuickRedirect, false, 27217, new Class[]{String.class, DiscussPositionBean.class}, Void.TYPE).isSupported)
            return;
        showDiscussPopup(source, discussPositionBean);
    }

    public int adapterPositionOf(int mRealPosition) {
        Object[] objArr = {new Integer(mRealPosition)};
        ChangeQuickRedirect changeQuickRedirect = ShortVideoPortraitFragment.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 27190, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Maps a data index back to a pager position, or -1 when the mapping throws.
        try {
            return advAdapter.getAdapterPosition(mRealPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public int lastIndexOf(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect = ShortVideoPortraitFragment.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 27189, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Gives -1 when advAdapter is missing or the lookup throws.
        try {
            return advAdapter.findLastIndex(position);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    ShortVideoPortraitViewPagerAdapter.ViewHolder findViewHolder(int position) {
        View childAt;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27198, new Class[]{Integer.TYPE}, ShortVideoPortraitViewPagerAdapter.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (ShortVideoPortraitViewPagerAdapter.ViewHolder) proxyResult.result;
        }
        if (viewPager == null) {
            return null;
        }
        // Negative positions and a missing layout manager give null, as does a view whose holder
        // is of another type.
        RecyclerView.LayoutManager pagerLayoutManager = viewPager.getLayoutManager();
        if (pagerLayoutManager == null || position < 0) {
            return null;
        }
        try {
            if (!((childAt = pagerLayoutManager.findViewByPosition(position)) == null || !(viewPager.getChildViewHolder(childAt) instanceof ShortVideoPortraitViewPagerAdapter.ViewHolder))) {
                return (ShortVideoPortraitViewPagerAdapter.ViewHolder) viewPager.getChildViewHolder(childAt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int realPositionOf(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect = ShortVideoPortraitFragment.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 27188, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Pager position to data index; -1 when advAdapter is null or the mapping throws, which
        // callers treat as no video.
        try {
            return advAdapter.getRealPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    String videoPosition;

    private boolean isPrepared;

    private boolean discussStepDisabled;

    public int getPositionItemType(int position) {
        // Same -1 result as realPositionOf on failure, but the error is logged.
        try {
            return advAdapter.findFirstIndex(position);
        } catch (Exception e) {
            Logger.error("ShortVideoPortraitFragment", e.getMessage());
            return -1;
        }
    }

    private static String buildFavoriteJson(String resId, String type) {
        // The favorites request takes a JSON array; this one holds a single entry built from
        // resId, type and "1".
        final List<FavoriteEntity> list = new ArrayList<>();
        list.add(new FavoriteEntity(resId, type, "1"));

        return new Gson().toJson(list);
    }

    private void showDiscussPopup(String discussId, DiscussPositionBean position) {
        // Opens the comment detail popup for discussId, sized from the current video height and
        // given the vote setting. Its listener sets discussPopupShowing and autoPlayPending and
        // reports enter and exit with the stay duration.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        discussDetailShowing = true;

        discussDetailPopup = ShortVideoDiscussDetailPopupView.create(this,
            discussId,
            position,
            getCurrentVideoHeight(), isDiscussStepDisabled(), getCurrentVideo());
        discussDetailPopup.setInputContent(replyContent);

        // commentsEnabled decides whether the popup uses the content view.
        bottomPopup = BottomPopup.with(activity)
            .setPopupView(discussDetailPopup)
            .setPopupListener(new BottomPopup.PopupListener() {

                private long startTime;

                @Override
                public void onShow() {
                    hideGuideViews();
                    discussPopupShowing = true;
                    // autoPlayPending is set here and cleared in onDismiss.
                    autoPlayPending = true;
                    startTime = System.currentTimeMillis();
                    StatisticsParams params = new StatisticsParams();
                    fillStatisticsLabel(getCurrentVideo(), params);
                    StatisticsReporter.reportEvent("评论详情", "进入页面", params
                        .setType("点击进入")
                        .setFrom(getPageName()));
                }

                @Override
                public void onDismiss() {
                    discussPopupShowing = false;
                    autoPlayPending = false;
                    long endTime = System.currentTimeMillis();
                    String duration = StatisticsReporter.formatDuration(startTime, endTime);
                    StatisticsParams params = new StatisticsParams();
                    fillStatisticsLabel(getCurrentVideo(), params);
                    StatisticsReporter.reportEvent("评论详情", "退出页面", params
                        .setFrom(getPageName())
                        .setDuration(duration));
                }
            })
            .setFocusable(false)
            .setUseContentView(commentsEnabled);
        bottomPopup.showWithTag("DISCUSS_DETAIL");
    }

    public void showShareTool(int workId) {
        // Opens the share tool for the current video with the given work id; share_url is
        // preferred over a link built from the url.
        VideoItemInfo currentVideo = getCurrentVideo();
        if (currentVideo == null) {
            return;
        }
        String shareUrl;
        if (!TextUtils.isEmpty(currentVideo.share_url)) {
            shareUrl = currentVideo.share_url;
        } else {
            shareUrl = "http://m.videosite.example" + currentVideo.url;
        }
        String title = currentVideo.title;
        ToolDialogFragment fragment = new ToolDialogFragment();
        fragment.setSource("vertical_video_page");
        fragment.init(workId, title, title, shareUrl);
        fragment.setStatisticsParams(
            new StatisticsParams().setSocialShareSta(getPageName(), title, shareUrl, null, null,
                "评论详情"));
        fragment.show(getChildFragmentManager(), "tool");
    }

    @Override
    public void onItemShare(final int type, final VideoItemInfo info) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // No platform for the type means no share.
        IPlatform platform = Zhibo8SocialSDK.getPlatform(activity, type);
        if (platform == null) {
            return;
        }

        try {
            // Platform type 18 that reports not installed shows a toast and stops.
            if (platform.getPlatformType() == 18
                && !platform.isInstall(activity)) {
                ToastUtils.show(App.getContext(), "未安装微信客户端");
                return;
            }
            // Title and url are required. An empty description is replaced and one over 200
            // characters is cut with an ellipsis, e.g. 250 characters become 203. The click is
            // reported before sharing.
            if (info != null && !TextUtils.isEmpty(info.title) && !TextUtils.isEmpty(info.url)) {
                if (TextUtils.isEmpty(info.description)) {
                    info.description = "体育资讯";
                } else if (info.description.length() > 200) {
                    info.description = info.description.substring(0, 200) + "...";
                }

                reportShare(type, 1, info);

                // For type 51 the server decides: a status other than 1 shows its message, a set
                // small-app flag shares as a mini program, and anything else or a failed request
                // falls back to a web share.
                if (type == 51) {
                    // 小程序类型需特殊处理
                    HttpClientProvider.newCallBuilder()
                        .url("http://api.scoreapp.example/application/share/index.php?_url=/info")
                        .param("url", "http://m.videosite.example" + info.url)
                        .enqueue(new GsonCallback<BaseShareBean>() {
                            @Override
                            public void onSuccess(int code, BaseShareBean baseShareBean) throws Exception {
                                if (baseShareBean == null) {
                                    return;
                                }
                                if (baseShareBean.getStatus() != 1) {
                                    ToastUtils.show(App.getContext(), baseShareBean.getMessage());
                                    return;
                                }
                                ShareMiniProgramBean data = baseShareBean.getData();
                                if (data.getSmallAppShare()) {
                                    shareToMiniProgram(data, type, info);
                                } else {
                                    shareByDefault(type, info);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                shareByDefault(type, info);
                            }
                        });
                } else {
                    shareByDefault(type, info);
                }
            } else {
                ToastUtils.show(App.getContext(), "分享参数为空");
            }
        } catch (Exception e) {
        }
    }

    private void shareByDefault(final int type, final VideoItemInfo info) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Shares a web page with the title, description, link and thumbnail; success sends both
        // the share task and the success report.
        new ShareBuilder()
            .setWebContentWithThumb(info.title, info.description, "http://m.videosite.example" + info.url, info.thumbnail)
            .shareWeb(activity, type, new SimpleShareListener() {
                @Override
                public void onStart(int platformType, ShareObj shareObj) {
                }

                @Override
                public void onSuccess() {
                    reportShare();
                    reportShare(type, 2, info);
                }

                @Override
                public void onFailure(SocialError error) {
                }

                @Override
                public void onCancel() {
                }
            });
    }

    public static ShortVideoPortraitFragment newInstance(VideoItemInfo info, String from, String label,
                                                         String videoPosition, boolean isNewVideo) {
        // readArguments and onCreate read these back; info goes into the bundle as a Serializable.
        ShortVideoPortraitFragment fragment = new ShortVideoPortraitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_video", info);
        bundle.putString("intent_from", from);
        bundle.putString("intent_label", label);
        bundle.putString("intent_video_position", videoPosition);
        bundle.putBoolean("intent_is_new_video", isNewVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVideoTopicClick(String title) {
        VideoItemInfo info = getCurrentVideo();
        // Reports a topic tap with the current video's url and type.
        if (info != null) {
            StatisticsParams params = new StatisticsParams();
            params.title = title;
            params.url = info.url;
            params.type = info.type;
            StatisticsReporter.reportClickEvent("竖屏视频推荐页", "点击视频话题", params);
        }
    }

    @Override
    @Deprecated
    public void onItemFinished(int pos, VideoItemInfo info) {
        // isSwipeLocked() is false in this class, so the play count is reported.
        if (isSwipeLocked()) {
            showMenuDialog(pos, info, true, (LabelBean.ListV2Bean) null);
        } else {
            reportPlayCount(info);
        }
    }

    @Override
    public void onReloadClick() {
        // The retry button refreshes the whole list.
        mvcHelper.refresh();
    }

    @Override
    public void onSwipeNext() {
        // A swipe-next request scrolls with play type 1.
        scrollToNext(1);
    }

    /**
     * 进入页面上报
     *
     * @param item
     */
    public void onVideoEnter(VideoItemInfo item) {
        // Starts the per-video timer used by reportExit and reports entry with tab, entry, page
        // and orientation. A null item sends nothing and leaves the timer as it was.
        if (item != null) {
            enterTime = System.currentTimeMillis();
            StatisticsParams statisticsParams = createStatistics(item);
            statisticsParams.setTab(isNewVideo ? fromSource : "");
            statisticsParams.setInlet(fromSource);
            statisticsParams.setFrom(getPageName());
            statisticsParams.setPlayType(ScreenUtils2.isLandscape(App.getContext()) ? "横屏播放" : "竖屏播放");
            StatisticsReporter.reportEvent("短视频内页", "进入页面", statisticsParams);
        }
    }

    public void releaseHolderPlayer(ShortVideoPortraitViewPagerAdapter.ViewHolder holder) {
        // Stops and releases the holder's player and resets its layout with offset 0.
        if (holder != null) {
            ShortVideoPortraitVideoPlayer player = holder.videoPlayer;
            if (player != null) {
                player.onStop();
                holder.videoPlayer.release();
                setPlayerSize(0, holder.videoPlayer);
            }
        }
    }

    private void submitDislike(VideoItemInfo info, int position) {
        // Dislike needs a login; without one the login dialog opens and nothing is sent.
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getApplicationContext(), "竖屏视频推荐页");
            return;
        }
        final DislikeReasonDialog.DislikeCallback callback = createDislikeCallback(position);
        String model = info.model;
        final String url = info.url;
        // Only one dislike request runs at a time: a previous one is cancelled.
        if (call != null && !call.isCanceled()) {
            call.cancel();
            call = null;
        }
        final Map params = new HashMap<>();
        params.put("black_type", "unlike");
        params.put("content_source", "svideo_portrait_recommend");
        // Model live is sent as saishi; any other model is sent unchanged.
        params.put("type",
            TextUtils.equals(model, "live") ? "saishi" : model);
        params.put("url", url);
        // The time is in seconds and is also part of the signature input.
        long time = System.currentTimeMillis() / 1000L;
        params.put("time", time);
        // 请求签名由原生库根据前缀、链接和时间戳生成
        String sign = Zhibo8Utils.e(App.getContext(),
            AppConstants.SIGN_PREFIX + url, time);
        params.put("sign", sign);

        call = HttpClientProvider.newFormRequest().url("https://guanzhu.scoreapp.example/blacks/save")
            .params(params)
            .enqueue(new StringBodyCallback() {
                @Override
                public void onSuccess(int code, String json) throws Exception {
                    // The body is parsed once per field. Every response shows the server's info;
                    // on success a changed blacks_status is stored and the config refreshed, then
                    // the item is removed.
                    String status = JsonUtils.parseJsonObject(json).getString("status");
                    String msg = JsonUtils.parseJsonObject(json).getString("info");
                    String blacksStatus = JsonUtils.parseJsonObject(json).getString("blacks_status");
                    ToastUtils.show(App.getContext(), msg);
                    if (TextUtils.equals(status, "success")) {
                        String localBlacksStatus = LocalStorageProvider.recordStorage().get("blacks_status",
                            "disable");
                        if (!TextUtils.equals(blacksStatus, localBlacksStatus)) {
                            LocalStorageProvider.recordStorage()
                                .putAndCommit("blacks_status", blacksStatus);
                            ConfigManager.refreshConfig();
                        }
                        callback.onBlacklistSaved();
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // HTTP errors of 500 or more get the server message; any other failure gets
                    // the network message.
                    if (e instanceof NetworkExeption && ((NetworkExeption) e).getHttpCode() >= 500) {
                        ToastUtils.show(App.getContext(), "服务器开小差了，请反馈给技术小哥");
                        return;
                    }
                    ToastUtils.show(App.getContext(), "网络异常！");
                }
            });

    }

    private String fromTag;

    private ValueAnimator valueAnimator;

    /**
     * Binds the player for the new page, passing whether a guide was just hidden, then runs the
     * per-page work for it.
     */
    void handlePageSelected(int old, int newP, TimedFlag isDragging) {
            bindPlayerPage(getCurrentViewHolder(), newP, hideGuideViews(), isDragging);
            onPageSelected(newP);

            // Auto-advance happens only when it was not suppressed and no TimedFlag was
            // given. The flag is then re-armed and pendingPosition cleared, so a suppression lasts
            // for exactly one page change.
            if (isAutoPlayNext && isDragging == null) {
                onPageChanged(old, newP);
            }
            isAutoPlayNext = true;
            pendingPosition = -1;
    }

    private void setupRefreshLayout(RefreshLayout refreshLayout) {
        // All pull gestures are off; load-more is allowed only at the last item and hands over to
        // loadMoreOrFinish.
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setEnableScrollContentWhenLoaded(false);
        refreshLayout.setScrollBoundaryDecider(new com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider() {
            @Override
            public boolean canLoadMore(View content) {
                return isAtLastItem() && super.canLoadMore(content);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMoreOrFinish();
            }
        });
    }

    private void bindPlayerPage(final ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder, final  int position, final boolean hideGuideViews, final TimedFlag isDragging) {
        // Nothing is bound once the activity is finishing.
        if (isActivityFinish()) return;

        // A position that advAdapter reports through isDataItem is not played: swipe-back is
        // turned off and the play type reset.
        if (advAdapter != null && advAdapter.isDataItem(position)) {
            currentPosition2 = 0;
            updateSwipeBack(false);
            return;
        }
        updateSwipeBack(true);

        // A negative data index stops here, before the page is counted.
        int videoIndex = realPositionOf(position);
        if (videoIndex < 0) return;

        // Counts the page for the exit report and, in landscape, for the landscape count too.
        inputDrafts.put(String.valueOf(position), String.valueOf(position));
        if (ScreenUtils2.isLandscape(App.getContext())) {
            extraParams.put(String.valueOf(position), String.valueOf(position));
        }
        // The first bind after a visible guide was hidden is marked as play type 3 (guided swipe).
        if (currentPosition2 == 0 && hideGuideViews) {
            currentPosition2 = 3;
        }

        if (pagerAdapter != null) {
            pagerAdapter.playItem(viewHolder, videoIndex,
                    position, currentPosition2, isDragging);
        }

        VideoItemInfo video = getCurrentVideo();
        // The current video's comment_up value is bound into the vote icon cache.
        if (video != null) {
            SupportOpposeIconCache.getInstance().bindComment(App.getContext(), video.comment_up);
        }

        lastPlayType = currentPosition2;
        currentPosition2 = 0;

    }

    public StatisticsParams createStatistics(VideoItemInfo info) {
        // Common statistics fields from info. list is the page number of the pager's current page,
        // not of info, so a report about another video carries the current page number.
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
        // Fills url, the page type derived from the url and the fixed content type; either
        // argument null leaves sta unchanged.
        if (info == null || sta == null) return;
        sta.url = info.url;
        sta.label = EntityFieldResolver.getPageType(sta.url);
        sta.content_type = "短视频";
    }

    @Override
    public void onActiveChanged(boolean isUpdate) {
        // Toggles orientation: portrait if the screen is landscape, otherwise landscape. isUpdate
        // true skips the click report; new-video pages also post the exit or enter full-screen
        // event.
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();

            boolean isLandscape = ScreenUtils2.isLandscape(activity);

            // updateSwipeBack forces false in landscape, so this call enables swipe-back only when
            // the screen is in portrait.
            updateSwipeBack(isLandscape);

            if (!isUpdate) {
                Analytics.StatisticsReporter.onEvent("竖屏视频推荐页",
                        "点击切换横竖屏", new StatisticsParams()
                                .setType(isLandscape ? "竖屏" : "横屏"));
            }

            if (isLandscape) {
                if (isNewVideo) {
                    EventBus.getDefault().post(new ShortVideoPortraitExitFullEvent());
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (isNewVideo) {
                    EventBus.getDefault().post(new ShortVideoPortraitEnterFullEvent());
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    private void preloadVideos(int position, ArrayList<VideoItemInfo> items) {
        // Warms the proxy cache for the streams after position. Example: item 1 with preload_num 3
        // and a positive preload_size caches items 2 and 3 and needs at least 4 items; an item
        // without positive preload values stops here.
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
        // Requires position + preload_num items; e.g. position 1 with preload_num 3 needs 4.
        if (items.size() < position + info.preload_num) {
            return;
        }

        ProxyCacheManager cache = ProxyCacheManager.getInstance(getApplicationContext());
        if (!cache.isReady()) {
            cache.setListener(new PreloadErrorLogger());
        }

        // The loop starts at 1, so the item at position itself is not preloaded, and every item
        // uses the preload_size of the item at position.
        for (int i = 1; i < info.preload_num; ++i) {
            int currentIndex = position + i;
            VideoItemInfo tmp = items.get(currentIndex);

            // The stream url is normalized and wrapped before the cache check, so the check and
            // the preload use the same key.
            final String url = StreamUrlUtils.wrap(UrlUtils.normalize(tmp.video_stream));
            boolean isCompleted = cache.isCached(url, true);
            if (!isCompleted) {
                cache.preload(url, currentIndex, tmp.preload_size, true);
            }
        }
    }

    /**
     * 处理返回键
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled; others return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return handleBackPressed();
        }
        return false;
    }

    @Override
    public void onItemPlay(int position, VideoItemInfo item) {
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        // When the page's widget reports playing now, the comment list opens with the reply dialog
        // and keyboard; otherwise only the list opens.
        if (holder != null && holder.widgetController.isPlayingNow()) {
            onReplyDiscuss(1);
        } else {
            openDiscussDetail();
        }
        Analytics.StatisticsReporter.onEvent(getPageName(),
                "点击评论", createStatistics(item));
    }

    @Override
    public void onItemTextShown(int position, VideoItemInfo info, final TextView shareView) {
        // Opens the tool dialog with isFocus false and a share listener that raises the share
        // count on success.
        showToolDialog(position, info, false, new ToolDialogFragment.ShareState() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                try {
                    final String newNum;
                    // Share count after success: share_num, or the shown text when share_num is
                    // empty, parsed as an integer. "12" becomes "13"; an empty value becomes "1";
                    // a value that does not parse, such as "1.2万", is kept as it is.
                    if (!TextUtils.isEmpty(info.share_num)) {
                        newNum = info.share_num;
                    } else {
                        newNum = String.valueOf(shareView.getText());
                    }
                    int shareCount = ParseUtils.parseIntOrDefault(newNum, -1);
                    if (shareCount < 0) {
                        if (TextUtils.isEmpty(newNum)) {
                            info.share_num = String.valueOf(1);
                            shareView.setText(info.share_num);
                        } else {
                            info.share_num = newNum;
                            shareView.setText(newNum);
                        }
                    } else {
                        info.share_num = String.valueOf(shareCount + 1);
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
    public void showToolDialog(int position, VideoItemInfo info, boolean isFocus, ToolDialogFragment.ShareState onShareClick) {
        // Remembers the title and url for updateFavorite, builds the feedback link and configures
        // a ToolFragment. The uninterest entry appears only when swiping is not locked, the menu
        // is not forbidden and the video allows blacklisting.
        String shareUrl = "http://m.share-site.example" + info.url;
        String title = info.title;
        String cover = info.thumbnail;

        lastTitle = title;
        inletName = info.url;

        FeedBackLinkEntity entity = new FeedBackLinkEntity();
        entity.link_url = info.url;
        entity.title = info.title;
        entity.label = info.label;

        ToolFragment fragment = new ToolFragment();
        fragment.setSource("vertical_video_page");
        fragment.setListener(new DiscussDialogCallback() {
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
        fragment.setUninterestEnabled(!isSwipeLocked() && !forbidMenu && !info.disable_black);
        fragment.setFeedbackLink(entity);
        fragment.setShareInfo(16, cover, title, title, shareUrl);
        fragment.setStatisticsParams(new StatisticsParams().setSocialShareSta(getPageName(), title, shareUrl, null, null, "短视频"));
        fragment.setToolEventListener(toolMenuCallback);
        fragment.setFavorited(isFocus);
        fragment.setShareState(onShareClick);
        fragment.setItemClickListener(new ToolDialogFragment.ToolItemClickListener() {

            @Override
            public void onItemClick(int id) {

                // Item 17 submits a dislike for this video and position; item 20 opens the report
                // screen.
                if (id == 17) {

                    submitDislike(info, position);

                }else if (id == 20) {
                    openReport(info);
                }
            }

        });
        fragment.show(getActivity().getSupportFragmentManager(), "tool");
    }

    @Override
    public void onItemActionClick(BaseDetailHFAdapter adapter, final DiscussBean item, DiscussBean p, String btn) {
        // Stores the tapped comment and its parent for discussComplete, then opens the reply
        // dialog with the keyboard.
        this.commentTarget = item;
        this.pendingDiscuss = p;

        String discussKey = discussListView != null ? discussListView.getDiscussKey() : null;
        showDiscussDialog(discussKey, commentTarget, replyContent, 1);
    }

    @Override
    public void onItemClick(BaseDetailHFAdapter adapter, DiscussBean item, DiscussBean p) {
        // Tapping a comment opens the comment detail popup for its id.
        showDiscuss(item.id);
    }

    @Override
    public void onReplyClick(DiscussBean item, String eventName) {
        // Reports the 点踩 event under the detail title for a reply from the comment list, and under
        // eventName otherwise.
        boolean isHotSta = TextUtils.equals("评论列表页",
                eventName);

        String fromPage = resolveDiscussTitle(item, eventName, isHotSta);

        Analytics.StatisticsReporter.onEvent(fromPage, "点踩", createDiscussStatistics(item, fromPage, isHotSta));
    }

    private StatisticsParams createDiscussStatistics(DiscussBean item, String fromPage, boolean isHotSta) {
        // Fills the statistics with the current video, the user code from settings and, for list
        // events, the hot or latest type.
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
        // Resizes the portrait player: with a usable video height the root layout is adjusted by
        // position; otherwise only the controls move, and only when the raise_portrait_video_view
        // config is set.
        if (player instanceof ShortVideoPortraitVideoPlayer) {
            if (getCurrentVideoHeight() > 0) {
                ((ShortVideoPortraitVideoPlayer) player).adjustRootLayout(position);
            } else {
                if (ConfigManager.getConfig().s_video.raise_portrait_video_view) {
                    ((ShortVideoPortraitVideoPlayer) player).adjustControlsForHeight(position);
                }
            }
        }
    }

    private boolean stateFlag;

    /**
     * Logs a failed preload through Logger.log under the ShortVideoPro tag; its constructor is
     * private.
     */
    public static class PreloadFailureLogger implements PreloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PreloadFailureLogger() {}

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl, String message) {
            if (PatchProxy.proxy(new Object[]{rawUrl, proxyUrl, message}, this, changeQuickRedirect, false, 27361,
                    new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
                return;
            }
            Logger.log("ShortVideoPro",
                    new StringBuffer().append("预加载失败：").append("rawUrl = ").append(rawUrl)
                    .append(" proxyUrl = ").append(proxyUrl).append(" message = ").append(message).toString());
        }
    }

    private void showDiscussPopup(DiscussPositionBean positionBean, VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{positionBean, videoItemInfo}, this, changeQuickRedirect,
                false, 27223, new Class[]{DiscussPositionBean.class, VideoItemInfo.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Opens the comment list popup for the current video after closing any previous one. The
        // holder is captured now, so the scroll listener keeps resizing that page's player even if
        // the pager moves.
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        dismissDiscussPopup();

        int videoHeight = getCurrentVideoHeight();

        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();

        discussListView = ShortVideoDiscussPopupView.create(this,
                getDiscussLink(), positionBean, videoHeight, isDiscussStepDisabled(), videoItemInfo);
        discussListView.setInputContent(replyContent);
        (discussPopup = BottomPopup.with(activity)
                .setPopupView(discussListView)
                .setPopupListener(new BottomPopup.PopupListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    private long startTime;

                    @Override
                    public void onShow() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27307,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        hideGuideViews();
                        discussPopupShowing = true;
                        startTime = System.currentTimeMillis();
                        StatisticsParams params = new StatisticsParams();
                        fillStatisticsLabel(getCurrentVideo(), params);
                        StatisticsReporter.reportPage("评论列表页", "进入页面",
                                params.setType("点击进入").setFrom(getPageName()));
                    }

                    @Override
                    public void onDismiss() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27308,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        discussPopupShowing = false;
                        long endTime = System.currentTimeMillis();
                        String timeDuration = StatisticsReporter.formatDuration(startTime, endTime);
                        StatisticsParams params = new StatisticsParams();
                        fillStatisticsLabel(getCurrentVideo(), params);
                        StatisticsReporter.reportPage("评论列表页", "退出页面",
                                params.setFrom(getPageName()).setDuration(timeDuration));
                    }
                })
                .setScrollListener(new BottomPopup.ScrollListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onScroll(int offset, float percent) {
                        if (PatchProxy.proxy(new Object[]{offset, percent}, this,
                                changeQuickRedirect, false, 27306, new Class[]{Integer.TYPE,
                                Float.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (holder != null) {
                            // The player offset is the popup's offset times its percent, less 50dp
                            // on new-video pages; e.g. 600 at 0.5 gives 300, or 300 minus 50dp in
                            // pixels.
                            int offsetEx = isNewVideo ? ScreenUtils2.dpToPx(App.getContext(), 50) : 0;
                            setPlayerSize(((int) (offset * percent)) - offsetEx, holder.videoPlayer);
                        }
                    }
                })
                .setFocusable(false)
                .setUseContentView(commentsEnabled))
                .showWithTag("DISCUSS");
    }

    public void replyAtPosition(String code, DiscussPositionBean positionBean) {
        if (PatchProxy.proxy(new Object[]{code, positionBean}, this, changeQuickRedirect, false,
                27225, new Class[]{String.class, DiscussPositionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the comment detail popup for code at positionBean.
        showDiscussPopup(code, positionBean);
    }

    public void showDiscussDialog(String code, DiscussBean discussBean, String replyContent,
                                  int showSoft) {
        if (PatchProxy.proxy(new Object[]{code, discussBean, replyContent, showSoft}, this,
                changeQuickRedirect, false, 27235, new Class[]{String.class, DiscussBean.class,
                        String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // An empty code falls back to the current video's comment key.
        discussId = TextUtils.isEmpty(code) ? getDiscussLink() : code;
        this.discussBean = discussBean;
        this.replyContent = replyContent;

        discussDialog = new MyDiscussDialogFragment();
        discussDialog.setContentType2("视频");
        discussDialog.setListener(new DiscussDialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDetached() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 27310, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                discussShowing = false;
            }

            @Override
            public void onAttached() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 27309, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                hideGuideViews();
                discussShowing = true;
            }
        });
        Bundle args = new Bundle();
        // Only showSoft 1 opens the keyboard; 3 from onActivityResult keeps it closed.
        args.putBoolean("showSoft", showSoft == 1);
        discussDialog.setArguments(args);
        discussDialog.setDimEnabled(false);


        String url;
        VideoItemInfo currentVideo = getCurrentVideo();

        // Comment images are disabled when there is no current video or the video disables them.
        discussDialog.setupReplyWithOptions(discussId, discussBean, null,
                blockedLabels, showSoft, currentVideo == null || currentVideo.isDisableCommentImg());

        discussDialog.setPresetText(replyContent);

        String videoSource;
        if (currentVideo == null) {
            videoSource = "横向视频";
            url = "";
        } else {
            url = currentVideo.url;
            videoSource = currentVideo.isScreenVertical() ? "竖向视频" : "横向视频";
        }
        discussDialog.setStatisticsParams(new StatisticsParams()
                .setDiscussSta(getPageName(), null)
                .setUrl(url)
                .setVideoSource(videoSource));
        // This overload takes the reply listener, separate from the attach callback set above.
        discussDialog.setListener(replyDialogListener);
        discussDialog.setPictureParams(progressProvider);

        // The dialog is shown only if not already added; a new CanSpeakTask then replaces an
        // unfinished one.
        if (!discussDialog.isAdded()) {
            discussDialog.show(activity.getSupportFragmentManager(), "discuss");
        }

        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
        }
        asyncTask = new CanSpeakTask(activity, discussDialog)
                .execute(new Void[0]);
    }

    private void showMenuDialog(final int position, final VideoItemInfo video, boolean isFavored,
                                LabelBean.ListV2Bean label) {
        if (PatchProxy.proxy(new Object[]{position, video, new Byte(isFavored ? (byte) 1 : (byte) 0), label},
                this, changeQuickRedirect,
                false, 27244, new Class[]{Integer.TYPE, VideoItemInfo.class, Boolean.TYPE,
                        LabelBean.ListV2Bean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Menus for a page that is no longer current are dropped, as are menus while one is open
        // or while the activity is finishing or destroyed.
        if (realPositionOf(viewPager.getCurrentPosition()) != position) {
            return;
        }
        if (isDetailPopupShown) {
            return;
        }

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        if (activity.isDestroyed()) {
            return;
        }
        // The second argument is true when swiping is locked, the menu is forbidden or the video
        // disables blacklisting.
        MenuDialog menu = new MenuDialog(activity, isSwipeLocked() || forbidMenu || video.disable_black, isFavored);
        menu.setVideoInfo(video);
        menu.setBlockLabel(label);

        // Remembers title and url for updateFavorite.
        lastTitle = video.title;
        inletName = video.url;

        menu.setMenuActionListener(new ShortVideoPortraitMenuDialog.MenuActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLikeClick(ShortVideoPortraitMenuDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        27325, new Class[]{ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
                // Refreshes the holder state, then reports 点赞 or 取消点赞 from isAutoPlaying(); with
                // no holder it reports 取消点赞.
                boolean isLiked = false;
                if (holder != null) {
                    if (holder.controlState != null) {
                        holder.controlState.refresh();
                        isLiked = holder.controlState.isAutoPlaying();
                    }
                }
                StatisticsReporter.reportClick(getPageName(), "长按-点赞", createStatistics(video)
                        .setStatus(isLiked ? "点赞" : "取消点赞"));
            }

            @Override
            public void onReportClick(ShortVideoPortraitMenuDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        27326, new Class[]{ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                openReport(video);
                StatisticsReporter.reportClick(getPageName(), "长按-举报", createStatistics(video));
            }

            @Override
            public void onFavClick(ShortVideoPortraitMenuDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        27324, new Class[]{ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                updateFavorite(dialog.isFavored());
                StatisticsReporter.reportClick(getPageName(), "长按-收藏", createStatistics(video));
            }

            @Override
            public void onDislikeClick(ShortVideoPortraitMenuDialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false,
                        27323, new Class[]{ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                submitDislike(video, position);
                StatisticsReporter.reportClick(getPageName(), "长按-不感兴趣", createStatistics(video));
            }

            @Override
            public void onBlockClick(LabelBean.ListV2Bean label) {
                if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false,
                        27327, new Class[]{LabelBean.ListV2Bean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null label sends no report.
                if (label == null) {
                    return;
                }
                StatisticsReporter.reportClick(getPageName(), "长按-屏蔽", createStatistics(video));
            }
        });

        menu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect,
                        false, 27328, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                isDetailPopupShown = false;
            }
        });
        menu.setPosition(position);

        menu.setOnSubmitListener(this);

        menu.show();
        // The flag is set after show and cleared by the dismiss listener.
        isDetailPopupShown = true;

        hideGuideViews();
    }

    @Override
    public void onItemAutoScroll(int position, VideoItemInfo data, boolean success) {
        if (PatchProxy.proxy(new Object[]{position, data, new Byte(success ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect,
                false, 27245, new Class[]{Integer.TYPE, VideoItemInfo.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Reports a like or unlike for the item.
        StatisticsReporter.reportClick(getPageName(), "点赞", createStatistics(data)
                .setStatus(success ? "点赞" : "取消点赞"));
    }

    private void shareToMiniProgram(ShareMiniProgramBean miniProgram, int channel, VideoItemInfo video) {
        if (PatchProxy.proxy(new Object[]{miniProgram, channel, video}, this, changeQuickRedirect,
                false, 27251, new Class[]{ShareMiniProgramBean.class, Integer.TYPE, VideoItemInfo.class},
                Void.TYPE).isSupported) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Shares as a mini program using the username, path and ticket from the server; success
        // reports like a web share.
        new ShareChannelHelper.ShareBuilder()
                .setWebContentWithThumb(video.title, video.description,
                        "http://m.videosite.example" + video.url, video.thumbnail)
                .shareMiniProgram(activity, channel, miniProgram.getUsername(), miniProgram.getPath(),
                        miniProgram.getShareTicket(), new SimpleShareListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onStart(int shareChannel, ShareObj shareObj) {
                            }

                            @Override
                            public void onSuccess() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                        27330, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                reportShare();
                                reportShare(channel, 2, video);
                            }

                            @Override
                            public void onFailure(SocialError e) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
    }

    private void reportShare(int plat, int status, VideoItemInfo video) {
        if (PatchProxy.proxy(new Object[]{plat, status, video}, this, changeQuickRedirect,
                false, 27254, new Class[]{Integer.TYPE, Integer.TYPE, VideoItemInfo.class},
                Void.TYPE).isSupported) {
            return;
        }
        // status 1 reports 点击分享 (share tapped), any other value 分享成功 (share succeeded). The user
        // code falls back to "0". The response is closed and failures ignored.
        Map<String, String> map = new HashMap<>();
        map.put("from", getPageName());
        map.put("url", "http://m.videosite.example" + video.url);
        map.put("type", video.type);
        map.put("channel", ShareChannelHelper.getChannelName(plat));
        map.put("content_type", "短视频");
        map.put("title", video.title);
        map.put("usercode",
                LocalStorageProvider.settingsStorage().get("account_String_userCode", "0"));
        map.put("action", status == 1 ? "点击分享" : "分享成功");
        HttpClientProvider.newFormRequest()
                .url("http://api.sharereport.example/application/share/index.php?_url=/report")
                .params(map)
                .enqueue(new okhttp3.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                });
    }

    /**
     * 上报页面退出
     */
    public void reportExit(VideoItemInfo videoItem, int position) {
        if (PatchProxy.proxy(new Object[]{videoItem, position}, this, changeQuickRedirect,
                false, 27264, new Class[]{VideoItemInfo.class, Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Reports the watch time since the last onVideoEnter, with position as the list value.
        if (videoItem != null) {
            long exitTime = System.currentTimeMillis();
            String duration = StatisticsReporter.formatDuration(enterTime, exitTime);
            StatisticsParams outParams = createStatistics(videoItem);
            outParams.setList(String.valueOf(position));
            outParams.setFrom(getPageName()).setDuration(duration);
            outParams.setTab(isNewVideo ? fromSource : "");
            outParams.setInlet(fromSource);
            outParams.setPlayType(ScreenUtils2.isLandscape(App.getContext()) ? "横屏播放" : "竖屏播放");
            StatisticsReporter.reportPage("短视频内页", "退出页面", outParams);
        }
    }

    public void onPageChanged(int lastPosition, int currentPosition) {
        if (PatchProxy.proxy(new Object[]{lastPosition, currentPosition}, this,
                changeQuickRedirect, false, 27265, new Class[]{Integer.TYPE, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Exit for the previous page with its 1-based number, e.g. pager position 3 reports 4,
        // then entry for the new page; a position with no video sets currentVideo to null.
        VideoItemInfo lastVideo = getVideoItem(lastPosition);
        VideoItemInfo currentVideo = getVideoItem(currentPosition);

        if (lastVideo != null) {
            reportExit(lastVideo, lastPosition + 1);
        }

        if (currentVideo != null) {
            this.currentVideo = currentVideo;
            onVideoEnter(currentVideo);
        } else {
            this.currentVideo = null;
        }
    }

    public boolean isSwipeLocked() {
        // Returns false in this class, so the tool dialog keeps its uninterest entry and
        // onItemFinished reports the play count.
        return false;
    }

    @Override
    public OrientationUtils getOrientationUtils() {
        return null;
    }

    @Override
    public void onItemUpdated(VideoItemInfo item) {
    }

    @Override
    public void onCollectionLoaded(VideoCollectionBean collectionBean) {
        if (PatchProxy.proxy(new Object[]{collectionBean}, this, changeQuickRedirect, false, 27268, new Class[]{VideoCollectionBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the collection screen with only the current video, resuming at the player's
        // position and paused state; a player state of 5 counts as paused.
        VideoItemInfo itemInfo = getCurrentVideo();
        if (itemInfo == null) {
            return;
        }

        ArrayList<VideoItemInfo> videoItemInfos = new ArrayList<>();
        videoItemInfos.add(itemInfo);

        long currentPosition = 0;
        boolean isPaused = false;

        ShortVideoPortraitViewPagerAdapter.ViewHolder currentHolder = pagerAdapter.getCurrentHolder();
        if (currentHolder != null && currentHolder.videoPlayer != null) {
            currentPosition = currentHolder.videoPlayer.getCurrentPositionWhenPlaying();
            isPaused = currentHolder.videoPlayer.getCurrentState() == 5;
        }


        StatisticsReporter.onEvent("短视频内页", "点击合集",
                createStatistics(itemInfo)
                        .setFrom(fromSource)
                        .setLabel(collectionBean.getTitle()));

        // Falls back to the application context to test orientation.
        Context context = getContext();
        if (context == null) {
            context = App.getContext();
        }

        ShortVideoCollectionPortraitActivity.start(getActivity(),
                videoItemInfos, 0,
                getPageName(),
                new TimedFlag(currentPosition, isPaused),
                collectionBean.getTitle(),
                ScreenUtils2.isLandscape(context));
    }

    @Override
    public void onSubmit(LabelBean.ListV2Bean labelText, String label, ShortVideoPortraitMenuDialog dialog) {
        if (PatchProxy.proxy(new Object[]{labelText, label, dialog}, this, changeQuickRedirect, false, 27272, new Class[]{LabelBean.ListV2Bean.class, String.class, ShortVideoPortraitMenuDialog.class}, Void.TYPE).isSupported) {
            return;
        }

        // The blacklist needs a login; the menu closes before the login dialog opens.
        if (!ConfigManager.hasAuthCookie()) {
            dialog.dismiss();
            AccountDialogActivity.open(getActivity(), "竖屏视频推荐页");
            return;
        }

        VideoItemInfo itemInfo = getCurrentVideo();
        if (itemInfo == null) {
            dialog.dismiss();
            return;
        }
        cancelCommentCall();
        int position = dialog.getPosition();
        final DislikeReasonDialog.DislikeCallback dislikeCallback = createDislikeCallback(position);
        // Sends the chosen label, the block type when given, model live as saishi, the time in
        // seconds and its signature; fav_pop 1 is sent on every request.
        Map params = new HashMap<>(10);
        String type = itemInfo.model;
        String url1 = itemInfo.url;
        params.put("fav_pop", "1");
        if (labelText != null) {
            params.put("black_type", labelText.getBlack_type());
        }
        if (!TextUtils.isEmpty(label)) {
            params.put("label", label);
        }
        params.put("type", TextUtils.equals(type, "live") ? "saishi" : type);

        params.put("content_source", "svideo_portrait_recommend");
        params.put("content_label", label);

        params.put("url", url1);
        long time = System.currentTimeMillis() / 1000;
        params.put("time", time);
        params.put("sign", Zhibo8Utils.e(App.getContext(), AppConstants.SIGN_PREFIX + url1, time));
        blackCall = HttpClientProvider.newFormRequest()
                .url("https://guanzhu.ballnews.example/blacks/save")
                .params(params)
                .enqueue(new StringBodyCallback() {
                    @Override
                    public void onSuccess(int code, String response) throws Exception {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 27336, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        /// 拉黑视频
                        String status = JsonUtils.parseJsonObject(response).getString("status");
                        String info = JsonUtils.parseJsonObject(response).getString("info");
                        String blacks_status = JsonUtils.parseJsonObject(response).getString("blacks_status");
                        String fav_pop = JsonUtils.parseJsonObject(response).getString("fav_pop");
                        if (TextUtils.equals(status, "success")) {
                            // When the response's fav_pop is 1, the interest dialog opens and the
                            // item stays; otherwise the server message is shown, blacks_status
                            // synced and the item removed. The menu closes on any success.
                            if (TextUtils.equals("1", fav_pop)) {
                                showFavorDialog();
                            } else {
                                ToastUtils.show(App.getContext(), info);
                                String black_status = LocalStorageProvider.recordStorage().get("blacks_status", "disable");
                                if (!TextUtils.equals(blacks_status, black_status)) {
                                    LocalStorageProvider.recordStorage().putAndCommit("blacks_status", blacks_status);
                                    ConfigManager.refreshConfig();
                                }
                                dislikeCallback.onBlacklistSaved();
                            }
                            dialog.dismiss();
                        }

                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27337, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (error instanceof NetworkExeption && ((NetworkExeption) error).getHttpCode() >= 500) {
                            ToastUtils.show(App.getContext(), "服务器开小差了，请反馈给技术小哥");
                        } else {
                            ToastUtils.show(App.getContext(), "网络异常！");
                        }
                    }
                });

    }

    private String describePlayType(int type) {
        // Maps a play type to its report label; 0 and unknown values count as swipe play.
        String video = "滑动播放";
        if (type == 1) {
            video = "自动播放";
        } else if (type == 2) {
            video = "点击播放";
        } else if (type == 3) {
            video = "引导滑动";
        }
        return video;
    }

    public TimedFlag getResumeState() {
        // Returns null in this class, so handlePageSelected runs its exit and enter reports.
        return null;
    }

    @NonNull
    public String getNoMoreContentHint() {
        return "没有更多内容了";
    }

    @Override
    public String getTitle() {
        return null;
    }

    public String getPageName() {
        return "竖屏视频推荐页";
    }

    public void onPageChanged(int newPosition) {
    }

    /**
     * 长按的弹窗
     */
    public class MenuDialog extends ShortVideoPortraitMenuDialog {
        /**
         * Long-press menu bound to the fragment. On create it sets the liked state from the
         * current holder and, when logged in, queries whether the video is a favorite; dismissing
         * cancels that query and reports leaving.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private VideoItemInfo videoInfo;
        private Call favoriteCall;

        public MenuDialog(Activity context, boolean showDarkMode, boolean showSaveVideo) {
            super(context, showDarkMode, showSaveVideo);
        }

        public void setVideoInfo(VideoItemInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27353, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onCreate(savedInstanceState);

            // With no holder or no control state the like defaults to false.
            boolean isAutoPlaying = false;
            ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder = getCurrentViewHolder();
            if (viewHolder != null && viewHolder.controlState != null) {
                isAutoPlaying = viewHolder.controlState.isAutoPlaying();
            }

            setLiked(isAutoPlaying);

            // Without setVideoInfo, no favorite query and no enter report happen.
            if (videoInfo == null) {
                return;
            }

            /// 仅登录了才查询
            if (ConfigManager.hasAuthCookie()) {
                favoriteCall = HttpClientProvider.newFormRequest()
                        .url("https://guanzhu.livesports.example/favorites/isFav")
                        .param("type", "video")
                        .param("url", videoInfo.url)
                        .build()
                        .enqueue(new GsonCallback<FavoriteDTO<FavoriteDTO.isFavoriteDTO>>() {
                            @Override
                            public void onSuccess(int code, FavoriteDTO<FavoriteDTO.isFavoriteDTO> response) throws Exception {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 27355, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // Only a successful response with data updates the favored state;
                                // failures are ignored.
                                if (response.isSuccess()) {
                                    FavoriteDTO.isFavoriteDTO data = response.data;
                                    if (data != null) {
                                        MenuDialog.this.setFavored(data.fav);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {

                            }
                        });
            }

            StatisticsReporter.onPageEvent(getPageName(), "进入长按弹窗",
                    createStatistics(videoInfo));
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 27354, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onDismiss(dialog);
            if (favoriteCall != null && !favoriteCall.isCanceled()) {
                favoriteCall.cancel();
                favoriteCall = null;
            }
            StatisticsReporter.onPageEvent(getPageName(), "退出长按弹窗",
                    createStatistics(videoInfo));
        }
    }

    /**
     * 调用收藏接口成功与否使用同一种提示方式
     */
    public static class FavoriteResultCallback extends GsonCallback<FavoriteDTO> {
        /**
         * Shared by favorite add and remove. A response's own info text is shown when present,
         * else the preset success or failure message; a failed request shows the failure message.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private String successMessage;
        private String failureMessage;

        public FavoriteResultCallback(String successMessage, String failureMessage) {
            this.successMessage = successMessage;
            this.failureMessage = failureMessage;
        }

        @Override
        public void onSuccess(int code, FavoriteDTO response) throws Exception {
            if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 27351, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE).isSupported) {
                return;
            }
            boolean success = response.isSuccess();
            if (success) {
                ToastUtils.show(App.getContext(),
                        TextUtils.isEmpty(response.info) ? successMessage : response.info);
            } else {
                ToastUtils.show(App.getContext(),
                        TextUtils.isEmpty(response.info) ? failureMessage : response.info);
            }
        }

        @Override
        public void onFailure(Throwable error) {
            if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27352, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            ToastUtils.show(App.getContext(), failureMessage);
        }
    }

    /**
     * 评论的弹窗
     */
    public static final class MyDiscussDialogFragment extends ReplyDiscussDialogFragment {
        /**
         * Reply dialog that uses its own layout in landscape and reports attach and detach to the
         * DiscussDialogCallback, which keeps discussShowing current.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private DiscussDialogCallback dialogCallback;

        @Override
        public int getLayoutId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27358, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Landscape uses its own layout; portrait uses the parent's.
            if (ScreenUtils2.isLandscape(App.getContext())) {
                return R.layout.dialog_video_publish_discuss;
            }
            return super.getLayoutId();
        }

        @Override
        public int getFixedHeight() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27359, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return getDefaultHeight();
        }

        public void setListener(DiscussDialogCallback listener) {
            this.dialogCallback = listener;
        }

        @Override
        public void onAttach(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27357, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAttach(activity);
            if (dialogCallback != null) {
                dialogCallback.onAttached();
            }
        }

        @Override
        public void onDetach() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27356, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onDetach();
            if (dialogCallback != null) {
                dialogCallback.onDetached();
            }
        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27360, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onResume();
        }
    }

    /**
     * 工具栏弹窗
     */
    public static final class ToolFragment extends ToolDialogFragment {
        /**
         * Tool dialog that reports attach and detach to its listener, queries the favorite state
         * when logged in, and cancels that query when its view is destroyed.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private Call favoriteCall;
        private VideoItemInfo videoInfo;
        private DiscussDialogCallback listener;

        @Override
        public void applyItemSize(View adapterView) {
            if (PatchProxy.proxy(new Object[]{adapterView}, this, changeQuickRedirect, false, 27364, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            super.applyItemSize(adapterView);
            // In landscape each item is a sixth of the screen width and a third of the height left
            // after 80dp; e.g. 2400 by 1080 pixels, with 80dp as 240 pixels, gives 400 by (1080 -
            // 240) / 3 = 280.
            boolean isLandscape = ScreenUtils2.isLandscape(App.getContext());
            if (isLandscape) {
                ViewGroup.LayoutParams param = adapterView.getLayoutParams();
                int width = ScreenUtils2.getScreenWidth();
                int itemWidth = width / 6;
                int height = ScreenUtils2.getScreenHeight();
                int titleHeight = 80;
                height = height - ScreenUtils2.dpToPx(App.getContext(), titleHeight);
                int itemHeight = height / 3;
                param.width = itemWidth;
                param.height = itemHeight;
            }
        }

        public void setVideoInfo(VideoItemInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public void onAttach(Activity activity) {
            if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 27365, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onAttach(activity);
            if (listener != null) {
                listener.onAttached();
            }
            // The listener is told before the video check, so isDiscussOpen is set even without
            // video info.
            if (videoInfo == null) {
                return;
            }

            /// 仅登录了才查询
            if (ConfigManager.hasAuthCookie()) {
                favoriteCall = HttpClientProvider.newFormRequest()
                        .url("https://guanzhu.livesports.example/favorites/isFav")
                        .param("type", "video")
                        .param("url", videoInfo.url)
                        .build()
                        .enqueue(new GsonCallback<FavoriteDTO<FavoriteDTO.isFavoriteDTO>>() {
                            @Override
                            public void onSuccess(int code, FavoriteDTO<FavoriteDTO.isFavoriteDTO> response) throws Exception {
                                if (PatchProxy.proxy(new Object[]{new Integer(code), response}, this, changeQuickRedirect, false, 27368, new Class[]{Integer.TYPE, FavoriteDTO.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                if (response.isSuccess()) {
                                    FavoriteDTO.isFavoriteDTO data = response.data;
                                    if (data != null) {
                                        ToolFragment.this.setFavorited(data.fav);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {

                            }
                        });
            }
        }

        @Override
        public void onDestroyView() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27366, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The pending favorite query is cancelled before the view is destroyed.
            if (favoriteCall != null && !favoriteCall.isCanceled()) {
                favoriteCall.cancel();
                favoriteCall = null;
            }
            super.onDestroyView();
        }

        @Override
        public void onDetach() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27363, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onDetach();
            if (listener != null) {
                listener.onDetached();
            }
        }

        @Override
        public void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27367, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            super.onResume();
        }

        public void setListener(DiscussDialogCallback listener) {
            this.listener = listener;
        }
    }
}
