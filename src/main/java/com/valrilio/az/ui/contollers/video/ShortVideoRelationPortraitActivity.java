/*
 * Opens the portrait player for a related-video list that travels inside the intent as JSON,
 * together with the source label, start position and current player show type. readIntentExtras
 * keeps the source and show type, and initSwipeBack builds the player fragment from the JSON and
 * position and places it in layout_detail. restoreShowType puts back the global show type captured
 * when start was called.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.content.Intent;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.valrilio.az.R;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.GsonUtils;

import java.util.List;

public class ShortVideoRelationPortraitActivity extends ShortVideoPortraitActivity {
    private int videoShowType;

    public static void start(Context context, List<VideoItemInfo> videoList, int position, String fromSource) {
        Intent intent = new Intent(context, ShortVideoRelationPortraitActivity.class);
        intent.putExtra("intent_video", GsonUtils.toJson(videoList));
        intent.putExtra("intent_from", fromSource);
        // This snapshots the global GSYVideoType show type at launch so restoreShowType can
        // reapply it later.
        intent.putExtra("intent_video_show_type", GSYVideoType.getShowType());
        intent.putExtra(ShortVideoRelationPortraitFragment.VIDEO_POSITION_KEY, position);
        context.startActivity(intent);
    }

    @Override
    public void initSwipeBack2() {
    }

    @Override
    public void initSwipeBack() {
        int position = getIntent().getIntExtra(ShortVideoRelationPortraitFragment.VIDEO_POSITION_KEY, 0);
        // The JSON string is passed through unparsed, and the fragment decodes it in
        // readArguments; fromSource is the value set in readIntentExtras.
        videoFragment = ShortVideoRelationPortraitFragment.newInstance(getIntent().getStringExtra("intent_video"), position, fromSource);
        // commitAllowingStateLoss commits even if the activity state was already saved, instead of
        // throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_detail, videoFragment).commitAllowingStateLoss();
    }

    @Override
    public void readIntentExtras() {
        fromSource = getIntent().getStringExtra("intent_from");
        videoShowType = getIntent().getIntExtra("intent_video_show_type", 0);
    }

    @Override
    public void restoreShowType() {
        GSYVideoType.setShowType(videoShowType);
    }
}
