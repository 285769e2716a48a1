/*
 * Holds a header plus rows in which each row groups several named images (list_object) with win
 * rate, show rate and matching degree strings. The header and each row's image list start
 * non-null, so a freshly built object can be read without null checks.
 */
package com.valrilio.az.entries.data.kog;

import java.util.ArrayList;
import java.util.List;

/**
 * kog 战术/铭文/召唤师技能
 */
public class KOGHeroStrategyRowsEntity {

    public KOGHeroStrategyRowsHeader header = new KOGHeroStrategyRowsHeader();

    public List<KOGHeroStrategyRowsItem> rows;

    public static class KOGHeroStrategyRowsItem {
       public List<KOGHeroStrategyRowsImage> list_object = new ArrayList<>();
        public String win_rate;
        public String show_rate;
        public String matching_degree;

    }

    public static class KOGHeroStrategyRowsImage {
        public String name;
        public String url;
        public String avater;
        public String id;


    }
}
