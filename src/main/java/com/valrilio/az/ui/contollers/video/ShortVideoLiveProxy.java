/*
 * Adapts a ShortVideoLiveWidget to the ShortVideoPortraitControlView interface so portrait-player
 * code can drive the live widget like any other control view. Most calls go straight to the single
 * widget given at construction, and any return value comes back unchanged. Besides the interface,
 * hide and show switch the widget between GONE and VISIBLE. The proxy keeps no state of its own,
 * so every effect and any needed call order belong to the widget.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.video.VideoItemInfo;

/**
 * 将竖屏播放器控制接口的调用转发给 ShortVideoLiveWidget
 *
 */

public class ShortVideoLiveProxy implements ShortVideoPortraitControlView {


    /**
     * The one target for every forwarded call; it is final, so the target cannot change after
     * construction, and it must not be null because each method dereferences it without a check.
     */
    private final ShortVideoLiveWidget widget;

    public ShortVideoLiveProxy(ShortVideoLiveWidget widget) {
        this.widget = widget;
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position, VideoItemInfo data) {
        // Binding for a recycled holder goes straight to the widget with the same holder, position
        // and data, so the widget alone decides what the item shows.
        widget.bindItem(holder, position, data);
    }

    @Override
    public void setProgress(int progress) {
        widget.setProgress(progress);
    }

    @Override
    public void setLoading(boolean isLoading) {
        widget.setLoading(isLoading);
    }

    @Override
    public boolean isFullScreen() {
        // Read-only queries like this one keep no copy here; each call asks the widget again, so
        // the answer always reflects its current state.
        return widget.isFullScreen();
    }

    @Override
    public boolean isPlayingNow() {
        return widget.isPlayingNow();
    }


    @Override
    public void onTimeUpdate() {
        widget.onTimeUpdate();
    }

    @Override
    public String getDiscussAmount() {
        // The widget supplies the count as a ready-made string; the proxy neither parses nor
        // formats it.
        return widget.getDiscussAmount();
    }

    @Override
    public String getLikeNum() {
        return widget.getLikeNum();
    }

    @Override
    public void onPageSelected() {
        widget.onPageSelected();
    }

    @Override
    public void onPageDestroyed() {
        widget.onPageDestroyed();
    }

    @Override
    public boolean isLiked() {
        return widget.isLiked();
    }

    //隐藏直播控件
    public void hide() {
        // GONE also removes the widget from layout, so neighbouring views take over its space;
        // show restores it with VISIBLE.
        widget.setVisibility(View.GONE);
    }

    //显示直播控件
    public void show() {
        widget.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAdapter(ShortVideoPortraitViewPagerAdapter adapter) {
        widget.setAdapter(adapter);
    }

    @Override
    public void setBottomContent(String text) {
        widget.setBottomContent(text);
    }

    @Override
    public void setCounters(String playedCount, String amountCount) {

    }

    @Override
    public void setCurrentSeekTime(String seekTime) {
        widget.setCurrentSeekTime(seekTime);
    }


    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void onPageReleased() {

    }


    @Override
    public void setProgressTime(String currentTime, String totalTime) {
        widget.setProgressTime(currentTime, totalTime);
    }

    @Override
    public void setProgressVisibility(int visibility) {
        widget.setProgressVisibility(visibility);
    }

    @Override
    public void setReplyVisibility(int visibility) {
        widget.setReplyVisibility(visibility);
    }

    @Override
    public void setTitleVisibility(int visibility) {
        widget.setTitleVisibility(visibility);
    }

    @Override
    public void setTotalTime(String totalTime) {
        widget.setTotalTime(totalTime);
    }

    @Override
    public void setVideoPlayer(ShortVideoPortraitVideoPlayer videoPlayer) {
        widget.setVideoPlayer(videoPlayer);
    }

    @Override
    public void setViewHolder(ShortVideoPortraitViewPagerAdapter.ViewHolder viewHolder) {
        widget.setViewHolder(viewHolder);
    }

    @Override
    public void setVoiceStatus() {
        widget.setVoiceStatus();
    }

    @Override
    public void setupAutoScrollCheckBox() {
        widget.setupAutoScrollCheckBox();
    }

    @Override
    public void updateLikeState(boolean isLiked, Integer likeCount, String text) {
        // likeCount is a boxed Integer passed on as is, so a null count reaches the widget
        // unchanged.
        widget.updateLikeState(isLiked, likeCount, text);
    }

    @Override
    public void hideControls() {
        widget.hideControls();
    }

    @Override
    public void resetControls() {
        widget.resetControls();
    }

    @Override
    public void startLikeAnimation(Animation anim) {
        widget.startLikeAnimation(anim);
    }

    @Override
    public void attachWidget(BaseShortVideoWidget widget) {
        // The this qualifier is required because the parameter shadows the field; the parameter is
        // the other widget being attached, and the field is the live widget receiving it.
        this.widget.attachWidget(widget);
    }

    @Override
    public void setControlsVisible(boolean visible) {
        widget.setControlsVisible(visible);
    }

    @Override
    public void showControls() {
        widget.showControls();
    }
}
