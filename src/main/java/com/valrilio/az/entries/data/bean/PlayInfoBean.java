package com.valrilio.az.entries.data.bean;

import java.util.List;

/** A player's base info cell: nationality (flag logos and name), the middle items and the strong foot/hand icon. */
public class PlayInfoBean {
    public Nationality nationality;
    public List<TopInfoItemBean> middle;
    public StrongFtOrHd strong_ft_or_hd;

    public static class Nationality {
        public List<String> logo;
        public String name;
    }

    /** One item of the middle list: icon and text. */
    public static class TopInfoItemBean {
        public String logo;
        public String name;
    }

    /** Strong foot or hand icon, for day and night mode. */
    public static class StrongFtOrHd {
        public String url;
        public String url_night;
    }
}
