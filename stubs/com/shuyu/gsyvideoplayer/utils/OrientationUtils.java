/*
 * Stand-in for the video player library: turns the activity to landscape for full screen and
 * back. Screen type 0 is portrait, 1 landscape. (No sensor listening: rotation comes from
 * resolveByClick and backToProtVideo.)
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {

    private Activity activity;
    private GSYBaseVideoPlayer videoPlayer;
    private int screenType;
    private boolean enable = true;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.videoPlayer = player;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    /** Toggles between portrait and landscape. */
    public void resolveByClick() {
        if (activity == null) {
            return;
        }
        if (screenType == 0) {
            screenType = 1;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            screenType = 0;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** Back to portrait; the delay (ms) a caller should wait, 0 when already portrait. */
    public int backToProtVideo() {
        if (screenType == 0 || activity == null) {
            return 0;
        }
        screenType = 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public int getScreenType() {
        return screenType;
    }

    public int getIsLand() {
        return screenType;
    }

    public void releaseListener() {
        activity = null;
        videoPlayer = null;
    }
}
