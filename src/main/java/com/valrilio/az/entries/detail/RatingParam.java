/*
 * Serializable pair of a type string and a statsId, where type is meant to hold TYPE_LIST or
 * TYPE_DETAIL. The setter does not check that the value is one of them.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class RatingParam implements Serializable {
    /*评分列表*/
    public static final String TYPE_LIST = "rating_list";
    /*评分详情*/
    public static final String TYPE_DETAIL = "rating_detail";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setType is called; neither constant is applied as a default.
     */
    private String type;
    private String statsId;

    public String getStatsId() {
        return statsId;
    }

    public String getType() {
        return type;
    }

    public void setStatsId(String statsId) {
        this.statsId = statsId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
