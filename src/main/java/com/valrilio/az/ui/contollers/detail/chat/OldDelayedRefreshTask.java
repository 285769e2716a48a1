/*
 * Deferred step that opens the room switch dialog of ChatRoomFragmentOld using the fragment and
 * rooms list from its parent OldLoadRoomsTask, with false as the last argument.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OldDelayedRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OldLoadRoomsTask parent;

    OldDelayedRefreshTask(OldLoadRoomsTask oldLoadRoomsTask) {
        this.parent = oldLoadRoomsTask;
    }

    @Override
    public void run() {
        // Skipped entirely when PatchProxy reports that a patch supports this call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12406, new Class[0], Void.TYPE).isSupported) {
            ChatRoomFragmentOld.showSwitchDialogOf(this.parent.fragment, this.parent.rooms, false);
        }
    }
}
