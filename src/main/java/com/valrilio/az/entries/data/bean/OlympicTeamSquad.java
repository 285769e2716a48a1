package com.valrilio.az.entries.data.bean;

import java.util.List;

/** A delegation's Olympic squad: one row per player with the events the player takes part in. */
public class OlympicTeamSquad {
    public Squad squad;

    public static class Squad {
        /** Column titles of the header. */
        public List<String> items;
        public List<Item> list;
    }

    /** One player and the player's events. */
    public static class Item {
        public Player player;
        public List<SportItem> list;
    }

    public static class Player {
        public String id;
        public String name;
        public String avatar;
    }

    /** One event: the sport and the event type. */
    public static class SportItem {
        public String sport;
        public String type;
    }
}
