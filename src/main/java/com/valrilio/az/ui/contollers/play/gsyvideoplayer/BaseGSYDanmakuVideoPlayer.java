/*
 * Adds a danmaku overlay to the cover video player by keeping a DanmakuController in step with
 * playback. State changes from setStateAndUi, onPrepared and onAutoCompletion are mapped to
 * BDCloudVideoView.PlayerState values. Progress ticks become throttled position updates, and seeks
 * from the seek bar or seekTo are forwarded to the controller. initDanmaku must run after init has
 * found the danmaku view, because the controller is built around that view; until a controller
 * exists, every danmaku call is silently skipped.
 */
package com.valrilio.az.ui.contollers.play.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.play.DanmakuController;
import com.valrilio.az.ui.contollers.play.PlayerCallback;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.contollers.video.DiscussLoader;
import com.valrilio.az.ui.views.MyDanmakuView;

import f.a.a.c.f_2;

import java.util.List;

public class BaseGSYDanmakuVideoPlayer extends BaseGSYCoverVideoPlayer {

    /**
     * Set in init from the layout; initDanmaku hands it to each new controller, so init must have
     * run first.
     */
    private f_2 danmakuView;
    private DanmakuController danmakuController;
    /**
     * Stored by setDanmakuVisible even when no controller exists yet; when false, the completion
     * delay is 0.
     */
    private boolean danmakuEnabled;
    /**
     * Wall-clock time of the last position update forwarded to the controller, used to limit
     * updates to one per 100 ms.
     */
    private long lastProgressTime;
    /**
     * Volatile so a read from another thread sees the latest reported time.
     */
    private volatile int callbackPosition;
    private volatile int callbackDuration;
    /**
     * True from a buffering-start state until the next playing state, so danmaku are resumed once
     * per stall.
     */
    private boolean buffering;

    public BaseGSYDanmakuVideoPlayer(Context context) {
        super(context);
    }

    public BaseGSYDanmakuVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseGSYDanmakuVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Extra time past the video's end needed for the last danmaku to finish: the latest danmaku
     * time plus 5000 ms, minus the duration. For example, a last danmaku at 62000 ms in a 60000 ms
     * video gives 7000. Returns 0 when danmaku are disabled, when there is no controller, or when
     * the controller reports 0.
     */
    private long getDanmakuDelayComplete() {
        if (!danmakuEnabled) {
            return 0;
        }
        long maxDanmakuTime = 0;
        if (danmakuController != null) {
            maxDanmakuTime = danmakuController.getMaxDanmakuTime();
        }

        return maxDanmakuTime != 0 ? maxDanmakuTime + 5000 - getDuration() : 0;
    }

    public void initDanmaku(DiscussLoader danmakuLoader, int danmakuCount) {
        // The old controller is reset before it is dropped so its danmaku do not linger; each call
        // builds a fresh controller bound to this player through PlayerCallback.
        if (danmakuController != null) {
            danmakuController.reset();
            danmakuController = null;
        }
        danmakuController = new DanmakuController();
        danmakuController.init(new PlayerCallback(this), danmakuView, danmakuLoader, danmakuCount);

    }

    public void setDanmakuVisible(boolean enable, boolean visible) {
        danmakuEnabled = enable;
        if (danmakuController != null) {
            danmakuController.setDanmakuVisible(enable, visible);
        }
    }

    public void loadDanmakuList(List<DiscussBean> danmakuList) {
        if (danmakuController != null) {
            danmakuController.spreadDanmakus(danmakuList, false);
        }
    }

    public void sendDanmaku(String msg) {
        if (danmakuController != null) {
            danmakuController.addDanmaku(msg, true);
        }
    }

    public void startDanmaku() {
        if (danmakuController != null) {
            danmakuController.start();
        }
    }

    public void resetDanmaku() {
        // The bottom progress bar is cleared even when no controller exists.
        mBottomProgressBar.setProgress(0);
        if (danmakuController != null) {
            danmakuController.reset();
        }
    }

    /**
     * Latest currentTime from setProgressAndTime; it is updated on every tick, including ticks
     * that are not forwarded to the controller.
     */
    public int getCurrentPositionFromCallback() {
        return callbackPosition;
    }

    public int getDurationFromCallback() {
        return callbackDuration;
    }

    public void stopDanmaku() {
        if (danmakuController != null) {
            danmakuController.release();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);

        danmakuView = (MyDanmakuView) findViewById(R.id.danmaku_view);

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_danmaku;
    }

    @Override
    public void setStateAndUi(int state) {
        // The parent updates state and UI first, and the controller is then told about the same
        // transition.
        super.setStateAndUi(state);
        switch (state) {
            case CURRENT_STATE_PREPAREING:
                if (danmakuController != null) {
                    danmakuController.onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARING);
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (danmakuController != null) {
                    danmakuController.onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PLAYING);
                }
                // Only a playing state that follows buffering un-pauses the danmaku; ordinary play
                // and pause go through onPlayerStateChanged instead.
                if (buffering) {
                    if (danmakuController != null) {
                        danmakuController.setDanmakuPaused(false);
                    }
                    buffering = false;
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (danmakuController != null) {
                    danmakuController.onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PAUSED);
                }
                break;
            case CURRENT_STATE_ERROR:
                if (danmakuController != null) {
                    danmakuController.onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_ERROR);
                }
                break;
            // Buffering pauses the danmaku without reporting a paused player state to the
            // controller.
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (danmakuController != null) {
                    danmakuController.setDanmakuPaused(true);
                }
                buffering = true;
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                getDanmakuDelayComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (danmakuController != null) {
            danmakuController.onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PREPARED);
        }
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (danmakuController != null) {
            danmakuController.onPlayerStateChanged(BDCloudVideoView.PlayerState.STATE_PLAYBACK_COMPLETED);
        }
    }

    @Override
    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);
        // Stored before the throttle check so the getters always return the newest tick.
        callbackPosition = currentTime;
        callbackDuration = totalTime;
        // Forwards at most one position every 100 ms: ticks at 0, 50 and 120 ms forward only the
        // ones at 0 and 120.
        if ((System.currentTimeMillis() - lastProgressTime) < 100) {
            return;
        }
        lastProgressTime = System.currentTimeMillis();
        if (danmakuController != null) {
            danmakuController.onPositionUpdate(currentTime);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // Danmaku are synced only when a video manager exists and playback has started.
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                // Treats the seek bar progress as a percentage of the duration: progress 40 in a
                // 200000 ms video gives 80000 ms.
                int position = seekBar.getProgress() * getDuration() / 100;
                if (danmakuController != null) {
                    danmakuController.seekTo(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void seekTo(long timeMs) {
        // The player moves first, then the danmaku timeline jumps to the same time.
        super.seekTo(timeMs);
        if (danmakuController != null) {
            danmakuController.seekTo(timeMs);
        }
    }

    public void setBaseDanmakuParser(Discuss discuss) {
        if (danmakuController != null) {
            danmakuController.setDiscuss(discuss);
        }
    }

    @Override
    public void release() {
        super.release();
    }

}
