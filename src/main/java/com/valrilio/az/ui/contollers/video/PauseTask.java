/*
 * Runnable that PlaybackCallback posts to its player's view queue when the adapter cannot play.
 * Running it pauses that callback's player, unless the PatchProxy guard reports a patched body
 * that replaces the pause.
 */
package com.valrilio.az.ui.contollers.video;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PauseTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    final PlaybackCallback playbackCallback;

    PauseTask(PlaybackCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        playbackCallback.player.onVideoPause();
    }
}
