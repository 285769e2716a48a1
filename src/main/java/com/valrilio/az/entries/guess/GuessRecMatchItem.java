/*
 * A Serializable match item used in recommendation lists. Gson's SerializedName lets match_id and
 * url also be filled from the saishi_id and saishi_url keys.
 */
package com.valrilio.az.entries.guess;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GuessRecMatchItem implements Serializable {
    public String name;
    /**
     * For input {"saishi_id":"7"}, Gson sets match_id to "7"; if both keys are present, the one
     * read last wins.
     */
    @SerializedName(value = "match_id",alternate = "saishi_id")
    public String match_id;
    public String match_time;
    /** 竞彩时间 */
    public String match_date;
    @SerializedName(value = "url",alternate = "saishi_url")
    public String url;
    public String avatar;
    public boolean is_reservation;
    public GuessTeamEntity left_team;
    public GuessTeamEntity right_team;
    /**
     * An int field, so it reads 0 when the key is absent.
     */
    public int is_start;
    public String status_txt;
    public GuessSpreadBt btn;
    public String usercode;
    public KV ep_status;

    public static class KV implements Serializable {
        public String l;
        public String r;
    }
}
