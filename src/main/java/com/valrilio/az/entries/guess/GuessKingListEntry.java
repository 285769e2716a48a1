/*
 * Models a list grouped by date: each GuessKingListItem holds a date, a count and its SaishiItem
 * entries with team, time, URL and count strings. Both list levels start as empty ArrayLists.
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessKingListEntry {
    public List<GuessKingListItem> list = new ArrayList<>();

    public static class GuessKingListItem{
        public String date;
        public String count;
        public List<SaishiItem> saishi_list = new ArrayList<>();
        public static class SaishiItem {
            public String league;
            public String home_team;
            public String visit_team;
            public String home_logo;
            public String visit_logo;
            public String match_time;
            public String url;
            /**
             * The three counts are strings, so sorting or summing them needs parsing and a guard
             * for empty values.
             */
            public String odds_count;
            public String recommend_count;
            public String user_count;
        }
    }
}
