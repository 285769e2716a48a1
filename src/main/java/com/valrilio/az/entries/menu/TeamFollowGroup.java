/*
 * Extends BaseEntity and combines team-follow state: the list of TeamGroup entries, the home team,
 * team and group sets of Team, topics, and string settings such as league and team ids, version,
 * sub-title and tip. Collections are public and start empty. String settings are private behind
 * plain accessors. Nothing here keeps home_team in step with home_team_id or the id strings in
 * step with the sets.
 */
package com.valrilio.az.entries.menu;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.BaseEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TeamFollowGroup extends BaseEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<TeamGroup> all = new ArrayList<>();
    private String home_team_id;
    public Team home_team;
    /**
     * HashSet membership follows Team.equals and hashCode, so two teams match only when both id
     * and key match.
     */
    public Set<Team> teams = new HashSet<>();
    private boolean is_changed;
    private String league_ids;
    public Set<Team> groupsV2 = new HashSet<>();
    private String sub_title;
    private String team_ids;
    private String team_version;
    private String tip;
    public List<Topic> topics = new ArrayList<>();
    /**
     * Public flag with no accessor, false by default and not tied to is_changed by any code here.
     */
    public boolean mCheckedTeamChanged;


    public String getHome_team_id() {
        return this.home_team_id;
    }

    public String getLeague_ids() {
        return this.league_ids;
    }

    public String getSub_title() {
        return this.sub_title;
    }

    public String getTeam_ids() {
        return this.team_ids;
    }

    public String getTeam_version() {
        return this.team_version;
    }

    public String getTip() {
        return this.tip;
    }

    public boolean isIs_changed() {
        return this.is_changed;
    }

    public void setHome_team_id(String home_team_id) {
        this.home_team_id = home_team_id;
    }

    public void setIs_changed(boolean is_changed) {
        this.is_changed = is_changed;
    }

    public void setLeague_ids(String league_ids) {
        this.league_ids = league_ids;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTeam_ids(String team_ids) {
        this.team_ids = team_ids;
    }

    public void setTeam_version(String team_version) {
        this.team_version = team_version;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

}
