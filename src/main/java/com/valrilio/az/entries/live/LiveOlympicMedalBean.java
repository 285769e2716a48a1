/*
 * Medal-table row for one country: ranking, logo, name, the three medal counts and a detail link.
 */
package com.valrilio.az.entries.live;

public class LiveOlympicMedalBean {
    public String code;
    public String ranking;
    public String country_logo;
    public String country_name;
    public String gold_medal;
    public String silver_medal;
    public String bronze_medal;
    public String detail_url;
    public boolean mDataOk;

    /**
     * Marks the row as holding data and returns this, so the call can be chained.
     */
    public LiveOlympicMedalBean setDataOk() {
        mDataOk=true;
        return this;
    }

}
