/*
 * Carries win, draw and lose strings that MatchTradeBean and MatchVsItemBean share through their
 * tip_res fields; the getters return them unchanged.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TipResource implements Serializable {
    public String win;
    public String draw;
    public String lose;

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLose() {
        return lose;
    }
}
