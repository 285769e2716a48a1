/*
 * Completion callback that OldRoomSwitchListener passes to refreshAndNotify. When the refresh
 * completes, it locates, in ChatRoomFragmentOld, the discussion position the listener was created
 * with, reaching the fragment through the listener's adapter.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OldSwitchDoneCallback implements ChatRoomFragmentOld.RefreshCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final OldRoomSwitchListener listener;

    OldSwitchDoneCallback(OldRoomSwitchListener oldRoomSwitchListener) {
        this.listener = oldRoomSwitchListener;
    }

    @Override // com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragmentOld.RefreshCallback
    public void onComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12458, new Class[0], Void.TYPE).isSupported) {
            ChatRoomFragmentOld.locateDiscussOf(this.listener.adapter.fragment, this.listener.bean);
        }
    }
}
