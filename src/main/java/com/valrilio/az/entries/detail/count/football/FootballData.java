package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One player row of the football statistics tab: the player, the link to his page, his value for each tab column (keyed as the tab items) and his events.
 */
public class FootballData implements Serializable {
    public String player_name_cn;
    public String player_id;
    public String redirect_url;
    public Map<String, String> data;
    public List<String> event;

    /** The player's events (goal, card ...), for the event column. */
    public List<String> getData() {
        return event;
    }

    /** The player's value in the column with this key; "" when he has none. */
    public String getData(String key) {
        String value = data != null ? data.get(key) : null;
        return value != null ? value : "";
    }
}
