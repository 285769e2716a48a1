/*
 * Result of one history page: a status, the day groups and previous date in data, and a
 * hasMoreHistory flag that starts as true.
 */
package com.valrilio.az.entries.live;

import java.util.List;

public class MatchHistory {
    public String status;
    public boolean hasMoreHistory = true;

    public MatchHistoryList data;

    public static class MatchHistoryList {
        public String prev_date;
        public List<MatchObject> list;
    }
}
