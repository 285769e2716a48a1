/*
 * Holds a per-position comparison of two sides' players parsed from JSON, and supplies tab titles
 * to GameIndicatorContentBaseView through TabProvider. Each PositionItem pairs a left and a right
 * Player with lists of ProgressItem values and titles. getTabs turns the position list into one
 * title per entry, in list order.
 */
package com.valrilio.az.entries.detail.count.game;

import com.valrilio.az.ui.contollers.detail.count.game.cell.GameIndicatorContentBaseView;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON: one tab per position, each comparing the two sides' players.
 */
public class GamePositionCompareAllData implements Serializable, GameIndicatorContentBaseView.TabProvider {
    public List<PositionItem> list;
    public String nav;
    public String mHeroUrl;
    public String mPlayerUrl;

    public static class ProgressItem implements Serializable {
        public String value;
        public String valueDes;
    }

    public static class Player implements Serializable {
        public String id;
        public String name;
        public String logo;
    }

    public static class PositionItem implements Serializable {
        public String position;
        public Player left;
        public Player right;
        public List<ProgressItem> left_data;
        public List<ProgressItem> right_data;
        public List<String> titles;
    }

    /** The positions' names, one tab each; a null name becomes "". */
    @Override
    public String[] getTabs() {
        // A null list gives zero tabs instead of failing.
        int size = list == null ? 0 : list.size();
        String[] tabs = new String[size];
        for (int i = 0; i < size; i++) {
            PositionItem item = list.get(i);
            // Index i of tabs always matches index i of list, so a tab index fetches its
            // PositionItem directly. For example, [null item, item with position "mid"] gives ["",
            // "mid"].
            tabs[i] = item == null || item.position == null ? "" : item.position;
        }
        return tabs;
    }
}
