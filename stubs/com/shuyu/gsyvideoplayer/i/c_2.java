/* Stand-in for the video player library: which player maker (IPlayerManager) the manager uses. */
package com.shuyu.gsyvideoplayer.i;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;

public class c_2 {

    private static Class<? extends IPlayerManager> playerManager;

    private c_2() {
    }

    public static void a(Class<? extends IPlayerManager> managerClass) {
        playerManager = managerClass;
    }

    /** A new player maker of the registered class (the ijkplayer one when none is registered). */
    public static IPlayerManager a() {
        if (playerManager != null) {
            try {
                return playerManager.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + playerManager.getName(), e);
            }
        }
        return new IjkPlayerManager();
    }
}
