/*
 * Holds one hot-point record for a basketball match: a player's id and two name forms, the team,
 * the period, the type, and two strings named left and top. All of these are kept as text through
 * plain getters and setters, with no parsing or checks.
 */
package com.valrilio.az.entries.detail.count.basketball;

public class BasketballHotPointEntry {
    /**
     * Public and without accessors, unlike the other fields; it starts false and is set directly
     * by the code that builds the entry.
     */
    public boolean isHost;
    private String left;
    private String period;
    private String player_cn;
    private String player_en;
    private String player_id;
    private String team;
    private String top;
    private String type;

    public String getLeft() {
        return left;
    }

    public String getPeriod() {
        return period;
    }

    public String getPlayer_cn() {
        return player_cn;
    }

    public String getPlayer_en() {
        return player_en;
    }

    public String getPlayer_id() {
        return player_id;
    }

    public String getTeam() {
        return team;
    }

    public String getTop() {
        return top;
    }

    public String getType() {
        return type;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPlayer_cn(String player_cn) {
        this.player_cn = player_cn;
    }

    public void setPlayer_en(String player_en) {
        this.player_en = player_en;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setType(String type) {
        this.type = type;
    }
}
