/*
 * Extends the custom-render player with start-button callbacks, player-state callbacks, statistics
 * reports for play success and failure, and automatic retry after errors. onError logs and reports
 * the failure, then, when shouldRetry is true, schedules up to three restarts, each one second
 * later, on a main-thread handler. onPrepared clears the retry count, marks the player prepared
 * and reports success. release and cancelRetry drop any pending restart.
 */
package com.valrilio.az.ui.contollers.play.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.ui.callback.SafeTask;
import com.valrilio.az.ui.contollers.play.IStatisticsPlayStatues;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.log.Logger;
import com.valrilio.az.videoplayer.video.CustomRenderVideoPlayer;

public class BaseGSYVideoPlayer extends CustomRenderVideoPlayer {

    /**
     * Carries the delayed retry; cancelRetry clears everything posted to it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Restarts playback through startButtonLogic when a scheduled retry fires.
     */
    protected final SafeTask startCallback = new SafeTask() {
        @Override
        public void execute() {
            startButtonLogic();
        }
    };
    /**
     * Set when onPrepared fires; nothing in this class sets it back to false.
     */
    private boolean prepared;
    private OnClickStartIconListener clickStartIconListener;
    private OnPlayerStateListener playerStateListener;
    private IStatisticsPlayStatues statisticsPlayStatus;
    /**
     * Retries made since the last successful prepare; onPrepared and cancelRetry reset it to 0.
     */
    protected int retryCount;
    /**
     * Retries happen only while this is true; this class never assigns it.
     */
    protected boolean shouldRetry;

    public BaseGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public BaseGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public BaseGSYVideoPlayer(Context context) {
        super(context);
    }

    /**
     * Swaps in external progress views and wires the seek bar to this player's change and touch
     * handlers; with a null seek bar, only the fields change.
     */
    public void setProgressViews(SeekBar seekBar, View progressBar) {
        this.mProgressBar = seekBar;
        this.mLoadingProgressBar = progressBar;
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
            seekBar.setOnTouchListener(this);
        }
    }

    public void setOnClickStartIconListener(OnClickStartIconListener l) {
        clickStartIconListener = l;
    }

    public void setOnPlayerStateListener(OnPlayerStateListener l) {
        playerStateListener = l;
    }

    public void setIStatisticsPlayStatues(IStatisticsPlayStatues l) {
        statisticsPlayStatus = l;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * By default touches are not consumed.
     */
    public boolean handleTouch(MotionEvent event) {
        return false;
    }

    /**
     * The listener is notified before super.clickStartIcon, so it sees the state before the click:
     * playing leads to onPause; normal, error, paused or completed lead to onStart; preparing
     * leads to nothing.
     */
    public void onClickStartIcon() {
        if (clickStartIconListener != null) {
            switch (mCurrentState) {
                case CURRENT_STATE_NORMAL:
                case CURRENT_STATE_ERROR:
                    clickStartIconListener.onStart();
                    break;
                case CURRENT_STATE_PREPAREING:
                    break;
                case CURRENT_STATE_PLAYING:
                    clickStartIconListener.onPause();
                    break;
                case CURRENT_STATE_PAUSE:
                    clickStartIconListener.onStart();
                    break;
                case CURRENT_STATE_AUTO_COMPLETE:
                    clickStartIconListener.onStart();
                    break;
            }
        }
        super.clickStartIcon();
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        Logger.error("BaseGSYVideoPlayer", "播放失败：url = " + mOriginUrl + " what = " + what + " extra = " + extra);
        reportPlayError(what, extra);
        retryPlay();
    }

    public void retryPlay() {
        if (shouldRetry) {
            // Up to three retries per prepare cycle: errors one to three each schedule a restart.
            // A fourth error, with the count at 3, calls onRetryExhausted and resets the count to
            // 0.
            if (retryCount < 3) {
                //自动重试播放
                retryCount++;
                // Clearing pending callbacks first keeps at most one retry queued.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(startCallback, 1000);
            } else {
                onRetryExhausted();
                cancelRetry();
            }
        }
    }

    /**
     * Does nothing here; it runs once the retries are used up, before the count resets.
     */
    public void onRetryExhausted() {}

    public void cancelRetry() {
        retryCount = 0;
        handler.removeCallbacksAndMessages(null);
    }

    private void reportPlaySuccess() {
        if (statisticsPlayStatus == null) return;
        StatisticsParams statistics = statisticsPlayStatus.getStatisticsParams();
        // The channel url is overwritten only when this player has a non-empty origin url.
        if (!TextUtils.isEmpty(mOriginUrl)) {
            statistics.setChannel_url(mOriginUrl);
        }
        Analytics.StatisticsReporter.report("视频播放成功", statistics);
    }

    private void reportPlayError(int what, int extra) {
        if (statisticsPlayStatus == null) return;
        StatisticsParams statistics = statisticsPlayStatus.getErrorStatisticsParams();
        statistics.setContent("what = " + what + " extra = " + extra);
        if (!TextUtils.isEmpty(mOriginUrl)) {
            statistics.setChannel_url(mOriginUrl);
        }
        Analytics.StatisticsReporter.report("视频播放失败", statistics);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // A successful prepare ends the retry cycle, so a later error gets three fresh attempts.
        retryCount = 0;
        prepared = true;
        if (playerStateListener != null) {
            playerStateListener.onPrepared();
        }
        reportPlaySuccess();
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (playerStateListener != null) {
            playerStateListener.onStateChanged(state);
        }
    }

    public interface OnClickStartIconListener {
        void onStart();

        void onPause();
    }

    @Override
    public void onVideoPause() {
        // The listener is notified before super changes state, and is skipped when the player is
        // already paused, so repeated pauses do not fire it twice.
        if (playerStateListener != null && mCurrentState != CURRENT_STATE_PAUSE) {
            playerStateListener.onVideoPause();
        }
        super.onVideoPause();
    }

    @Override
    public void release() {
        super.release();
        // Cancelling after release keeps a queued retry from restarting the released player.
        cancelRetry();

    }

    public interface OnPlayerStateListener {
        void onPrepared();

        void onVideoPause();

        void onStateChanged(int state);
    }
}
