package com.valrilio.az.entries.event;

/**
 * 盲盒领取成功后，刷新数据
 */

public class GuessWorldCupBlindRefreshEvent {
}
