package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class FootballData implements Serializable {
    public String player_name_cn;
    public String player_id;
    public String data;
    public String redirect_url;

    public String getData() {
        return data;
    }
}
