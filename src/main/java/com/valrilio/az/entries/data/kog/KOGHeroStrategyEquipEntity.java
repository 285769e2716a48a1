/*
 * Holds a table of equipment rows under a shared column header. Each row pairs one item's name and
 * image with its win rate and show rate, both kept as strings.
 */
package com.valrilio.az.entries.data.kog;

import java.util.List;

/**
 * kog 装备
 */
public class KOGHeroStrategyEquipEntity {

    public KOGHeroStrategyRowsHeader header = new KOGHeroStrategyRowsHeader();

    public List<KOGHeroStrategyEquipItem> rows;

    public static class KOGHeroStrategyEquipItem {
        public  KOGHeroStrategyEquipImage equipment  = new KOGHeroStrategyEquipImage();
        public String win_rate;
        public String show_rate;
    }

    public static class KOGHeroStrategyEquipImage {
        public String name;
        public String image;

    }
}
