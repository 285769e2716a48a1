package com.valrilio.az.entries.event;

/**
 * 首页 刷新团队聊天消息TAB
 */

public class MainTeamChatroomEvent {
}
