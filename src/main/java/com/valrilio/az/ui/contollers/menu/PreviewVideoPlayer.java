/*
 * A video preview player built on the cover-player base. It uses its own layout, hides the voice
 * checkbox, and sends touches on the control layer through a gesture detector, so a confirmed
 * single tap reaches handleSingleTap. It keeps the fullscreen-button, player-state and checkbox
 * listeners it is given. startWindowFullscreen copies them onto the new fullscreen player and then
 * hands that player to a FullscreenReadyListener. The pause view tracks the play state, and both
 * ways of leaving fullscreen end with CommonUtil.showNavKey.
 */
package com.valrilio.az.ui.contollers.menu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gyf.immersionbar.ImmersionBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.valrilio.az.R;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYCoverVideoPlayer;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;

public class PreviewVideoPlayer extends BaseGSYCoverVideoPlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept so startWindowFullscreen can attach the same click handler to the fullscreen player's
     * own button.
     */
    private View.OnClickListener fullscreenClickListener;
    private BaseGSYVideoPlayer.OnPlayerStateListener playerStateListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Told about the fullscreen player only after the other stored listeners have been copied onto
     * it.
     */
    private FullscreenReadyListener starWindowFullscreenListener;
    private ViewGroup bottomProgressLayout;
    private View pauseView;
    private GestureDetector previewGestureDetector;
    private ViewGroup controlLayout;
    /**
     * Hidden in initViews; setOnCheckedChangeListener wires it and sets its checked state but does
     * not make it visible.
     */
    public CheckBox voiceCheckBox;

    /**
     * Lets a caller reach the separate player object that startWindowFullscreen creates.
     */
    public interface FullscreenReadyListener {
        void onFullscreenReady(PreviewVideoPlayer fullscreenPlayer);
    }

    /**
     * Each constructor calls initViews only after super returns, because initViews finds its views
     * by id and uses them at once.
     */
    public PreviewVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initViews();
    }

    public PreviewVideoPlayer(Context context) {
        super(context);
        initViews();
    }

    public PreviewVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.icon_exit_full_screen;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.icon_video_full_screen;
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_preview2;
    }

    private void initViews() {
        // When PatchProxy reports isSupported, the call is diverted and the rest of the method is
        // skipped. All methods below except setOnStarWindowFullscreenListener open with the same
        // guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        voiceCheckBox = findViewById(R.id.cb_bottom_voice);
        bottomProgressLayout = findViewById(R.id.layout_bottom_progressbar);
        controlLayout = findViewById(R.id.layout_control);
        controlLayout.setOnClickListener(this);
        pauseView = findViewById(R.id.pause);
        voiceCheckBox.setVisibility(View.GONE);

        // Assigns the inherited gestureDetector field, which the touch listener on controlLayout
        // reads.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22449, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Runs the base class's single-tap handling, then returns the default result.
                handleSingleTap();
                return super.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22448, new Class[]{MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Double tap and long press add nothing beyond the guard and the default
                // behaviour.
                return super.onDoubleTap(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22450, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLongPress(e);
            }
        });

        // Every touch on the control layer goes to the detector, and its result decides whether
        // the event counts as handled.
        controlLayout.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 22451, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void clickStartIcon() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clickStartIcon();
    }

    @Override
    public void updateStartImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base updates the start icon first; the pause overlay is then set from the same
        // state.
        super.updateStartImage();
        // Paused, error and completed states show the pause view; any other state, such as
        // playing, hides it.
        if (mCurrentState == CURRENT_STATE_PAUSE || mCurrentState == CURRENT_STATE_ERROR ||
                mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            pauseView.setVisibility(View.VISIBLE);
        } else {
            pauseView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSecondaryProgress(int secProgress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(secProgress)}, this, changeQuickRedirect, false, 22440, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The buffered (secondary) progress is never shown in the preview.
        super.setSecondaryProgress(0);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, Byte.valueOf(actionBar ? (byte) 1 : (byte) 0), Byte.valueOf(statusBar ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22442, new Class[]{Context.class, Boolean.TYPE, Boolean.TYPE}, GSYBaseVideoPlayer.class);
        if (result.isSupported) {
            return (GSYBaseVideoPlayer) result.result;
        }
        // Immersion-bar setup runs only for an Activity context; any other context goes straight
        // to the base call.
        if (context instanceof Activity) {
            ImmersionBar.with((Activity) context).fitsSystemWindows(false).init();
        }
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast needs the base to build the fullscreen player as this same class; any other
        // type throws ClassCastException.
        PreviewVideoPlayer fullscreenPlayer = (PreviewVideoPlayer) player;
        // Each copy is guarded by a null check, so a listener that was never set leaves the
        // fullscreen player unchanged.
        if (fullscreenClickListener != null) {
            fullscreenPlayer.getFullscreenButton().setOnClickListener(fullscreenClickListener);
        }
        if (playerStateListener != null) {
            fullscreenPlayer.setOnPlayerStateListener(playerStateListener);
        }
        if (checkedChangeListener != null) {
            fullscreenPlayer.setOnCheckedChangeListener(checkedChangeListener);
        }
        // Called last, so the receiver gets a player that already carries every stored listener.
        if (starWindowFullscreenListener != null) {
            starWindowFullscreenListener.onFullscreenReady(fullscreenPlayer);
        }

        return player;
    }

    public void setFullscreenButtonListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 22443, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set on this player's button and also stored for later fullscreen copies.
        getFullscreenButton().setOnClickListener(listener);
        fullscreenClickListener = listener;
    }

    public void setMyOnPlayerStateListener(BaseGSYVideoPlayer.OnPlayerStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 22444, new Class[]{BaseGSYVideoPlayer.OnPlayerStateListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored first so startWindowFullscreen can copy it, then applied to this player.
        playerStateListener = listener;
        setOnPlayerStateListener(listener);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 22446, new Class[]{CompoundButton.OnCheckedChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        checkedChangeListener = listener;
        voiceCheckBox.setOnCheckedChangeListener(listener);
        // setChecked runs after the listener is attached, so the new listener is called if this
        // changes the checkbox state.
        voiceCheckBox.setChecked(d_2.l().i());
    }

    @Override
    public boolean backFromFull(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22445, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean backFromFull = super.backFromFull(context);
        // The base's result is returned unchanged; the showNavKey call only follows it.
        CommonUtil.showNavKey(context, 0);
        return backFromFull;
    }

    @Override
    public void clearFullscreenLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clearFullscreenLayout();
        CommonUtil.showNavKey(getContext(), 0);
    }

    public void setOnStarWindowFullscreenListener(FullscreenReadyListener listener) {
        // No PatchProxy guard here; the listener must be set before startWindowFullscreen runs to
        // be called.
        this.starWindowFullscreenListener = listener;
    }

}
