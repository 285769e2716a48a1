package com.valrilio.az.entries.event;

/**
 * 日程过滤条件更新
 */

public class ScheduleFilterUpdateEvent {
}
