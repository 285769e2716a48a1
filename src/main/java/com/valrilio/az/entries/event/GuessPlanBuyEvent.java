package com.valrilio.az.entries.event;

/**
 * 银币场订阅成功刷新方案
 */

public class GuessPlanBuyEvent {
}
