/*
 * Keeps a video area sized to an AppBarLayout's scroll: each offset change shrinks the video
 * container from the expanded height by the amount scrolled. The collapsed minimum and the bar's
 * expanded height come from two stored offsets plus the danmaku view's measured height.
 * refreshLayout reapplies all three sizes from the stored values.
 */
package com.valrilio.az.ui.contollers.video;

import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

public class VideoAppBarController {
    public static String tag = "p";
    private final AppBarLayout appBarLayout;
    private final ViewGroup videoContainer;
    private final ViewGroup danmakuContainer;
    private final ViewGroup videoLayout;
    private int videoOffset;
    private int headerOffset;
    private int currentOffset;

    public VideoAppBarController(AppBarLayout appBarLayout, boolean expanded) {
        this.appBarLayout = appBarLayout;

        videoContainer = appBarLayout.findViewById(com.valrilio.az.R.id.video_container);
        danmakuContainer = appBarLayout.findViewById(com.valrilio.az.R.id.fl_danmaku);
        videoLayout = appBarLayout.findViewById(com.valrilio.az.R.id.flayout_video);

        // The listener is added before setExpanded, so the offset change that results can resize
        // the video.
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        setExpanded(expanded);
    }

    /**
     * 弹幕的高度
     */
    private int getDanmakuHeight() {
        if (danmakuContainer == null) {
            return 0;
        }
        // A zero measure spec is MeasureSpec UNSPECIFIED, so this gives the view's natural height;
        // a missing view counts as 0.
        danmakuContainer.measure(0, 0);
        return danmakuContainer.getMeasuredHeight();
    }

    AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Unchanged offsets are skipped; currentOffset starts at 0, the fully expanded offset.
            if (verticalOffset == currentOffset) {
                return;
            }
            currentOffset = verticalOffset;
            applyVideoHeight(currentOffset);
        }
    };

    /**
     * Recomputes every height from videoOffset, headerOffset and the last offset, so a changed
     * danmaku height takes effect.
     */
    public void refreshLayout() {
        setVideoOffset(videoOffset);
        setHeaderOffset(headerOffset);
        applyVideoHeight(currentOffset);
    }

    /**
     * 压缩时，显示的部分，这是使用时需要设置
     */
    public void setVideoOffset(int offset) {
        this.videoOffset = offset;
        videoLayout.setMinimumHeight(this.getCollapsedHeight());
        videoLayout.requestLayout();
    }

    /**
     * 展开或收起 AppBar
     */
    public void setExpanded(boolean expanded) {
        appBarLayout.setExpanded(expanded);
    }

    /**
     * 根据偏移调整视频容器的高度
     */
    private void applyVideoHeight(int verticalOffset) {
        // Example: headerOffset 600 and a danmaku height of 100 give 700 expanded; at offset -250
        // the container is 450 tall. Offsets are negative when scrolled, hence the abs.
        videoContainer.getLayoutParams().height = getExpandedHeight() - Math.abs(verticalOffset);
        videoContainer.requestLayout();
    }

    public void setHeaderOffset(int offset) {
        this.headerOffset = offset;
        appBarLayout.getLayoutParams().height = getExpandedHeight();
        appBarLayout.requestLayout();
    }

    /**
     * Minimum height the video layout keeps when the bar collapses.
     */
    public int getCollapsedHeight() {
        return videoOffset + getDanmakuHeight();
    }

    public int getExpandedHeight() {
        return headerOffset + getDanmakuHeight();
    }
}
