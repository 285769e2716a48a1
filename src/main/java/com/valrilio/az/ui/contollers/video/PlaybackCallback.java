/*
 * Per-start callback that ShortVideoPortraitViewPagerAdapter.startVideo creates for one player,
 * URL, TimedFlag and position. Its l override runs the base work first. It then either posts a
 * PauseTask when the adapter cannot play, or runs the cellular-tip checks, syncs the voice and
 * posts a SeekTask. Its g override may restart the same player on a retry URL through the adapter.
 * seekDone and pauseDone are shared with SeekTask, so the flag's pause and seek each run at most
 * once per callback.
 */
package com.valrilio.az.ui.contollers.video;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shuyu.gsyvideoplayer.g.b_2;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valrilio.az.base.core.App;
import com.valrilio.az.ui.contollers.detail.DetailState;
import com.valrilio.az.ui.views.PlayDialogs;
import com.valrilio.app.utils.NetworkUtils2;
import com.valrilio.app.utils.StreamUrlUtils;

public class PlaybackCallback extends b_2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    final StandardGSYVideoPlayer player;
    /**
     * May be null; SeekTask then skips both the pause and the seek.
     */
    final TimedFlag flag;
    final int position;
    final ShortVideoPortraitViewPagerAdapter adapter;
    /**
     * Set by SeekTask once it has handled the seek, even when there was nothing to seek to; every
     * startVideo call makes a new callback with both flags false.
     */
    boolean seekDone = false;
    boolean pauseDone = false;

    PlaybackCallback(ShortVideoPortraitViewPagerAdapter adapter, StandardGSYVideoPlayer player, TimedFlag flag, int position) {
        this.adapter = adapter;
        this.player = player;
        this.flag = flag;
        this.position = position;
    }

    @Override
    public void a(String url, Object... objects) {
        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 27506,
                new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.a(url, objects);
    }

    @Override
    public void i(String url, Object... objects) {
        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 27505,
                new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.i(url, objects);
    }

    @Override
    public void l(String url, Object... objects) {
        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 27504,
                new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.l(url, objects);
        // Checked after super.l so the base handling still runs; the pause is posted to the
        // player's queue, not called inline.
        if (!adapter.canPlay()) {
            player.post(new PauseTask(this));
            return;
        }
        DetailState.getInstance().dispatchPendingEvent();
        Context context = App.getContext();
        boolean active = NetworkUtils2.isConnected(context);
        boolean wifi = NetworkUtils2.isWifi(context);
        // The tip only applies on a connected non-Wi-Fi network: before the first warning it
        // always goes to handleCellularTip; after it, only when cellular play was never allowed
        // and PlayDialogs reports flow play disabled.
        if (active && !wifi) {
            if (!ShortVideoPortraitViewPagerAdapter.cellularWarned) {
                adapter.handleCellularTip(context.getApplicationContext());
            } else {
                if (!ShortVideoPortraitViewPagerAdapter.cellularAllowed && PlayDialogs.isFlowPlayDisabled()) {
                    adapter.handleCellularTip(context.getApplicationContext());
                }
            }
        }
        adapter.updateVoice();
        // Posted after the voice is synced, so the flag's pause and seek apply to the player as
        // this method leaves it.
        player.post(new SeekTask(this));
    }

    @Override
    public void g(String url, Object... objects) {
        if (PatchProxy.proxy(new Object[]{url, objects}, this, changeQuickRedirect, false, 27507,
                new Class[]{String.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.g(url, objects);

        if (player instanceof ShortVideoPortraitVideoPlayer) {
            ShortVideoPortraitVideoPlayer portraitPlayer = (ShortVideoPortraitVideoPlayer) player;
            ShortVideoControllerProxy controller = portraitPlayer.getVideoWidgetController();
            if (controller != null && portraitPlayer.isPanelShowing()) {
                portraitPlayer.hidePanel();
            }
        }
        // Only a URL that StreamUrlUtils.canRetry accepts is retried; the retry builds a fresh
        // callback via startVideo with the same position and flag, restarts playback and tells the
        // item listener through onReloadClick.
        if (StreamUrlUtils.canRetry(url)) {
            String finalUrl = url;
            finalUrl = StreamUrlUtils.getRetryUrl(finalUrl);

            adapter.startVideo(player, finalUrl, position, flag);
            player.startPlayLogic();

            if (adapter.itemListener != null) {
                adapter.itemListener.onReloadClick();
            }

        }
    }
}
