/*
 * Describes a football match as a Profile plus a Tab, where each tab item carries a Company that
 * holds a list of named links, forming a tree from Tab to ListItem to Company to CompanyItem.
 */
package com.valrilio.az.entries.detail.chance;

import java.util.List;

public class ChanceFootballBean {

    public Tab tab;
    public Profile profile;

    /**
     * No field has a default, so any list or nested object is null when the input leaves it out.
     */
    public static final class Tab {
        public String position;
        public List<ListItem> list;
    }

    public static final class ListItem {
        public String name;
        public String key;
        public Company company;
    }

    public static final class Company {
        public String title;
        public List<CompanyItem> list;
    }

    public static final class CompanyItem {
        public String name;
        public String url;
    }

    public static final class Profile {
        public String match_id;
        public String match_date;
        public String away;
        public String home;
    }

}
