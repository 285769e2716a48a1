package com.valrilio.az.entries.event;

/**
 * 关注 页面刷新回到顶部
 */

public class NewsFollowEvent {
}
