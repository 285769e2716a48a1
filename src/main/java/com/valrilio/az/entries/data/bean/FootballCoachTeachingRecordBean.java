/*
 * Wraps one table of a coach's teaching record. Its rows reuse BasketballPlayerDataBean.Lists, so
 * each row carries a team_id next to its cell texts.
 */
package com.valrilio.az.entries.data.bean;

import java.util.ArrayList;
import java.util.List;

/** A coach's teaching record: one table with its title, headers (items) and rows. */
public class FootballCoachTeachingRecordBean {
    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public static class RecordBean {
        private String title;
        /** "0" hides the title. */
        private String title_show;
        private List<String> items;
        /**
         * Declared as an ArrayList, not a List, so whatever fills it has to supply an ArrayList.
         */
        private ArrayList<BasketballPlayerDataBean.Lists> list;

        public String getTitle() {
            return title;
        }

        public String getTitle_show() {
            return title_show;
        }

        public List<String> getItems() {
            return items;
        }

        public ArrayList<BasketballPlayerDataBean.Lists> getList() {
            return list;
        }
    }
}
