/*
 * Gathers the game center content as public fields: a focus banner, link sections, news items, a
 * hot game block and a date string.
 */
package com.valrilio.az.entries.game;

import com.valrilio.az.entries.live.NewsInfoItem;

import java.util.ArrayList;

public class GameCenterEntity {

    public GameBannerEntity focus_banner;

    /**
     * Both lists start empty, so they read as non-null until something reassigns them.
     */
    public ArrayList<Section> sections = new ArrayList<>();

    public ArrayList<NewsInfoItem> list = new ArrayList<>();

    public HotGameEntity hot_game;

    public String prev_date;

    public class Section {
        public String type;
        public String id;
        public String logo;
        public String name;
        public String url;
    }
}
