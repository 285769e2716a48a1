/*
 * Opens a collection of short videos in a full-screen player, reusing ShortVideoPortraitActivity
 * and swapping in a collection fragment. start() serialises the video list to JSON and packs the
 * playback time, play state, title, current show type and index into extras, choosing the
 * landscape or portrait activity. readIntentExtras and initSwipeBack read the same keys back, so
 * names must match on both sides. onCreate and onDestroy report page entry and exit, the latter
 * with the time spent.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.Analytics;

import java.util.List;

/**
 * 视频合集
 */
public class ShortVideoCollectionPortraitActivity extends ShortVideoPortraitActivity {
    public static final String PAGE_NAME = "视频合集页";

    /**
     * Playback time from the caller, passed to the fragment so playback continues from there.
     */
    private long playPosition;
    private boolean wasPlaying;
    private String collectionTitle;

    /**
     * Show type captured in start() from the static GSYVideoType setting.
     */
    private int showType;

    /**
     * Set in onCreate; the exit event measures its duration from it.
     */
    private Long startTime;

    @Override
    public boolean shouldOpenSwipeByDefault() {
        return true;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("intent_from");
        playPosition = intent.getLongExtra("intent_video_play_position", 0);
        wasPlaying = intent.getBooleanExtra("intent_video_play_status", false);
        collectionTitle = intent.getStringExtra("intent_video_collection_title");
        showType = intent.getIntExtra("intent_video_show_type", 0);
    }

    @Override
    public void restoreShowType() {
        // The show type is a static GSYVideoType setting, so it is put back to the value captured
        // at launch.
        GSYVideoType.setShowType(showType);
    }

    @Override
    public void initSwipeBack2() {
    }

    @Override
    public void initSwipeBack() {
        // Index of the video to open within the JSON list.
        int position = getIntent().getIntExtra("video_position", 0);
        videoFragment = ShortVideoCollectionPortraitFragment.newInstance(getIntent().getStringExtra("intent_video"), position, PAGE_NAME, playPosition, wasPlaying);
        // commitAllowingStateLoss lets the transaction go through even if the state was already
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_detail, videoFragment).commitAllowingStateLoss();
    }

    public static void start(Context context, List<VideoItemInfo> infoList, int position, String from, TimedFlag timedFlag, String collectionTitle, boolean isLandscape) {
        Intent intent = new Intent(context, isLandscape ? ShortVideoCollectionLandscapeActivity.class : ShortVideoCollectionPortraitActivity.class);
        intent.putExtra("intent_video", GsonUtils.toJson(infoList));
        intent.putExtra("intent_from", from);
        // timedFlag carries the playback time and whether the video was playing.
        intent.putExtra("intent_video_play_position", timedFlag.timestamp);
        intent.putExtra("intent_video_play_status", timedFlag.enabled);
        intent.putExtra("intent_video_collection_title", collectionTitle);
        intent.putExtra("intent_video_show_type", GSYVideoType.getShowType());
        intent.putExtra("video_position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        Analytics.reportEvent(PAGE_NAME, "进入页面", new StatisticsParams()
                .setFrom(fromSource)
                .setLabel(collectionTitle));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Time between onCreate and destruction, formatted for the exit event.
        String duration = Analytics.formatDuration(startTime, System.currentTimeMillis());
        Analytics.reportEvent(PAGE_NAME, "退出页面", new StatisticsParams()
                .setFrom(fromSource)
                .setLabel(collectionTitle)
                .setDuration(duration));
    }
}
