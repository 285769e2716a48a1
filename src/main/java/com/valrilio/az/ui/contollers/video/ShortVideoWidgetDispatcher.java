/*
 * Fans control-view calls out to a portrait widget and a landscape widget fixed at construction.
 * Setters and lifecycle calls go to both widgets, while queries and a few actions (mute, release,
 * like animation) go to the one chosen by portraitMode, which only setControlsVisible changes. In
 * landscape mode, hideControls toggles the landscape widget and, when it shows it, posts
 * hideControlsTask on the main-thread handler to hide it again three seconds later. showControls,
 * onPageReleased and a switch to landscape cancel that pending task.
 */
package com.valrilio.az.ui.contollers.video;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.video.VideoItemInfo;

public class ShortVideoWidgetDispatcher implements
        ShortVideoPortraitControlView {

    /**
     * Delay in milliseconds before hideControlsTask hides landscape controls that hideControls has
     * just made visible.
     */
    private static final int AUTO_HIDE_DELAY_MS = 3000;
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread; removeCallbacks matches
     * by Runnable identity, and every post and cancel here uses the same hideControlsTask
     * instance.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ShortVideoPortraitWidget portraitWidget;
    private final ShortVideoLandScapeWidget landscapeWidget;

    /**
     * Starts false, so until setControlsVisible is first called every mode-dependent query and
     * action goes to the landscape widget.
     */
    private boolean portraitMode;

    public ShortVideoWidgetDispatcher(ShortVideoPortraitWidget portraitWidget,
                                      ShortVideoLandScapeWidget landscapeWidget) {
        this.portraitWidget = portraitWidget;
        this.landscapeWidget = landscapeWidget;
    }

    /**
     * Does nothing; the two widgets are linked to each other in setControlsVisible instead.
     */
    @Override
    public void attachWidget(BaseShortVideoWidget anotherWidget) {
    }

    @Override
    public void setLoading(boolean loading) {
        portraitWidget.setLoading(loading);
        landscapeWidget.setLoading(loading);
    }

    @Override
    public boolean isFullScreen() {
        // Mode-dependent queries like this read only the widget for the current mode, not both.
        if (!portraitMode) {
            return landscapeWidget.isFullScreen();
        }
        return portraitWidget.isFullScreen();
    }

    @Override
    public boolean isPlayingNow() {
        if (!portraitMode) {
            return landscapeWidget.isPlayingNow();
        }
        return portraitWidget.isPlayingNow();
    }

    @Override
    public boolean isLiked() {
        if (portraitMode) {
            return portraitWidget.isLiked();
        } else {
            return landscapeWidget.isLiked();
        }
    }

    @Override
    public void onTimeUpdate() {
        portraitWidget.onTimeUpdate();
        landscapeWidget.onTimeUpdate();
    }

    @Override
    public String getDiscussAmount() {
        if (!portraitMode) {
            return landscapeWidget.getDiscussAmount();
        }
        return portraitWidget.getDiscussAmount();
    }

    @Override
    public String getLikeNum() {
        if (!portraitMode) {
            return landscapeWidget.getLikeNum();
        }
        return portraitWidget.getLikeNum();
    }

    @Override
    public void onPageSelected() {
        portraitWidget.onPageSelected();
        landscapeWidget.onPageSelected();
    }

    /**
     * Only the active widget is released; in landscape mode the pending auto-hide is cancelled
     * first so it cannot fire against the released page.
     */
    @Override
    public void onPageReleased() {
        if (portraitMode) {
            portraitWidget.onPageReleased();
        } else {
            mainHandler.removeCallbacks(hideControlsTask);
            landscapeWidget.onPageReleased();
        }
    }

    @Override
    public void onPageDestroyed() {
        portraitWidget.onPageDestroyed();
        landscapeWidget.onPageDestroyed();
    }

    /**
     * Hides both widgets without changing portraitMode or cancelling a pending hideControlsTask.
     */
    public void hideAll() {
        portraitWidget.setVisibility(View.GONE);
        landscapeWidget.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(ShortVideoPortraitViewPagerAdapter adapter) {
        portraitWidget.setAdapter(adapter);
        landscapeWidget.setAdapter(adapter);
    }

    @Override
    public void setBottomContent(String text) {
        portraitWidget.setBottomContent(text);
        landscapeWidget.setBottomContent(text);
    }

    @Override
    public void setCurrentSeekTime(String time) {
        portraitWidget.setCurrentSeekTime(time);
        landscapeWidget.setCurrentSeekTime(time);
    }

    @Override
    public void setProgressTime(String currentTime, String totalTime) {
        portraitWidget.setProgressTime(currentTime, totalTime);
        landscapeWidget.setProgressTime(currentTime, totalTime);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        portraitWidget.setProgressVisibility(visibility);
        landscapeWidget.setProgressVisibility(visibility);
    }

    @Override
    public void setReplyVisibility(int visibility) {
        portraitWidget.setReplyVisibility(visibility);
        landscapeWidget.setReplyVisibility(visibility);
    }

    @Override
    public void setTitleVisibility(int visibility) {
        portraitWidget.setTitleVisibility(visibility);
        landscapeWidget.setTitleVisibility(visibility);
    }

    @Override
    public void setTotalTime(String time) {
        portraitWidget.setTotalTime(time);
        landscapeWidget.setTotalTime(time);
    }

    @Override
    public void setVideoPlayer(ShortVideoPortraitVideoPlayer videoPlayer) {
        portraitWidget.setVideoPlayer(videoPlayer);
        landscapeWidget.setVideoPlayer(videoPlayer);
    }

    @Override
    public void setViewHolder(ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder) {
        portraitWidget.setViewHolder(viewHolder);
        landscapeWidget.setViewHolder(viewHolder);
    }

    @Override
    public void setVoiceStatus() {
        portraitWidget.setVoiceStatus();
        landscapeWidget.setVoiceStatus();
    }

    @Override
    public void setupAutoScrollCheckBox() {
        portraitWidget.setupAutoScrollCheckBox();
        landscapeWidget.setupAutoScrollCheckBox();
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, VideoItemInfo itemData) {
        portraitWidget.bindItem(holder, position, itemData);
        landscapeWidget.bindItem(holder, position, itemData);
    }

    @Override
    public void setProgress(int progress) {
        portraitWidget.setProgress(progress);
        landscapeWidget.setProgress(progress);
    }

    @Override
    public void resetControls() {
        portraitWidget.resetControls();
        landscapeWidget.resetControls();
    }

    @Override
    public void updateLikeState(boolean resultNewLikeState, Integer newLikeNum, String videoId) {
        portraitWidget.updateLikeState(resultNewLikeState, newLikeNum, videoId);
        landscapeWidget.updateLikeState(resultNewLikeState, newLikeNum, videoId);
    }

    /**
     * Acts as a toggle only in landscape mode; in portrait mode it just cancels any pending hide.
     * Cancelling first keeps at most one hide queued: a tap on hidden controls shows them and
     * schedules a hide 3000 ms later, and a second tap within that time hides them at once with
     * nothing left pending.
     */
    @Override
    public void hideControls() {
        mainHandler.removeCallbacks(hideControlsTask);
        if (!portraitMode) {
            if (landscapeWidget.getVisibility() == View.VISIBLE) {
                landscapeWidget.setVisibility(View.GONE);
            } else {
                landscapeWidget.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(hideControlsTask, AUTO_HIDE_DELAY_MS);
            }
        }
    }

    /**
     * The argument selects the mode, not visibility: true shows the portrait widget, while false
     * hides both, so landscape controls stay hidden until hideControls toggles them on. Each
     * branch attaches the inactive widget to the active one.
     */
    @Override
    public void setControlsVisible(boolean portraitMode) {
        this.portraitMode = portraitMode;
        if (portraitMode) {
            portraitWidget.setVisibility(View.VISIBLE);
            landscapeWidget.setVisibility(View.GONE);
            portraitWidget.attachWidget(landscapeWidget);
        } else {
            portraitWidget.setVisibility(View.GONE);
            landscapeWidget.setVisibility(View.GONE);
            landscapeWidget.attachWidget(portraitWidget);
            // Drops any hide still queued from earlier, since the landscape widget now starts
            // hidden.
            mainHandler.removeCallbacks(hideControlsTask);
        }
        // Runs after the mode and visibility are set, refreshing page, voice and auto-scroll state
        // on both widgets for the new layout.
        onPageSelected();
        setVoiceStatus();
        setupAutoScrollCheckBox();
    }

    /**
     * Only the active widget receives the mute state; after a mode switch setControlsVisible calls
     * setVoiceStatus on both.
     */
    @Override
    public void setMuted(boolean muted) {
        if (portraitMode) {
            portraitWidget.setMuted(muted);
        } else {
            landscapeWidget.setMuted(muted);
        }
    }

    /**
     * In landscape mode both widgets run the animation; in portrait mode only the portrait widget
     * does.
     */
    @Override
    public void startLikeAnimation(Animation animation) {
        if (!portraitMode) {
            landscapeWidget.startLikeAnimation(animation);
        }
        portraitWidget.startLikeAnimation(animation);
    }

    /**
     * 更新点赞数和评论数（更新所有控件）
     */
    @Override
    public void setCounters(String likeNum, String discussAmount) {
        portraitWidget.setCounters(likeNum, discussAmount);
        landscapeWidget.setCounters(likeNum, discussAmount);
    }

    /**
     * Reads portraitMode when it runs rather than when posted, so if the mode switched to portrait
     * during the delay it leaves visibility alone. The field is initialized during construction,
     * before any method can post it.
     */
    Runnable hideControlsTask = new Runnable() {
        @Override
        public void run() {
            if (!portraitMode) {
                landscapeWidget.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Only cancels the pending auto-hide and leaves visibility as it is, so shown landscape
     * controls stay up until hideControls is called again.
     */
    @Override
    public void showControls() {
        mainHandler.removeCallbacks(hideControlsTask);
    }
}
