package com.valrilio.az.ui.contollers.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.FollowedUserSwitcher;
import com.valrilio.az.biz.net.PostDiscussResult;
import com.valrilio.az.entries.bbs.FReplyDraftObject;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.detail.DiscussChildExpandableBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.ui.callback.TimerCallback;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.views.ToastHelper;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.LogUtils;
import com.valrilio.az.utils.storage.preferences.SpManager;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：竖向变换视频播放页
 */
public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements
        ShortVideoPortraitViewPagerAdapter.VideoItemListener,
        BaseDetailHFAdapter.DiscussListener,
        DetailAdapterProvider,
        DiscussShareListener,
        DetailTextSource,
        ShortVideoPortraitMenuDialog.OnSubmitListener,
        ShortVideoPortraitViewPagerAdapter.GuideListener,
        ShortVideoPortraitViewPagerAdapter.TitleProvider {

    /**
     * Intent extra keys; their values are read by the code that builds and opens this screen.
     */
    public static final String INTENT_VIDEO = "intent_video";
    public static final String INTENT_IS_NEW_VIDEO = "intent_is_new_video";
    public static final String INTENT_VIDEO_POSITION = "intent_video_position";
    public static final String INTENT_LABEL = "intent_label";
    public static final String INTENT_FROM_KEY = "intent_from";
    private static final String DISCUSS_TYPE = "DISCUSS";
    private static final String DISCUSS_DETAIL_TYPE = "DISCUSS_DETAIL";
    private final Handler mainHandler2 = new Handler(Looper.getMainLooper());
    /**
     * 54dp in pixels. Despite the name it is used as a distance: the scroll threshold and the
     * range the bottom bar slides over. At density 3 it is 162px.
     */
    private final int fullScreenRetryDelay = DisplayUtils2.dpToPx(App.getContext(), 54);
    /**
     * When this is 0, updateBottomBar never changes the bottom bar.
     */
    private final int nextPreloadMode = ConfigManager.getConfig().ab_mode.svideo_dy_next_pre;
    protected RecycleDrawVideoAdvAdapter advAdapter;
    protected RecyclerViewPager1 viewPager;
    public String replyContent;
    public DiscussBean discussBean;
    protected String fromSource;
    /**
     * Receives the reply dialog's events. It keeps replyContent, the draft image paths in
     * blockedLabels and both popup inputs in step.
     */
    private ReplyDiscussDialogFragment.DiscussListener replyDialogListener = new ReplyDiscussDialogFragment.DiscussListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void discussCancel() {
            // When a hot-patch redirect is installed and supports this method, the patch runs
            // instead of the body. Every method here starts with the same guard.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27313, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Cancelling clears the reply target and the text, but keeps the draft image paths and
            // the saved draft.
            commentTarget = null;
            pendingDiscuss = null;
            replyContent = "";
            syncInputContent();
        }

        @Override
        public void discussComplete(PostDiscussResult result, String content, DiscussBean.ImageObject[] imageList, String atUid, VideoItemInfo videoItemInfo) {
            if (PatchProxy.proxy(new Object[]{result, content, imageList, atUid, videoItemInfo}, this, changeQuickRedirect, false, 27314,
                    new Class[]{PostDiscussResult.class, String.class, DiscussBean.ImageObject[].class, String.class,
                    VideoItemInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null bean means nothing was posted, so counts, input and draft all stay unchanged.
            DiscussBean dbBean = PostDiscussResult.getDiscussBean(result, content, imageList, atUid, videoItemInfo);
            if (dbBean == null) {
                return;
            }
            // 评论本地假数据所需
            BaseDetailHFAdapter adapter = getDetailAdapter();
            // An empty atUid means a top-level comment, added to the list as local data. Otherwise
            // it is a reply.
            if (TextUtils.isEmpty(atUid)) {
                if (adapter != null) {
                    adapter.addLocalDiscuss(dbBean);
                }
            } else {
                if (commentTarget != null) {
                    if (commentTarget.children == null) {
                        commentTarget.children = new ArrayList<>();
                    }
                    // The target differs from the pending parent when replying to a child comment.
                    // The text is then rebuilt to quote the target: its content is cut at the
                    // split marker and the image and video markers are removed.
                    if (pendingDiscuss != commentTarget) {
                        String dataStr = commentTarget.getDiscussContent();
                        if (!TextUtils.isEmpty(dataStr)) {
                            String userWeiBoUrl = getString(R.string.user_weibo_url);
                            dataStr = String.format(userWeiBoUrl, content, commentTarget.m_uid, commentTarget.username, dataStr.split(getString(R.string.user_weibo_url_split))[0].replace(getString(R.string.img_data_type), "").replace(getString(R.string.video_data_type), ""));
                            dbBean.setContent(dataStr);
                        }
                    }
                }
                if (pendingDiscuss != null && pendingDiscuss.expandableBean != null) {
                    DiscussChildExpandableBean expandableBean = pendingDiscuss.expandableBean;
                    pendingDiscuss.reply_count++;
                    // The reply goes right after the replies already shown. With 5 children and a
                    // limit of 2 it is inserted at index 2 and the limit becomes 3, so it stays
                    // visible. The limit only grows when the list was not empty before the add.
                    int nums = Math.min(pendingDiscuss.children.size(), expandableBean.showCountLimit);
                    if (!pendingDiscuss.children.isEmpty()) {
                        expandableBean.showCountLimit++;
                    }
                    pendingDiscuss.children.add(nums, dbBean);
                    if (adapter != null) {
                        adapter.notifyDataSetChangedHF();
                    }
                } else {
                    // Replies under a hot comment are not appended locally.
                    if (pendingDiscuss != null && !pendingDiscuss.is_hot) {
                        pendingDiscuss.children.add(dbBean);
                        if (adapter != null) {
                            adapter.notifyDataSetChangedHF();
                        }
                    }
                    onReplyAdded(atUid);
                }
            }
            BaseGSYVideoPlayer player = getVideoPlayer();
            // This must run before pendingDiscuss is cleared below. Only a post with no pending
            // parent appears on the player.
            if (player instanceof ShortVideoPortraitVideoPlayer && pendingDiscuss == null) {
                ((ShortVideoPortraitVideoPlayer) player).showPostedComment(content);
            }
            updateDiscussCount();
            pendingDiscuss = null;
            // After a successful post the draft images and text are cleared, and that empty state
            // is written back as the draft.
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
            draftHelper.openImageChooser();
        }

        @Override
        public void onDeleteImage(int position) {
            if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 27316,
                    new Class[]{int.class}, Void.TYPE).isSupported) {
                return;
            }
            // An out-of-range position removes nothing, but the draft is still saved.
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
            replyContent = content;
            syncInputContent();
            saveReplyDraft();
        }
    };
    private boolean useLongRefreshDelay;
    private View contentView;
    private LinearLayout bottomContainer;
    private long enterTime;
    private long enterTimeMillis;
    private ValueAnimator animator;
    private boolean isBottomBarShown = false;
    private LinearLayoutManager layoutManager;
    private ValueAnimator guideShowAnimator;
    private com.scwang.smart.refresh.layout.a.f_2 refreshLayout;
    private IDataSource dataSource;
    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;
    private boolean discussShowing = false;
    private boolean discussPopupShowing = false;
    private boolean autoPlayPending = false;
    private boolean isDetailPopupShown = false;
    private boolean isDiscussOpen = false;
    private boolean isDiscussPending = false;
    public static ChangeQuickRedirect changeQuickRedirect;
    private FollowedUserSwitcher dataHelper;
    private boolean isFavorDialogShowing = false;
    private TwoBtnDialog confirmDialog;
    private long favorDialogShownTime;
    private ImagePickerHelper draftHelper;
    private DiscussBean pendingDiscuss;
    private DiscussBean commentTarget;
    private boolean forbidMenu;
    private ShortVideoDiscussPopupView discussPopup2;
    private ShortVideoDiscussDetailPopupView discussDetailPopup;
    private int pendingPosition = -1;
    protected int currentPosition2 = 0;
    private List<String> blockedLabels = new ArrayList<>();
    /**
     * Only timeout() acts; start and tick are ignored.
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
            ShortVideoPortraitFragment.this.onPlayTimeout();
        }
    };

    /**
     * Assumes every page has the same height. Example: first visible position 2, height 1920, top
     * -100 gives 2*1920+100 = 3940.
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
        // Once the pager has scrolled more than one bar height, the bar is dropped at once with no
        // animation.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27164, new Class[0], Void.TYPE).isSupported || nextPreloadMode == 0) {
            return;
        }
        if (getScrollOffset() > fullScreenRetryDelay) {
            if (isBottomBarShown) {
                // Clears every pending callback on this handler, not only those for the bar.
                mainHandler2.removeCallbacksAndMessages(null);
                if (guideShowAnimator != null && guideShowAnimator.isRunning()) {
                    guideShowAnimator.cancel();
                }
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                bottomContainer.setVisibility(View.GONE);
                // Set after the cancels: cancelling the show animator still runs its
                // onAnimationEnd, which sets this to true.
                isBottomBarShown = false;
            }
            // Runs each time the threshold is passed, whether or not the bar was showing.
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

    private void createShowAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27153, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Values run from 0 to the bar height. Each frame scrolls the pager by the change since
        // the last frame, so the total scroll equals the bar height. Example with 162: frames 0,
        // 40, 162 scroll by 40 and then by 122.
        guideShowAnimator = ValueAnimator.ofInt(0, fullScreenRetryDelay);
        guideShowAnimator.setDuration(300L);
        guideShowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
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
                // The margin goes from minus the bar height to 0, so the bar slides up as the
                // pager moves.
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
                bottomContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 27345, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                if (isDiscussPending) {
                    // A discussion opened while the bar was moving is applied only once the
                    // animation ends.
                    viewPager.smoothScrollToPosition(1);
                }
                isBottomBarShown = true;
            }
        });
    }

    private void createHideAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Mirror of the show animation: the pager scrolls back by the same total and the margin
        // goes from 0 to minus the bar height.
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
                params.bottomMargin = (int) -value; // 负值让 View 下移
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
                    viewPager.smoothScrollToPosition(1);
                }
            }
        });
    }

    private void loadReplyDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reset even when there is no current video.
        discussBean = null;
        VideoItemInfo currentVideo = getCurrentVideo();
        if (currentVideo == null) {
            return;
        }
        String draftJson = SpManager.getInstance().get("reply_detail_content", "");
        // With no saved draft, the current text and images are left as they are.
        if (!TextUtils.isEmpty(draftJson)) {
            FReplyDraftObject fReplyDraftObject = (FReplyDraftObject) GsonUtils.fromJson(draftJson, new TypeToken<FReplyDraftObject>() {
            }.getType());
            blockedLabels.clear();
            replyContent = "";
            // A draft is restored only when its id equals the current video's url. A draft for
            // another video clears the text and images instead.
            if (TextUtils.equals(fReplyDraftObject.id, currentVideo.url)) {
                replyContent = fReplyDraftObject.content;
                List<String> paths = fReplyDraftObject.paths;
                if (paths != null) {
                    blockedLabels.addAll(paths);
                }
            }
        }
    }

    private boolean isAnyPending() {
        // True while any discussion popup, detail popup, discuss panel, favor dialog or auto-play
        // wait is active.
        return discussShowing || discussPopupShowing || autoPlayPending || isDetailPopupShown || isDiscussOpen || isFavorDialogShowing;
    }

    private boolean isAtLastItem() {
        boolean z = false;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27160, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RecyclerViewPager1 recyclerViewPager1 = viewPager;
        if (recyclerViewPager1 != null) {
            RecyclerView.Adapter adapter = recyclerViewPager1.getAdapter();
            // With an empty adapter the count minus 1 is -1, so position 0 already counts as the
            // last item.
            if (adapter != null && viewPager.getCurrentPosition() >= adapter.getItemCount() - 1) {
                z = true;
            }
        }
        return z;
    }

    private void postDelayedRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The earlier runnable is removed first, so at most one stays queued. The delay is 500ms
        // or 10ms.
        removeHideRunnable();
        ViewGroup viewGroup = viewPager;
        if (viewGroup != null) {
            viewGroup.postDelayed(pendingRunnable, useLongRefreshDelay ? 500L : 10L);
        }
    }

    private void loadMoreOrFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27175, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dataSource != null && dataSource.hasMore()) {
            // While a load is running, another request is dropped rather than queued.
            if (mvcHelper != null && !mvcHelper.isLoading()) {
                mvcHelper.loadMore();
                return;
            }
            return;
        }
        // No more data: the load-more state is finished and a hint is shown. Both are skipped when
        // refreshLayout is null.
        com.scwang.smart.refresh.layout.a.f_2 refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.b();
            ToastHelper.show(App.getContext(), getNoMoreContentHint());
        }
    }

    final void releaseViewPager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Safe to call before the pager exists.
        RecyclerViewPager1 recyclerViewPager1 = viewPager;
        if (recyclerViewPager1 == null) {
            return;
        }
        recyclerViewPager1.release();
        viewPager.removeOnScrollListener(scrollEdgeListener);
    }

    private void syncInputContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Either popup may be absent; whichever exists shows the same text.
        ShortVideoDiscussPopupView shortVideoDiscussPopupView = discussPopup2;
        if (shortVideoDiscussPopupView != null) {
            shortVideoDiscussPopupView.setInputContent(replyContent);
        }
        ShortVideoDiscussDetailPopupView shortVideoDiscussDetailPopupView = discussDetailPopup;
        if (shortVideoDiscussDetailPopupView != null) {
            shortVideoDiscussDetailPopupView.setInputContent(replyContent);
        }
    }

    private void updateRefreshState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        com.scwang.smart.refresh.layout.a.f_2 refreshLayout = this.refreshLayout;
        if (refreshLayout != null) {
            // dataSource must be set whenever refreshLayout is, since it is used here without a
            // check.
            refreshLayout.s(dataSource.hasMore());
        }
    }

    /**
     * Only logs failed preloads. Its private constructor limits creation to this fragment.
     */
    public static class PreloadErrorLogger implements ProxyCacheManager.VideoPreloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PreloadErrorLogger() {
        }

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl, String error) {
            if (PatchProxy.proxy(new Object[]{rawUrl, proxyUrl, error}, this, changeQuickRedirect, false, 27361, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.Logger.error("ShortVideoPro", new StringBuffer().append("预加载失败：").append("rawUrl = ").append(rawUrl).append(" proxyUrl = ").append(proxyUrl).append(" message = ").append(error).toString());
        }
    }

}
