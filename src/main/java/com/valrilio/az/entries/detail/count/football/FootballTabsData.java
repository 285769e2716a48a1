/*
 * One named tab with its list of items, parsed from JSON. Each item pairs a label, cn, with a key,
 * the key FootballData.getData(String) uses to look up a player's value.
 */
package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class FootballTabsData implements Serializable {
    public String name;
    public List<FootballTabsDataItem> list;

    public String getName() {
        return name;
    }

    public List<FootballTabsDataItem> getList() {
        return list;
    }

    public static class FootballTabsDataItem implements Serializable {
        public String cn;
        public String key;

        public String getCn() {
            return cn;
        }

        public String getKey() {
            return key;
        }

        /**
         * Unlike the tab, items have setters, so code may change a label or key after parsing.
         */
        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
