package com.valrilio.az.entries.event;

/**
 * 赛事tab 置顶数据刷新
 */

public class SaishiRefreshEvent {
}
