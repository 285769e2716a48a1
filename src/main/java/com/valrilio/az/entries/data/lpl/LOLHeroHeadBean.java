/*
 * Header data for a hero page: info with names, background, price and occupation, plus attention,
 * favorite and tab beans.
 */
package com.valrilio.az.entries.data.lpl;

import com.valrilio.az.entries.data.bean.AttentionBean;
import com.valrilio.az.entries.data.bean.TabBean;

import java.util.List;

public class LOLHeroHeadBean {

    public InfoBean info;
    public AttentionBean attention;
    public TabBean tab;
    /**
     * favorite reuses AttentionBean, so it has the same shape as attention.
     */
    public AttentionBean favorite;


    public static class InfoBean {
        public String bg_url;
        public String id;
        public String title;
        public String name_cn;
        public String release_date;
        public Price price;
        public String game_type;
        public String occupation_icon;
        public List<String> occupation;
    }

    public static class Price {
        public String stamps;
        public String essence;
    }


}
