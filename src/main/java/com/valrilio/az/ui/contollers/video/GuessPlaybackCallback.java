/*
 * Handles the player's callbacks for one item in the guessing feed. When g receives a stream-style
 * URL, it resolves the external address, rebuilds the player through the controller callback and
 * restarts playback. When l fires and the controller is inactive, it posts a pause and stops
 * there. Otherwise it dispatches pending detail events, may request a cellular-data warning, and
 * then applies the TimedFlag: a pause if enabled and a seek to its timestamp. The seekDone and
 * pauseDone fields keep each of those flag actions to at most once per instance, however often l
 * fires.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;

import com.shuyu.gsyvideoplayer.g.b_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StreamUrlUtils;

public class GuessPlaybackCallback extends b_2 {
    final ShortVideoGuessControllerCallback callback;
    final StandardGSYVideoPlayer player;
    final TimedFlag flag;
    final int position;
    /**
     * Set once the flag has been checked for seeking, even when its timestamp is zero, so later
     * calls to l skip the seek.
     */
    boolean seekDone = false;
    /**
     * Set once the flag has been checked for pausing, whether or not it was enabled, so the pause
     * is never repeated.
     */
    boolean pauseDone = false;

    GuessPlaybackCallback(ShortVideoGuessControllerCallback callback,
                          StandardGSYVideoPlayer player,
                          TimedFlag flag,
                          int position) {
        this.callback = callback;
        this.player = player;
        this.flag = flag;
        this.position = position;
    }

    @Override
    public void a(String url, Object... objects) {
        super.a(url, objects);
    }

    @Override
    public void g(String url, Object... objects) {
        super.g(url, objects);
        // Only stream-style URLs are rewritten and replayed here; any other URL gets no extra
        // handling.
        if (StreamUrlUtils.isStreamUrl(url)) {
            String externUrl = StreamUrlUtils.parseStreamUrl(url);
            callback.setupPlayer(player, externUrl, position, flag);
            player.startPlayLogic();

            callback.hideDanmaku();
        }
    }

    @Override
    public void i(String url, Object... objects) {
        super.i(url, objects);
    }

    @Override
    public void l(String url, Object... objects) {
        super.l(url, objects);

        if (!callback.isActive()) {
            player.post(new Runnable() {
                @Override
                public void run() {
                    player.onVideoPause();
                }
            });
            return;
        }

        DetailState.getInstance().dispatchPendingEvent();

        // 弹出流量播放警告
        Context context = App.getContext();
        boolean connected = NetworkUtils2.isNetworkConnected(context);
        boolean wifi = NetworkUtils2.isWifiConnected(context);
        // The warning is considered only on a connected, non-Wi-Fi network. Before the adapter's
        // cellularWarned flag is set, it is always requested; after that, only while no warning is
        // shown and flow play is disabled.
        if (connected && !wifi) {
            if (!ShortVideoPortraitViewPagerAdapter.cellularWarned) {
                callback.showWifiWarningIfNeeded(context.getApplicationContext());
            } else if (!ShortVideoGuessControllerCallback.isWifiWarningShown()
                    && PlayDialogs.isFlowPlayDisabled()
            ) {
                callback.showWifiWarningIfNeeded(context.getApplicationContext());
            }
        }

        // Posted to the player's queue so pause and seek run after this callback returns. With
        // enabled true and timestamp 5000, the first run pauses and seeks to 5000, and later runs
        // do nothing.
        player.post(new Runnable() {
            @Override
            public void run() {
                if (!pauseDone && flag != null) {
                    if (flag.enabled) {
                        player.onVideoPause();
                    }
                    pauseDone = true;
                }

                if (!seekDone && flag != null) {
                    if (flag.timestamp > 0) {
                        player.seekTo(flag.timestamp);
                    }
                    seekDone = true;
                }
            }
        });
    }

}
