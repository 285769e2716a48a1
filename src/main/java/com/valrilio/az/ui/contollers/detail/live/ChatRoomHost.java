/*
 * Lets a component ask whether a chat room is open and read two room numbers.
 */
package com.valrilio.az.ui.contollers.detail.live;

import com.valrilio.az.entries.detail.Discuss;

public interface ChatRoomHost {

    boolean isChatRoomOpen();

    Discuss.ChatRoomNum getSelectedChatRoomNum();

    Discuss.ChatRoomNum getChatRoomNum();
}
