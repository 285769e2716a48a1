package com.valrilio.az.ui.contollers.video;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.FollowedUserSwitcher;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussPositionBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleAdvAdapter;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.report.ReportLauncher;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.menu.account.AccountDialogActivity;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.LabelBean;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.http.HttpClient;
import com.valrilio.az.utils.network.callback.GsonCallback;
import com.valrilio.app.utils.LogUtils;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.videoplayer.cache.preload.VideoPreloadListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 竖屏短视频
 */
public class ShortVideoPortraitFragment extends BaseGSYVideoFragment
        implements ShortVideoPortraitViewPagerAdapter.PageEventListener, BaseDetailHFAdapter.DiscussListener, DetailAdapterProvider, DiscussShareListener, DetailTextSource, ShortVideoPortraitMenuDialog.MenuActionListener, ShortVideoPortraitViewPagerAdapter.PageLoadListener, ShortVideoPortraitViewPagerAdapter.PageStateListener {

    public final static String INTENT_IS_NEW_VIDEO = "intent_is_new_video";
    public static ChangeQuickRedirect changeQuickRedirect;

    protected String fromSource;
    String inletName;
    String lastTitle;
    protected RecyclerViewPager1 viewPager;
    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;
    protected RecycleDrawVideoAdvAdapter advAdapter;
    protected int currentPosition2 = 0;
    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;
    private ShortVideoDiscussPopupView discussPopup2;

    public DiscussBean discussBean;
    public String replyContent;
    private MyDiscussDialogFragment discussDialog;

    private DiscussBean commentTarget;

    /**
     * Keyed by position as a decimal string, matching resetStatistics.
     */
    private final HashMap<String, StatisticsParams> adStatistics = new HashMap<>();
    private BottomPopup discussPopup;
    private BottomPopup bottomPopup;
    private ShortVideoDiscussDetailPopupView discussDetailPopup;
    private long favorDialogShownTime;
    private LinearLayoutManager layoutManager;

    private FollowedUserSwitcher dataHelper;
    private IDataSource dataSource;
    private boolean isDiscussPending;

    private boolean forbidMenu;

    /**
     * -1 means no position has been set through setCurrentPosition.
     */
    private int currentPosition = -1;
    private String label;

    private Call feedCall;
    private ValueAnimator guideShowAnimator;
    private ValueAnimator animator;
    private RefreshLayout refreshLayout;
    /**
     * Read once from the config when the fragment is constructed. Later config changes do not
     * affect this instance.
     */
    private final int nextPreloadMode = ConfigManager.getConfig().ab_mode.svideo_dy_next_pre;
    private List<String> stringList = new ArrayList<>();
    /**
     * -1 so the first no-more-content hint always shows. It then holds the last position that got
     * the hint.
     */
    private int pendingPosition = -1;

    /**
     * Returns 0 when there is no ad adapter. realPositionOf, by contrast, returns -1 when the
     * adapter is missing or throws.
     */
    public int safeRealPosition(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = ShortVideoPortraitFragment.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        // When a Robust patch handles this method, the patch result is returned and the body below
        // is skipped. The same check opens every method in this class.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 27187, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        RecycleAdvAdapter recycleAdvAdapter = advAdapter;
        if (recycleAdvAdapter != null) {
            return recycleAdvAdapter.getRealPosition(i);
        }
        return 0;
    }

    /**
     * Bound to the main looper, so its tasks run on the UI thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Runnable delayedTask;

    // Scrolls to the next page; while a page animation is running the request is only marked as pending.
    public void scrollToNext(int mPosition) {
        if (PatchProxy.proxy(new Object[]{new Integer(mPosition)}, this, changeQuickRedirect, false, 27250, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager != null) {
            // Deferral while the guide animation runs applies only when nextPreloadMode is
            // non-zero. Otherwise only the page animator can defer the scroll.
            if (nextPreloadMode != 0 && guideShowAnimator != null && guideShowAnimator.isRunning()) {
                this.isDiscussPending = true;
                return;
            } else if (animator == null || !animator.isRunning()) {
                // The pager is disabled for 100 ms after the smooth scroll starts, then re-enabled
                // by the posted runnable.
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
                // currentPosition2 is updated only when a scroll actually starts, never on the
                // deferred paths.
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
    public String getNextVideoTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27231, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (viewPager == null) {
            return null;
        } else {
            // The title of the page after the current one, or null when the pager is missing or
            // getVideoItem finds nothing.
            VideoItemInfo itemInfo = getVideoItem(viewPager.getCurrentPosition() + 1);
            return itemInfo != null ? itemInfo.title : null;
        }
    }

    private void openReport(VideoItemInfo videoItemInfo) {
        if (PatchProxy.proxy(new Object[]{videoItemInfo}, this, changeQuickRedirect, false, 27207, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoItemInfo != null) {
            ReportLauncher.openForDetail(getActivity(), null, videoItemInfo);
        }
    }

    /**
     * Does nothing when the content view does not exist.
     */
    private void setKeepScreen(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27262, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getContentView() != null) {
            getContentView().setKeepScreenOn(z);
        }
    }

    /**
     * z is the current favorite state: true sends a delete, false sends an update. Without an auth
     * cookie the login dialog opens and no request is sent.
     */
    private void updateFavorite(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27208, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!ConfigManager.hasAuthCookie()) {
            AccountDialogActivity.open(getApplicationContext(), "竖屏视频推荐页");
        } else if (!z) {
            // Both requests describe the item by inletName and lastTitle, so those must be set
            // before this runs.
            HttpClient.newFormRequest().url("https://guanzhu.livesite.example/favorites/update").addParam("type", "video").addParam("list", buildFavoriteJson(this.inletName, this.lastTitle)).build().enqueue(new FavoriteResultCallback("已收藏~", "收藏失败了~"));
        } else {
            HttpClient.newFormRequest().url("https://guanzhu.livesite.example/favorites/del").addParam("type", "video").addParam("list", buildFavoriteJson(this.inletName, this.lastTitle)).build().enqueue(new FavoriteResultCallback("已取消收藏~", "取消收藏失败了~"));
        }
    }

    /**
     * Builds the page-switch task but does not post it. Calling it first drops every runnable and
     * message queued on mainHandler, not only an earlier delayedTask.
     */
    private void prepareDelayedTask(final boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27185, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.mainHandler.removeCallbacksAndMessages((Object) null);
        // Falls back to page 0 when the pager is not created.
        int currentPosition = viewPager != null ? viewPager.getCurrentPosition() : 0;
        // With z the task gets the real (content) position of the current page; without z it gets
        // the item type of that page.
        int realPositionOf = z ? realPositionOf(currentPosition) : getPositionItemType(currentPosition);
        // If the current page has no real position, the next page's real position is used. That
        // value can still be negative.
        if (z && realPositionOf < 0) {
            realPositionOf = realPositionOf(currentPosition + 1);
        }
        this.delayedTask = new PageSwitchTask(this, currentPosition, z, realPositionOf);
    }

    @Override
    public void onReplyDiscuss(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27204, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The discuss detail is opened before the reply dialog. The discuss key is null when
        // discussPopup2 does not exist.
        openDiscussDetail();
        showDiscussDialog(this.discussPopup2 == null ? null : this.discussPopup2.getDiscussKey(), this.discussBean, this.replyContent, position);
    }

    public void reportPlayCount(VideoItemInfo itemInfo) {
        if (PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 27178, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Play counts are fire-and-forget; both success and failure are ignored.
        if (itemInfo == null) return;
        String url = "https://tj.ballsite.example/playCount/index.php?video_id=" + itemInfo.video_id;
        HttpClient.newCallBuilder().url(url).enqueue(new GsonCallback<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int i, Object obj) throws Exception {
            }

            @Override
            public void onFailure(Throwable th) {
            }
        });
    }

    @Override
    public String getSubtitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27230, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        VideoItemInfo itemInfo = getCurrentVideo();
        // The current video's url serves as the subtitle. It is null when there is no current
        // video.
        return itemInfo != null ? itemInfo.url : null;
    }

    @Override
    public void onFollowedUsersClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // dataHelper must be assigned before this click arrives, since it is dereferenced without
        // a check.
        this.dataHelper.showFollowedUsers();
    }

    /**
     * info must be non-null because its fields are read before any request. Its label falls back
     * to the lable field when label is empty.
     */
    private void checkLabels(final int originPosition, final VideoItemInfo info) {
        if (PatchProxy.proxy(new Object[]{new Integer(originPosition), info}, this, changeQuickRedirect, false, 27243, new Class[]{Integer.TYPE, VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, Object> buildPairParams2 = new HashMap<>();
        buildPairParams2.put("label", !TextUtils.isEmpty(info.label) ? info.label : info.lable);
        buildPairParams2.put("model", info.model);
        buildPairParams2.put("url", info.url);
        buildPairParams2.put("createtime", info.createtime);
        // Any earlier label request is passed to cancelFeedCall before feedCall is replaced, so
        // callbacks come from the newest request.
        cancelFeedCall();
        feedCall = HttpClient.newCallBuilder().url("https://api.ballsite.example/application/app/index.php?_url=/file/lable").params(buildPairParams2).enqueue(new GsonCallback<LabelBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(int i, LabelBean labelBean) throws Exception {
                LabelBean.LabelData labelData;
                if (!PatchProxy.proxy(new Object[]{new Integer(i), labelBean}, this, changeQuickRedirect, false, 27320, new Class[]{Integer.TYPE, LabelBean.class}, Void.TYPE).isSupported) {
                    // A null response body returns without showing any menu. This differs from a
                    // network failure, which still opens the menu.
                    if (labelBean == null) {
                        return;
                    }
                    if (!TextUtils.equals(labelBean.getStatus(), "success")) {
                        ShortVideoPortraitFragment.this.showMenuDialog(originPosition, (VideoItemInfo) info, true, (LabelBean.ListV2Bean) null);
                    } else if ((labelData = labelBean.getData()) == null || CollectionUtils.isEmpty(labelData.getList_v2())) {
                        ShortVideoPortraitFragment.this.showMenuDialog(originPosition, (VideoItemInfo) info, true, (LabelBean.ListV2Bean) null);
                    } else {
                        ArrayList<LabelBean.ListV2Bean> arrayList = labelData.getList_v2();
                        // Finds the first entry whose black_type is "block", or -1 if none. For
                        // example, with types [x, block, block] the entry at index 1 is used.
                        int i2 = 0;
                        while (true) {
                            if (i2 >= arrayList.size()) {
                                i2 = -1;
                                break;
                            } else if (TextUtils.equals(arrayList.get(i2).getBlack_type(), "block")) {
                                break;
                            } else {
                                i2++;
                            }
                        }
                        // A blocking entry opens the menu with false and that entry. A failed
                        // status, an empty list or no match opens it with true and null.
                        if (i2 != -1) {
                            ShortVideoPortraitFragment.this.showMenuDialog(originPosition, (VideoItemInfo) info, false, arrayList.get(i2));
                        } else {
                            ShortVideoPortraitFragment.this.showMenuDialog(originPosition, (VideoItemInfo) info, true, (LabelBean.ListV2Bean) null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable th) {
                if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 27321, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    ShortVideoPortraitFragment.this.showMenuDialog(originPosition, (VideoItemInfo) info, true, (LabelBean.ListV2Bean) null);
                }
            }
        });
    }

    private void reportInterestChange(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 27275, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Duration runs from favorDialogShownTime to now. If that time was never set, the span
        // starts at 0.
        String a = StatisticsReporter.formatDuration(this.favorDialogShownTime, currentTimeMillis);
        StatisticsParams statisticsParams = new StatisticsParams();
        statisticsParams.setFrom("竖屏视频推荐页");
        statisticsParams.setDuration(a);
        VideoItemInfo currentVideo = getCurrentVideo();
        // url and type stay unset when there is no current video.
        if (currentVideo != null) {
            statisticsParams.setUrl(currentVideo.url);
            statisticsParams.setType(currentVideo.type);
        }
        StatisticsReporter.onEvent("兴趣修改弹窗", str, statisticsParams);
    }

    @Override
    public void onLikeClick(DiscussBean discussBean2, String str) {
        boolean z;
        if (PatchProxy.proxy(new Object[]{discussBean2, str}, this, changeQuickRedirect, false, 27212, new Class[]{DiscussBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the comment-list page counts as the list source. Every other source is treated as
        // not from the list.
        if (TextUtils.equals("评论列表页", str)) {
            z = true;
        } else {
            z = false;
        }
        String title = resolveDiscussTitle(discussBean2, str, z);
        StatisticsReporter.onEvent(title, "点赞", createDiscussStatistics(discussBean2, title, z));
    }

    public void showDiscuss(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 27216, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        showDiscussAt(str, null);
    }

    @Override
    public boolean canScrollToNext() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27247, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Auto-advance is refused while anything is pending or while isAutoRotateOn reports false.
        if (isAnyPending() || !isAutoRotateOn()) {
            return false;
        }
        // canScrollVertically(1) is false when the pager cannot move further down, meaning it is
        // on the last page.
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

    private String resolveDiscussTitle(DiscussBean discussBean2, String str, boolean z) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{discussBean2, str, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 27214, new Class[]{DiscussBean.class, String.class, Boolean.TYPE}, String.class);
        // Only the comment-list source with a reply (parentid other than "0") maps to "评论详情". For
        // example, parentid "12" from "评论列表页" gives "评论详情", while parentid "0" keeps "评论列表页".
        return proxyResult.isSupported ? (String) proxyResult.result : (!z || discussBean2 == null || TextUtils.equals("0", discussBean2.parentid)) ? str : "评论详情";
    }

    /**
     * Keeps only the entry for position i, with its number reset to "1". All other entries are
     * dropped. The entry is read before clear so it survives.
     */
    private void resetStatistics(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 27261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String valueOf = String.valueOf(i);
        StatisticsParams statisticsParams = this.adStatistics.get(valueOf);
        this.adStatistics.clear();
        if (statisticsParams != null) {
            statisticsParams.number = String.valueOf(1);
            this.adStatistics.put(valueOf, statisticsParams);
        }
    }

    @Override
    public void onImageClick(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 27211, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatisticsParams from = new StatisticsParams().setFrom(str);
        fillStatisticsLabel(getCurrentVideo(), from);
        StatisticsReporter.onEvent(str, "点击查看图片", from);
    }

    public void showDiscussAt(String source, DiscussPositionBean discussPositionBean) {
        if (PatchProxy.proxy(new Object[]{source, discussPositionBean}, this, changeQuickRedirect, false, 27217, new Class[]{String.class, DiscussPositionBean.class}, Void.TYPE).isSupported)
            return;
        showDiscussPopup(source, discussPositionBean);
    }

    /**
     * Returns -1 on any exception, including a missing ad adapter.
     */
    public int adapterPositionOf(int mRealPosition) {
        Object[] objArr = {new Integer(mRealPosition)};
        ChangeQuickRedirect changeQuickRedirect = ShortVideoPortraitFragment.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 27190, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return advAdapter.getAdapterPosition(mRealPosition);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns -1 on any exception, including a missing ad adapter.
     */
    public int lastIndexOf(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = ShortVideoPortraitFragment.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 27189, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return advAdapter.findLastIndex(i);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns null when there is no pager or layout manager, the position is negative, the view is
     * not laid out, or its holder is of another type. Exceptions are logged and also give null.
     */
    ShortVideoPortraitViewPagerAdapter.ViewHolder findViewHolder(int i) {
        View childAt;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 27198, new Class[]{Integer.TYPE}, ShortVideoPortraitViewPagerAdapter.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (ShortVideoPortraitViewPagerAdapter.ViewHolder) proxyResult.result;
        }
        if (viewPager == null) {
            return null;
        }
        RecyclerView.LayoutManager layoutManager2 = viewPager.getLayoutManager();
        if (layoutManager2 == null || i < 0) {
            return null;
        }
        try {
            if (!((childAt = layoutManager2.findViewByPosition(i)) == null || !(viewPager.getChildViewHolder(childAt) instanceof ShortVideoPortraitViewPagerAdapter.ViewHolder))) {
                return (ShortVideoPortraitViewPagerAdapter.ViewHolder) viewPager.getChildViewHolder(childAt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns -1 on any exception, including a missing ad adapter. prepareDelayedTask relies on
     * this negative value.
     */
    public int realPositionOf(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = ShortVideoPortraitFragment.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 27188, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            return advAdapter.getRealPosition(i);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Only logs preload failures and has no other effect. The private constructor means only this
     * class can create it.
     */
    public static class PreloadErrorLogger implements VideoPreloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PreloadErrorLogger() {}

        @Override
        public void onPreloadFailed(String rawUrl, String preloadUrl, String errorMsg) {
            if (!PatchProxy.proxy(new Object[]{rawUrl, preloadUrl, errorMsg}, this, changeQuickRedirect, false, 27361, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                LogUtils.debug("ShortVideoPro", new StringBuffer().append("预加载失败：").append("rawUrl = ").append(rawUrl).append(" proxyUrl = ").append(preloadUrl).append(" message = ").append(errorMsg).toString());
            }
        }
    }
}
