package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class FootballPlayerMatchBean implements Serializable {
    public String vs_list_url;
    public String user_rating;
    public String info;
    public String important_events;
    public Collection<?> list;
    public String rating;
    public String attack_direction;
    public List<AreaPoint> area;
    public List<ActionPoint> act;
    public String types;
    public int is_show_vs;
    public String match;

    public String getRating() {
        return rating;
    }
}
