package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TrendScoreEntry implements Serializable {
    public String home;
    public String guest;
    public String flow;
    public String winProb;

    public String getHome() {
        return home;
    }

    public String getGuest() {
        return guest;
    }

    public String getFlow() {
        return flow;
    }

    public String getWinProb() {
        return winProb;
    }
}
