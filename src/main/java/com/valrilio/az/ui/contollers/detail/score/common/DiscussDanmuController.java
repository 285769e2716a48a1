/*
 * Feeds discussion comments into a LiveDanmuView as scrolling danmu. The constructor connects a
 * DiscussDanmuDataSource to a LoopTaskHelper, which polls it at the configured interval and passes
 * each loaded batch through DanmuViewAdapter into the view's pending queue. show and hide start
 * and stop the polling and the view, while addDiscuss pushes one comment straight to the view
 * without waiting for a poll. Polling starts only once a match id has come through setMatchId or
 * switchMatch, because the constructor gives its matchId to the data source but not to the field
 * that show checks. release drops the view and the loop, and show, hide and setVisible then skip
 * them.
 */
package com.valrilio.az.ui.contollers.detail.score.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.shizhefei.mvc.IDataAdapter;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.detail.live.DanmuFragment;
import com.valrilio.az.ui.contollers.play.ShortVideoController;
import com.valrilio.az.ui.views.LoopTaskHelper;
import com.valrilio.az.ui.views.danmu.AbsDanmuView;
import com.valrilio.az.ui.views.danmu.LiveDanmuView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DiscussDanmuController {

    /**
     * Polled by loopTask; it also receives the room id and locally added comments, and reports the
     * size of its last load.
     */
    private final DiscussDanmuDataSource danmuDataSource;
    private final ShortVideoController controller;
    private LiveDanmuView danmuView;
    /**
     * Set to null by release, so every use checks it first.
     */
    private LoopTaskHelper<List<DiscussBean>> loopTask;
    /**
     * Written only by setMatchId and switchMatch; show will not start polling while it is empty.
     */
    private String matchId;

    public DiscussDanmuController(ShortVideoController controller, LiveDanmuView danmuView, String matchId, String oid) {
        this.controller = controller;
        this.danmuView = danmuView;
        // The view is passed as the source's layout info, so the same view both supplies layout
        // data and receives the loaded items.
        danmuDataSource = new DiscussDanmuDataSource(App.getContext(), matchId, oid, this.danmuView);
        DanmuViewAdapter dataAdapter = new DanmuViewAdapter(this.danmuView);
        loopTask = new LoopTaskHelper<>(danmuDataSource, dataAdapter);
        // The configured danmu interval is multiplied by 1000, so a configured 3 becomes 3000.
        final int danmuLoopInterval = ConfigManager.getConfig().danmu.interval * 1000;
        loopTask.setInterval(danmuLoopInterval);
    }

    /**
     * Does nothing after release, because danmuView is then null.
     */
    public void setVisible(boolean visible) {
        if (danmuView == null) {
            return;
        }
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
        danmuDataSource.setRoomId(matchId);
    }

    /**
     * The view appears only when the controller's danmu switch is on. Polling starts only if it is
     * not already running, so repeated calls do not restart it.
     */
    public void show() {
        if (danmuView != null) {
            if (controller != null && controller.isDanmuEnabled()) {
                danmuView.setVisibility(View.VISIBLE);
                danmuView.start();
                if (loopTask != null && !loopTask.isRunning() && !TextUtils.isEmpty(matchId)) {
                    loopTask.startImmediately();
                }
            }
        }
    }

    /**
     * Polling stops first, so no batch arrives after the pending queue is cleared. The view is
     * then hidden, paused, reset and emptied of queued items.
     */
    public void hide() {
        if (loopTask != null) {
            loopTask.stop();
        }
        if (danmuView != null) {
            danmuView.setVisibility(View.GONE);
            danmuView.pause();
            danmuView.reset();
            danmuView.clearPendingItems();
        }
    }

    /**
     * Unlike hide, this leaves visibility and the pending queue alone and nulls both references,
     * so later calls skip the view and the loop.
     */
    public void release() {
        if (danmuView != null) {
            danmuView.pause();
            danmuView.reset();
            danmuView = null;
        }
        if (loopTask != null) {
            loopTask.stop();
            loopTask = null;
        }
    }

    /**
     * Marks the comment as type 1, records it with the data source and shows it at once. This
     * needs danmuView, so it must not be called after release.
     */
    public void addDiscuss(DiscussBean bean) {
        bean.type = 1;
        danmuDataSource.addRecentBean(bean);
        danmuView.addNewItem(bean);
    }

    /**
     * Like setMatchId, but it also drops items queued for the previous match. It does not restart
     * polling by itself.
     */
    public void switchMatch(String matchId) {
        this.matchId = matchId;
        danmuDataSource.setRoomId(matchId);
        if (danmuView != null) {
            danmuView.clearPendingItems();
        }
    }

    public int getDanmuCount() {
        return danmuDataSource.getLastLoadCount();
    }

    /**
     * Holds the view weakly, so the loop task that owns this adapter does not keep the view alive.
     * getData always returns a new empty list and isEmpty is always false, so the adapter keeps no
     * copy of the data.
     */
    public static class DanmuViewAdapter implements IDataAdapter<List<DiscussBean>> {
        private final WeakReference<LiveDanmuView> viewRef;

        public DanmuViewAdapter(LiveDanmuView danmuView) {
            viewRef = new WeakReference<>(danmuView);
        }

        @Override
        public void notifyDataChanged(List<DiscussBean> beans, boolean isRefresh) {
            // isRefresh is ignored: every non-empty batch is added to the pending queue, and null
            // or empty batches are dropped.
            LiveDanmuView danmuView = viewRef.get();
            if (danmuView != null && !CollectionUtils.isEmpty(beans)) {
                danmuView.addPendingItems(beans);
            }
        }

        @Override
        public List<DiscussBean> getData() {
            return new ArrayList<>();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    /**
     * 用于DiscussDanmuController的弹幕源
     */
    public static class DiscussDanmuDataSource extends DanmuFragment.DanmuLoader {

        /**
         * Bold 18dp paint with a shadow, used only to measure comment segments.
         */
        private final Paint textPaint = new Paint();

        public DiscussDanmuDataSource(Context context, String matchId, String videoId, AbsDanmuView.DanmuLayoutInfo danmuLayoutInfo) {
            super(context, matchId, videoId, danmuLayoutInfo);
            textPaint.setTextSize(ScreenUtils2.dpToPx(App.getContext(), 18));
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(ScreenUtils2.dpToPx(context, 18));
            textPaint.setShadowLayer(3f, 0, 0, ThemeResolver.getColorRes(context, R.color.color_99000000));
        }

        @Override
        public void onRangeChanged(int startPosition, int endPosition) {

        }

        /**
         * Splits each comment into segments with textPaint and sums their widths, using the bitmap
         * width for emoji and the measured width for text. For example, 40 plus a 36-wide emoji is
         * stored as {76}. A comment that yields no segments keeps its previous textWidth.
         */
        @Override
        public void measureDanmuWidths(List<DiscussBean> discussBeans) {
            if (!CollectionUtils.isEmpty(discussBeans)) {
                for (DiscussBean discussBean : discussBeans) {
                    discussBean.danmuStrList = AbsDanmuView.buildSegments(textPaint, discussBean.content);
                    if (!CollectionUtils.isEmpty(discussBean.danmuStrList)) {
                        int totalWidth = 0;
                        for (AbsDanmuView.DanmuSegment segment : discussBean.danmuStrList) {
                            totalWidth += segment.emoji ? segment.bitmap.getWidth() : segment.width;
                        }
                        discussBean.textWidth = new int[] {totalWidth};
                    }
                }
            }
        }

        /**
         * Broadcast comments and comments with empty content are rejected before the parent's own
         * checks run.
         */
        @Override
        public boolean isAcceptable(DiscussBean bean) {
            boolean shouldFilter = bean.isBroadcast() || TextUtils.isEmpty(bean.content);

            if (shouldFilter) {
                return false;
            }
            return super.isAcceptable(bean);
        }
    }
}
