package com.valrilio.az.ui.contollers.detail.view;

import android.app.Activity;

/**
 * The detail screen's guides, plus a one-time picture guide after the user has cancelled a live
 * channel for the first time: it shows where the channel can be turned back on.
 */
public class ChannelCloseGuideTool extends DetailLayoutHelper {

    static final String GUIDE_IMAGE_URL = "http://m.livescore.example/images/channel_close_guide.png";
    static final int GUIDE_IMAGE_WIDTH = 750;
    static final int GUIDE_IMAGE_HEIGHT = 1334;

    public ChannelCloseGuideTool(Activity activity, GuideCallback callback) {
        super(activity, callback);
    }

    @Override
    public void show() {
        // Cancelled exactly once so far: show the picture guide, then count it as seen.
        if (!isReleased() && callback != null && CancelChannelConfig.getCancelTimes() == 1) {
            CancelChannelConfig.setCancelTimes(2);
            callback.onGuideImage(GUIDE_IMAGE_URL, GUIDE_IMAGE_WIDTH, GUIDE_IMAGE_HEIGHT);
        }
        super.show();
    }
}
