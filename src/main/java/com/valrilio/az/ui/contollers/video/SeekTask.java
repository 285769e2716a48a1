/*
 * Runnable posted by PlaybackCallback that applies its TimedFlag at most once per callback: it
 * pauses the player when the flag is enabled and seeks to the flag's timestamp when that is above
 * 0. A null flag does neither and leaves both done-flags false.
 */
package com.valrilio.az.ui.contollers.video;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SeekTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;
    final PlaybackCallback playbackCallback;

    SeekTask(PlaybackCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27509, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!playbackCallback.pauseDone && playbackCallback.flag != null) {
            if (playbackCallback.flag.enabled) {
                playbackCallback.player.onVideoPause();
            }
            playbackCallback.pauseDone = true;
        }
        // seekDone is set even when the timestamp is 0 or less, so such a flag means no seek and
        // no later attempt from this callback.
        if (!playbackCallback.seekDone && playbackCallback.flag != null) {
            if (playbackCallback.flag.timestamp > 0) {
                playbackCallback.player.seekTo(playbackCallback.flag.timestamp);
            }
            playbackCallback.seekDone = true;
        }
    }
}
