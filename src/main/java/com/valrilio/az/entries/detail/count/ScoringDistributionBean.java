package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class ScoringDistributionBean implements Serializable {
    /** Team names and total goals, then goals per 15-minute interval (0-15 ... 75-90) and the interval labels. */
    private String home_name;
    private String away_name;
    private String home_total;
    private String away_total;
    private List<String> home;
    private List<String> away;
    private List<String> period;

    public String getHome_name() {
        return home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public String getHome_total() {
        return home_total;
    }

    public String getAway_total() {
        return away_total;
    }

    public List<String> getHome() {
        return home;
    }

    public List<String> getAway() {
        return away;
    }

    public List<String> getPeriod() {
        return period;
    }
}
