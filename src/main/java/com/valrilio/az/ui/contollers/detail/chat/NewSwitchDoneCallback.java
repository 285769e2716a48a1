/*
 * Completion callback that RoomSwitchListener hands to refreshData. Once the refresh is done, it
 * scrolls ChatRoomFragmentNew to the discussion position the listener was built with. It reaches
 * the fragment through the listener's adapter.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewSwitchDoneCallback implements ChatRoomFragmentNew.ActionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RoomSwitchListener listener;

    NewSwitchDoneCallback(RoomSwitchListener listener2) {
        this.listener = listener2;
    }

    @Override // com.valrilio.az.ui.contollers.detail.chat.ChatRoomFragmentNew.ActionCallback
    public void onDone() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12236, new Class[0], Void.TYPE).isSupported) {
            ChatRoomFragmentNew.scrollToDiscussOf(this.listener.adapter.fragment, this.listener.bean);
        }
    }
}
