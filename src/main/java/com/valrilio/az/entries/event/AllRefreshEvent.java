package com.valrilio.az.entries.event;

/**
 * 赛事页拉取所有数据
 */

public class AllRefreshEvent {
}
