package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamDataCompareBean implements Serializable {
    /** The compared item's name and the home and away values. */
    private String label;
    private String home;
    private String away;

    public String getLabel() {
        return label;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }
}
