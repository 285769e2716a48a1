/*
 * A Serializable tree holding title, text and p strings, summary Stats and a list of detail groups
 * of past matches. Stats holds column items and rows whose row and color matrices share the same
 * nesting; each DetailsItem has a header and match rows, each with a profile, odds lines and a
 * result. Every nested class also implements Serializable, so the whole tree can be passed as one
 * Serializable object.
 */
package com.valrilio.az.entries.detail.index;

import java.io.Serializable;
import java.util.List;

/**
 * 往绩同赔
 */
public class IndexSameAnalysisBean implements Serializable {

    public String title; //	历史同赔
    public String text; //	本次赔率主胜2.69，和胜2.19，客胜2.92
    public String p;

    public Stats stats;
    public List<DetailsItem> details;

    public static final class Stats implements Serializable {
        /**
         * A primitive, so a missing key reads as false even when data is filled.
         */
        public boolean has_data;
        public List<String> items;
        public List<StatsRowItem> data;
    }

    public static final class StatsRowItem implements Serializable {
        public List<List<String>> color;
        public List<List<String>> row;
    }

    public static final class DetailsItem implements Serializable {
        public DetailHeader header;
        public List<DetailItemRow> matchs;
    }

    public static final class DetailHeader implements Serializable {
        public String title;
        public String sub_title;
    }

    public static final class DetailItemRow implements Serializable {
        public Profile profile;
        public List<Odds> odds;
        public Result result;
    }

    public static final class Profile implements Serializable {
        public String league;
        public String date;
        public String home;
        public String away;
        public String home_score;
        public String away_score;
    }

    /**
     * row and color are both string lists, one level flatter than the matrices in StatsRowItem.
     */
    public static final class Odds implements Serializable {
        public List<String> row;
        public List<String> color;
    }

    public static final class Result implements Serializable {
        public String v;
        public String color;
    }


}
