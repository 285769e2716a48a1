/*
 * A news-feed video player view built on a cover-image player base. It keeps a voice checkbox in
 * step with the shared ShortVideoVoiceSetting mute flag, limits touch handling while shown inline,
 * and switches mask art and layout margins when entering or leaving fullscreen. init binds the
 * views and registers with the setting, so unregisterPlayer has to be called to drop that
 * registration. Mute state flows both ways: checkbox changes write to the setting and to d_2.l(),
 * and setting changes come back through onVoiceChanged. Most methods first ask PatchProxy whether
 * to short-circuit and, if it reports support, return its result without running their own body.
 */
package com.valrilio.az.ui.contollers.menu;

import android.content.Context;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYCoverVideoPlayer;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.ShortVideoVoiceSetting;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import moe.codeest.enviews.ENDownloadView;

/**
 * Serves as its own listener both for the shared mute setting and for the voice checkbox, so one
 * instance handles the two directions of the mute sync.
 */
public class NewsFloatVideoPlayer extends BaseGSYCoverVideoPlayer implements ShortVideoVoiceSetting.VoiceChangeListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Passed to every PatchProxy.proxy call in the outer class's methods. The anonymous click
     * listener declares its own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CheckBox voiceCheckBox;
    private ImageView maskView;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    /**
     * Ten dp in pixels, computed in init. For example, at density 3 it is 30 px, so fullscreen
     * insets become 30 px vertically and 90 px on the sides.
     */
    private int margin;
    private FullscreenListener fullscreenListener;
    private ImageView pauseButton;
    /**
     * Written only through setFloating. While true, every touch goes to the base player unchanged.
     */
    private boolean floating;
    /**
     * Decided on ACTION_DOWN and cleared on UP or CANCEL, so a gesture that started in a
     * dispatchable spot keeps reaching the base even after it leaves that spot.
     */
    private boolean gestureDispatched;

    public interface FullscreenListener {
        void onWindowFullscreen(NewsFloatVideoPlayer player);
    }

    public NewsFloatVideoPlayer(Context context) {
        super(context);
    }

    public NewsFloatVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22309, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.init(context);
        // Computed after super.init, so it is ready before updateLayoutMargins can run.
        margin = ScreenUtils2.dpToPx(context, 10);
        pauseButton = findViewById(R.id.iv_pause);
        voiceCheckBox = findViewById(R.id.cb_voice);
        maskView = findViewById(R.id.iv_mask);
        topLayout = findViewById(R.id.layout_top);
        bottomLayout = findViewById(R.id.layout_bottom);
        // The box is hidden, but init and onVoiceChanged still keep its checked state tied to the
        // mute setting.
        voiceCheckBox.setVisibility(GONE);
        ImageView backInfo = findViewById(R.id.back);
        // Pads the back icon by the safe left inset only, so it stays clear of a cutout. The app
        // context is used, not the view's own context.
        backInfo.setPadding(ScreenUtils2.getSafeLeftPadding(App.getContext()), 0, 0, 0);
        pauseButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22331, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Forwards the tap to the base start button, so play and pause go through the base
                // player's own toggle logic.
                mStartButton.performClick();
            }
        });
        // Registers with the singleton. The registration lasts until unregisterPlayer is called.
        ShortVideoVoiceSetting.getInstance().addListener(this);
        // Checked means sound on. The box is set before the listener is attached on the next
        // lines, so this first sync does not trigger onCheckedChanged and write the value back.
        voiceCheckBox.setChecked(!ShortVideoVoiceSetting.getInstance().isVoiceMuted());
        d_2.l().a(ShortVideoVoiceSetting.getInstance().isVoiceMuted());
        voiceCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Without this call the singleton keeps a reference to the view and keeps calling
     * onVoiceChanged on it.
     */
    public void unregisterPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22321, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShortVideoVoiceSetting.getInstance().removeListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22313, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Touches pass through unchanged only when fullscreen, when floating, or when they land on
        // a visible bottom container. A gesture whose down passed through keeps passing through
        // until its up or cancel.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            gestureDispatched = shouldDispatchTouch(event);
        }
        boolean dispatch = gestureDispatched || shouldDispatchTouch(event);
        // Cleared only after dispatch has been computed, so the up or cancel that ends a
        // passed-through gesture still reaches the base.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            gestureDispatched = false;
        }
        if (dispatch) {
            return super.dispatchTouchEvent(event);
        } else {
            // A blocked event is replaced by a synthetic down and up at the first pointer's
            // position, so the base sees only a tap. Returning false for a blocked down normally
            // stops the parent from sending the rest of that gesture here. For example, a down at
            // (40,120) on an inline player whose bottom bar is hidden becomes a single tap at
            // (40,120).
            MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, event.getX(0), event.getY(0), 0);
            MotionEvent up = MotionEvent.obtain(SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, event.getX(0), event.getY(0), 0);
            super.dispatchTouchEvent(down);
            super.dispatchTouchEvent(up);
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_for_news_float;
    }

    @Override
    public void updateStartImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updateStartImage();
        // The icon is changed only when the start button is an ImageView. The pause icon shows
        // while playing and the play icon in every other state.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_short_video_pause);
            } else {
                imageView.setImageResource(R.drawable.ic_short_viedo_play);
            }
        }
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_video_full_screen;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.icon_exit_full_screen;
    }

    @Override
    public void changeUiToCompleteShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        // The mask follows the bottom container's visibility as it stands after the state changes
        // above.
        setBottomMaskVisible(mBottomContainer.getVisibility() == View.VISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).b();
        }
        updateStartImage();
    }

    @Override
    public void changeUiToPlayingShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22322, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPlayingShow();
        setViewShowState(mStartButton, VISIBLE);
        setBottomMaskVisible(mBottomContainer.getVisibility() == View.VISIBLE);
    }

    @Override
    public void changeUiToClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToClear();
        setBottomMaskVisible(mBottomContainer.getVisibility() == View.VISIBLE);
    }

    @Override
    public void setTextAndProgress(int secProgress) {
        // Starts as true and is turned off below unless the bottom container is visible.
        boolean showBottomMask = true;
        if (PatchProxy.proxy(new Object[]{new Integer(secProgress)}, this, changeQuickRedirect, false, 22323, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setTextAndProgress(secProgress);
        if (mBottomContainer.getVisibility() != View.VISIBLE) {
            showBottomMask = false;
        }
        setBottomMaskVisible(showBottomMask);
    }

    @Override
    public void setSecondaryProgress(int secProgress) {
    }

    @Override
    public void hideAllWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.hideAllWidget();
        setBottomMaskVisible(mBottomContainer.getVisibility() == View.VISIBLE);
    }

    /**
     * Fullscreen gives the top bar a top margin of margin and the bottom bar a bottom margin of
     * margin, with three times margin on both sides. Inline mode resets all six margins to zero.
     */
    public void updateLayoutMargins(boolean isFullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22330, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isFullScreen) {
            MarginLayoutParams topLayoutParams = (MarginLayoutParams) topLayout.getLayoutParams();
            topLayoutParams.topMargin = margin;
            topLayoutParams.leftMargin = margin * 3;
            topLayoutParams.rightMargin = margin * 3;
            // The params are assigned back so the change triggers a new layout.
            topLayout.setLayoutParams(topLayoutParams);
            MarginLayoutParams bottomLayoutParams = (MarginLayoutParams) bottomLayout.getLayoutParams();
            bottomLayoutParams.bottomMargin = margin;
            bottomLayoutParams.leftMargin = margin * 3;
            bottomLayoutParams.rightMargin = margin * 3;
            bottomLayout.setLayoutParams(bottomLayoutParams);
        } else {
            MarginLayoutParams topLayoutParams = (MarginLayoutParams) topLayout.getLayoutParams();
            topLayoutParams.topMargin = 0;
            topLayoutParams.leftMargin = 0;
            topLayoutParams.rightMargin = 0;
            topLayout.setLayoutParams(topLayoutParams);
            MarginLayoutParams bottomLayoutParams = (MarginLayoutParams) bottomLayout.getLayoutParams();
            bottomLayoutParams.bottomMargin = 0;
            bottomLayoutParams.leftMargin = 0;
            bottomLayoutParams.rightMargin = 0;
            bottomLayout.setLayoutParams(bottomLayoutParams);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22319, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The box reads as sound on, so muted is the inverse of isChecked. The value pushed to
        // d_2.l() is read back from the setting rather than taken from isChecked.
        ShortVideoVoiceSetting.getInstance().setVoiceMuted(!isChecked);
        d_2.l().a(ShortVideoVoiceSetting.getInstance().isVoiceMuted());
    }

    @Override
    public void onVoiceChanged(boolean isMute) {
        if (PatchProxy.proxy(new Object[]{new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22320, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // If this changes the box's state, onCheckedChanged fires and writes the same muted value
        // back to the setting and to d_2.l().
        voiceCheckBox.setChecked(!isMute);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Object[] objArr = new Object[3];
        objArr[0] = context;
        objArr[1] = new Byte(actionBar ? (byte) 1 : (byte) 0);
        objArr[2] = new Byte(statusBar ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = Context.class;
        clsArr[1] = Boolean.TYPE;
        clsArr[2] = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 22318, clsArr, GSYBaseVideoPlayer.class);
        if (proxy.isSupported) {
            return (GSYBaseVideoPlayer) proxy.result;
        }
        // The result is cast to this class. The stored coverUrl is loaded onto the returned
        // player, and the listener receives that player, not this one.
        NewsFloatVideoPlayer gsyVideoPlayer = (NewsFloatVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        gsyVideoPlayer.loadCoverImage(coverUrl);
        if (fullscreenListener != null) {
            fullscreenListener.onWindowFullscreen(gsyVideoPlayer);
        }
        return gsyVideoPlayer;
    }

    @Override
    public void backToNormal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.backToNormal();
    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (PatchProxy.proxy(new Object[]{oldF, vp, gsyVideoPlayer}, this, changeQuickRedirect, false, 22327, new Class[]{View.class, ViewGroup.class, GSYVideoPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returning inline switches to the small mask and zero margins. resolveFullVideoShow below
        // does the reverse.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        setMaskBackground(false);
        updateLayoutMargins(false);
    }

    @Override
    public void resolveFullVideoShow(Context context, final GSYBaseVideoPlayer gsyVideoPlayer, FrameLayout frameLayout) {
        if (PatchProxy.proxy(new Object[]{context, gsyVideoPlayer, frameLayout}, this, changeQuickRedirect, false, 22326, new Class[]{Context.class, GSYBaseVideoPlayer.class, FrameLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout);
        setMaskBackground(true);
        updateLayoutMargins(true);
    }

    public void setMaskBackground(boolean flag) {
        if (PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22328, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skipped when the layout has no mask view. setBottomMaskVisible has no such check.
        if (maskView != null) {
            if (flag) {
                maskView.setBackgroundResource(R.drawable.video_img_mask_l_nor);
            } else {
                maskView.setBackgroundResource(R.drawable.video_img_mask_s_nor);
            }
        }
    }

    /**
     * Holds a single listener, and each call replaces the previous one. Passing null stops the
     * fullscreen callback.
     */
    public void setOnStarWindowFullscreenListener(FullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public void loadCoverImage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 22310, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored so that startWindowFullscreen can load the same cover onto the fullscreen player.
        coverUrl = url;
        // Clears the old drawable first, so a previous cover does not show while the new image
        // loads.
        coverImageView.setImageDrawable(null);
        coverImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.loadImage(coverImageView, url);
    }

    private void setBottomMaskVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22329, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            // GONE rather than INVISIBLE, so a hidden mask takes no layout space.
            maskView.setVisibility(VISIBLE);
        } else {
            maskView.setVisibility(GONE);
        }
    }

    private boolean shouldDispatchTouch(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22314, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A touch passes when the player is fullscreen or floating. Otherwise it passes only when
        // the bottom container is visible and the touch falls inside its on-screen rectangle.
        if (mIfCurrentIsFullscreen || floating || (mBottomContainer.getVisibility() == View.VISIBLE && isTouchOnBottomContainer(event))) {
            return true;
        }
        return false;
    }

    private boolean isTouchOnBottomContainer(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22315, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // Both the rectangle and getRawX/getRawY are in screen coordinates, so they compare
        // directly whatever the view's position.
        return getViewRect(mBottomContainer).contains(event.getRawX(), event.getRawY());
    }

    public static RectF getViewRect(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 22316, new Class[]{View.class}, RectF.class);
        if (proxy.isSupported) {
            return (RectF) proxy.result;
        }
        // Builds the view's on-screen bounds from its location and size. For example, a 1080×120
        // view at screen (0,600) gives the rectangle (0,600)–(1080,720).
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return new RectF(loc[0], loc[1], loc[0] + view.getWidth() * 1.0f, loc[1] + view.getHeight() * 1.0f);
    }

    /**
     * Only changes the touch rule in shouldDispatchTouch. Nothing else here reads the flag.
     */
    public void setFloating(boolean floating) {
        this.floating = floating;
    }
}
