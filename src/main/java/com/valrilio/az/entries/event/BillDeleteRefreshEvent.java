/*
 * Event carrying one long id, set by the constructor.
 */
package com.valrilio.az.entries.event;

/**
 *  币详情以及列表是否需要删除刷新
 */

public class BillDeleteRefreshEvent {

    public long mId;

    public BillDeleteRefreshEvent(long id) {
        mId = id;
    }
}
