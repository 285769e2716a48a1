/*
 * Public-field holder: a country medal summary, a rank list reusing OlympicRankBean.RankListBean,
 * and a ChinaDataEntity.More; ItemsBean counts are strings, so arithmetic needs parsing.
 */
package com.valrilio.az.entries.data;

import com.valrilio.az.entries.live.OlympicRankBean;

import java.util.List;

public class MedalCountryDataBean {
    public ItemsBean items;
    public List<OlympicRankBean.RankListBean> list;
    public ChinaDataEntity.More more;

    public static class ItemsBean {
        public String bronze_medal;
        public String country_area;
        public String gold_medal;
        public String medal_count;
        public String ranking;
        public String silver_medal;
    }
}
