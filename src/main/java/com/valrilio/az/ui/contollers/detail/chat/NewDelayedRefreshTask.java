/*
 * Deferred step that opens the room switch dialog of ChatRoomFragmentNew with the fragment and
 * rooms list held by its parent NewLoadRoomsTask, passing false as the third argument.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewDelayedRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final NewLoadRoomsTask parent;

    NewDelayedRefreshTask(NewLoadRoomsTask newLoadRoomsTask) {
        this.parent = newLoadRoomsTask;
    }

    @Override
    public void run() {
        // The body runs only when PatchProxy reports that no patch supports this call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12183, new Class[0], Void.TYPE).isSupported) {
            ChatRoomFragmentNew.showSwitchDialogOf(this.parent.fragment, this.parent.rooms, false);
        }
    }
}
