package com.valrilio.az.ui.contollers.detail.manager;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.ui.contollers.detail.IndexListener;
import com.valrilio.az.ui.contollers.detail.live.ChatRoomHost;

/**
 * Contract for the detail screen: tab binding, orientation, full screen, discussion panel,
 * playback control and lifecycle forwarding.
 */
public interface DetailScreenView {

    String getTabName();


    void bindDetail(DetailObject object);

    void setActionHandler(DetailUrlCallback handler);

    /**
     * The parameter is a boolean despite its name. True selects landscape.
     */
    void setLandscape(boolean orientation);

    /**
     * Reports playback position and speed together with the current orientation.
     */
    void onProgressChanged(int orientation, int currentPosition, float speed);

    boolean isPlaying();

    IndexListener getPlayerHost();

    void closeDiscuss();

    boolean isFullScreen();

    boolean isDiscussOpen();

    void showControls();

    ChatRoomHost getLiveView();

    void enterFullScreen();

    void exitFullScreen();

    void pausePlayback();

    void resumePlayback();

    void refreshLayout();

    /** The danmaku layer moved (its offset changed): the container lays itself out again. */
    void refreshDanmuLayout();

    void releaseResources();

    void onConfigurationChanged(@NonNull Configuration newConfig);

    void onDestroy();

    void onPause();

    void onResume();

    /** The selected tab changed: the danmaku layer follows the page now shown. */
    void onIndicatorChanged();

    /** The statistics tab shows (true) or hides its count table over the player area. */
    void setCountVisible(boolean visible);
}
