/*
 * Lets chat code ask its host whether chat is enabled and for the current Discuss.ChatRoomNum.
 */
package com.valrilio.az.ui.contollers.detail.chat;

import com.valrilio.az.entries.detail.Discuss;

public interface ChatRoomCallback {
    boolean isChatEnabled();

    Discuss.ChatRoomNum getChatRoomNum();
}
