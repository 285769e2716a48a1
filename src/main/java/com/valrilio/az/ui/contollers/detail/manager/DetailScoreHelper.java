/*
 * Contract for the score area at the head of the detail page. ScoreHelperFactory picks one of
 * several concrete helpers and returns it as this type. Callers use it to switch channels and
 * streams, update the score and title, show or hide loading, forward configuration and key events,
 * attach or detach the top host, set listeners and release it. The lifecycle hooks and the short
 * score update are default methods, so an implementation overrides only what it needs.
 */
package com.valrilio.az.ui.contollers.detail.manager;

import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrilio.az.entries.ZhiboStream;
import com.valrilio.az.entries.detail.Channel;
import com.valrilio.az.entries.detail.DetailObject;
import com.valrilio.az.entries.detail.DetailUrlInfo;
import com.valrilio.az.ui.contollers.detail.DetailPresenter;
import com.valrilio.az.ui.contollers.detail.score.OnSizeChangedListener;
import com.valrilio.az.ui.contollers.detail.score.common.DanmuDefinitionListener;
import com.valrilio.az.ui.contollers.detail.top.DetailTopHost;

public interface DetailScoreHelper {

    boolean switchChannel(Channel channel, ZhiboStream stream, DetailUrlInfo.FinishVideo finishVideo, String videoFallBackQuality);

    void onActivityDestroy();

    void updateScore(String competitionName, String competitionId, String url);

    void setTitle(String title);

    void setOnSizeChangedListener(OnSizeChangedListener sizeChangedListener);

    void showLoading3();

    void hideLoading();

    void onConfigurationChanged(@NonNull Configuration configuration);

    View getLayout();

    void switchStream(ZhiboStream stream);

    void setOnClickListener(View.OnClickListener listener);

    void setShow(boolean isShow);

    int getCurrentState2();

    boolean onKeyDown(int keyCode, KeyEvent event);

    void refresh();

    void attachTopHost(DetailTopHost detailTopView);

    void detachTopHost(DetailTopHost detailTopView);

    void setOnLiveItemListener(DetailPresenter.OnLiveItemListener onLiveItemListener);

    void resetScore();

    DetailPresenter getScoreView();

    void setDetailObject(DetailObject detailObject);

    void setDanmuDefinitionListener(DanmuDefinitionListener danmuDefinitionListener);

    boolean isVisible();

    void release();

    void setFinalInfo(String finalcountry, String finalopt);

    void showPanel();

    /** The score of the two sides alone, with no competition. */
    default void updateScore(String homeName, String awayName) {
        // Passes the arguments by position: competitionName becomes null, homeName fills
        // competitionId, and awayName fills url. For example, ("A", "B") calls updateScore(null,
        // "A", "B").
        updateScore(null, homeName, awayName);
    }

    /*
     * The host's lifecycle. The score views follow the activity's own lifecycle (their players
     * observe it), so by default these do nothing more.
     */
    default void onHostStart() {
    }

    default void onHostResume() {
    }

    default void onHostPause() {
    }

    default void onHostStop() {
    }
}
