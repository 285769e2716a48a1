/*
 * Draw-lots response: a code, a success flag, and Data holding Items, each with ListItems whose
 * EachItems carry a logo, name and url.
 */
package com.valrilio.az.entries.detail;

import java.util.List;

public class DrawLotsEntry {

    public String code;
    /**
     * Non-null by default, so data.data can be read without checking data first, though data.data
     * itself may be null.
     */
    public Data data = new Data();

    public boolean mSuccess;

    public static class Data {

        public List<Item> data;

        public int position;

        public Data() {
        }
    }

    public static class Item {

        public String type;

        public String nav;

        public List<ListItem> list;

        public Link link;

        public String url;

        /**
         * 把type写入每个ListItem
         */
        public void initData() {
            // ListItem.mType is only assigned here, so it stays null until initData runs; a null
            // list is skipped.
            if (null != list) {
                for (ListItem item : list) {
                    item.mType = type;
                }
            }
        }
    }

    public static class ListItem {
        public String title;

        public List<EachItem> list;
        public EachItem left;
        public EachItem right;

        public String mType;
    }

    public static class EachItem {
        public String logo;
        public String name;
        public String url;
    }

    public static class Link {

        public String label;

        public String url;

        public String title;
    }

}
