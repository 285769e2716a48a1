package com.valrilio.az.entries.event;

/**
 * 大事件开启动效
 */

public class DetailAnimScoreViewEvent {
}
