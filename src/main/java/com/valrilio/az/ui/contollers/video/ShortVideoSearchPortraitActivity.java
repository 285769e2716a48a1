/*
 * Opens the portrait player for search results. The result list is handed over through the
 * VideoPlaylist singleton rather than the intent, while the intent carries the topic id, source,
 * search word and start position. initSwipeBack builds the search fragment from those extras and
 * places it in layout_detail, and finish clears the shared playlist.
 */
package com.valrilio.az.ui.contollers.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valrilio.az.R;
import com.valrilio.az.entries.video.VideoItemInfo;

import java.util.List;

public class ShortVideoSearchPortraitActivity extends ShortVideoPortraitActivity {

    public static void start(Context context, List<VideoItemInfo> videoList, int position, String fromSource,
                             String searchWord, String topicId) {
        // The list must be stored before the activity starts, because the fragment reads it from
        // VideoPlaylist in readArguments.
        VideoPlaylist.getInstance().setItems(videoList);
        Intent intent = new Intent(context, ShortVideoSearchPortraitActivity.class);
        intent.putExtra("id", topicId);
        intent.putExtra("from", fromSource);
        intent.putExtra("extra_params1", searchWord);
        intent.putExtra("extra_params2", position);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; a null context also takes this branch, but the next check skips
        // the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void initSwipeBack() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        String topicId = intent.getStringExtra("id");
        String extraParams1 = intent.getStringExtra("extra_params1");
        videoFragment = ShortVideoSearchPortraitFragment.newInstance(
                intent.getIntExtra("extra_params2", 0), fromSource, extraParams1, topicId);
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_detail, videoFragment).commitAllowingStateLoss();

    }

    @Override
    public void readIntentExtras() {
        fromSource = getIntent().getStringExtra("from");
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the shared playlist on finish stops a later launch from seeing this search's
        // items.
        VideoPlaylist.getInstance().clear();
    }
}
