/*
 * Top-level holder for one data page: base label and background logos, four data blocks, and share
 * details. Every field starts null, so any block may be absent.
 */
package com.valrilio.az.entries.data;

public class ChinaDataEntity {
    public Base base;
    public MedalCountryDataBean medal_country_data;
    public PlayerDataBean player_data;
    public MedalDataBean medal_data;
    public RecordDataBean record_data;
    public Share share;

    public static class Share {
        public String url;
        public String title;
        public String desc;
        public String logo;
    }

    public static class Base {
        public String label;
        public String background_logo;
        public String background_night_logo;
    }

    public static class More {
        public String tab;
        public String name;
        public int max_row;
    }
}
