/*
 * Event wrapping one DataAllLeague. The constructor stores it, getData returns that same
 * reference, and there is no setter to replace it.
 */
package com.valrilio.az.entries.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.data.DataAllLeague;

/**
 *  赛事tab - 筛选页面 通知活跃度tab 重新拉取数据
 */

public class DataAllLeagueUpdateEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private DataAllLeague data;

    public DataAllLeagueUpdateEvent(DataAllLeague data) {
        this.data = data;
    }

    public DataAllLeague getData() {
        return data;
    }
}
