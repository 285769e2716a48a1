/*
 * Describes a match as a calendar event: a title, a remark, and start and end times stored as
 * longs. It also supplies two values that are not stored, a time zone and a reminder lead time.
 * The time zone is read from DateUtils2 on each call rather than kept in the instance.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.DateUtils2;

public class MatchCalendarInfo    {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 比赛标题内容
     */
    private String title;
    /**
     * 比赛备注
     */
    private String remark;
    /**
     * 比赛开始时间
     */
    private long   start_date;
    /**
     * 比赛结束时间
     */
    private long   end_date;


    public String getTitle () {
        return title;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public String getRemark () {
        return remark;
    }

    public void setRemark (String remark) {
        this.remark = remark;
    }

    public long getStart_date () {
        return start_date;
    }

    public void setStart_date (long start_date) {
        this.start_date = start_date;
    }

    public long getEnd_date () {
        return end_date;
    }

    public void setEnd_date (long end_date) {
        this.end_date = end_date;
    }


    public String getTimeZone() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2223, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Not cached, so each call returns the ID of whatever time zone DateUtils2 reports at that
        // moment.
        return DateUtils2.getDefaultTimeZone().getID();
    }
    /**
     * 这个比赛提前5分钟提醒
     */
    public int getAdvanced () {
        // The same fixed value for every match; no setter can change it.
        return 5;
    }


}
