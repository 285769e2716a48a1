/*
 * Contract for match data owners: per-group change notices with a Refreshable, a reset, lookup of
 * a group's MatchScheduleHelper, and an enabled check.
 */
package com.valrilio.az.ui.contollers.live.all;

import com.valrilio.az.ui.contollers.live.all.helper.MatchScheduleHelper;
import com.valrilio.az.ui.contollers.live.all.helper.Refreshable;

/**
 * 数据接口
 */
public interface MatchDataCallback {
    void onMatchesChanged(String groupName, String displayName, Refreshable notify);

    void reset();

    MatchScheduleHelper findSection(String groupName);

    boolean isEnabled();
}
