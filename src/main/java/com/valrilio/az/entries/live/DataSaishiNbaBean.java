/*
 * Schedule response grouped by time, with previous and next date strings, a league map and a list
 * of MatchsBean groups. Each group holds a time, a time title and raw rows as nested object lists.
 * The constructors create empty collections, so getters return non-null until a setter is given
 * null. AllBean keeps lists of these same MatchsBean groups.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSaishiNbaBean {
    public transient static ChangeQuickRedirect changeQuickRedirect;
    private String prev_date;
    private String next_date;
    private Map<String, List<String>> leagues;
    /**
     * Declared as ArrayList rather than List, so setMatches only accepts an ArrayList.
     */
    private ArrayList<MatchsBean> matches;

    public DataSaishiNbaBean() {
        leagues = new HashMap<>();
        matches = new ArrayList<>();
    }

    /**
     * Returns the stored map itself, so changes made by the caller are seen by this bean.
     */
    public Map<String, List<String>> getLeagues() {
        return leagues;
    }

    public ArrayList<MatchsBean> getMatches() {
        return matches;
    }

    public String getNext_date() {
        return next_date;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public void setLeagues(Map<String, List<String>> leagues) {
        this.leagues = leagues;
    }

    public void setMatches(ArrayList<MatchsBean> matches) {
        this.matches = matches;
    }

    public void setNext_date(String next_date) {
        this.next_date = next_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }

    /**
     * One time group of the schedule: a time, its title and the rows under it.
     */
    public static class MatchsBean {
        public transient static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each inner list is one row of untyped values. Readers must cast each element to the type
         * the parser produced.
         */
        private List<List<Object>> list;
        private String time;
        private String time_title;

        public MatchsBean() {
            // Created empty, so getList never returns null unless setList is passed null.
            list = new ArrayList<>();
        }

        public List<List<Object>> getList() {
            return list;
        }

        public String getTime() {
            return time;
        }

        public String getTime_title() {
            return time_title;
        }

        public void setList(List<List<Object>> list) {
            this.list = list;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTime_title(String time_title) {
            this.time_title = time_title;
        }
    }
}
