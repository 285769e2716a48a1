/*
 * A video player view built on BaseGSYCoverVideoPlayer that adds a sound checkbox, a gradient
 * mask, fullscreen margins, an error overlay with retry, and a small-window copy of itself. init
 * wires the checkbox and the shared ShortVideoVoiceSetting to each other, and registers this view
 * as a listener until unregisterFromManager removes it. The fullscreen entry points apply the
 * large mask drawable and the wider control margins. resolveNormalVideoShow reverts both, and
 * clearFullscreenLayout reverts the mask drawable. Each UI-state override calls super first and
 * then sets the mask's visibility to match mBottomContainer. Most methods first call
 * PatchProxy.proxy and skip their own body when its result is supported.
 */
package com.valrilio.az.ui.contollers.menu;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYCoverVideoPlayer;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.ShortVideoVoiceSetting;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;

import moe.codeest.enviews.ENDownloadView;

/**
 * Acting as both listeners lets checkbox taps write to the shared voice setting and lets setting
 * changes write back to the checkbox.
 */
public class NewsFloatVideoPlayerV2 extends BaseGSYCoverVideoPlayer implements ShortVideoVoiceSetting.VoiceChangeListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Passed to each PatchProxy.proxy call in this class as the redirect argument.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Checked means sound on, the inverse of ShortVideoVoiceSetting's muted flag; init hides it
     * with GONE.
     */
    private CheckBox voiceCheckBox;
    /**
     * Holds the small or large gradient drawable and is shown only while mBottomContainer is
     * VISIBLE.
     */
    private ImageView maskView;
    private FrameLayout pausePlaceholder;
    private ImageView pauseView;
    /**
     * Top and bottom control rows whose margins setContainerMargins widens in fullscreen and
     * zeroes otherwise.
     */
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    /**
     * Set in init from ScreenUtils2.dpToPx(context, 10). Fullscreen uses it for top and bottom
     * margins and three times it for the sides. At a density of 3 that is 30 px and 90 px.
     */
    private int margin;
    private RelativeLayout errorLayout;
    private TextView errorRetryView;
    /**
     * Only listener told about a new fullscreen copy; it gets the copy before its mask and margins
     * are applied.
     */
    private OnWindowFullscreenListener fullscreenListener;
    private boolean floating;


    public NewsFloatVideoPlayerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsFloatVideoPlayerV2(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_for_news_float;
    }

    @Override
    public void init(Context context) {
        // When the proxy result is supported, init returns early and none of the fields below are
        // set.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22332, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.init runs before the findViewById lookups, which look for children of the layout
        // named by getLayoutId.
        super.init(context);
        touchEnabled = true;
        margin = ScreenUtils2.dpToPx(context, 10);
        pauseView = findViewById(R.id.iv_pause);
        voiceCheckBox = findViewById(R.id.cb_voice);
        maskView = findViewById(R.id.iv_mask);
        voiceCheckBox.setVisibility(GONE);

        topLayout = findViewById(R.id.layout_top);
        bottomLayout = findViewById(R.id.layout_bottom);

        ImageView backView = findViewById(R.id.back);

        pausePlaceholder = findViewById(R.id.fl_placeholder_pause);
        errorLayout = findViewById(R.id.rl_error);
        errorRetryView = findViewById(R.id.tv_error_retry);

        // Pads the back button on the left by the status bar height, using the app context rather
        // than this view's context.
        backView.setPadding(ScreenUtils2.getStatusBarHeight(App.getContext()), 0,
                0, 0);

        //播放声音
        ShortVideoVoiceSetting.getInstance().addListener(this);
        // The checkbox is set before its listener is attached at the end of init, so this first
        // setChecked does not trigger onCheckedChanged.
        voiceCheckBox.setChecked(!ShortVideoVoiceSetting.getInstance().isVoiceMuted());
        d_2.l().a(ShortVideoVoiceSetting.getInstance().isVoiceMuted());
        voiceCheckBox.setOnCheckedChangeListener(this);
        // Clicks on the retry text go to this view's onClick, which tells them apart with v ==
        // errorRetryView.
        errorRetryView.setOnClickListener(this);
    }

    /**
     * Stores the URL in imageUrl, which startWindowFullscreen copies into the fullscreen player. A
     * null or empty URL clears the image and uses the theme's divider color as background; any
     * other URL gets a black background behind the FIT_CENTER image.
     */
    @Override
    public void setCoverUrl(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 22333, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.imageUrl = imageUrl;
        coverImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(coverImageView, imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(coverImageView, imageUrl);
            coverImageView.setBackgroundColor(getResources().getColor(R.color.color_000000));
        } else {
            coverImageView.setImageDrawable(null);
            coverImageView.setBackgroundColor(ThemeResolver.getAttrColor(getContext(), R.attr.divider_color_efefef_333333));
        }
    }

    /**
     * Runs super's update first, then replaces the icon. The pause icon is used only when
     * mCurrentState is 2, and the play icon for every other state.
     */
    @Override
    public void updateStartImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updateStartImage();
        // If mStartButton is not an ImageView, the icon set by super is left as it is.
        if (mStartButton instanceof ImageView) {
            ImageView startImage = (ImageView) mStartButton;
            // 2 为播放中状态
            if (mCurrentState == 2) {
                startImage.setImageResource(R.drawable.ic_short_video_pause);
            } else {
                startImage.setImageResource(R.drawable.ic_short_viedo_play);
            }
        }
    }

    /**
     * Writes the inverse of the checked state to the shared setting: unchecking gives
     * setVoiceMuted(true). The value then passed on is read back from the setting, not taken from
     * isChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22339, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ShortVideoVoiceSetting.getInstance().setVoiceMuted(!isChecked);
        d_2.l().a(ShortVideoVoiceSetting.getInstance().isVoiceMuted());

    }

    /**
     * Mirrors the shared flag onto the checkbox; voiceMuted true unchecks it.
     * CompoundButton.setChecked fires onCheckedChanged only when the state actually changes, so
     * echoing the same value causes no second round.
     */
    @Override
    public void onVoiceChanged(boolean voiceMuted) {
        if (PatchProxy.proxy(new Object[]{new Byte(voiceMuted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22340, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        voiceCheckBox.setChecked(!voiceMuted);
    }

    /**
     * 获取当前 Activity 的 content 布局
     */
    private ViewGroup getViewGroup() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22342, new Class[0], ViewGroup.class);
        if (result.isSupported) {
            return (ViewGroup) result.result;
        }
        return (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
    }

    /**
     * 移除指定 id 的播放器所在的外层容器
     */
    private void removeVideo(ViewGroup parent, int id) {
        if (PatchProxy.proxy(new Object[]{parent, new Integer(id)}, this, changeQuickRedirect, false, 22343, new Class[]{ViewGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Removes the found view's parent rather than the view itself, matching showSmallVideo,
        // which wraps each small player in its own FrameLayout.
        View old = parent.findViewById(id);
        if (old != null) {
            if (old.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) old.getParent();
                parent.removeView(viewGroup);
            }
        }
    }

    /**
     * Replaces any earlier small window, empties this player's texture container, then builds a
     * new instance of the runtime class and adds it to the activity's content layout. actionBar
     * and statusBar are not read. Any exception during construction or wiring is printed and null
     * is returned.
     */
    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{size, new Byte(actionBar ? (byte) 1 : (byte) 0), new Byte(statusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22344, new Class[]{Point.class, Boolean.TYPE, Boolean.TYPE}, GSYBaseVideoPlayer.class);
        if (result.isSupported) {
            return (GSYBaseVideoPlayer) result.result;
        }
        ViewGroup vp = getViewGroup();
        removeVideo(vp, getSmallId());
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        try {
            // Reflection uses the runtime class, so a subclass needs a public (Context)
            // constructor; otherwise getConstructor throws and the method returns null.
            NewsFloatVideoPlayerV2 gsyVideoPlayer = (NewsFloatVideoPlayerV2) NewsFloatVideoPlayerV2.this.getClass().getConstructor(Context.class).newInstance(getActivityContext());
            gsyVideoPlayer.setId(getSmallId());

            LayoutParams vpdParams1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            FrameLayout frameLayout = new FrameLayout(mContext);
            // The wrapper fills the content layout while the player keeps the requested size. For
            // example, size (640, 360) gives a 640 by 360 px player at the wrapper's top-left
            // corner.
            LayoutParams lpParent = new LayoutParams(size.x, size.y);
            lpParent.setMargins(0, 0, 0, 0);
            frameLayout.addView(gsyVideoPlayer, lpParent);

            vp.addView(frameLayout, vpdParams1);

            // cloneParams copies this player's settings into the copy before its texture view is
            // added and callbacks are attached.
            cloneParams(this, gsyVideoPlayer);
            gsyVideoPlayer.setIsTouchWiget(false);
            gsyVideoPlayer.addTextureView();
            gsyVideoPlayer.onClickUiToggle();
            gsyVideoPlayer.setVideoAllCallBack(mVideoAllCallBack);
            gsyVideoPlayer.setSmallVideoTextureView(new com.shuyu.gsyvideoplayer.k.a(gsyVideoPlayer, 0, 0));
            // The manager keeps this view as the last listener and makes the copy the current one,
            // so callbacks now reach the small window.
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(gsyVideoPlayer);
            if (mVideoAllCallBack != null) {
                Debuger.printfError("onEnterSmallWidget");
                mVideoAllCallBack.a(mOriginUrl, mTitle, gsyVideoPlayer);
            }
            return gsyVideoPlayer;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    @Override
    public void backToNormal() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22336, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.backToNormal();
    }

    /**
     * Switches the mask to the small drawable before the base class tears down the fullscreen
     * layout.
     */
    @Override
    public void clearFullscreenLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22338, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setMaskBackground(false);
        super.clearFullscreenLayout();
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_video_full_screen;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.icon_exit_full_screen;
    }

    /**
     * Relies on super returning a NewsFloatVideoPlayerV2; any other type throws ClassCastException
     * at the cast. The copy gets the same cover and is handed to fullscreenListener. Only after
     * that are the large mask and margins applied.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(actionBar ? (byte) 1 : (byte) 0), new Byte(statusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22337, new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, GSYBaseVideoPlayer.class);
        if (result.isSupported) {
            return (GSYBaseVideoPlayer) result.result;
        }
        NewsFloatVideoPlayerV2 newsFloatVideoPlayer = (NewsFloatVideoPlayerV2) super.startWindowFullscreen(context, actionBar, statusBar);
        newsFloatVideoPlayer.setCoverUrl(imageUrl);
        if (fullscreenListener != null) {
            fullscreenListener.onWindowFullscreen(newsFloatVideoPlayer);
        }

        newsFloatVideoPlayer.setMaskBackground(true);
        newsFloatVideoPlayer.setContainerMargins(true);
        return newsFloatVideoPlayer;
    }


    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnStarWindowFullscreenListener(OnWindowFullscreenListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    @Override
    public void changeUiToClear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToClear();
        // Read after super so the mask follows the bottom container's visibility as super has just
        // left it.
        setMaskVisible(mBottomContainer.getVisibility() == VISIBLE);
    }

    @Override
    public void hideAllWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.hideAllWidget();
        // Same mask rule as changeUiToClear, applied after super has hidden the widgets.
        setMaskVisible(mBottomContainer.getVisibility() == VISIBLE);
    }

    @Override
    public void setTextAndProgress(int secProgress) {
        if (PatchProxy.proxy(new Object[]{new Integer(secProgress)}, this, changeQuickRedirect, false, 22346, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setTextAndProgress(secProgress);
        // Progress updates can change the controls' visibility, so the mask is synced again here.
        setMaskVisible(mBottomContainer.getVisibility() == VISIBLE);
    }

    /**
     * Empty override, so secondary progress values from the base class are dropped.
     */
    @Override
    public void setSecondaryProgress(int secProgress) {
    }

    @Override
    public void resolveFullVideoShow(Context context, GSYBaseVideoPlayer gsyBaseVideoPlayer, FrameLayout frameLayout) {
        if (PatchProxy.proxy(new Object[]{context, gsyBaseVideoPlayer, frameLayout}, this, changeQuickRedirect, false, 22349, new Class[]{Context.class, GSYBaseVideoPlayer.class, FrameLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        super.resolveFullVideoShow(context, gsyBaseVideoPlayer, frameLayout);
        // Fullscreen styling is applied to this instance after super lays out the full view.
        setMaskBackground(true);
        setContainerMargins(true);

    }

    @Override
    public void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (PatchProxy.proxy(new Object[]{oldF, vp, gsyVideoPlayer}, this, changeQuickRedirect, false, 22350, new Class[]{View.class, ViewGroup.class, GSYVideoPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // Restores the small mask and zero margins once super has put the player back in normal
        // layout.
        setMaskBackground(false);
        setContainerMargins(false);

    }

    /**
     * Selects the large drawable for fullscreen and the small one otherwise; does nothing while
     * maskView is null.
     */
    public void setMaskBackground(boolean full) {
        if (PatchProxy.proxy(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22351, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (maskView != null) {
            if (full) {
                maskView.setBackgroundResource(R.drawable.video_img_mask_l_nor);
            } else {
                maskView.setBackgroundResource(R.drawable.video_img_mask_s_nor);
            }
        }
    }

    /**
     * Hides with GONE, so the mask takes no space; unlike setMaskBackground, there is no null
     * check.
     */
    public void setMaskVisible(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22352, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (show) {
            maskView.setVisibility(VISIBLE);
        } else {
            maskView.setVisibility(GONE);
        }
    }

    /**
     * Casts both rows' layout params to MarginLayoutParams. Fullscreen sets top or bottom to
     * margin and the sides to margin * 3. Normal mode zeroes only those same margins.
     * requestLayout is needed because changing the params object alone does not trigger a new
     * layout.
     */
    public void setContainerMargins(boolean full) {
        if (PatchProxy.proxy(new Object[]{new Byte(full ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22353, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (full) {
            ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            topParams.topMargin = margin;
            topParams.leftMargin = margin * 3;
            topParams.rightMargin = margin * 3;
            topLayout.requestLayout();

            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            bottomParams.bottomMargin = margin;
            bottomParams.leftMargin = margin * 3;
            bottomParams.rightMargin = margin * 3;
            bottomLayout.requestLayout();
        } else {
            ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            topParams.topMargin = 0;
            topParams.leftMargin = 0;
            topParams.rightMargin = 0;
            topLayout.requestLayout();

            ViewGroup.MarginLayoutParams bottomParams = (ViewGroup.MarginLayoutParams) bottomLayout.getLayoutParams();
            bottomParams.bottomMargin = 0;
            bottomParams.leftMargin = 0;
            bottomParams.rightMargin = 0;
            bottomLayout.requestLayout();
        }

    }

    @Override
    public void changeUiToPlayingShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToPlayingShow();
        // Forces the start button visible and hides the error overlay whatever super decided.
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(errorLayout, GONE);
        setMaskVisible(mBottomContainer.getVisibility() == VISIBLE);

    }

    @Override
    public void changeUiToCompleteShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22335, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.changeUiToCompleteShow();
        setViewShowState(mTopContainer, VISIBLE);
        // Because the bottom container is left INVISIBLE here, the setMaskVisible call below
        // always hides the mask on completion.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(errorLayout, GONE);
        // The lock button shows only when the player is fullscreen and mNeedLockFull is set;
        // otherwise it is GONE.
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        setMaskVisible(mBottomContainer.getVisibility() == VISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).b();
        }
        // Refreshes the start button icon from mCurrentState after the visibility changes.
        updateStartImage();
    }

    @Override
    public void showErrorLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.showErrorLayout();
        // Shows this class's own error overlay in addition to whatever super displays.
        errorLayout.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22355, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onClick(v);
        // super handles its own views first; only a retry tap restarts through startButtonLogic
        // and then hides the overlay.
        if (v == errorRetryView) {
            startButtonLogic();
            errorLayout.setVisibility(GONE);
        }

    }

    public void hideErrorLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the error overlay without changing playback state.
        errorLayout.setVisibility(GONE);
    }

    public void unregisterFromManager() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Undoes the addListener call in init; nothing else in this class removes the listener.
        ShortVideoVoiceSetting.getInstance().removeListener(this);
    }

    /**
     * Receives the fullscreen copy from startWindowFullscreen before its mask and margins are set.
     */
    public interface OnWindowFullscreenListener {
        void onWindowFullscreen(NewsFloatVideoPlayerV2 player);
    }
}
