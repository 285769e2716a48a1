/*
 * Supplies a time range as nullable boxed start and end times.
 */
package com.valrilio.az.ui.contollers.detail;

/**
 * 时间区间提供器
 */
public interface TimeRangeProvider {
    Long getStartTime();

    Long getEndTime();
}
