package com.valrilio.az.entries.data.bean;

import java.util.List;

/**
 * A football player's season page: one tab per competition kind (position is the key of the tab
 * selected first), each with a career and a season statistics table.
 */
public class NewFootballPlayerSeasonBean {
    private String position;
    private List<TabBean> tab;

    public String getPosition() {
        return position;
    }

    public List<TabBean> getTab() {
        return tab;
    }

    public static class TabBean {
        private String key;
        private String title;
        private Statistics career_statistics;
        private Statistics season_statistics;

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public Statistics getCareer_statistics() {
            return career_statistics;
        }

        public Statistics getSeason_statistics() {
            return season_statistics;
        }
    }

    /** A table: title, tips text, headers (items) and rows of cells. */
    public static class Statistics {
        private String title;
        private String tips;
        private List<String> items;
        private List<List<Item>> list;

        public String getTitle() {
            return title;
        }

        public String getTips() {
            return tips;
        }

        public List<String> getItems() {
            return items;
        }

        public List<List<Item>> getList() {
            return list;
        }
    }

    /** One table row as the double list shows it. */
    public static class Row extends BaseDataBean {
        private List<Item> itemList;

        public Row() {
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }
    }

    /** One cell: its text, an optional logo and the id of the team or league it opens. */
    public static class Item {
        private String id;
        private String value;
        private String logo;

        public Item() {
        }

        public Item(String value) {
            this.value = value;
        }

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getLogo() {
            return logo;
        }
    }
}
