/*
 * Full-screen host for ShortVideoRelationFragment. start packs a VideoItemInfo into the intent as
 * a VideoTransferInfo, and onCreate reads it back, passes it to the fragment and sets up the
 * status bar and back button.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valrilio.az.R;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.entries.video.VideoTransferInfo;
import com.valrilio.az.ui.contollers.common.SwipeBackActivity;

public class ShortVideoRelationActivity extends SwipeBackActivity {

    public static final String EXTRA_VIDEO_INFO = "video_info";

    public static void start(Context context, VideoItemInfo videoItemInfo) {
        Intent intent = new Intent(context, ShortVideoRelationActivity.class);
        // The converted object is read back in onCreate with getParcelableExtra under the same
        // key.
        intent.putExtra(EXTRA_VIDEO_INFO, VideoTransferInfo.transform(videoItemInfo));
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_relation);

        // Black status bar with light icons, and content kept clear of the system bars.
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(R.color.color_000000).statusBarDarkFont(false).fitsSystemWindows(true).init();
        VideoTransferInfo videoItemInfo = getIntent().getParcelableExtra(EXTRA_VIDEO_INFO);

        // On recreation, the restored fragment is kept instead of being replaced.
        // commitAllowingStateLoss does not throw if state is already saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.flayout_video,
                    ShortVideoRelationFragment.newInstance(videoItemInfo)).commitAllowingStateLoss();
        }

        // The back button just finishes the activity.
        findViewById(R.id.ibt_back).setOnClickListener(v -> finish());
    }
}
