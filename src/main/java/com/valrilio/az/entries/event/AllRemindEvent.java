package com.valrilio.az.entries.event;

/**
 * 赛事页提醒 （吐司还是日志）
 */

public class AllRemindEvent {

    // 是否是网络同步提醒，否则是点击
    public boolean isSync;
}
