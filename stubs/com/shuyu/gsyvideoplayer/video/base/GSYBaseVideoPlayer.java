/*
 * Stand-in for the video player library: a video view with its controls (start button, seek
 * bar, times, top and bottom bars, loading and cover views, found in the layout by this
 * library's id names), a progress tick every 300 ms while playing or paused (setTextAndProgress
 * -> setProgressAndTime -> the progress listener), and full-screen and small-window copies put
 * into the activity's content view (the copy is made with the view class's (Context, Boolean)
 * constructor and takes the player over).
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.g.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.g.d_2;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public abstract class GSYBaseVideoPlayer extends GSYVideoView
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private static int fullId;
    private static int smallId;

    protected View mStartButton;
    protected View mSmallClose;
    protected View mThumbImageView;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;

    protected GestureDetector gestureDetector;
    protected d_2 mGSYVideoProgressListener;
    protected View.OnTouchListener mSmallTouchListener;

    protected boolean mTouchingProgressBar;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    /**
     * These options are only stored in this stub. In the library they steer full screen:
     * auto-rotating with the sensor, keeping landscape, animating the switch, and picking the
     * orientation from the video size.
     */
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;

    private Handler progressHandler;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                setTextAndProgress(0);
                progressHandler.postDelayed(this, 300);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The id of a full-screen copy (one per process). */
    public static synchronized int fullId() {
        // A fresh generated id, made on first use. The library uses a fixed resource id for the
        // full-screen copy.
        if (fullId == 0) {
            fullId = View.generateViewId();
        }
        return fullId;
    }

    public static synchronized int smallId() {
        if (smallId == 0) {
            smallId = View.generateViewId();
        }
        return smallId;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        progressHandler = new Handler(Looper.getMainLooper());
        mStartButton = findViewByName("start");
        mSmallClose = findViewByName("small_close");
        mThumbImageView = findViewByName("thumbImage");
        View thumb = findViewByName("thumb");
        mThumbImageViewLayout = thumb instanceof RelativeLayout ? (RelativeLayout) thumb : null;
        mLoadingProgressBar = findViewByName("loading");
        View progress = findViewByName("progress");
        mProgressBar = progress instanceof SeekBar ? (SeekBar) progress : null;
        View fullscreen = findViewByName("fullscreen");
        mFullscreenButton = fullscreen instanceof ImageView ? (ImageView) fullscreen : null;
        View back = findViewByName("back");
        mBackButton = back instanceof ImageView ? (ImageView) back : null;
        View lock = findViewByName("lock_screen");
        mLockScreen = lock instanceof ImageView ? (ImageView) lock : null;
        View title = findViewByName("title");
        mTitleTextView = title instanceof TextView ? (TextView) title : null;
        View current = findViewByName("current");
        mCurrentTimeTextView = current instanceof TextView ? (TextView) current : null;
        View total = findViewByName("total");
        mTotalTimeTextView = total instanceof TextView ? (TextView) total : null;
        View top = findViewByName("layout_top");
        mTopContainer = top instanceof ViewGroup ? (ViewGroup) top : null;
        View bottom = findViewByName("layout_bottom");
        mBottomContainer = bottom instanceof ViewGroup ? (ViewGroup) bottom : null;
        View bottomProgress = findViewByName("bottom_progressbar");
        mBottomProgressBar = bottomProgress instanceof ProgressBar ? (ProgressBar) bottomProgress : null;

        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
            mProgressBar.setOnTouchListener(this);
        }
        if (mBackButton != null) {
            mBackButton.setOnClickListener(this);
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    // state and controls

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(100);
                }
                changeUiToCompleteShow();
                break;
            default:
                break;
        }
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        progressHandler.postDelayed(progressTask, 300);
    }

    protected void cancelProgressTimer() {
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressTask);
        }
    }

    /** Reads position and duration and hands them on (secProgress: buffered percent, 0 for none). */
    public void setTextAndProgress(int secProgress) {
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
        setProgressAndTime(progress, secProgress, position, duration);
    }

    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        if (mGSYVideoProgressListener != null && mCurrentState == CURRENT_STATE_PLAYING) {
            mGSYVideoProgressListener.a(progress, secProgress, currentTime, totalTime);
        }
        if (mProgressBar == null || mTouchingProgressBar) {
            return;
        }
        if (progress != 0) {
            mProgressBar.setProgress(progress);
        }
        setSecondaryProgress(secProgress);
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
        if (currentTime > 0 && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mBottomProgressBar != null && progress != 0) {
            mBottomProgressBar.setProgress(progress);
        }
    }

    public void setSecondaryProgress(int secProgress) {
        if (secProgress > 0) {
            if (mProgressBar != null) {
                mProgressBar.setSecondaryProgress(secProgress);
            }
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setSecondaryProgress(secProgress);
            }
        }
    }

    protected void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
            mProgressBar.setSecondaryProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
            mBottomProgressBar.setSecondaryProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(0));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_PREPAREING) {
            setTextAndProgress(percent);
        }
    }

    private void showControls(int start, int loading, int thumb, int bars) {
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mTopContainer, bars);
        setViewShowState(mBottomContainer, bars);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView download = (ENDownloadView) mLoadingProgressBar;
            if (loading == VISIBLE) {
                download.start();
            } else {
                download.b();
            }
        }
        updateStartImage();
    }

    public void changeUiToNormal() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    public void changeUiToPreparingShow() {
        showControls(INVISIBLE, VISIBLE, VISIBLE, VISIBLE);
    }

    public void changeUiToPlayingShow() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    public void changeUiToPauseShow() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    public void changeUiToPlayingBufferingShow() {
        showControls(INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    public void changeUiToCompleteShow() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    public void changeUiToError() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    public void changeUiToClear() {
        hideAllWidget();
    }

    public void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /** Shows or hides the top and bottom bars. */
    public void onClickUiToggle() {
        // The lock state is not checked here. In the library, a locked full-screen view shows only
        // the lock button on a tap.
        if (mBottomContainer == null) {
            return;
        }
        int next = mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mTopContainer, next);
        setViewShowState(mBottomContainer, next);
        setViewShowState(mStartButton, next);
    }

    public void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Shows play or pause on the start button. */
    public void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView play = (ENPlayView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                play.play();
            } else {
                play.pause();
            }
        }
    }

    /** The start button: start, pause or resume as the state asks. */
    public void clickStartIcon() {
        // An empty or null url returns without a sign. The library shows a no-url message to the
        // user.
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
            case -1:
                startButtonLogic();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume(false);
                break;
            default:
                break;
        }
    }

    public void startButtonLogic() {
        prepareVideo();
    }

    /** Asks before playing on a metered network in the library; here (no dialog) it just plays. */
    public void showWifiDialog() {
        startPlayLogic();
    }

    /** A double tap: toggles play and pause. */
    public void touchDoubleUp() {
        clickStartIcon();
    }

    public void togglePlay() {
        clickStartIcon();
    }

    /** Shows the error state's controls. */
    public void showErrorLayout() {
        changeUiToError();
    }

    /** Back to the state before any play: player released, controls reset. */
    public void resetPlayer() {
        release();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void release() {
        cancelProgressTimer();
        super.release();
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout && (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1)) {
            startPlayLogic();
        } else if (v == mBackButton && mIfCurrentIsFullscreen) {
            backToNormal();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == mProgressBar) {
            int action = event.getActionMasked();
            mTouchingProgressBar = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            return false;
        }
        // Only taps and double taps reach the gesture detector, whatever mIsTouchWiget says. The
        // library's view also turns horizontal and vertical drags on the picture into seeking,
        // volume and brightness changes.
        if (v == mTextureViewContainer) {
            if (mSmallTouchListener != null) {
                return mSmallTouchListener.onTouch(v, event);
            }
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(event);
            }
        }
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelProgressTimer();
    }

    /** Seeks to the dragged percent of the duration. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mHadPlay && isCurrentMediaListener()) {
            int time = seekBar.getProgress() * getDuration() / 100;
            getGSYVideoManager().seekTo(time);
        }
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            startProgressTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
    }

    // accessors and options

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public int getEnlargeImageRes() {
        // Always 0, as is getShrinkImageRes. The library returns its own enlarge and shrink
        // drawables when none were set.
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    public void setGSYVideoProgressListener(d_2 listener) {
        mGSYVideoProgressListener = listener;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    // full screen and small window

    public int getFullId() {
        return fullId();
    }

    public int getSmallId() {
        return smallId();
    }

    /** The activity's content view, where full-screen and small-window copies go. */
    private ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    /** The full-screen copy when one is showing, else this view. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        ViewGroup vp = getViewGroup();
        View full = vp == null ? null : vp.findViewById(getFullId());
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : this;
    }

    /** Copies url, options, callbacks and state from one view to another. */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mGSYVideoProgressListener = from.mGSYVideoProgressListener;
        to.mHadPlay = from.mHadPlay;
        to.mHadPrepared = from.mHadPrepared;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mIsTouchWigetFull = from.mIsTouchWigetFull;
        to.mNeedLockFull = from.mNeedLockFull;
        to.setStateAndUi(from.mCurrentState);
    }

    /** Attaches the picture surface (nothing is drawn here). */
    public void addTextureView() {
    }

    public void setSmallVideoTextureView(View.OnTouchListener onTouchListener) {
        mSmallTouchListener = onTouchListener;
    }

    private GSYBaseVideoPlayer makeCopy(Context context, int id, FrameLayout.LayoutParams frameParams) {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return null;
        }
        View old = vp.findViewById(id);
        if (old != null && old.getParent() instanceof View) {
            vp.removeView((View) old.getParent());
        }
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        try {
            GSYBaseVideoPlayer copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, id == getFullId());
            copy.setId(id);
            FrameLayout frame = new FrameLayout(context);
            frame.addView(copy, frameParams);
            vp.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cloneParams(this, copy);
            copy.addTextureView();
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * actionBar and statusBar are ignored, and neither rotation nor animation is done. The library
     * hides the action bar and status bar as those flags ask when it enters full screen.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        GSYBaseVideoPlayer full = makeCopy(context, getFullId(), params);
        if (full == null) {
            return null;
        }
        full.setIfCurrentIsFullscreen(true);
        resolveFullVideoShow(context, full, (FrameLayout) full.getParent());
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.m(mOriginUrl, mTitle, full);
        }
        return full;
    }

    public void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        CommonUtil.hideNavKey(context);
        gsyVideoPlayer.setVisibility(VISIBLE);
        frameLayout.setVisibility(VISIBLE);
    }

    /** Removes the full-screen copy and takes playback back. */
    public void clearFullscreenLayout() {
        ViewGroup vp = getViewGroup();
        View old = vp == null ? null : vp.findViewById(getFullId());
        resolveNormalVideoShow(old, vp, old instanceof GSYVideoPlayer ? (GSYVideoPlayer) old : null);
    }

    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() instanceof View && vp != null) {
            vp.removeView((View) oldF.getParent());
        }
        if (gsyVideoPlayer != null) {
            cloneParams(gsyVideoPlayer, this);
        }
        getGSYVideoManager().setListener(this);
        getGSYVideoManager().setLastListener(null);
        mIfCurrentIsFullscreen = false;
        setStateAndUi(mCurrentState);
        addTextureView();
        CommonUtil.showNavKey(getContext(), 0);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.i(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    /** Called on the full-screen copy: hands playback back to the view it was made from. */
    public void backToNormal() {
        GSYMediaPlayerListener last = getGSYVideoManager().lastListener();
        if (last != null) {
            last.onBackFullscreen();
        } else {
            clearFullscreenLayout();
        }
    }

    /** Leaves full screen if a copy is showing; true if it was. */
    public boolean backFromFull(Context context) {
        return com.shuyu.gsyvideoplayer.d_2.d(context);
    }

    /** Full screen in landscape, back in portrait. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getCurrentPlayer() == this) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (getCurrentPlayer() != this) {
            backFromFull(activity);
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The window stays at the content view's top-left, and the drag handler's minimum margins
        // are 0. The library sets the margins from the screen size, less the bar heights named by
        // actionBar and statusBar, so the window opens at the bottom right.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size.x, size.y);
        GSYBaseVideoPlayer small = makeCopy(getContext(), getSmallId(), params);
        if (small == null) {
            return null;
        }
        small.setIsTouchWiget(false);
        small.setSmallVideoTextureView(new com.shuyu.gsyvideoplayer.k.a(small, 0, 0));
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.a(mOriginUrl, mTitle, small);
        }
        return small;
    }

    /** Removes the small-window copy and takes playback back. */
    public void hideSmallVideo() {
        ViewGroup vp = getViewGroup();
        View small = vp == null ? null : vp.findViewById(getSmallId());
        if (small instanceof GSYBaseVideoPlayer) {
            cloneParams((GSYBaseVideoPlayer) small, this);
        }
        if (small != null && small.getParent() instanceof View && vp != null) {
            vp.removeView((View) small.getParent());
        }
        getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        getGSYVideoManager().setLastListener(null);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.q(mOriginUrl, mTitle, this);
        }
    }
}
