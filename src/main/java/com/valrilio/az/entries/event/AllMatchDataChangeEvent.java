package com.valrilio.az.entries.event;

/**
 * 赛事tab拉取置顶数据
 */

public class AllMatchDataChangeEvent {
}
