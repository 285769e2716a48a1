/*
 * Collects playback analytics for the short video that is currently bound and reports each event
 * through StatisticsReporter. bind must come first, because every report method returns early
 * while context or videoInfo is null. The setters add tab, inlet, list and play type, which every
 * later event carries. Player callbacks (onPlayerStateChanged, onProgress, onPlayStateCode) drive
 * shared timing state: bufferStartMillis, playStartMillis, the accumulated playedSec and the
 * playing flag. reset clears the per-video counters, and restart clears only the timing state.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.text.TextUtils;

import com.valrilio.az.entries.EntityFieldResolver;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.play.widget.BDCloudVideoView;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

public class ShortVideoPlayTracker {
    /**
     * Codes for setVideoSourceType, which maps each one to the matching VIDEO_SOURCE_* label; any
     * other value falls back to the scroll label.
     */
    public static final int SCROLL_TYPE_DEFAULT = 0;
    public static final int SCROLL_TYPE_AUTO = 1;
    public static final int SCROLL_TYPE_CLICK = 2;
    public static final int SCROLL_TYPE_GUIDE = 3;

    public static final String VIDEO_SOURCE_SCROLL = "滑动播放";
    public static final String VIDEO_SOURCE_AUTO = "自动播放";
    public static final String VIDEO_SOURCE_GUIDE = "引导滑动";
    public static final String VIDEO_SOURCE_CLICK = "点击播放";

    private static final String PAGE_SHORT_VIDEO = "短视频内页";

    /**
     * Only checked for null. Together with videoInfo it acts as the bound flag that lets any event
     * be sent.
     */
    public Context context;
    public VideoItemInfo videoInfo;
    public String pageType;
    public String entrySource;
    private String list;
    private String tab;
    private String inlet;
    public String playIn = "vertical";
    public String videoSource = VIDEO_SOURCE_SCROLL;

    /**
     * Sent as a string with every event. It starts at 1, increaseNumber raises it, and reset sets
     * it back to 1.
     */
    public int number = 1;
    /**
     * 0 means no buffering is being timed, and reportBufferComplete skips the event in that case.
     */
    public long bufferStartMillis = 0;
    /**
     * Each quartile event is sent at most once until the progress drops below 25% or reset runs.
     */
    private boolean reported25;
    private boolean reported50;
    private boolean reported75;
    private String playType;
    /**
     * Seconds of playback summed over every play span since PREPARING, reset or restart; it is the
     * value reported at play end.
     */
    private float playedSec = 0f;
    /**
     * Wall-clock start of the current play span; 0 means no span is open.
     */
    private long playStartMillis = 0;
    /**
     * Set by the first PLAYING after prepare, so every later PLAYING counts as a resume.
     */
    private boolean playing;

    /**
     * Progress is an integer percent in any units shared by position and duration. For example,
     * 30000 of 120000 gives 25 and sends the 25% event once. A jump straight to 80 sends only the
     * 75% event.
     */
    public void onProgress(int position, int duration) {
        // The duration check avoids division by zero; a position of 0 returns before the flags can
        // be cleared.
        if (duration == 0 || position == 0 || context == null || videoInfo == null) {
            return;
        }
        int progress = position * 100 / duration;
        // Seeking back below 25% clears all three flags, so every quartile can be reported again.
        if (progress < 25) {
            reported25 = false;
            reported50 = false;
            reported75 = false;
        } else if (progress >= 25 && progress < 50) {
            if (!reported25) {
                reported25 = true;
                StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                        "视频播放25%",
                        new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                                null, entrySource, null, videoInfo.label)
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                .setTab(tab)
                                .setInlet(inlet)
                                .setList(list)
                                .setVideoId(videoInfo.video_id)
                                .setVideoSource(videoSource)
                                .setPlayIn(playIn)
                                .setNumber(String.valueOf(number))
                                .setPlayType(getPlayType()));
            }
        } else if (progress >= 50 && progress < 75) {
            if (!reported50) {
                reported50 = true;
                StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                        "视频播放50%",
                        new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                                null, entrySource, null, videoInfo.label)
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                .setTab(tab)
                                .setInlet(inlet)
                                .setList(list)
                                .setVideoId(videoInfo.video_id)
                                .setVideoSource(videoSource)
                                .setPlayIn(playIn)
                                .setNumber(String.valueOf(number))
                                .setPlayType(getPlayType()));
            }
        } else if (progress >= 75) {
            if (!reported75) {
                reported75 = true;
                StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                        "视频播放75%",
                        new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                                null, entrySource, null, videoInfo.label)
                                .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                                .setTab(tab)
                                .setInlet(inlet)
                                .setList(list)
                                .setVideoId(videoInfo.video_id)
                                .setVideoSource(videoSource)
                                .setPlayIn(playIn)
                                .setNumber(String.valueOf(number))
                                .setPlayType(getPlayType()));
            }
        }
    }

    /**
     * Sets only the label; it takes effect with the next event sent.
     */
    public void setVideoSourceType(int sourceType) {
        if (sourceType == SCROLL_TYPE_AUTO) {
            videoSource = VIDEO_SOURCE_AUTO;
        } else if (sourceType == SCROLL_TYPE_CLICK) {
            videoSource = VIDEO_SOURCE_CLICK;
        } else if (sourceType == SCROLL_TYPE_GUIDE) {
            videoSource = VIDEO_SOURCE_GUIDE;
        } else {
            videoSource = VIDEO_SOURCE_SCROLL;
        }
    }

    /**
     * Reads videoInfo.url to derive pageType, so videoInfo must be non-null here. It does not
     * clear counters; call reset when a new video is bound.
     */
    public void bind(Context context, VideoItemInfo videoInfo, String entrySource) {
        this.context = context;
        this.videoInfo = videoInfo;
        this.pageType = EntityFieldResolver.getPageType(videoInfo.url);
        this.entrySource = entrySource;
    }

    /**
     * Keeps the bound video, tab, inlet, list, play type and video source, and clears only the
     * per-video counters and timing.
     */
    public void reset() {
        number = 1;
        bufferStartMillis = 0;

        reported25 = false;
        reported50 = false;
        reported75 = false;

        playedSec = 0f;
        playStartMillis = 0;
        playing = false;
    }

    /**
     * Keeps the quartile flags and number, clears the timing state, and at once sends a new
     * play-start event.
     */
    public void restart() {
        playedSec = 0f;
        playStartMillis = 0;
        playing = false;
        reportPlayStart();
    }

    public void setList2(int list) {
        this.list = String.valueOf(list);
    }

    public void increaseNumber() {
        number++;
    }

    /**
     * Only the play-start, play-end and play-complete events also attach videoInfo.report_info.
     */
    public void reportPlayStart() {
        if (context == null || videoInfo == null) {
            return;
        }
        StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                "视频播放",
                new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                        null, entrySource, null, videoInfo.label)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                        .setTab(tab)
                        .setInlet(inlet)
                        .setList(list)
                        .setVideoId(videoInfo.video_id)
                        .setVideoSource(videoSource)
                        .setPlayIn(playIn)
                        .setNumber(String.valueOf(number))
                        .setPlayType(getPlayType())
                        .setReport_info(videoInfo.report_info));
    }

    /**
     * Built through setShortVideoSta with videoInfo.type, like the pause event, instead of the
     * pageType constructor.
     */
    public void reportResume() {
        if (context == null || videoInfo == null) {
            return;
        }
        StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                "视频恢复播放",
                new StatisticsParams().setShortVideoSta(entrySource,
                        videoInfo.title, videoInfo.url, videoInfo.type, videoInfo.label, null)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                        .setTab(tab)
                        .setInlet(inlet)
                        .setList(list)
                        .setVideoId(videoInfo.video_id)
                        .setVideoSource(videoSource)
                        .setPlayIn(playIn)
                        .setNumber(String.valueOf(number))
                        .setPlayType(getPlayType()));
    }

    /**
     * Click events go through onClickEvent, not onEvent.
     */
    public void reportClickPlay() {
        if (context == null || videoInfo == null) {
            return;
        }
        StatisticsReporter.onClickEvent(PAGE_SHORT_VIDEO,
                "点击播放",
                new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                        null, entrySource, null, videoInfo.label)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                        .setTab(tab)
                        .setInlet(inlet)
                        .setList(list)
                        .setVideoId(videoInfo.video_id)
                        .setVideoSource(videoSource)
                        .setPlayIn(playIn)
                        .setNumber(String.valueOf(number))
                        .setPlayType(getPlayType())
        );
    }

    public void reportClickPause() {
        if (context == null || videoInfo == null) {
            return;
        }
        StatisticsReporter.onClickEvent(PAGE_SHORT_VIDEO,
                "点击暂停",
                new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                        null, entrySource, null, videoInfo.label)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                        .setTab(tab)
                        .setInlet(inlet)
                        .setList(list)
                        .setVideoId(videoInfo.video_id)
                        .setVideoSource(videoSource)
                        .setPlayIn(playIn)
                        .setNumber(String.valueOf(number))
                        .setPlayType(getPlayType())
        );
    }

    public void markBufferStart() {
        if (context == null || videoInfo == null) {
            return;
        }
        // The timestamp is kept until the next markBufferStart; a second PREPARED measures from
        // the same start.
        bufferStartMillis = System.currentTimeMillis();
    }

    public void reportBufferComplete() {
        if (bufferStartMillis == 0 || context == null || videoInfo == null) {
            return;
        }
        long nowMillis = System.currentTimeMillis();
        // Two decimals of elapsed seconds, for example 1.234 becomes "1.23".
        String duration = String.format("%.2f",
                StatisticsReporter.elapsedSeconds(bufferStartMillis, nowMillis));
        StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                "视频缓冲成功",
                new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                        null, entrySource, duration, videoInfo.label)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                        .setTab(tab)
                        .setInlet(inlet)
                        .setList(list)
                        .setVideoId(videoInfo.video_id)
                        .setVideoSource(videoSource)
                        .setPlayIn(playIn)
                        .setNumber(String.valueOf(number))
                        .setPlayType(getPlayType())
        );
    }

    /**
     * Receives a single play span's length from the PAUSED branch, not the running total.
     */
    public void reportPauseDuration(float duration) {
        if (context == null || videoInfo == null) {
            return;
        }
        StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                "视频暂停",
                new StatisticsParams().setShortVideoSta(entrySource, videoInfo.title, videoInfo.url,
                        videoInfo.type, videoInfo.label, null)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                        .setTab(tab)
                        .setInlet(inlet)
                        .setList(list)
                        .setVideoId(videoInfo.video_id)
                        .setVideoSource(videoSource)
                        .setPlayIn(playIn)
                        .setNumber(String.valueOf(number))
                        .setDuration(String.format("%.2f", duration))
                        .setPlayType(getPlayType())
        );
    }

    /**
     * Receives the accumulated playedSec from the completion branch or from onPlayStateCode, with
     * a fixed status value.
     */
    public void reportPlayEnd(float duration) {
        if (context == null || videoInfo == null) {
            return;
        }
        StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                "播放结束",
                new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                        null, entrySource, String.format("%.2f", duration),
                        videoInfo.label)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                        .setTab(tab)
                        .setInlet(inlet)
                        .setList(list)
                        .setVideoId(videoInfo.video_id)
                        .setVideoSource(videoSource)
                        .setPlayIn(playIn)
                        .setNumber(String.valueOf(number))
                        .setStatus("正常")
                        .setPlayType(getPlayType())
                        .setReport_info(videoInfo.report_info)
        );
    }

    public void reportPlayComplete() {
        if (context == null || videoInfo == null) {
            return;
        }
        StatisticsReporter.onEvent(PAGE_SHORT_VIDEO,
                "视频播放完全",
                new StatisticsParams(videoInfo.title, videoInfo.url, pageType,
                        null, entrySource, null, videoInfo.label)
                        .setVideoDuration(VideoItemInfo.getDurationSec(videoInfo))
                        .setTab(tab)
                        .setInlet(inlet)
                        .setList(list)
                        .setVideoId(videoInfo.video_id)
                        .setVideoSource(videoSource)
                        .setPlayIn(playIn)
                        .setNumber(String.valueOf(number))
                        .setPlayType(getPlayType())
                        .setReport_info(videoInfo.report_info));
    }

    public String getPlayType() {
        // An empty string and null both come back as null.
        if (TextUtils.isEmpty(playType)) return null;
        return playType;
    }

    public void setPlayType2(String playType) {
        this.playType = playType;
    }

    /**
     * Typical sequence: PREPARING → PREPARED (buffer event) → PLAYING (no resume) → PAUSED (pause
     * event for that span) → PLAYING (resume) → COMPLETED (end and complete events).
     */
    public void onPlayerStateChanged(BDCloudVideoView.PlayerState state) {
        if (context == null || videoInfo == null) {
            return;
        }
        switch (state) {
            // Starts a new measurement: the total and the resume flag are cleared before the
            // buffer timer starts.
            case STATE_PREPARING:
                playedSec = 0f;
                playing = false;
                markBufferStart();
                break;
            case STATE_PREPARED:
                playedSec = 0f;
                reportBufferComplete();
                break;
            case STATE_PLAYING:
                // Each PLAYING opens a new span, including one that follows an earlier PLAYING
                // with no pause in between.
                playStartMillis = System.currentTimeMillis();
                if (playing) {
                    reportResume();
                }
                playing = true;
                break;
            case STATE_PAUSED: {
                long nowMillis = System.currentTimeMillis();
                // 0 means PLAYING was not seen since the last reset or pause, so there is no span
                // to measure.
                if (playStartMillis != 0) {
                    float duration = StatisticsReporter.elapsedSeconds(playStartMillis, nowMillis);
                    // Clearing the start stops a repeated PAUSED from counting the same span
                    // twice.
                    playedSec += duration;
                    playStartMillis = 0;
                    reportPauseDuration(duration);
                }
                break;
            }
            case STATE_PLAYBACK_COMPLETED: {
                long nowMillis = System.currentTimeMillis();
                // Adds the open span but does not clear playStartMillis. For example, 10 s of
                // play, a pause, then 5 s more reports 15 s at play end.
                if (playStartMillis != 0) {
                    float duration = StatisticsReporter.elapsedSeconds(playStartMillis, nowMillis);
                    playedSec += duration;
                }
                reportPlayEnd(playedSec);
                reportPlayComplete();
                break;
            }
            default:
                break;
        }
    }

    public void onPlayStateCode(int playState) {
        // Only code 2 adds the open span, and it does not close it. Any code sends play end with
        // the current total, which reportPlayEnd drops when nothing is bound.
        if (playState == 2 && playStartMillis != 0) {
            long nowMillis = System.currentTimeMillis();
            float duration = StatisticsReporter.elapsedSeconds(playStartMillis, nowMillis);
            playedSec += duration;
        }
        reportPlayEnd(playedSec);
    }

    /**
     * The tab and inlet stored by these setters are attached to every event sent after the call.
     */
    public void setTab2(String tab) {
        this.tab = tab;
    }

    public void setInlet2(String inlet) {
        this.inlet = inlet;
    }
}
