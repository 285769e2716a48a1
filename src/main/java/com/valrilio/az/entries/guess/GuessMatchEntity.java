/*
 * Describes one match for the guess screens: league, time, period text, display type, an id and a
 * URL, plus a left and a right team, all exposed through plain getters and setters.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GuessMatchEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keeps the serialized form compatible across builds; changing it makes instances serialized
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = -8597057057163201124L;

    private GuessTeamEntity left_team;
    private String saishi_id;
    private String match_time;
    private String type;
    private String period_cn;
    private String display_type;
    private GuessTeamEntity right_team;
    private String league;
    private String saishi_url;

    /**
     * Both teams start as empty GuessTeamEntity objects, so getLeft_team and getRight_team return
     * non-null right after construction. A deserializer that runs this constructor keeps them when
     * the team keys are absent. setLeft_team or setRight_team can still store null.
     */
    public GuessMatchEntity() {
        left_team = new GuessTeamEntity();
        right_team = new GuessTeamEntity();
    }

    public String getDisplay_type() {
        return display_type;
    }

    public String getLeague() {
        return league;
    }

    public GuessTeamEntity getLeft_team() {
        return left_team;
    }

    public String getMatch_time() {
        return match_time;
    }

    public String getPeriod_cn() {
        return period_cn;
    }

    public GuessTeamEntity getRight_team() {
        return right_team;
    }

    public String getSaishi_id() {
        return saishi_id;
    }

    public String getSaishi_url() {
        return saishi_url;
    }

    public String getType() {
        return type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setLeft_team(GuessTeamEntity left_team) {
        this.left_team = left_team;
    }

    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public void setPeriod_cn(String period_cn) {
        this.period_cn = period_cn;
    }

    public void setRight_team(GuessTeamEntity right_team) {
        this.right_team = right_team;
    }

    public void setSaishi_id(String saishi_id) {
        this.saishi_id = saishi_id;
    }

    public void setSaishi_url(String saishi_url) {
        this.saishi_url = saishi_url;
    }

    public void setType(String type) {
        this.type = type;
    }
}
