/*
 * Base lazy fragment that keeps a GSY video player in step with the page lifecycle, with
 * subclasses supplying the player and its OrientationUtils. onPauseLazy records whether video was
 * playing or stalled, then pauses it, or releases the player and orientation listener if the
 * activity is finishing. onResumeLazy reads those flags to resume or restart playback and then
 * clears them. The same playing flag gates fullscreen-on-rotation in onConfigurationChanged, and
 * handleBackPressed returns to portrait before asking d_2.d whether the back press was handled.
 */
package com.valrilio.az.ui.contollers.equipment.base;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shuyu.gsyvideoplayer.d_2;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.valrilio.az.ui.contollers.common.VideoAdvLazyFragment;
import com.valrilio.az.ui.contollers.play.gsyvideoplayer.BaseGSYVideoPlayer;

public abstract class BaseGSYVideoFragment extends VideoAdvLazyFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Either getter may return null; every caller here checks before use.
     */
    public abstract OrientationUtils getOrientationUtils();

    public abstract BaseGSYVideoPlayer getVideoPlayer();

    /**
     * Set in each onPauseLazy from the video manager's isPlaying and cleared at the end of each
     * non-first onResumeLazy; resume only restores playback when it is true.
     */
    public boolean wasPlayingOnPause;
    /**
     * Set only when a pause finds the player in state 2 with duration 0. Resume then restarts with
     * startPlayLogic instead of onVideoResume.
     */
    public boolean wasStalledOnPause;

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BaseGSYVideoPlayer videoPlayer = getVideoPlayer();
        if (videoPlayer != null) {
            // state 2: playing, but no duration known yet
            if (videoPlayer.getCurrentState() == 2
                    && videoPlayer.getDuration() == 0) {
                wasStalledOnPause = true;
            }
            wasPlayingOnPause =
                    (videoPlayer.getGSYVideoManager() != null) && (videoPlayer.getGSYVideoManager().isPlaying());
            // A finishing activity gets a full release of the player and the orientation listener
            // rather than a pause.
            if (isActivityFinish()) {
                GSYBaseVideoPlayer baseGSYVideoPlayer = getVideoPlayer();
                if (baseGSYVideoPlayer != null) {
                    baseGSYVideoPlayer.getCurrentPlayer().release();
                }
                OrientationUtils orientationUtils = getOrientationUtils();
                if (orientationUtils != null) {
                    orientationUtils.releaseListener();
                }
            } else {
                videoPlayer.onVideoPause();
            }
        }
        super.onPauseLazy();
    }

    /**
     * The first onResumeLazy call only clears this flag and returns, without touching the player,
     * clearing the pause flags or calling super.onResumeLazy.
     */
    protected boolean skipFirstResume = true;

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (wasPlayingOnPause) {
            BaseGSYVideoPlayer player = getVideoPlayer();
            if (player != null) {
                if (wasStalledOnPause) {
                    player.startPlayLogic();
                } else {
                    player.onVideoResume();
                    // restart if the player fell back to the normal state
                    if (player.getCurrentState() == BaseGSYVideoPlayer.CURRENT_STATE_NORMAL) {
                        player.startPlayLogic();
                    }
                }
            }
        }
        // Reset so that each later pause records fresh state and a stale flag cannot trigger a
        // resume.
        wasStalledOnPause = wasPlayingOnPause = false;
        super.onResumeLazy();
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 17858, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        BaseGSYVideoPlayer player = getVideoPlayer();
        OrientationUtils orientationUtils = getOrientationUtils();

        //如果旋转了就全屏
        if (player != null && orientationUtils != null) {
            // Rotation only drives fullscreen for a prepared player, and is skipped while
            // wasPlayingOnPause is still set from a pause that no resume has cleared yet.
            if (player.isPrepared() && !wasPlayingOnPause) {
                player.onConfigurationChanged(activity, newConfig, orientationUtils, true, true);
            }
        }
    }

    /**
     * Returns false when detached from an activity. Otherwise it first asks orientationUtils to
     * return to portrait, then returns whatever d_2.d reports for the activity.
     */
    public boolean handleBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17859, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return false;
        }
        OrientationUtils orientationUtils = getOrientationUtils();
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        return d_2.d(activity);
    }

    /** The page's background colour; 0 keeps the window's own. */
    public int getDefaultBackgrount() {
        return 0;
    }
}
