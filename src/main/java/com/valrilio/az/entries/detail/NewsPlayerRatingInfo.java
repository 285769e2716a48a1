/*
 * Holds the two string identifiers that a player rating block points to, stats_id and saishi_id,
 * through plain getters and setters.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

public class NewsPlayerRatingInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String stats_id;
    private String saishi_id;

    public String getSaishi_id() {
        return saishi_id;
    }

    public String getStats_id() {
        return stats_id;
    }

    public void setSaishi_id(String saishi_id) {
        this.saishi_id = saishi_id;
    }

    public void setStats_id(String stats_id) {
        this.stats_id = stats_id;
    }
}
