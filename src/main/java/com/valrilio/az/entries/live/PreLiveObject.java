/*
 * Mutable paging state with an untyped data payload, date cursors and flags; firstRefresh and
 * isInit start true, label starts empty.
 */
package com.valrilio.az.entries.live;

/**
 * 预加载实体类.
 */

public class PreLiveObject {

    public Object data;
    public String prevDate;
    public String nextDate;
    public boolean firstRefresh = true;
    public boolean hasLoadMore;
    public boolean hasBlackFilter;
    public String label = "";
    public int position = 0;
    public int loadDayCount;
    public boolean isInit = true;
    public String mPrev_time = null;

}
