/*
 * Holds three strings and a nested TipResource from the server's JSON. Each getter returns its
 * field as stored, so an unset field reaches callers as null, and tip_res must be checked before
 * its win, draw or lose strings are read.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class MatchTradeBean implements Serializable {
    public String team;
    public String match;
    public String top_tip;
    public TipResource tip_res;

    public String getTeam() {
        return team;
    }

    public String getMatch() {
        return match;
    }

    public String getTop_tip() {
        return top_tip;
    }

    public TipResource getTip_res() {
        return tip_res;
    }
}
