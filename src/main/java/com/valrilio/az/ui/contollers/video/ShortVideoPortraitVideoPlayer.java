/*
 * Shows one short video full-screen in a scrolling detail page, on top of a danmaku-capable GSY
 * player base. setVideoLayoutParams sizes and anchors the video container from a VideoItemInfo and
 * stores that info as the container's tag, so refreshLayoutParams and configuration changes can
 * run the same layout again. Touches go through handleTouch into a gesture detector: taps toggle
 * play or hide controls, and a long press hides the controls until the finger lifts. Clicks and
 * playback events go out to PlayerListener and ShareClickListener. Pause, stop and resume are
 * reported to a ShortVideoPlayTracker, and per-video flags keep each report from repeating.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.ui.callback.SafeTask;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYDanmakuVideoPlayer;
import com.valrilio.az.ui.views.CompatRefreshRateDanmakuView;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.StreamUrlUtils;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.az.videocache.CacheFileHelper;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import com.valrilio.az.videoplayer.cache.VideoCacheFactory;

import java.io.File;
import java.util.Map;

/**
 * 类用途：视频竖屏详情页滚动视频全屏播放
 */
public class ShortVideoPortraitVideoPlayer extends BaseGSYDanmakuVideoPlayer implements View.OnClickListener {
    private static final boolean DEBUG = false;
    /**
     * Passed to each PatchProxy.proxy guard below; when a guard reports isSupported, the method
     * returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in init and reset in setUp/setUpLazy, so its counts belong to the current URL; the
     * lifecycle methods below feed it play-state codes.
     */
    private ShortVideoPlayTracker statisticsTracker;

    private View maskTop;
    private ImageView rotateScreenButton;
    private ImageView backgroundImage;
    private ViewGroup containerLayout;
    private RelativeLayout containerRoot;
    /**
     * 70 dp in pixels; added to layout offsets only while topInsetEnabled is true.
     */
    private int topInset;

    private View parentLayout;
    private View pauseButton;

    private PlayerListener playerListener;

    private CompatRefreshRateDanmakuView compatDanmakuView;
    private ShortVideoPortraitWidget portraitWidget;
    private ShortVideoLandScapeWidget landscapeWidget;
    private ShortVideoLiveWidget liveWidget;
    private ShortVideoControllerProxy controller;
    private ShortVideoWidgetDispatcher widgetDispatcher;

    /**
     * 27 dp in pixels; setNewVideoUiEffect uses it as both width and height of the portrait cover
     * views.
     */
    private int widgetSize;
    private boolean maxLines;
    private boolean newVideo;
    /**
     * True while a long press has hidden the danmaku, title and rotate button;
     * restoreHiddenControls clears it.
     */
    private boolean controlsHidden;
    private boolean topInsetEnabled;
    /**
     * 16 dp of extra bottom spacing when the bottom navigation is off, and 0 when it is on;
     * included in every bottom-margin sum below.
     */
    private int extraBottomOffset;
    /**
     * Sticky pause flag for new-video mode: updateStartImage keeps the portrait pause button
     * visible through a return to CURRENT_STATE_NORMAL after a pause or error.
     */
    private boolean showPause;

    /**
     * Read once when the instance is created, so later changes to the config do not affect this
     * player.
     */
    private final boolean bottomNavEnabled = VideoViewHelper.BottomNavConfig.bottomNavEnabled;

    private ShareClickListener shareClickListener;
    /**
     * These flags make onPause and onStop report only once per play; setUp/setUpLazy clear both,
     * and startPlayLogic and onResume clear stopReported.
     */
    private boolean pauseReported = false;
    private boolean stopReported = false;

    /**
     * Posted by changeUiToPreparingShow. Any setViewShowState call on the loading bar removes it,
     * so a fast prepare never shows the spinner.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27467, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setViewShowState(mLoadingProgressBar, VISIBLE);
        }
    };

    private void setMaskViewVisibility(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (visible ? 1 : 0))}, this, changeQuickRedirect, false, 27458, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses GONE rather than INVISIBLE, so a hidden mask takes no layout space.
        maskTop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Undoes hideControlsTemporarily; it is a no-op unless controlsHidden is set, so the many
     * callers (touch up, completion, hidePanel) can call it freely.
     */
    private void restoreHiddenControls() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27462, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!controlsHidden) {
            return;
        }
        if (compatDanmakuView != null) {
            compatDanmakuView.setVisibility(VISIBLE);
        }
        controller.setTitleVisibility(VISIBLE);
        // The rotate button comes back only in portrait, when the controller reports a like and
        // the bottom navigation is off; otherwise it stays GONE.
        rotateScreenButton.setVisibility((isLandscape() || !controller.isLiked() || bottomNavEnabled) ? GONE : VISIBLE);
        controlsHidden = false;
        controller.setMuted(true);
    }

    @Override
    public void changeUiToError() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base error UI runs first; this method then puts the thumbnail back and chooses a
        // message.
        super.changeUiToError();
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
        // With no network, only the network toast is shown and the cache is left alone.
        if (!NetworkUtils2.isNetworkAvailable(App.getContext())) {
            ToastUtils.showShort(App.getContext(), "网络情况不好，请稍后再试");
        } else {
            // Stream URLs fail without a toast, but their cache files are still cleared below, so
            // a later attempt does not read the cached copy of mOriginUrl.
            if (!StreamUrlUtils.isStreamUrl(mOriginUrl)) {
                ToastUtils.showShort(App.getContext(), "播放失败");
            }
            clearCachedFiles();
        }
    }

    @Override
    public void changeUiToPreparingShow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // Order matters: this call cancels any pending showLoadingRunnable through
        // setViewShowState, so the delayed post must come after it or it would be removed at once.
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // show the loading indicator only if preparing takes longer than 500 ms
        postDelayed(showLoadingRunnable, 500L);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        controller.setReplyVisibility(GONE);
    }

    public ShortVideoPlayTracker getStatisticsUtil() {
        return statisticsTracker;
    }

    public ShortVideoControllerProxy getVideoWidgetController() {
        return controller;
    }


    /**
     * A completion callback is only treated as a real end when playback reached the end.
     */
    @Override
    public void onAutoCompletion() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Long-press hiding is undone first, so neither the error path nor the completion path
        // leaves the controls hidden.
        restoreHiddenControls();
        GSYVideoViewBridge player = getGSYVideoManager();
        // A gap over 2000 ms between position and duration counts as an error: with duration 60000
        // and position 45000 the gap is 15000, so onError(0, 0) runs instead of completion.
        if (player != null && Math.abs(player.getCurrentPosition() - player.getDuration()) > 2000) {
            onError(0, 0);
            return;
        }
        handleAutoCompletion();
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 27442, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ids are compared in order; anything not matched here goes to the base player's click
        // handling.
        int i = v.getId();
        if (i == R.id.pause) {
            togglePlay();
        } else if (i == R.id.tv_replay) {
            togglePlay();
        } else if (i == R.id.tv_share_circle) {
            // The share buttons pass fixed type codes to the listener; with no listener the click
            // does nothing.
            if (shareClickListener != null) {
                shareClickListener.onShare(52);
            }
        } else if (i == R.id.tv_share_wechat) {
            if (shareClickListener != null) {
                shareClickListener.onShare(51);
            }
        } else if (i == R.id.iv_rotate_screen || i == R.id.iv_rotate_screen_b) {
            // Both rotate buttons ask the listener for the non-portrait screen (false).
            if (playerListener != null) {
                playerListener.onScreenToggle(false);
            }
        } else if (i == R.id.ibt_tool_back) {
            // Inside the landscape collection activity, back closes that activity; anywhere else
            // it asks the listener to return to portrait (true).
            if (getContext() instanceof ShortVideoCollectionLandscapeActivity) {
                ((ShortVideoCollectionLandscapeActivity) getContext()).finish();
            } else {
                if (playerListener != null) {
                    playerListener.onScreenToggle(true);
                }
            }
        } else if (i == R.id.layout_user_jianzhi_list || i == R.id.iv_user_jianzhi_avatar_b) {
            if (playerListener != null) {
                playerListener.onUserClick();
            }
        } else if (i == R.id.thumb) {
            // In portrait a tap on the thumbnail falls through to nothing here.
            if (isLandscape()) {
                controller.hideControls();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 27450, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape is treated as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setPortraitLayout(false);
        } else {
            setPortraitLayout(true);
        }
        // Runs setVideoLayoutParams again with the VideoItemInfo stored in the container's tag, so
        // the sizes match the new orientation.
        refreshLayoutParams();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Null check because the controller is only built in init, which a guard can skip.
        if (controller != null) {
            controller.resetControls();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (PatchProxy.proxy(new Object[]{seekBar, new Integer(progress), new Byte((byte) (fromUser ? 1 : 0))}, this, changeQuickRedirect, false, 27438, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onProgressChanged(seekBar, progress, fromUser);

        // The seek time is derived from the bar's 0–100 progress: progress 25 of an 80000 ms video
        // gives 20000 ms, shown as the seek time next to the formatted total.
        int duration = getDuration();
        int currentPosition = (seekBar.getProgress() * duration) / 100;

        controller.setTotalTime(CommonUtil.stringForTime(duration));
        controller.setCurrentSeekTime(CommonUtil.stringForTime(currentPosition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 27439, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStartTrackingTouch(seekBar);
        // The seek-time display is visible only while the thumb is being dragged;
        // onStopTrackingTouch hides it again.
        controller.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 27440, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStopTrackingTouch(seekBar);
        controller.setProgressVisibility(View.GONE);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27444, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        // Controller widgets are reset after the base release, and resetPlayer and
        // onDetachedFromWindow do the same.
        controller.resetControls();
    }

    /**
     * Sets only the flag read by updateStartImage and the layout offset sums (25 dp instead of 50
     * dp); setNewVideoUiEffect applies the visual side.
     */
    public void setNewVideo(boolean isNewVideo) {
        newVideo = isNewVideo;
    }

    public void setNewVideoUiEffect(boolean isNewVideo) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isNewVideo ? 1 : 0))}, this, changeQuickRedirect, false, 27457, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setMaskViewVisibility(isNewVideo);
        // Only the new-video case resizes the covers; passing false hides the mask and leaves the
        // cover sizes as they were.
        if (isNewVideo && portraitWidget != null) {
            ViewGroup.LayoutParams coverLp = portraitWidget.coverView.getLayoutParams();
            coverLp.height = coverLp.width = widgetSize;
            portraitWidget.coverView.setLayoutParams(coverLp);
            ViewGroup.LayoutParams coverFrameLp = portraitWidget.coverFrameView.getLayoutParams();
            coverFrameLp.height = coverFrameLp.width = widgetSize;
            portraitWidget.coverFrameView.setLayoutParams(coverFrameLp);
        }
    }

    public void setOnClickShareListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress), new Integer(secProgress), new Integer(currentTime), new Integer(totalTime)}, this, changeQuickRedirect, false, 27455, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // Copies the text the base just wrote into its own time views over to the controller
        // widgets, so both stay in step.
        controller.setProgressTime(mCurrentTimeTextView.getText().toString(), mTotalTimeTextView.getText().toString());
    }

    @Override
    public void setSecondaryProgress(int secProgress) {
        if (PatchProxy.proxy(new Object[]{new Integer(secProgress)}, this, changeQuickRedirect, false, 27426, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This override passes 0 whatever the argument is, so the buffered-amount bar never shows
        // progress.
        super.setSecondaryProgress(0);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title, boolean changeState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Byte((byte) (cacheWithPlay ? 1 : 0)), cachePath, title, new Byte((byte) (changeState ? 1 : 0))}, this, changeQuickRedirect, false, 27425, new Class[]{String.class, Boolean.TYPE, File.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Per-video state is cleared before the base sets up the new URL: reply hidden, layout
        // matched to orientation, tracker and report flags reset.
        controller.setReplyVisibility(View.GONE);
        setPortraitLayout(!isLandscape());
        if (statisticsTracker != null) {
            statisticsTracker.reset();
        }
        pauseReported = false;
        stopReported = false;
        return super.setUp(url, cacheWithPlay, cachePath, title, changeState);
    }

    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, new Byte((byte) (cacheWithPlay ? 1 : 0)), cachePath, mapHeadData, title}, this, changeQuickRedirect, false, 27424, new Class[]{String.class, Boolean.TYPE, File.class, Map.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Same reset as setUp, for the lazy set-up path that also carries request headers.
        controller.setReplyVisibility(View.GONE);
        setPortraitLayout(!isLandscape());
        if (statisticsTracker != null) {
            statisticsTracker.reset();
        }
        pauseReported = false;
        stopReported = false;
        return super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    public void setVideoLayoutParams(final VideoItemInfo videoInfo) {
        if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 27453, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared before the posted task runs, so the inset term in the bottom-margin sums below
        // is 0 on this path.
        topInsetEnabled = false;
        // Posted to the view's queue so it runs later on the UI thread, after the current layout
        // pass, when parent heights can be read.
        post(new SafeTask() {
            @Override
            public void execute() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27468, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                rotateScreenButton.setVisibility(GONE);
                final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
                // Live items fill the parent with the full-screen scale type; the danmaku margins
                // are left unchanged on this path.
                if (videoInfo.isLive()) {
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    containerLayout.setLayoutParams(params);
                    // The tag is what refreshLayoutParams reads back later; both branches store
                    // it.
                    containerLayout.setTag(videoInfo);
                } else {
                    // Starts from a centred container with zero margins; the portrait branch may
                    // switch it to bottom anchoring further down.
                    params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.topMargin = 0;
                    params.bottomMargin = 0;

                    final ViewGroup.MarginLayoutParams compatDanmakuParams = (ViewGroup.MarginLayoutParams) compatDanmakuView
                            .getLayoutParams();

                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    if (isLandscape()) {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        compatDanmakuParams.topMargin = ScreenUtils2.dpToPx(mContext, 68);
                        compatDanmakuParams.bottomMargin = ScreenUtils2.dpToPx(mContext, 0);
                        backgroundImage.setVisibility(GONE);
                    } else {
                        int[] videoSize = videoInfo.getVideoPortraitSize((Activity) mContext);
                        params.width = videoSize[0];
                        params.height = videoSize[1];

                        final int topPadding = VideoViewHelper.getAvailableHeight((Activity) mContext);
                        // The width divided by 16/9 gives a 16:9 box height: a width of 1080 gives
                        // 607.
                        final int accHeight = (int) ((VideoViewHelper.getScreenWidth((Activity) mContext) * 1F
                                / 1.7777778F));
                        // Places the danmaku top at the middle of the available height plus half
                        // that box: with an available height of 2000 and a box of 607, the margin
                        // is 1000 + 303 = 1303.
                        compatDanmakuParams.topMargin = (int) (topPadding * 1F / 2F + accHeight * 1F / 2F);
                        compatDanmakuParams.bottomMargin = ScreenUtils2.dpToPx(mContext, 50);

                        // With no video ratio, the container is anchored to the bottom instead.
                        // Example with parentH 2200, box 607, density 3, not a new video and the
                        // bottom navigation off: (2200 − 607) / 2 = 796, plus 150 and 48, gives
                        // 994, so the danmaku top is 2200 − 994 = 1206.
                        if (TextUtils.isEmpty(videoInfo.video_ratio)) {
                            final int parentH = VideoViewHelper.getParentHeight(ShortVideoPortraitVideoPlayer.this);
                            final int bottomMargin = (parentH - accHeight + (topInsetEnabled ? topInset : 0)) / 2
                                    + ScreenUtils2.dpToPx(App.getContext(), newVideo ? 25 : 50) + extraBottomOffset;

                            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
                            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            params.bottomMargin = bottomMargin;
                            compatDanmakuParams.topMargin = parentH - bottomMargin;
                            // This can replace the danmaku top margin just set and reposition the
                            // rotate button, but only when the bottom navigation is off.
                            adjustBottomLayout(compatDanmakuParams, parentH, bottomMargin);
                        }

                        // The background image is shown only for a non-vertical video flagged as
                        // Gaussian.
                        if (!videoInfo.isScreenVertical() && videoInfo.isGaussian()) {
                            backgroundImage.setVisibility(VISIBLE);
                        } else {
                            backgroundImage.setVisibility(GONE);
                        }
                    }
                    containerLayout.setLayoutParams(params);
                    containerLayout.setTag(videoInfo);

                    // The danmaku params are applied last, after every branch above has finished
                    // changing them.
                    compatDanmakuView.setLayoutParams(compatDanmakuParams);
                }

            }
        });
    }

    public void setVideoPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(visibility)}, this, changeQuickRedirect, false, 27437, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both progress bars are excluded from visibility changes made through this method, so the
        // base player cannot show or hide them here.
        if (view == mBottomProgressBar || view == mProgressBar) {
            return;
        }
        // Any explicit change to the loading bar cancels the delayed show, which keeps the 500 ms
        // rule in changeUiToPreparingShow intact.
        if (view == mLoadingProgressBar) {
            removeCallbacks(showLoadingRunnable);
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void showWifiDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The Wi-Fi prompt is skipped and playback starts straight away.
        startPlayLogic();
    }

    @Override
    public void startPlayLogic() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.startPlayLogic();
        // A new start allows one more stop report.
        stopReported = false;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte((byte) (actionBar ? 1 : 0)), new Byte((byte) (statusBar ? 1 : 0))}, this, changeQuickRedirect, false, 27436, new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, GSYBaseVideoPlayer.class);
        if (result.isSupported) {
            return (GSYBaseVideoPlayer) result.result;
        }
        final GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast relies on the base creating the full-screen player as this class; the listener
        // is copied over so callbacks keep reaching the same receiver.
        final ShortVideoPortraitVideoPlayer landscapePlayer = (ShortVideoPortraitVideoPlayer) player;
        landscapePlayer.setVideoPlayerListener(playerListener);
        return player;
    }

    @Override
    public void touchDoubleUp() {
        // Double-tap handling goes to the listener only; with no listener it does nothing.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27427, new Class[0], Void.TYPE).isSupported || playerListener == null) {
            return;
        }
        playerListener.onDoubleTap(ShortVideoPortraitVideoPlayer.this);
    }

    @Override
    public void updateStartImage() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updateStartImage();
        // Four cases: new video or not, landscape or portrait. Landscape uses the widget's pause
        // icon and hides the standalone pause button; portrait shows that button while paused or
        // in error.
        if (newVideo) {
            if (isLandscape()) {
                pauseButton.setVisibility(GONE);
                if (landscapeWidget != null) {
                    if (mCurrentState == CURRENT_STATE_PAUSE
                            || mCurrentState == CURRENT_STATE_ERROR) {
                        showPause = true;
                        landscapeWidget.setPauseIcon(R.drawable.equip_ic_detail_video);
                    } else {
                        landscapeWidget.setPauseIcon(R.drawable.equip_ic_video_suspend);
                        showPause = false;
                    }
                }
            } else {
                if (mCurrentState == CURRENT_STATE_PAUSE
                        || mCurrentState == CURRENT_STATE_ERROR) {
                    showPause = true;
                    pauseButton.setVisibility(VISIBLE);
                } else if (showPause && mCurrentState == CURRENT_STATE_NORMAL) {
                    pauseButton.setVisibility(VISIBLE);
                } else {
                    pauseButton.setVisibility(GONE);
                    showPause = false;
                }
            }
        } else if (isLandscape()) {
            pauseButton.setVisibility(GONE);
            if (landscapeWidget != null) {
                if (mCurrentState == CURRENT_STATE_PAUSE
                        || mCurrentState == CURRENT_STATE_ERROR) {
                    landscapeWidget.setPauseIcon(R.drawable.equip_ic_detail_video);
                } else {
                    landscapeWidget.setPauseIcon(R.drawable.equip_ic_video_suspend);
                }
            }
        } else {
            if (mCurrentState == CURRENT_STATE_PAUSE
                    || mCurrentState == CURRENT_STATE_ERROR) {
                pauseButton.setVisibility(VISIBLE);
            } else {
                pauseButton.setVisibility(GONE);
            }
        }
        // Checked after all the cases above, so in full screen the pause button is hidden in every
        // branch.
        if (controller.isFullScreen()) {
            pauseButton.setVisibility(GONE);
        }
    }

    /**
     * Receiver for navigation-level actions: screen toggling, double tap, user taps and moving to
     * the next video on completion.
     */
    public interface PlayerListener {
        @Deprecated
        void onPlayerChanged(ShortVideoPortraitVideoPlayer player);

        /**
         * true comes from the back button (return to portrait), false from the rotate buttons.
         */
        void onScreenToggle(boolean isPortrait);

        void onDoubleTap(ShortVideoPortraitVideoPlayer player);

        void playNextVideo();

        /**
         * Asked in handleAutoCompletion; when it returns false the same video is started again
         * instead of moving on.
         */
        boolean hasNextVideo();

        void onUserClick();
    }

    /**
     * true pins the container just below the status bar and hides the title and danmaku; false
     * centres it and shows them again.
     */
    private void setTitleBarTop(boolean topOfScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (topOfScreen ? 1 : 0))}, this, changeQuickRedirect, false, 27431, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        if (topOfScreen) {
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
            controller.setTitleVisibility(View.GONE);
            compatDanmakuView.setVisibility(GONE);
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.topMargin = 0;
            controller.setTitleVisibility(VISIBLE);
            compatDanmakuView.setVisibility(VISIBLE);
        }
        containerLayout.setLayoutParams(params);
    }

    /**
     * Deletes both the finished cache file and the temp file for mOriginUrl, but only when the
     * proxy cache says the URL is cached. Any exception is caught and ignored, so the error UI
     * carries on.
     */
    private void clearCachedFiles() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            CacheFileHelper fileHelper = VideoCacheFactory.getFileHelper(App.getContext());
            if (ProxyCacheManager.getInstance(App.getContext()).isCached(mOriginUrl)) {
                File cacheFile = fileHelper.getCacheFile(mOriginUrl);
                if (cacheFile != null && cacheFile.exists()) {
                    cacheFile.delete();
                }
                File tempFile = fileHelper.getTempFile(mOriginUrl);
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    private boolean isLandscape() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27448, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return ScreenUtils2.isLandscape(getContext());
    }

    /**
     * Returns the content view's measured height minus this player's parent height. It is 0 when
     * the context is not an Activity or has no content view, and it can be negative if the parent
     * is taller.
     */
    private int getContentHeightOffset() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27429, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int offset = 0;
        if (getContext() instanceof Activity) {
            final Activity activity = (Activity) getContext();
            final View contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                final int parentH = VideoViewHelper.getParentHeight(this);
                offset = contentView.getMeasuredHeight() - parentH;
            }
        }
        return offset;
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only these two views get this listener here; the other ids handled in onClick must be
        // wired elsewhere.
        findViewById(R.id.pause).setOnClickListener(this);
        rotateScreenButton.setOnClickListener(this);
    }

    /** Whether a long press has the controls hidden (and the video sped up). */
    public boolean isPanelShowing() {
        return controlsHidden;
    }

    /** Ends what a long press started: the controls come back at normal speed. */
    public void hidePanel() {
        restoreHiddenControls();
    }

    /**
     * Runs only during playback, so a long press while paused or loading changes nothing. It sets
     * controlsHidden, which the gesture detector uses to undo the change on finger up or cancel.
     */
    private void hideControlsTemporarily() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getCurrentState() != CURRENT_STATE_PLAYING) {
            return;
        }
        if (compatDanmakuView != null) {
            compatDanmakuView.setVisibility(GONE);
        }
        controller.setTitleVisibility(GONE);
        rotateScreenButton.setVisibility(GONE);
        controlsHidden = true;
        controller.onPageReleased();
    }

    public ShortVideoPortraitVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each constructor ends in init, which needs the layout the base inflates from
        // getLayoutId.
        init(context);
    }

    public ShortVideoPortraitVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public ShortVideoPortraitVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_short_video_portrait;
    }

    /**
     * Moves the container as the window height changes in portrait. The offset is subtracted
     * first, and the landscape check comes only after that subtraction.
     */
    public void adjustControlsForHeight(int windowHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(windowHeight)}, this, changeQuickRedirect, false, 27430, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        windowHeight -= getContentHeightOffset();
        if (isLandscape()) {
            return;
        }
        final int parentH = VideoViewHelper.getParentHeight(this);
        // Three bands. Example with parentH 2200, container height 600 (1600 left), density 3, not
        // new, bottom navigation off and no inset: bottomOffset = 800 + 150 + 48 = 998 and allY =
        // 1600. A height of 900 anchors the container at 998 with the title shown; 1200 anchors it
        // at 1200 with the title hidden; 1700 pins it to the top.
        final int parentContainerH = parentH - containerLayout.getHeight();
        final int bottomOffset = (parentContainerH + (topInsetEnabled ? topInset : 0)) / 2
                + ScreenUtils2.dpToPx(App.getContext(), newVideo ? 25 : 50) + extraBottomOffset;
        final int allY = parentContainerH + (topInsetEnabled ? topInset : 0);
        if (windowHeight <= bottomOffset) {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = bottomOffset;
            controller.setTitleVisibility(VISIBLE);
            compatDanmakuView.setVisibility(VISIBLE);
            containerLayout.setLayoutParams(params);
        } else if (windowHeight < allY) {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_IN_PARENT);
            params.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // In the middle band the container follows the window height, less the inset when it
            // applies.
            params.bottomMargin = windowHeight - (topInsetEnabled ? topInset : 0);
            controller.setTitleVisibility(GONE);
            compatDanmakuView.setVisibility(GONE);
            containerLayout.setLayoutParams(params);
        } else {
            setTitleBarTop(true);
        }
    }

    @Override
    public void resetPlayer() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.resetPlayer();
        controller.resetControls();
        // The danmaku is reset after the controls, so a reused player starts without old comments.
        resetDanmaku();
    }

    public boolean isNewVideo() {
        return newVideo;
    }

    public void handleAutoCompletion() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base completion runs first; the danmaku then stops and the reply view is hidden
        // before moving on.
        super.onAutoCompletion();
        stopDanmaku();
        controller.setReplyVisibility(View.GONE);
        if (playerListener != null && playerListener.hasNextVideo()) {
            playerListener.playNextVideo();
        } else {
            // With no next video, clickStartIcon is called and the tracker counts another play and
            // reports its start.
            clickStartIcon();
            if (statisticsTracker != null) {
                statisticsTracker.increaseNumber();
                statisticsTracker.reportPlayStart();
            }
        }
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27445, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports at most once per set-up, and skips the completed state so a finished play is not
        // also counted as a pause.
        if (statisticsTracker != null && !pauseReported && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            pauseReported = true;
            statisticsTracker.onPlayStateCode(mCurrentState);
        }
    }

    public void refreshWidgets() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        controller.setVoiceStatus();
    }

    public void onStop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Same rule as onPause, with a separate flag, so one pause report and one stop report can
        // each go out.
        if (statisticsTracker != null && !stopReported && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            stopReported = true;
            statisticsTracker.onPlayStateCode(mCurrentState);
        }
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a reported stop counts the resume as a new play and restarts the tracker; a plain
        // pause then resume reports nothing here.
        if (statisticsTracker != null && stopReported) {
            stopReported = false;
            statisticsTracker.increaseNumber();
            statisticsTracker.restart();
        }
    }

    public void showBackground() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27460, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backgroundImage.setVisibility(VISIBLE);
    }

    public void refreshLayoutParams() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A no-op until setVideoLayoutParams has stored a VideoItemInfo in the tag.
        final Object tag = containerLayout.getTag();
        if (tag instanceof VideoItemInfo) {
            setVideoLayoutParams((VideoItemInfo) tag);
        }
    }

    /**
     * Non-static, so it can read controlsHidden and call restoreHiddenControls on this player.
     */
    public class ShortVideoGestureDetector extends GestureDetector {
        public ShortVideoGestureDetector(Context context, OnGestureListener listener, Handler handler, boolean unused) {
            super(context, listener, handler, unused);
        }

        public ShortVideoGestureDetector(Context context, OnGestureListener listener, Handler handler) {
            super(context, listener, handler);
        }

        public ShortVideoGestureDetector(Context context, OnGestureListener listener) {
            super(context, listener);
        }

        public ShortVideoGestureDetector(OnGestureListener listener, Handler handler) {
            super(listener, handler);
        }

        public ShortVideoGestureDetector(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 27469, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            final int e = ev.getAction();
            if (e == MotionEvent.ACTION_UP
                    || e == MotionEvent.ACTION_CANCEL) {
                // Lifting or cancelling the finger undoes a long press; the event still goes to
                // the base detector afterwards.
                if (controlsHidden) {
                    restoreHiddenControls();
                }
            }
            return super.onTouchEvent(ev);
        }
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27419, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base init inflates the layout, so every findViewById below depends on it running
        // first.
        super.init(context);
        maxLines = true;
        if (!DEBUG) {
            Debuger.disable();
        }
        // Pixel sizes are computed once here from dp values, so the later layout arithmetic works
        // in pixels.
        widgetSize = ScreenUtils2.dpToPx(context, 27);
        topInset = ScreenUtils2.dpToPx(App.getContext(), 70);
        extraBottomOffset = bottomNavEnabled ? 0 : ScreenUtils2.dpToPx(context, 16);
        //控件相关
        maskTop = findViewById(R.id.mask_top);
        backgroundImage = findViewById(R.id.iv_bg);
        rotateScreenButton = findViewById(R.id.iv_rotate_screen_b);
        parentLayout = findViewById(R.id.layout_parent_portrait);

        landscapeWidget = findViewById(R.id.video_landscape_widget);
        portraitWidget = findViewById(R.id.video_portrait_widget);
        liveWidget = findViewById(R.id.video_live_widget);
        compatDanmakuView = findViewById(R.id.danmaku_view);
        final ShortVideoLiveProxy live = new ShortVideoLiveProxy(liveWidget);
        widgetDispatcher = new ShortVideoWidgetDispatcher(portraitWidget, landscapeWidget);
        // The controller wraps the live proxy and a dispatcher over the portrait and landscape
        // widgets; most UI calls in this class go through it.
        controller = new ShortVideoControllerProxy(live, widgetDispatcher);

        parentLayout.setPadding(0, ScreenUtils2.getStatusBarHeight(context), 0, 0);
        pauseButton = findViewById(R.id.pause);

        containerLayout = findViewById(R.id.layout_container);
        containerRoot = findViewById(R.id.rl_container_root);

        // Replaces the base gestureDetector field, so handleTouch sends every touch through these
        // callbacks.
        gestureDetector = new ShortVideoGestureDetector(getContext(), new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 27465, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Portrait: a single tap toggles play and a double tap goes to the listener.
                // Landscape: a single tap hides the controls and a double tap toggles play.
                if (!isLandscape()) {
                    togglePlay();
                } else {
                    controller.hideControls();
                }
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 27464, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (!isLandscape()) {
                    if (playerListener != null) {
                        playerListener.onDoubleTap(ShortVideoPortraitVideoPlayer.this);
                    }
                } else {
                    togglePlay();
                }
                return super.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 27466, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLongPress(e);
                // Stops the parent from taking over the gesture while the finger is held, so the
                // finger-up that restores the controls reaches this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                hideControlsTemporarily();
            }
        });

        // The controller gets this player only after the detector exists; the report flags are
        // cleared again to match a fresh set-up.
        controller.setVideoPlayer(this);
        bindClickListeners();
        statisticsTracker = new ShortVideoPlayTracker();
        pauseReported = false;
        stopReported = false;
        setPortraitLayout(!isLandscape());
    }

    @Override
    public void togglePlay() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 27463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.togglePlay();
    }

    private void setPortraitLayout(boolean portraitLayout) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (portraitLayout ? 1 : 0))}, this, changeQuickRedirect, false, 27456, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only landscape forces the container to fill the parent with zero margins; portrait sizes
        // come from setVideoLayoutParams.
        if (!portraitLayout) {
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = 0;
            lp.bottomMargin = 0;
            containerLayout.setLayoutParams(lp);
        }
        // Clears the base flag for dragging the progress bar, so a drag in progress does not carry
        // across a layout switch.
        mTouchingProgressBar = false;
        controller.setControlsVisible(portraitLayout);
        parentLayout.setPadding(0, portraitLayout ? ScreenUtils2.getStatusBarHeight(getContext()) : 0, 0, 0);
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 27449, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return gestureDetector.onTouchEvent(event);
    }

    private void adjustBottomLayout(ViewGroup.MarginLayoutParams params, int parentH, int bottomOffset) {
        if (PatchProxy.proxy(new Object[]{params, new Integer(parentH), new Integer(bottomOffset)}, this, changeQuickRedirect, false, 27454, new Class[]{ViewGroup.MarginLayoutParams.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With the bottom navigation on, the rotate button and the danmaku params are left
        // untouched.
        if (!bottomNavEnabled) {
            rotateScreenButton.setVisibility(controller.isLiked() ? VISIBLE : GONE);
            final RelativeLayout.LayoutParams btnParam = (RelativeLayout.LayoutParams) rotateScreenButton.getLayoutParams();
            // Example with bottomOffset 994, parentH 2200 and density 3: the button's bottom
            // margin is 994 − 126 = 868, and the danmaku top is 2200 − 994 + 96 = 1302.
            btnParam.bottomMargin = bottomOffset - ScreenUtils2.dpToPx(App.getContext(), 42);
            rotateScreenButton.setLayoutParams(btnParam);
            params.topMargin = parentH - bottomOffset + ScreenUtils2.dpToPx(App.getContext(), 32);
            params.bottomMargin = 0;
        }
    }

    /**
     * Shrinks the root container by a given height, keeping the screen's aspect ratio, and
     * restores it when height is 0 or less. Ignored in landscape and when the params have no
     * margins.
     */
    public void adjustRootLayout(int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 27459, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isLandscape()) {
            return;
        }
        ViewGroup.LayoutParams lp = containerRoot.getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLp = (ViewGroup.MarginLayoutParams) lp;
        if (height <= 0) {
            marginLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            marginLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            marginLp.topMargin = 0;
            compatDanmakuView.setVisibility(VISIBLE);
        } else {
            // Example on a 1080 × 2340 screen with height 600 and a status bar of 72: the root
            // becomes 1740 tall and 1080 × 1740 / 2340 = 803 wide, and the top margin is 72 × 600
            // / (2340 − 607) = 24.
            int screenWidth = ScreenUtils2.getScreenWidth();
            int screenHeight = ScreenUtils2.getScreenHeight();
            marginLp.height = screenHeight - height;
            marginLp.width = screenWidth * marginLp.height / screenHeight;
            marginLp.topMargin = ScreenUtils2.getStatusBarHeight(getContext()) * (height)
                    / (screenHeight - (int) (screenWidth * 9f / 16f));
            compatDanmakuView.setVisibility(GONE);
        }
        containerRoot.setLayoutParams(marginLp);
    }


    /**
     * The type value comes from the share button that was clicked in onClick.
     */
    public interface ShareClickListener {
        void onShare(int type);
    }
}
