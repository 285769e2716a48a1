/*
 * Maps a row of the AdHistory table, read only through getters once built.
 */
package com.valrilio.az.biz.db.tables;

import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;
import com.valrilio.az.biz.db.ITable;

/**
 * How many times an ad was shown on countDate.
 */
@Table(name = "AdHistory")
public class AdHistory implements ITable {

    /**
     * adId is the primary key, so the table holds at most one row per ad, with a single countDate
     * and times.
     */
    @Id
    private String adId;
    private String countDate;
    private int times;

    public AdHistory() {
    }

    public AdHistory(String adId, String countDate, int times) {
        this.adId = adId;
        this.countDate = countDate;
        this.times = times;
    }

    public String getAdId() {
        return adId;
    }

    public String getCountDate() {
        return countDate;
    }

    public int getTimes() {
        return times;
    }
}
