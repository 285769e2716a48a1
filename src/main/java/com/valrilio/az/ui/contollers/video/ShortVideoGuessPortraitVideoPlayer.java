/*
 * A portrait short-video player view, built on the GSY cover player, that wraps a resizable
 * container, a VideoControlView widget and a pause icon. Touches enter through handleTouch into a
 * GestureDetector, whose taps toggle playback or hide the controls and whose double taps and long
 * presses go to a host-supplied VideoPlayerListener. Share and rotate clicks go to
 * OnShareClickListener and to that same listener. The container's size and alignment come from the
 * VideoItemInfo stored as its tag; they are reapplied on configuration changes and, in portrait
 * only, moved by adjustLayoutForY and setContainerOffset. Setup, completion and errors reset and
 * feed a ShortVideoPlayTracker. Most methods first ask PatchProxy whether a Robust patch handles
 * the call, and return early with the patch's result if so.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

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
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYCoverVideoPlayer;
import com.valrilio.az.ui.views.ToastUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StreamUrlUtils;
import com.valrilio.az.videocache.CacheFileHelper;
import com.valrilio.az.videoplayer.cache.ProxyCacheManager;
import com.valrilio.az.videoplayer.cache.VideoCacheFactory;

import java.io.File;
import java.util.Map;

/**
 * Implements View.OnClickListener so the pause view registered in initPauseButton sends its clicks
 * to onClick here.
 */
public class ShortVideoGuessPortraitVideoPlayer extends BaseGSYCoverVideoPlayer implements View.OnClickListener {

    /**
     * Handed to each PatchProxy.proxy call below; while no patch is installed, those calls report
     * unsupported and the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final boolean DEBUG = false;
    private View pauseIcon;

    /**
     * Receives the share codes picked in onClick; while null, share clicks are ignored.
     */
    ShortVideoGuessPortraitVideoPlayer.OnShareClickListener shareClickListener;
    private VideoControlView commonWidgetController;


    /**
     * When true, adjustLayoutForY shifts its thresholds and bottom margin by titleBarOffset;
     * setVideoLayoutParams always clears it.
     */
    private boolean inTinyMode;
    /**
     * 70dp converted to pixels in initViews.
     */
    private int titleBarOffset;
    /**
     * Created in initViews; reset on each setUp or setUpLazy, bumped on restarts and fed a state
     * code by reportStatistics.
     */
    private ShortVideoPlayTracker statisticsUtil;
    private View portraitParentLayout;
    private RelativeLayout containerLayout;
    private RelativeLayout rootContainer;
    private ShortVideoGuessPortraitVideoPlayer.VideoPlayerListener videoPlayerListener;
    /**
     * Guards reportStatistics so one state code is sent per setUp, setUpLazy or startPlayLogic;
     * those three and initViews clear it.
     */
    private boolean statisticsReported = false;

    /**
     * Posted with a 500 ms delay by changeUiToPreparingShow, so the loading bar shows only for
     * preparations that last that long.
     */
    private Runnable showLoadingRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26884, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Goes through the overridden setViewShowState, which first removes any pending copy
            // of this runnable.
            setViewShowState(mLoadingProgressBar, VISIBLE);
        }
    };

    /**
     * Both constructors finish with initViews, which looks views up by id and so needs the layout
     * from getLayoutId in place.
     */
    public ShortVideoGuessPortraitVideoPlayer(Context context) {
        super(context);
        initViews(getContext());
    }

    public ShortVideoGuessPortraitVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_guess_short_video_portrait;
    }


    /**
     * Looks up the views, builds the gesture detector used by handleTouch, links the control
     * widget back to this player, and applies the mode matching the current orientation.
     */
    public void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26847, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Debuger.disable();
        this.titleBarOffset = ScreenUtils2.dpToPx(App.getContext(), 70);
        this.portraitParentLayout = this.findViewById(R.id.layout_parent_portrait);
        this.commonWidgetController = this.findViewById(R.id.video_guess_portrait_widget);
        // Provisional status-bar padding; applyScreenMode at the end of this method sets it to 0
        // in landscape.
        this.portraitParentLayout.setPadding(0, ScreenUtils2.getStatusBarHeight(context), 0, 0);
        this.pauseIcon = this.findViewById(R.id.pause);

        this.containerLayout = this.findViewById(R.id.layout_container);
        this.rootContainer = this.findViewById(R.id.rl_container_root);
        // Assigns the inherited gestureDetector; handleTouch sends every touch event here, so
        // these callbacks decide all tap behaviour.
        this.gestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 26881, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                } else {
                    // In portrait a double tap is left to the listener; in landscape it toggles
                    // playback.
                    if (!ShortVideoGuessPortraitVideoPlayer.this.isFullScreen()) {
                        if (ShortVideoGuessPortraitVideoPlayer.this.videoPlayerListener != null) {
                            ShortVideoGuessPortraitVideoPlayer.this.videoPlayerListener.onDoubleTapped(ShortVideoGuessPortraitVideoPlayer.this);
                        }
                    } else {
                        ShortVideoGuessPortraitVideoPlayer.this.togglePlay();
                    }

                    return super.onDoubleTap(e);
                }
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 26883, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLongPress(e);
                // Stops the parent from intercepting the rest of this gesture once a long press is
                // detected.
                ShortVideoGuessPortraitVideoPlayer.this.getParent().requestDisallowInterceptTouchEvent(true);
                if (ShortVideoGuessPortraitVideoPlayer.this.videoPlayerListener != null) {
                    ShortVideoGuessPortraitVideoPlayer.this.videoPlayerListener.onLongPressed(ShortVideoGuessPortraitVideoPlayer.this);
                }

            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 26882, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                } else {
                    // The reverse of onDoubleTap: a single tap toggles playback in portrait, while
                    // in landscape it only hides the controls.
                    if (!ShortVideoGuessPortraitVideoPlayer.this.isFullScreen()) {
                        ShortVideoGuessPortraitVideoPlayer.this.togglePlay();
                    } else {
                        ShortVideoGuessPortraitVideoPlayer.this.getCommonWidgetController().hideControls();
                    }

                    return super.onSingleTapConfirmed(e);
                }
            }
        });
        // Gives the widget a back reference so its own controls can act on this player.
        this.getCommonWidgetController().setVideoPlayer(this);
        this.initPauseButton();
        this.statisticsUtil = new ShortVideoPlayTracker();
        this.statisticsReported = false;
        // isFullScreen is true in landscape, so this passes true in portrait.
        this.applyScreenMode(!this.isFullScreen());
    }

    private void initPauseButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.findViewById(R.id.pause).setOnClickListener(this);
    }

    public void setVideoPlayerListener(ShortVideoGuessPortraitVideoPlayer.VideoPlayerListener listener) {
        this.videoPlayerListener = listener;
    }

    /**
     * The pause and replay views only toggle playback; share views report a code and stop. Rotate,
     * back and all other ids fall through to the superclass click handling after any listener
     * call.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 26869, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = v.getId();
        if (i != R.id.pause && i != R.id.tv_replay) {
            if (i == R.id.tv_share_circle) {
                if (this.shareClickListener != null) {
                    // The codes 52 and 51 go to onShare unchanged.
                    this.shareClickListener.onShare(52);
                }
                return;
            } else if (i == R.id.tv_share_wechat) {
                if (this.shareClickListener != null) {
                    this.shareClickListener.onShare(51);
                }
                return;
            } else if (i == R.id.iv_rotate_screen) {
                if (this.videoPlayerListener != null) {
                    // The rotate button passes false and the back button passes true, so
                    // isPortrait tells the listener which way to switch.
                    this.videoPlayerListener.onRotateClick(false);
                }
            } else if (i == R.id.ibt_tool_back && this.videoPlayerListener != null) {
                this.videoPlayerListener.onRotateClick(true);
            }

            super.onClick(v);
        } else {
            this.togglePlay();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 26874, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);

        // Orientation 2 selects the landscape branch; any other value is treated as portrait.
        if (newConfig.orientation == 2) {
            this.applyScreenMode(false);
        } else {
            this.applyScreenMode(true);
        }

        // Re-derives the container size for the new orientation from the VideoItemInfo tag; it
        // does nothing if no tag was set.
        this.refreshVideoLayout();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (this.getCommonWidgetController() != null) {
            // Restores the widget's controls when the view leaves its window.
            this.getCommonWidgetController().showControls();
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (PatchProxy.proxy(new Object[]{seekBar, progress, (byte) (fromUser ? 1 : 0)}, this, changeQuickRedirect, false, 26865, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onProgressChanged(seekBar, progress, fromUser);
        // Maps the 0-100 seek position to milliseconds, e.g. progress 25 with a 200000 ms duration
        // gives 50000. The product is computed before dividing, so integer rounding only drops the
        // last fraction.
        int time = seekBar.getProgress() * this.getDuration() / 100;
        this.getCommonWidgetController().setTotalTime(CommonUtil.stringForTime(this.getDuration()));
        this.getCommonWidgetController().setCurrentSeekTime(CommonUtil.stringForTime(time));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 26866, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStartTrackingTouch(seekBar);
        // Shows the widget's seek-time readout only while the user drags the seek bar;
        // onStopTrackingTouch hides it again.
        this.getCommonWidgetController().setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 26867, new Class[]{SeekBar.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onStopTrackingTouch(seekBar);
        this.getCommonWidgetController().setProgressVisibility(View.GONE);
    }

    /**
     * Height of the activity content view minus this player's parent height; 0 when the context is
     * not an Activity or the content view is missing.
     */
    private int getContentHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26856, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            int contentHeight = 0;
            if (this.getContext() instanceof Activity) {
                View viewContent = (((Activity) this.getContext()).findViewById(android.R.id.content));
                if (viewContent != null) {
                    contentHeight = viewContent.getMeasuredHeight() - VideoViewHelper.getParentHeight(this);
                }
            }

            return contentHeight;
        }
    }

    /**
     * "Full screen" here means landscape orientation, not the superclass window-fullscreen mode.
     */
    private boolean isFullScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26872, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return ScreenUtils2.isLandscape(this.getContext());
        }
    }

    /**
     * Chooses one of three container placements from a scroll position. Worked example with parent
     * 1000, container 600 and inTinyMode false: maxTop is 400, middleTop 200 and minTop 400. A y
     * of 150 centres the container, 300 bottom-aligns it with bottomMargin 300, and 450 pins it to
     * the top.
     */
    public void adjustLayoutForY(int lowestY) {
        if (PatchProxy.proxy(new Object[]{lowestY}, this, changeQuickRedirect, false, 26857, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Converts lowestY into this view's frame by removing the content offset from
        // getContentHeight.
        int y = lowestY - this.getContentHeight();
        if (this.isFullScreen()) {
            return;
        }

        int parentHeight = VideoViewHelper.getParentHeight(this);
        int layoutHeight = this.containerLayout.getHeight();
        int maxTop = parentHeight - layoutHeight;
        int middleTop = (maxTop + (this.inTinyMode ? this.titleBarOffset : 0)) / 2;
        int minTop = maxTop + (this.inTinyMode ? this.titleBarOffset : 0);

        // In the upper half of the travel, the container goes back to the centred layout with the
        // title shown.
        if (y <= middleTop) {
            this.setPortraitTopLayout(false);
        } else if (y < minTop) {
            // Between the midpoint and the bottom limit, the centre and top rules are dropped and
            // the container is bottom-aligned. The margin tracks y, so it moves with the scroll.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.containerLayout.getLayoutParams();
            layoutParams.removeRule(13);
            layoutParams.removeRule(10);
            layoutParams.addRule(12);
            layoutParams.bottomMargin = y - (this.inTinyMode ? this.titleBarOffset : 0);
            this.getCommonWidgetController().setTitleVisibility(8);
            this.containerLayout.setLayoutParams(layoutParams);
        } else {
            this.setPortraitTopLayout(true);
        }

    }

    /**
     * Swaps the container between the two alignment rule sets. Each branch removes the other
     * branch's rules before adding its own, so repeated calls never leave conflicting rules.
     */
    private void setPortraitTopLayout(boolean top) {
        if (PatchProxy.proxy(new Object[]{(byte) (top ? 1 : 0)}, this, changeQuickRedirect, false, 26858, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.containerLayout.getLayoutParams();
        if (top) {
            layoutParams.removeRule(13);
            layoutParams.removeRule(12);
            layoutParams.addRule(10);
            layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext());
            this.getCommonWidgetController().setTitleVisibility(8);
        } else {
            layoutParams.removeRule(10);
            layoutParams.removeRule(12);
            layoutParams.addRule(13);
            layoutParams.topMargin = 0;
            this.getCommonWidgetController().setTitleVisibility(0);
        }

        this.containerLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void changeUiToError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToError();
        this.setViewShowState(this.mThumbImageViewLayout, VISIBLE);
        if (!NetworkUtils2.isNetworkAvailable(App.getContext())) {
            ToastUtils.showToast(App.getContext(), "网络情况不好，请稍后再试");
        } else {
            if (!StreamUrlUtils.isStreamUrl(this.mOriginUrl)) {
                ToastUtils.showToast(App.getContext(), "播放失败");
            }
            deleteCachedFiles();
        }
    }

    /**
     * Removes both the complete and the temporary cache files for mOriginUrl, but only when
     * ProxyCacheManager reports the URL as cached. Any exception is swallowed, so the error UI
     * still finishes.
     */
    private void deleteCachedFiles() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26862, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            CacheFileHelper cacheHelper = VideoCacheFactory.getCacheHelper(App.getContext());
            ProxyCacheManager manager = ProxyCacheManager.getInstance(App.getContext());
            if (manager.isCached(mOriginUrl)) {
                File cacheFile = cacheHelper.getCacheFile(mOriginUrl);
                if (cacheFile != null && cacheFile.exists()) {
                    cacheFile.delete();
                }

                cacheFile = cacheHelper.getTempCacheFile(mOriginUrl);
                if (cacheFile != null && cacheFile.exists()) {
                    cacheFile.delete();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actonBar, boolean statusBar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, (byte) (actonBar ? 1 : 0), (byte) (statusBar ? 1 : 0)}, this, changeQuickRedirect, false, 26863, new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, GSYBaseVideoPlayer.class);
        if (result.isSupported) {
            return (GSYBaseVideoPlayer) result.result;
        } else {
            GSYBaseVideoPlayer videoPlayer = super.startWindowFullscreen(context, actonBar, statusBar);
            ShortVideoGuessPortraitVideoPlayer player = (ShortVideoGuessPortraitVideoPlayer) videoPlayer;
            player.setVideoPlayerListener(this.videoPlayerListener);
            return videoPlayer;
        }
    }

    /**
     * Forwards every double-tap-up to the listener, whatever the orientation.
     */
    @Override
    public void touchDoubleUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.videoPlayerListener != null) {
            this.videoPlayerListener.onDoubleTapped(this);
        }
    }

    @Override
    public boolean setUp(String url, boolean isCache, File cachePath, String title, boolean changeState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, (byte) (isCache ? 1 : 0), cachePath, title, (byte) (changeState ? 1 : 0)}, this, changeQuickRedirect, false, 26853, new Class[]{String.class, Boolean.TYPE, File.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            this.getCommonWidgetController().setReplyVisibility(8);
            this.applyScreenMode(!this.isFullScreen());
            if (this.statisticsUtil != null) {
                this.statisticsUtil.reset();
            }

            this.statisticsReported = false;
            return super.setUp(url, isCache, cachePath, title, changeState);
        }
    }

    @Override
    public boolean setUpLazy(String url, boolean isCache, File file, Map<String, String> headers, String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, (byte) (isCache ? 1 : 0), file, headers, title}, this, changeQuickRedirect, false, 26852, new Class[]{String.class, Boolean.TYPE, File.class, Map.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            this.getCommonWidgetController().setReplyVisibility(8);
            this.applyScreenMode(!this.isFullScreen());
            if (this.statisticsUtil != null) {
                this.statisticsUtil.reset();
            }

            this.statisticsReported = false;
            return super.setUpLazy(url, isCache, file, headers, title);
        }
    }

    @Override
    public void startPlayLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.startPlayLogic();
        this.statisticsReported = false;

    }

    /**
     * Runs the superclass completion directly, which avoids the position check in this class's
     * onAutoCompletion. If the listener reports fullscreen, it asks the listener to exit;
     * otherwise it restarts playback through clickStartIcon and records one more play start.
     */
    public void playNextOrRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAutoCompletion();
        this.getCommonWidgetController().setReplyVisibility(8);
        if (this.videoPlayerListener != null && this.videoPlayerListener.isInFullscreen()) {
            this.videoPlayerListener.exitFullscreen();
        } else {
            this.clickStartIcon();
            if (this.statisticsUtil != null) {
                this.statisticsUtil.increaseNumber();
                this.statisticsUtil.reportPlayStart();
            }

        }
    }

    @Override
    public void showWifiDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.startPlayLogic();

    }

    @Override
    public void setViewShowState(View view, int visibility) {
        if (PatchProxy.proxy(new Object[]{view, visibility}, this, changeQuickRedirect, false, 26864, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (view != this.mBottomProgressBar && view != this.mProgressBar) {
            if (view == this.mLoadingProgressBar) {
                this.removeCallbacks(this.showLoadingRunnable);
            }

            super.setViewShowState(view, visibility);
        }

    }

    @Override
    public void updateStartImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26860, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updateStartImage();

        if (this.mCurrentState != 5 && this.mCurrentState != 7) {
            this.pauseIcon.setVisibility(GONE);
        } else {
            this.pauseIcon.setVisibility(VISIBLE);
        }

    }

    @Override
    public void changeUiToPreparingShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26868, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        Debuger.printfLog("changeUiToPreparingShow");
        this.setViewShowState(this.mTopContainer, VISIBLE);
        this.setViewShowState(this.mBottomContainer, VISIBLE);
        this.setViewShowState(this.mStartButton, INVISIBLE);
        // Hiding the loading bar here cancels any earlier runnable; the new post below then shows
        // it after 500 ms unless another loading-bar change comes first.
        this.setViewShowState(this.mLoadingProgressBar, INVISIBLE);
        this.postDelayed(this.showLoadingRunnable, 500L);
        this.setViewShowState(this.mThumbImageViewLayout, INVISIBLE);
        this.setViewShowState(this.mBottomProgressBar, INVISIBLE);
        this.setViewShowState(this.mLockScreen, GONE);
        this.getCommonWidgetController().setReplyVisibility(8);
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26870, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.release();
        this.getCommonWidgetController().resetControls();

    }

    @Override
    public void onAutoCompletion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GSYVideoViewBridge videoManager = this.getGSYVideoManager();
        if (videoManager != null && Math.abs(videoManager.getCurrentPosition() - videoManager.getDuration()) > 2000L) {
            this.onError(0, 0);
        } else {
            this.playNextOrRestart();
        }

    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 26873, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return this.gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Landscape resets the container to -1 width and height with zero margins; portrait leaves the
     * container alone for setVideoLayoutParams. Both clear the progress-drag flag, show controls
     * only in portrait and pad the top by the status bar only in portrait.
     */
    private void applyScreenMode(boolean isPortrait) {
        if (PatchProxy.proxy(new Object[]{(byte) (isPortrait ? 1 : 0)}, this, changeQuickRedirect, false, 26879, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isPortrait) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.containerLayout.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -1;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            this.containerLayout.setLayoutParams(layoutParams);
        }

        this.mTouchingProgressBar = false;
        this.getCommonWidgetController().setControlsVisible(isPortrait);
        this.portraitParentLayout.setPadding(0, isPortrait ? ScreenUtils2.getStatusBarHeight(this.getContext()) : 0, 0, 0);
    }

    /**
     * Stores shortVideo as the container's tag so refreshVideoLayout can reapply these params
     * later. Live items use show type 4 and -1 sizes with the alignment rules untouched. Other
     * items are centred at the default show type.
     */
    public void setVideoLayoutParams(VideoItemInfo shortVideo) {
        if (PatchProxy.proxy(new Object[]{shortVideo}, this, changeQuickRedirect, false, 26877, new Class[]{VideoItemInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.inTinyMode = false;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.containerLayout.getLayoutParams();
        if (shortVideo.isLive()) {
            GSYVideoType.setShowType(4);
            layoutParams.width = -1;
            layoutParams.height = -1;
            this.containerLayout.setLayoutParams(layoutParams);
            this.containerLayout.setTag(shortVideo);
        } else {
            layoutParams.removeRule(10);
            layoutParams.removeRule(12);
            layoutParams.addRule(13);
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
            if (!this.isFullScreen()) {
                // In portrait the size comes from the item itself, which needs mContext to be an
                // Activity for this cast.
                int[] videoPortraitSize = shortVideo.getVideoPortraitSize((Activity) this.mContext);
                layoutParams.width = videoPortraitSize[0];
                layoutParams.height = videoPortraitSize[1];
            } else {
                layoutParams.width = -1;
                layoutParams.height = -1;
            }

            this.containerLayout.setLayoutParams(layoutParams);
            this.containerLayout.setTag(shortVideo);
        }
    }

    /**
     * Reapplies setVideoLayoutParams from the stored tag; before any item is set, or with a tag of
     * another type, nothing changes.
     */
    public void refreshVideoLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Object layoutTag = this.containerLayout.getTag();
        if (layoutTag instanceof VideoItemInfo) {
            this.setVideoLayoutParams((VideoItemInfo) layoutTag);
        }
    }

    /**
     * Shrinks the root container as the offset grows, keeping the screen's aspect ratio. Example
     * on a 1080x1920 screen with a 60 px status bar and offset 300: height 1620, width
     * 1080*1620/1920 = 911, and topMargin 60*300/(1920-607) = 13. Landscape, or root params that
     * are not MarginLayoutParams, leave the layout unchanged.
     */
    public void setContainerOffset(int offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 26880, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.isFullScreen()) {
            return;
        }
        if (!(this.rootContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.rootContainer.getLayoutParams();
        // Zero or negative offsets restore the -1 sizes and a zero top margin.
        if (offset <= 0) {
            layoutParams.height = -1;
            layoutParams.width = -1;
            layoutParams.topMargin = 0;
        } else {

            int width = ScreenUtils2.getScreenWidth();
            int height = ScreenUtils2.getScreenHeight();

            //高度：满屏高度减当前的滑动偏移位置
            layoutParams.height = height - offset;
            //当前高度对应的比例宽度
            layoutParams.width = width * layoutParams.height / height;
            //顶部偏移量为状态栏高度可滑动偏移高度的比例
            layoutParams.topMargin = ScreenUtils2.getStatusBarHeight(getContext()) * offset / (height - (int) (width * 9f / 16f));
        }
        rootContainer.setLayoutParams(layoutParams);
    }

    @NonNull
    public VideoControlView getCommonWidgetController() {
        return this.commonWidgetController;

    }

    /**
     * Host callbacks for gestures and fullscreen handling; every use in this class checks for null
     * first.
     */
    public interface VideoPlayerListener {
        void onDoubleTapped(ShortVideoGuessPortraitVideoPlayer videoPlayer);

        void onLongPressed(ShortVideoGuessPortraitVideoPlayer videoPlayer);

        void exitFullscreen();

        boolean isInFullscreen();

        /**
         * Receives false from the rotate button and true from the back button in onClick.
         */
        void onRotateClick(boolean isPortrait);
    }

    public interface OnShareClickListener {
        /**
         * Receives 52 or 51 from onClick, depending on which share view was tapped.
         */
        void onShare(int shareType);
    }

    public ShortVideoPlayTracker getStatisticsUtil() {
        return this.statisticsUtil;
    }

    public void setOnClickShareListener(ShortVideoGuessPortraitVideoPlayer.OnShareClickListener listener) {
        this.shareClickListener = listener;
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (PatchProxy.proxy(new Object[]{progress, secProgress, currentTime, totalTime}, this, changeQuickRedirect, false, 26878, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        this.getCommonWidgetController().setProgressTime(this.mCurrentTimeTextView.getText().toString(), this.mTotalTimeTextView.getText().toString());
    }


    @Override
    public void setSecondaryProgress(int secProgress) {
        if (PatchProxy.proxy(new Object[]{secProgress}, this, changeQuickRedirect, false, 26854, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setSecondaryProgress(0);
    }

    /**
     * Sends the current state code to the tracker once per setup, except while mCurrentState is 6.
     * In that state the flag stays clear, so a later call can still report.
     */
    public void reportStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26871, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.statisticsUtil != null && !this.statisticsReported) {
            int currentState = this.mCurrentState;
            if (currentState != 6) {
                this.statisticsReported = true;
                this.statisticsUtil.onPlayStateCode(currentState);
            }
        }
    }
}
