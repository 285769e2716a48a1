/*
 * Public-field record for one entry of LPLPlayerInfoEntity.FiveKillEntity's list. All fields are
 * strings, and there is no logic.
 */
package com.valrilio.az.entries.data.bean;

public class LPLFiveKillBean extends BaseDataBean {

    public String role;
    public String role_text;
    public String match_date;
    public String team_logo;
    public String heroes_logo;
    public String heroes_name;
    public String team;
    public String title;

    public String kda;
    public String heroes_url;
}
