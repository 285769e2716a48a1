package com.valrilio.az.ui.contollers.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.shizhefei.mvc.IDataSource;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.TaskHelper;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoStateInfo;
import com.valrilio.az.ui.adapters.BaseDetailHFAdapter;
import com.valrilio.ui.adapters.adv.RecycleDrawVideoAdvAdapter;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;
import com.valrilio.az.ui.contollers.detail.DiscussShareListener;
import com.valrilio.az.ui.contollers.detail.ReplyDiscussDialogFragment;
import com.valrilio.az.ui.contollers.detail.ShareDiscussImgActivity;
import com.valrilio.az.ui.contollers.detail.DetailTextSource;
import com.valrilio.az.ui.contollers.detail.tool.VideoShareHelper;
import com.valrilio.az.ui.contollers.equipment.DetailAdapterProvider;
import com.valrilio.az.ui.contollers.equipment.base.BaseGSYVideoFragment;
import com.valrilio.az.ui.contollers.menu.like.LikeSportsReminder;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;
import com.valrilio.az.ui.views.bottompopupview.BottomPopup;
import com.valrilio.az.ui.views.dislike.DislikeReasonDialog;
import com.valrilio.az.ui.views.video.RecyclerViewPager1;
import com.valrilio.az.biz.net.data.headline.HeadlineCache2;
import com.valrilio.az.biz.net.video.PortraitHeadlineDataSource;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.DisplayUtils2;
import com.valrilio.app.utils.ImagePickerHelper;
import com.valrilio.app.utils.image.RatioUtils;
import com.valrilio.az.utils.image.compress.ImageCompressTask;
import com.valrilio.az.utils.image.compress.ImageTaskCallback;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoPortraitFragment extends BaseGSYVideoFragment implements ShortVideoPortraitViewPagerAdapter.PageEventListener,
        BaseDetailHFAdapter.DiscussActionListener, DetailAdapterProvider, DiscussShareListener, DetailTextSource,
        ShortVideoPortraitMenuDialog.MenuActionListener, ShortVideoPortraitViewPagerAdapter.PageLoadListener, ShortVideoPortraitViewPagerAdapter.PageStateListener {

    public static final String INTENT_VIDEO = "intent_video";
    public static final String INTENT_IS_NEW_VIDEO = "intent_is_new_video";
    public static final String INTENT_LABEL = "intent_label";

    private long startTime;

    private boolean isNewVideo;

    protected VideoItemInfo currentVideo;

    private ImagePickerHelper draftHelper;

    private String discussId;

    public DiscussBean discussBean;

    public String replyContent;

    private boolean commentsEnabled;

    private LinearLayout bottomContainer;

    private ValueAnimator animator;

    private boolean isLandscape;

    protected RecycleDrawVideoAdvAdapter advAdapter;

    private Runnable delayedTask;

    String inletName;

    private com.scwang.smart.refresh.layout.a.f_2 refreshLayout;

    protected RecyclerViewPager1 viewPager;

    protected ShortVideoPortraitViewPagerAdapter pagerAdapter;

    private AsyncTask<?, ?, ?> asyncTask;

    private MVCHelper<ArrayList<VideoItemInfo>> mvcHelper;

    private LinearLayoutManager layoutManager;

    private IDataSource dataSource;

    protected String fromSource;

    private boolean forbidMenu;

    private ShortVideoDiscussDetailPopupView discussDetailPopup;

    private BottomPopup bottomPopup;

    private View overlayView;

    private ShortVideoDiscussPopupView discussPopup2;

    private boolean isScrolling;

    private Call call;

    private final HashMap<String, String> inputDrafts = new HashMap<>();

    private final HashMap<String, String> extraParams = new HashMap<>();

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    private final Handler landscapeHandler = new Handler(Looper.getMainLooper());

    private boolean isFirstLoad = true;

    final Handler handler = new Handler();

    private List<String> blockedLabels = new ArrayList<>();

    protected int currentPosition = 0;

    /**
     * Only logs preload failures with both URLs and the message. The constructor is private, so
     * instances come only from this class.
     */
    public static class PreloadErrorLogger implements ProxyCacheManager.VideoPreloadListener {

        private PreloadErrorLogger() {
        }

        @Override
        public void onPreloadFailed(String rawUrl, String proxyUrl, String message) {
            Logger.error("ShortVideoPro", "预加载失败：" + "rawUrl = " + rawUrl + " proxyUrl = " + proxyUrl + " message = " + message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePickerHelper.REQUEST_CODE_STORAGE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A camera capture appends one path to the paths already in blockedLabels, while a
                // gallery pick replaces the whole list with the new selection.
                boolean isImageCapture = TextUtils.equals(data.getStringExtra("image_from"), "image_from_camera");
                if (isImageCapture) {
                    final String photoPath = data.getStringExtra("result_String_take_photo_file");
                    TaskHelper helper = new TaskHelper<>();
                    helper.setTask(new ImageCompressTask(photoPath));
                    helper.setCallback(new ImageTaskCallback(getActivity()) {
                        @Override
                        public void onPostExecute(Code code, Exception e, String s, Void aVoid) {
                            super.onPostExecute(code, e, s, aVoid);
                            // This runs in the compression callback, so the path is scanned and
                            // added only after compression has finished, and the reply dialog
                            // reopens only then.
                            RatioUtils.scanFile(App.getContext(), photoPath);
                            blockedLabels.add(photoPath);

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
            // A cancelled picker still reopens the reply dialog with the same discussion and text,
            // so the typed reply is not left behind.
            showDiscussDialog(discussId, discussBean, replyContent, 3);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A pending delayedTask runs at most once, before any orientation handling, and is dropped
        // even when newConfig is null.
        if (delayedTask != null) {
            delayedTask.run();
        }
        delayedTask = null;

        if (newConfig == null) {
            return;
        }
        StatisticsParams params = createStatistics(currentVideo);
        // Entering landscape starts the timer and empties extraParams. Returning to portrait
        // reports the entries collected since then and the elapsed time. For example, 3 keys added
        // during landscape give a number of "3".
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            // Pending mainHandler2 posts are dropped so none of them act on the hidden bottom
            // container.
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
        Bundle arguments = getArguments();
        if (arguments != null) {
            isNewVideo = arguments.getBoolean(INTENT_IS_NEW_VIDEO);
        }
        // isNewVideo is read before super.onCreate so it is already set when setContentView checks
        // it. blockedLabels is the same list that onActivityResult fills with picked or captured
        // image paths.
        draftHelper = new ImagePickerHelper(this, blockedLabels, ReplyDiscussDialogFragment.maxImageCount);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        // true when there is no navigation bar or it is at most 30dp tall
        commentsEnabled = !DisplayUtils2.hasSoftKeys(App.getContext())
                || DisplayUtils2.getNavigationBarHeight(App.getContext()) <= DisplayUtils2.dpToPx(App.getContext(), 30);
        readArguments();
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_short_video_portrait);
        initAdapters();
        initViews();
        // This registration is matched by the unregister at the end of onDestroy. Registering
        // twice without it would make EventBus throw.
        EventBus.getDefault().register(this);
        LikeSportsReminder.getInstance().setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a task that has not finished is cancelled, and it is interrupted if it is running.
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.cancel(true);
        }
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
        // The call is cleared only when it was still live and has just been cancelled.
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
        // Every pending post on these handlers is removed so none runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        landscapeHandler.removeCallbacksAndMessages(null);
        mainHandler2.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (discussDetailPopup != null) {
            discussDetailPopup.dismiss();
        }
        if (discussPopup2 != null) {
            discussPopup2.dismiss();
        }
    }

    @Override
    public void onPauseLazy() {
        // The current player is paused here only when the activity is finishing, and this happens
        // before super.onPauseLazy.
        if (isActivityFinish()) {
            ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
            if (holder != null && holder.videoPlayer != null) {
                holder.videoPlayer.pause();
            }
        }
        super.onPauseLazy();
        removeHideRunnable();
        // mainHandler is cleared on every pause. onDestroy clears the other three handlers.
        mainHandler.removeCallbacksAndMessages(null);
        setPageActive(false);
        onExitPage();
        reportExit(currentVideo, getCurrentPageIndex());

        if (pagerAdapter != null) {
            pagerAdapter.setActive(false);
        }
        // Unsent input drafts are discarded on every pause.
        inputDrafts.clear();
        // With no viewPager, position 0 is recorded.
        recordPosition(viewPager != null ? viewPager.getCurrentPosition() : 0);
    }

    @Override
    public void onResumeLazy() {
        // A refresh on resume happens only when skipFirstResume and isNewVideo are both set.
        if (skipFirstResume && isNewVideo) {
            mvcHelper.refresh();
        }
        ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
        // Playback resumes only if it was playing at pause time, so a video the user paused stays
        // paused.
        if (holder != null && holder.videoPlayer != null && wasPlayingOnPause) {
            holder.videoPlayer.resume();
        }
        super.onResumeLazy();
        setPageActive(true);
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
            // When share_url is empty, the link is built from a fixed mobile host followed by
            // item.url.
            String shareUrl = !TextUtils.isEmpty(item.share_url) ? item.share_url : "http://m.share-site.example" + item.url;
            ShareDiscussImgActivity.start(context, id, item.title, url, getPageName(), shareUrl);
        } else {
            // Without an image, the share tool opens with type 4 instead of the image-share
            // screen.
            showShareTool(4);
        }
    }

    @Override
    public void onShareDiscussVideo(Object item, VideoItemInfo videoItemInfo) {
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            VideoShareHelper.share((AppCompatActivity) getActivity(), videoItemInfo, getPageName(), null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateEventBus(VideoStateInfo videoState) {
        // In new-video mode state events are ignored. Otherwise only state 6 stops the current
        // player.
        if (isNewVideo) {
            return;
        }
        if (videoState != null && videoState.state == 6) {
            ShortVideoPortraitViewPagerAdapter.ViewHolder holder = getCurrentViewHolder();
            if (holder != null && holder.videoPlayer != null) {
                holder.videoPlayer.stopPlayback();
            }
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        // The inflater is swapped before super.setContentView so the layout inflates under the
        // night video theme. Only new-video pages get this theme.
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
        // In landscape, swipe-back is always turned off, whatever value is passed in.
        if (DisplayUtils2.isLandscape(App.getContext())) {
            enabled = false;
        }
        if (getActivity() instanceof SwipeBackActivity) {
            ((SwipeBackActivity) getActivity()).setSwipeEnabled(enabled);
        }
    }

    private boolean switchingImmersive = false;

    private void finishRefresh(boolean showRefreshState) {
        if (refreshLayout != null) {
            // This value is read before refreshLayout.b() is called. The jump to page 0 happens
            // only when it was true and showRefreshState is set, and it is skipped while
            // isAnyPending() returns true.
            boolean isRefreshing = refreshLayout.g();
            refreshLayout.b();

            if (isRefreshing && showRefreshState) {
                if (isAnyPending()) {
                    return;
                }

                scrollToPage(0);
            }
        }
    }

    @NonNull
    private DislikeReasonDialog.DislikeCallback createDislikeCallback(final int position) {
        return new DislikeReasonDialog.DislikeCallback() {
            @Override
            public void onBlacklistSaved() {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // Removing the first page also sets the data source's video to null.
                if (position == 0 && dataSource instanceof PortraitHeadlineDataSource) {
                    ((PortraitHeadlineDataSource) dataSource).setVideo(null);
                }

                if (pagerAdapter != null) {
                    // The item is removed first, then the adapter is notified.
                    pagerAdapter.removeItem(position);
                    pagerAdapter.notifyDataSetChangedHF();
                }

                // The player call below is skipped when the check on the activity returns true.
                if (!com.shuyu.gsyvideoplayer.d_2.a(activity)) {
                    com.shuyu.gsyvideoplayer.d_2.o();
                }

                postDelayedRefresh();
            }
        };
    }

    private void onPageSelected(int position) {
        loadReplyDraft();
        if (pagerAdapter != null) {
            ArrayList<VideoItemInfo> data = pagerAdapter.getData();
            // Preloading works on data indices, so the pager position is converted first.
            preloadVideos(toDataIndex(position), data);
        }

        VideoItemInfo videoInfo = getCurrentVideo();
        setCurrentVideo(videoInfo);

        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.url)) {
            HeadlineCache2.getInstance().checkAndRecord(videoInfo.url, false, "");
        }
    }

    public VideoItemInfo getVideoItem(int position) {
        int dataIndex = toDataIndex(position);
        List<VideoItemInfo> data = pagerAdapter != null ? pagerAdapter.getData() : null;
        // Returns null when there is no adapter or data, or when the converted index falls outside
        // the list, for example -1.
        if (data == null || dataIndex < 0 || dataIndex >= data.size()) {
            return null;
        }
        return data.get(dataIndex);
    }
}
