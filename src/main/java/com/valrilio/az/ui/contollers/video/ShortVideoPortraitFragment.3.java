package com.valrilio.az.ui.contollers.video;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.ISuperDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.nordemex.dialog.DialogOnShowAndDismissListener;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.biz.helper.FollowedUserSwitcher;
import com.valrilio.az.entries.config.Blacks;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.az.ui.contollers.detail.DetailParam;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsActivity;
import com.valrilio.az.ui.views.SafetyLottieAnimationView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dialog.DialogCallbacks;
import com.valrilio.az.ui.views.dialog.TwoBtnDialog;
import com.valrilio.ui.views.htmlview.HtmlView;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;
import com.valrilio.az.utils.http.client.HttpClientProvider;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Portrait short-video feed page. Nearly every method first passes its arguments to
 * PatchProxy.proxy. When the result reports isSupported, the body is skipped and the proxy's
 * result is returned instead. Any signature change must keep the Object[] arguments, the Class[]
 * parameter types and the return type passed there in step with the real parameters.
 */
public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements BaseDetailHFAdapter.DiscussActionListener,
        DetailAdapterProvider, DiscussShareListener, DetailTextSource, ShortVideoPortraitMenuDialog.MenuActionListener,
        ShortVideoPortraitViewPagerAdapter.PageEventListener,
        ShortVideoPortraitViewPagerAdapter.PageLoadListener,
        ShortVideoPortraitViewPagerAdapter.PageStateListener {
    /**
     * This field is read by every guard in this class. Each nested and anonymous class declares
     * its own, so the fragment's value does not cover those callbacks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private MyDiscussDialogFragment discussDialog;

    private boolean isDetailPopupShown;

    private AsyncTask<?, ?, ?> asyncTask;

    protected int currentPosition2 = 0;

    protected String fromSource;

    protected RecyclerViewPager1 viewPager;

    protected RecycleDrawVideoAdvAdapter advAdapter;

    private IDataSource dataSource;

    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;

    private LinearLayoutManager layoutManager;

    private Call feedCall;

    private TwoBtnDialog confirmDialog;

    private RelativeLayout speedGuideLayout;

    private SafetyLottieAnimationView speedGuideAnimation;

    private boolean forbidMenu;

    private BottomPopup discussPopup;

    private boolean discussPopupShowing;

    private boolean autoPlayPending;

    private boolean isFavorDialogShowing;

    private FollowedUserSwitcher dataHelper;

    private LottieAnimationView guideAnimationView;

    private HtmlView guideHtml;

    private SafetyLottieAnimationView handGuideAnimation;

    private View guideMask;

    private View controlsView;

    private ValueAnimator animator;

    private ValueAnimator guideShowAnimator;

    private LinearLayout bottomContainer;

    private boolean isNewVideo;

    private DiscussBean pendingDiscuss;

    private boolean discussShowing;

    private boolean isDiscussPending;

    private DiscussBean commentTarget;

    private BottomPopup bottomPopup;

    private boolean isDiscussOpen;

    private Call blackCall;

    private Call requestCall;

    private long favorDialogShownTime;

    /**
     * -1 means no position is known yet. getCurrentPageIndex treats any negative value as unknown.
     */
    private int currentPosition = -1;

    /**
     * Runnables posted here run on the main thread and keep the fragment reachable until they have
     * run.
     */
    private final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    private final Handler landscapeHandler = new Handler(Looper.getMainLooper());

    private List<String> stringList = new ArrayList<>();

    private int lastPosition = -1;

    /**
     * Only logs preload failures. The private constructor means instances come from inside this
     * class only.
     */
    public static class PreloadErrorLogger implements
            ProxyCacheManager.VideoPreloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private PreloadErrorLogger() {
        }

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl,
                                    String exceptionMessage) {
            if (PatchProxy.proxy(
                    new Object[]{rawUrl, proxyUrl, exceptionMessage},
                    this,
                    changeQuickRedirect,
                    false,
                    27361,
                    new Class[]{String.class, String.class, String.class},
                    Void.TYPE
            ).isSupported) {
                return;
            }
            Logger.debug("ShortVideoPro", new StringBuffer().append("预加载失败：")
                    .append("rawUrl = ").append(rawUrl)
                    .append(" proxyUrl = ").append(proxyUrl)
                    .append(" message = ").append(exceptionMessage)
                    .toString());
        }
    }

    /**
     * Static nested class, so the task keeps no reference to the fragment while the request runs.
     * Exceptions are printed and swallowed, and the result is always null.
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

    /**
     * The share report is fire-and-forget. The caller gets no result and learns of no failure.
     */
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
        new ShareReportTask().execute(new Void[0]);
    }

    /**
     * Does nothing without an attached activity. The title, text and button labels all come from
     * the blacks.favor_pop config.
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
        // Any dialog still showing is dismissed before it is replaced. Its dismiss listener clears
        // isFavorDialogShowing first, and the new dialog's show listener then sets it again, so
        // the flag follows the visible dialog.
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
                        trackClick("点击关闭");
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
                        trackClick("点击修改");
                        // The activity is read before dismissing, and the dialog is dismissed even
                        // when the fragment has lost its activity. In that case only the settings
                        // screen is not opened.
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
        // One listener handles both show and dismiss. This keeps isFavorDialogShowing in step with
        // the real dialog state, including dismissals that come from outside the button callbacks.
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
        confirmDialog.setOnShowListener(dialogOnShowAndDismissListener);
        confirmDialog.setOnDismissListener(dialogOnShowAndDismissListener);
        confirmDialog.show();
        // The time is taken after show() returns, so it marks when the dialog went up.
        favorDialogShownTime = System.currentTimeMillis();
    }

    /**
     * The pull guide appears at most once per install. Its flag is written with putAndCommit
     * before any guide view is touched. When the flag is already set, this call shows the speed
     * guide instead, so the two guides never start from the same call.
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
                guideAnimationView.h();
            }
            if (guideHtml != null) {
                guideHtml.setHtml("上滑查看更多视频");
            }
            if (guideMask != null) {
                guideMask.setVisibility(View.VISIBLE);
                guideMask.setBackgroundColor(this.getResources().getColor(R.color.color_99000000));
                // controlsView is used without a null check, so it must be bound whenever
                // guideMask is. Padding is cleared and its layout rules are swapped, then
                // requestLayout applies the new rules.
                controlsView.setPadding(0, 0, 0, 0);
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
     * hidePullGuide runs first, so every call starts from a hidden guide. The animators start only
     * while the protrail flag is unset and the pager's scroll state is 0.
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
            // Nothing is posted when guideShowAnimator is null, even if handGuideAnimation exists.
            if (this.guideShowAnimator != null) {
                this.guideShowAnimator.start();
                if (this.handGuideAnimation != null) {
                    this.handGuideAnimation.h();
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
                        // The scroll state is checked again after the 3000 ms delay, so a scroll
                        // that starts during the wait stops the second animator.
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
     * The guide is checked for orientation when the delayed runnable runs, one second later, not
     * when it is posted. If the screen turns back to portrait within that second, nothing is shown
     * and the flag stays unset, so the guide can still appear on a later call.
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
                    if (!DisplayUtils2.isLandscape(App.getContext())) {
                        return;
                    }
                    // The flag is written only here, once the landscape check has passed, so a
                    // skipped run leaves the guide eligible.
                    LocalStorageProvider.settingsStorage().putAndCommit("guide_pull_video_landscape", true);
                    if (guideAnimationView != null) {
                        guideAnimationView.h();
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
     * dismissSpeedGuide is called first, and it stores the speed-guide flag as true. Showing this
     * guide once therefore marks it as done, and showSpeedGuideIfNeeded will not show it again.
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
        // speedGuideLayout has no null check here, unlike the animation view, so it must be bound
        // before this runs.
        speedGuideLayout.setVisibility(View.VISIBLE);
        if (speedGuideAnimation != null) {
            speedGuideAnimation.h();
        }
    }

    /**
     * No-op when there is no current video. The detail popup is closed before the discuss popup
     * opens, so the two don't stack.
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

    private void addScrollListeners() {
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

    /**
     * When the source reports no more items, a toast is shown instead of a request. A null
     * dataSource falls through to loadMore. A load already in progress blocks a second,
     * overlapping request.
     */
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
     * The call is cancelled and the field cleared only while it is still live. A call that was
     * already cancelled stays in the field.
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
     * Same rule as cancelFeedCall, applied to blackCall.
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
     * Returns true only when the mask was visible before this call. The mask is set to GONE either
     * way, and the animation view is handled independently of the mask.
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
            if (this.guideMask.getVisibility() == 0) {
                wasShowing = true;
            }

            this.guideMask.setVisibility(View.GONE);
        }
        if (this.guideAnimationView != null) {
            this.guideAnimationView.a();
        }

        return wasShowing;
    }

    /**
     * bottomContainer is hidden without a null check, so it must be bound before this runs.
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
            this.handGuideAnimation.a();
        }
        this.bottomContainer.setVisibility(8);
    }

    /**
     * No-op without a pager, because hideRunnable is posted on the pager view.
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
            this.viewPager.removeCallbacks(hideRunnable);
        }
    }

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
            speedGuideAnimation.a();
        }
    }

    /**
     * Idempotent. The flag is written only when it is still unset.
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

    /**
     * The flag is read with a default of false, so the speed guide keeps appearing until
     * dismissSpeedGuide has stored true. Boolean.TRUE.equals also treats a null result as not
     * shown.
     */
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
        Boolean guideDown = LocalStorageProvider.settingsStorage().get("guide_boolean_video_speed", false);
        if (!Boolean.TRUE.equals(guideDown)) {
            showSpeedGuide();
        }
    }

    /**
     * Returns true when step is turned off in the global comment config, whatever the current
     * video says. Otherwise it returns true only when the current video's disable_step equals "1".
     * Any other value, a null value, no current video, or an exception all give false.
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
     * Returns null when there is no current video.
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
            // Example: a data index of 0 gives page 1. If the pager reports a negative index and
            // currentPosition is 4, the result is page 5. If both are negative, the result is 1.
            // viewPager is dereferenced without a null check, unlike in the other position
            // helpers.
            int index = toDataIndex(this.viewPager.getCurrentPosition());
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

    /**
     * Returns 0 when there is no pager. When advAdapter reports shouldUseCache, the raw pager
     * position is mapped through getPositionItemType before it is returned.
     */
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
     * Only the detail popup is closed here. The discuss popup is left as it is.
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
}
