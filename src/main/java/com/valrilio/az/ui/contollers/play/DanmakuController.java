/*
 * Keeps a danmaku overlay in step with a video player and feeds it comments fetched page by page.
 * Player state changes arrive through onPlayerStateChanged and set the prepared, preparing,
 * seekPending and completed flags, which syncPlayerPosition, addDanmaku and getCurrentTime later
 * read. Positions from onPositionUpdate and seekTo pass a three-second throttle into
 * loadDiscussPages, which starts a background LoadDiscussTask for each page it needs. The task
 * fetches the page through DiscussLoader and hands its beans to spreadDanmakus, which schedules
 * each one through addDanmaku. Once release runs, the released flag makes later seeks, page loads,
 * additions and visibility changes skip the danmaku view.
 */
package com.valrilio.az.ui.contollers.play;

import android.text.TextUtils;

import com.valrilio.az.entries.detail.Discuss;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.az.ui.contollers.video.DiscussLoader;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.FeatureFlags;
import com.valrilio.app.utils.ThreadPools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Danmaku
 */
 public class DanmakuController implements DanmakuView, DanmakuListener {

    private static final int DEFAULT_LINES = 5; // 默认弹幕行数

    /**
     * Read only by initDanmakuContext, which builds the context once, so a later init with a
     * different value does not change the line limit of an existing context.
     */
    private int maxLines = DEFAULT_LINES;

    private VideoPlayer player; // 视频播放器

    private f.a.a.c.f_2 danmakuPlayer; // 弹幕播放器

    private DiscussLoader videoController; // 弹幕加载控制器

    private DanmakuContext danmakuContext; // 弹幕上下文

    private f.a.a.d.b.a parser;

    /**
     * Set in STATE_PREPARED and read by addDanmaku as the upper bound for positions, including
     * from LoadDiscussTask threads; it stays 0 until then, so earlier additions are clamped to 0.
     */
    private volatile long duration; // 视频时长（毫秒）

    /**
     * Largest danmaku time seen: reset and recomputed by setDiscuss, then raised by each
     * successful addDanmaku.
     */
    private long maxDanmakuTime;

    private boolean completed = false; // 播放结束

    private DanmakuCallback callback;

    /**
     * Starts at 0, so the first call to loadDiscussIfNeeded always passes the throttle.
     */
    private long lastSyncTime; // 上一次同步时间

    /**
     * Handed to the context in initDanmakuContext; both overrides are empty, so nothing is done
     * with these events.
     */
    private master.flame.danmaku.danmaku.model.android.b_2.a danmakuListener = new master.flame.danmaku.danmaku.model.android.b_2.a() {
        @Override
        public void a(f.a.a.d.a.d_2 danmaku) {
        }

        @Override
        public void a(f.a.a.d.a.d_2 danmaku, boolean fromUser) {
        }
    };

    private boolean released; // 弹幕视图是否已释放

    private boolean prepared; // 视频是否已准备好

    private boolean preparing = false; // 准备中

    /**
     * Set by reset and cleared at STATE_PREPARED; while set, STATE_PREPARING prepares the view
     * again and reloads comments from position 0.
     */
    private boolean seekPending; // 拖拽是否尚未完成

    private boolean danmakuPaused; // 弹幕是否暂停

    private boolean userPaused = false; // 用户是否暂停视频

    /**
     * Pages whose LoadDiscussTask is in flight; loadPage checks it so the same page is not fetched
     * twice at once.
     */
    private List<Integer> loadedPages;

    public DanmakuController() {
        // Synchronized because the caller thread reads the list while task threads add and remove
        // entries.
        loadedPages = Collections.synchronizedList(new LinkedList<>());
    }

    public void init(VideoPlayer videoPlayer, f.a.a.c.f_2 danmakuView, DiscussLoader controller) {
        init(videoPlayer, danmakuView, controller, DEFAULT_LINES);
    }

    public void init(VideoPlayer videoPlayer, f.a.a.c.f_2 danmakuView, DiscussLoader controller, int maxLines) {
        // Must be assigned before initDanmakuContext, which reads maxLines when it builds the
        // context.
        this.maxLines = maxLines;
        this.danmakuPlayer = danmakuView;
        this.released = false;
        this.player = videoPlayer;
        this.videoController = controller;

        initDanmakuContext();

        if (danmakuPlayer != null) {
            danmakuPlayer.setCallback(new f.a.a.c.c_2.d_2() {
                 @Override
                 public void l() {
                     // Only takes effect once prepared is true, since syncPlayerPosition checks
                     // it.
                     syncPlayerPosition();
                }

                 @Override
                public void b(f.a.a.d.a.d_2 danmaku) {}

                 @Override
                public void h() {}

                 @Override
                public void a(f.a.a.d.a.f_2 timer) {
                     // Pauses the overlay when the video is not playing or the user paused it,
                     // unless danmakuPaused is set or the video is within 2 seconds of its end;
                     // for example, with duration 60000 and position 59000 the gap is 1000, so
                     // nothing is paused.
                     try {
                         // 检测弹幕状态
                         if (DanmakuController.this.player != null && DanmakuController.this.danmakuPlayer != null && DanmakuController.this.danmakuPlayer.d()
                                && !DanmakuController.this.danmakuPaused // 弹幕未暂停
                                 && Math.abs(getPlayerDuration() - getPlayerPosition()) > 2000 // 没有播放完毕
                                 && (!DanmakuController.this.player.isPlaying() || DanmakuController.this.userPaused)) {
                             if (DanmakuController.this.danmakuPlayer != null) DanmakuController.this.danmakuPlayer.pause();
                        }
                    } catch (Exception e) {
                         e.printStackTrace();
                    }
                }
            });
            danmakuPlayer.c(true);
        }
    }

    /**
     * FeatureFlags picks between the player's full duration and its playback duration; with no
     * player the result is 0.
     */
    private int getPlayerDuration() {
        if (player == null) {
            return 0;
        }
        if (FeatureFlags.isShortVideoDurationDisabled()) {
            return player.getDuration();
        } else {
            return player.getPlaybackDuration();
        }
    }

    /**
     * Uses the same flag as getPlayerDuration, so the position and duration it compares always
     * come from the same pair of getters.
     */
    private int getPlayerPosition() {
        if (player == null) {
            return 0;
        }
        if (FeatureFlags.isShortVideoDurationDisabled()) {
            return player.getCurrentPosition();
        } else {
            return player.getPlaybackPosition();
        }
    }

    private void initDanmakuContext() {
        // Built only once per controller; the maxLines value goes under key 1 of the line map.
        if (danmakuContext == null) {

            HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
            maxLinesPair.put(1, maxLines);

            HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
            overlappingEnablePair.put(1, true);
            overlappingEnablePair.put(5, true);

            danmakuContext = DanmakuContext.q();
            danmakuContext.a(
                    1, new float[]{4f}).d(false)
                     .c(2.0f).b(1.0f)
                     .a(new master.flame.danmaku.danmaku.model.android.j(), danmakuListener)
                     .b(maxLinesPair)
                     .a(overlappingEnablePair)
                     .a(25);
        }
    }

    @Override
    public void setDanmakuPaused(boolean paused) {
        this.danmakuPaused = paused;
    }

    @Override
    public void notifyCallback() {
        if (getCallback() != null) {
            getCallback().onNotify();
        }
    }

    @Override
    public long getMaxDanmakuTime() {
        return maxDanmakuTime;
    }

    /**
     * When no discuss or context is available, an anonymous parser is returned instead of null, so
     * start and STATE_PREPARING still have a parser to prepare with.
     */
    private f.a.a.d.b.a createParser(Discuss discuss) {
        if (discuss != null && player != null && player.getContext() != null) {
            return new DanmakuParser(player.getContext(), discuss);
        } else {
            return new f.a.a.d.b.a() {
                @Override
                public master.flame.danmaku.danmaku.model.android.e_2 e() {
                    return new master.flame.danmaku.danmaku.model.android.e_2();
                }
            };
        }
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public void seekTo(long position) {
        // The danmaku view moves at once, while loading comments for the new position is subject
        // to the three-second throttle.
        seekDanmaku(position);
        loadDiscussIfNeeded(position);
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPreparing() {
        return preparing;
    }

    public boolean isReleased() {
        return released;
    }

    @Override
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState playerState) {

        // Any exception in the transitions below is swallowed, so a failing view call never
        // reaches the player.
        try {
            switch (playerState) {
                case STATE_PREPARING:
                    preparing = true;
                    completed = false;
                    // The view is prepared when d() reports false, or again after reset set
                    // seekPending.
                    if (danmakuPlayer != null && parser != null && (!danmakuPlayer.d() || seekPending)) {
                        try {
                            danmakuPlayer.a(parser, danmakuContext);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    if (seekPending) {
                        // Position 0 lets loadDiscussIfNeeded fetch the count info first when it
                        // is still missing.
                        loadDiscussIfNeeded(0);
                    }
                    break;

                case STATE_PREPARED:
                    completed = false;
                    // Takes the player's full duration, not the playback duration used by
                    // getPlayerDuration.
                    duration = player.getDuration();
                    seekPending = false;
                    // Has to be set before syncPlayerPosition, which does nothing while prepared
                    // is false.
                    prepared = true;
                    syncPlayerPosition();
                    break;

                case STATE_PLAYING:
                    if (danmakuPlayer != null && danmakuPlayer.d()) danmakuPlayer.b();
                    break;

                case STATE_PAUSED:
                case STATE_ERROR:
                    if (danmakuPlayer != null && danmakuPlayer.d()) {
                        danmakuPlayer.pause();
                    }
                    break;
                case STATE_PLAYBACK_COMPLETED:
                    completed = true;
                    if (danmakuPlayer != null && danmakuPlayer.d()) {
                        danmakuPlayer.stop();
                    }
                    break;
            }
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void setUserPaused(boolean paused) {
        // The flag is also read by the timer callback, which keeps the overlay paused while it is
        // set even if the player reports playing.
        this.userPaused = paused;
        onPlayerStateChanged(paused ? BDCloudVideoView.PlayerState.STATE_PAUSED : BDCloudVideoView.PlayerState.STATE_PLAYING);
    }

    @Override
    public void onPositionUpdate(long position) {
        // Runs first so comment pages keep loading even when the resume check below does not
        // apply.
        loadDiscussIfNeeded(position);
        // resume danmaku when the video plays but danmaku is paused
        if (player != null && danmakuPlayer != null && danmakuPlayer.d() && player.isPlaying()
                 && danmakuPlayer.j()) {
            try {
                danmakuPlayer.b();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void reset() {
        // Clears the loader's page records and gives the parser an empty Discuss, which also
        // resets maxDanmakuTime to 0.
        if (videoController != null) videoController.clearPages();
        setDiscuss(new Discuss());
        // Makes the next STATE_PREPARING prepare the view again and reload from 0, and keeps
        // syncPlayerPosition idle until STATE_PREPARED.
        seekPending = true;
        prepared = false;
    }

    /**
     * Loads the discuss pages around the position, at most once every 3 seconds.
     */
    private void loadDiscussIfNeeded(final long position) {
        // The timestamp is updated before the loader check; for example, a call 2500 ms after the
        // last accepted one returns, while one at 3000 ms passes.
        if (System.currentTimeMillis() - lastSyncTime >= 3000 && !released) {
            lastSyncTime = System.currentTimeMillis();
        } else {
            return;
        }
		
		if (videoController == null) return;

        // Count info is only requested when missing and at position 0; its callback reruns the
        // page load with the captured position.
        if (videoController.getCountInfo() == null && position == 0) {
            videoController.loadCountInfo(new DiscussLoader.CountCallback() {
                 @Override
                public void onCountLoaded() {
                     loadDiscussPages(position);
                }
            });
        } else {
            loadDiscussPages(position);
        }
    }

    /**
     * Loads the page containing the position and, within 5 seconds of its end, the next page.
     */
    private void loadDiscussPages(long position) {
        // The interval is in seconds; a zero interval returns early so the divisions below never
        // divide by zero.
        int pageSize = videoController.getTimeInterval() * 1000;
        if (pageSize == 0) {
            return;
        }
        // load current page discuss
        int current = ((int) (position / pageSize)) + 1;

        // Ceiling division on the player duration, e.g. 200000 ms with 60 s pages gives 4
        // pages.
        int pageCount = (player.getDuration() + pageSize - 1) / pageSize;
        if (current > 0 && current <= pageCount) {
            loadPage(current - 1);

            int currentEndTime = current * pageSize;
            // In the last 5 seconds of a page the following page is preloaded too; with 60000 ms
            // pages, position 178000 also loads index 3.
            if (position > (currentEndTime - 5000) && position < currentEndTime) {
                loadPage((current));
            }
        }
    }

    private void seekDanmaku(long position) {
        if (danmakuPlayer != null && danmakuPlayer.d() && !released) {
            try {
                // Exceptions from the view are ignored, so a failed seek leaves the overlay where
                // it was.
                danmakuPlayer.a(Long.valueOf(position));
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Adds danmakus without time at the start, those before the current time right after it,
     * and the rest at their own time.
     */
    public void spreadDanmakus(List<DiscussBean> discussBeans, boolean attach) {
        if (null == discussBeans) return;

        List<DiscussBean> tops = new ArrayList<>();
        List<DiscussBean> bottoms = new ArrayList<>();
        long timeMs;
        DiscussBean candidate;
        for (int i = 0; i < discussBeans.size(); i++) {
            candidate = discussBeans.get(i);
            // Text that does not parse becomes 0 and is treated like a comment with no time.
            timeMs = (long) parseTime(candidate.ps);
            if (timeMs == 0) {
                tops.add(candidate);
            } else if (timeMs < getCurrentTime()) {
                bottoms.add(candidate);
            }
        }

        int count = tops.size(), i;
        long delay, delta = 4800;
        DiscussBean bean;
        for (i = 0; i < count; i++) {
            bean = tops.get(i);
            // Spreads the untimed comments over 4800 ms from 200; with 3 of them the step is 1600,
            // giving 200, 1800 and 3400, and integer division truncates odd steps such as 4800 / 7
            // = 685.
            delay = delta / count * i + 200;
            // These are absolute positions, so addDanmaku moves any that are already behind the
            // current time to the current time plus 200.
            addDanmaku(bean.content, delay, false, (byte) 0);
        }

        count = bottoms.size();
        for (i = 0; i < count; i++) {
            bean = bottoms.get(i);
            // Past comments use the same spacing, starting 200 ms after the current time.
            delay = getCurrentTime() + 200 + delta / count * i;
            addDanmaku(bean.content, delay, false, (byte) 0);
        }

        // What remains after removing both groups are comments at or after the current time, which
        // keep their own times.
        discussBeans.removeAll(bottoms);
        discussBeans.removeAll(tops);
        count = discussBeans.size();
        long time;
        for (i = 0; i < count; i++) {
            bean = discussBeans.get(i);
            time = (long) parseTime(bean.ps);
            addDanmaku(bean.content, time, false, (byte) 0);
        }
    }

    public class LoadDiscussTask extends AsyncTask<Void, Void, Void> {
        /**
         * Held as an Integer so loadedPages.remove(page) removes this value rather than the
         * element at that index.
         */
        private Integer page;

        LoadDiscussTask(int page) {
            this.page = page;
        }

        private float parseTime(String param) {
            try {
                return Float.parseFloat(param);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

         @Override
        public Void doInBackground(Void... params) {
            try {
                loadedPages.add(page);
                // Checked again on the task thread, as the page may have been marked loaded since
                // loadPage ran.
                if (!videoController.isPageLoaded(page)) {
                    Discuss discuss = videoController.fetchDiscuss(page);
                    if (discuss != null && discuss.getList() != null) {
                        spreadDanmakus(discuss.getList(), false);
                    }
                    // Marked even when the fetch returned no list, so an empty page is not
                    // requested again; after an exception it is not marked and can be retried.
                    videoController.markPageLoaded(page);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                loadedPages.remove(page);
            }
            return null;
        }
    }

    private void loadPage(int page) {
        if (!videoController.isPageLoaded(page) && !loadedPages.contains(page)) {
            // Runs on the shared cached executor, so several pages may load at the same time.
            new LoadDiscussTask(page).executeOnExecutor(ThreadPools.cachedExecutor, new Void[0]);
        }
    }

    public void setDiscuss(Discuss discuss) {
        // createParser never returns null, so parser is set after every call.
        parser = createParser(discuss);
        maxDanmakuTime = 0;
        if (discuss != null && discuss.getList() != null) {
            for (DiscussBean bean : discuss.getList()) {
                // The maximum starts from 0, so an empty or missing list leaves maxDanmakuTime at
                // 0.
                maxDanmakuTime = Math.max(maxDanmakuTime, (long) DanmakuParser.parseTime(bean.ps));
            }
        }
    }

    public void release() {
        try {
            if (danmakuPlayer != null) {
                danmakuPlayer.release();
            }
        } catch (Exception e) {
            // ignore
        }

        if (videoController != null) {
            videoController.cancelRequests();
        }

        // Clearing the callback means later visibility changes notify no one.
        setCallback(null);
        released = true;
    }

    public void start() {
        // reset always leaves a parser in place, so the parser check below only guards against an
        // unset view.
        reset();

        if (danmakuPlayer != null && parser != null && !danmakuPlayer.d()) {
            try {
                danmakuPlayer.a(parser, danmakuContext);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    @Override
    public void setDanmakuVisible(boolean showing, boolean animate) {
        if (danmakuPlayer != null && !released) {
            if (showing) {
                try {
                   danmakuPlayer.show();
                } catch (Exception e) {
                    // ignore
                }

                if (getCallback() != null) getCallback().onDanmakuShown();
            } else {
                try {
                    danmakuPlayer.hide();
                } catch (Exception e) {
                    // ignore
                }
                if (getCallback() != null) {
                    getCallback().onDanmakuHidden();
                }
            }
        }

        // Fired even when the view is missing or released, as long as a callback is set.
        if (getCallback() != null) getCallback().onVisibilityChanged(showing, animate);
    }

    public long getCurrentTime() {
        // After completion the video duration stands in for the position, so every later addition
        // counts as past.
        if (!completed && player != null) {
            return player.getCurrentPosition();
        } else {
            return duration;
        }
    }

    /**
     * Unparseable text yields 0, which spreadDanmakus treats as a comment with no time.
     */
    private float parseTime(String ps) {
        try {
            return Float.parseFloat(ps);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void addDanmaku(String danmaku, boolean attach) {
        if (danmakuPlayer != null) {
            // Uses the danmaku view's own clock rather than the video player's position.
            addDanmaku(danmaku, danmakuPlayer.getCurrentTime(), attach);
        }
    }

    public void addDanmaku(String danmaku, long position, boolean attach) {
        addDanmaku(danmaku, position, attach, (byte) 0);
    }

    /**
     * Adds a danmaku, keeping its position between the current time and the video duration.
     */
    public void addDanmaku(String danmaku, long position, boolean attach, byte modmaku) {
        // For example, with the current time 30000 and duration 60000, position 10000 becomes
        // 30200 and position 70000 becomes 60000.
        if (position < getCurrentTime()) {
            position = getCurrentTime() + 200;
        }

        if (position > getDuration()) {
            position = getDuration();
        }

        // Reads the player's context, so player must already be set by init.
        f.a.a.d.a.d_2 item = DanmakuParser.createDanmaku(player.getContext(), danmakuContext, parser, position, danmaku, attach);
        if (item != null && danmakuPlayer != null && danmakuPlayer.d() && !released) {
            // erase default mode
            if (item.o == 0) {
                // A nonzero value from the parser is kept; modmaku only fills in 0.
                item.o = modmaku;
            }
            try {
                danmakuPlayer.a(item);
                // Only raised after the view accepted the item.
                maxDanmakuTime = Math.max(maxDanmakuTime, position);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public DanmakuCallback getCallback() {
        return callback;
    }

    public void setCallback(DanmakuCallback callback) {
        this.callback = callback;
    }

    public void addRootDanmakus(List<DiscussBean> lists, boolean attach) {
        if (danmakuPlayer == null || lists == null) {
            return;
        }
        for (DiscussBean discuss : lists) {
            // Only top-level comments with content and parentid "0" are shown.
            if (discuss != null
                     && !TextUtils.isEmpty(discuss.content)
                     && !TextUtils.isEmpty(discuss.parentid)
                     && discuss.parentid.equals("0")) {
                long position = (long) DanmakuParser.parseTime(discuss.ps);
                if (position < getCurrentTime()) {
                    // A root comment already behind the current time is placed at the video
                    // duration instead of its own time.
                    addDanmaku(discuss.content, getDuration(), attach);
                } else {
                    addDanmaku(discuss.content, position, attach);
                }
            }
        }
    }

    private void syncPlayerPosition() {
        try {
            if (danmakuPlayer != null && danmakuPlayer.d() && prepared) {
                // Moves the overlay to the video player's current position, only once prepared.
                danmakuPlayer.a(player.getCurrentPosition());
            }
        } catch (Exception e) {
            // ignore
        }
    }

    public interface DanmakuCallback {
        void onDanmakuHidden();

        void onDanmakuShown();

        void onNotify();

        /**
         * The second argument receives the animate flag passed to setDanmakuVisible.
         */
        void onVisibilityChanged(boolean visible, boolean manuallyVisible);
    }
}
