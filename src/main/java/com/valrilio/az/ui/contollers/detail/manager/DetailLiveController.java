/*
 * Contract for the live area of a match detail page. It covers playback state, visibility,
 * fullscreen and lock, the player controls, switching channels and streams, score and title
 * updates, and the page index. It also gives access to the score, audio and top panels that sit
 * around the live view. Because it extends Lifecycle2, an implementation also takes part in that
 * lifecycle. TeamCardPopupManager finds an implementation through ManagerLocator and reads only
 * its live item.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.content.res.Configuration;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.live.LiveItem;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.LiveAudioController;
import com.valrilio.az.ui.contollers.detail.score.BaseVideoScoreController;
import com.valrilio.az.ui.contollers.detail.score.ScoreCheckable;
import com.valrilio.az.ui.contollers.detail.top.DetailTopListenerRegistry;

public interface DetailLiveController extends Lifecycle2 {
    void setVisible(boolean visible);

    boolean isAttached();

    void pausePlayback();

    boolean isPlaying();

    void release();

    /**
     * May be null; TeamCardPopupManager.canShowTeamCard treats a null item as meaning no team card
     * can be shown.
     */
    @Nullable
    LiveItem getLiveItem();

    ScoreCheckable getScoreData();

    BaseVideoScoreController getScorePanel();

    LiveAudioController getTeamRankInfo();

    DetailTopListenerRegistry getTopPanel();

    void setLocked(boolean locked);

    void setFullscreen(boolean fullscreen);

    boolean isFullscreen();

    void showControls();

    void hideControls();

    boolean onConfigurationChanged(@NonNull Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);

    int getOrientation();

    int getPlayerState();

    void setListener(DetailPresenter.OnLiveItemListener listener);

    boolean switchChannel(Channel channel, ZhiboStream videoFallBackQuality, String videoFallbackUrl);

    void setStream(ZhiboStream stream);

    void updateScore(String competition, String competitionId, String interactiveUrl);

    void setTitle(String title);

    /** The page content was expanded over the live area (true), or the live area is back. */
    void setLiveExpanded(boolean expanded);

    /** The page was opened from the floating live window. */
    boolean isFromFloatingLive();

    /** Reloads the live content. */
    void refreshContent();

    int getPageIndex();

    void setPageIndex(int pageIndex);

    boolean isContentVisible();

    BaseVideoScoreController getVideoScoreController();
}
