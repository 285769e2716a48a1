/*
 * Receives the outcome of a match subscription: returned info, or failure.
 */
package com.valrilio.az.utils.calendar;

import com.valrilio.az.entries.MatchCalendarInfo;

public interface MatchCalendarCallback {
    void onSuccess(MatchCalendarInfo info);

    void onFailure();

}
