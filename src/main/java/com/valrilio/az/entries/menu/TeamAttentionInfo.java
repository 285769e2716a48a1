/*
 * Plain bean holding the home team id, the league and team id strings, a version code and a
 * changed flag that defaults to false. There is no logic or validation; each getter returns
 * whatever was last set.
 */
package com.valrilio.az.entries.menu;

import com.meituan.robust.ChangeQuickRedirect;

public class TeamAttentionInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String home_team_id;
    /**
     * Read through isIs_changed, following the is<FieldName> accessor pattern used with the raw
     * field name.
     */
    private boolean is_changed;
    /**
     * Kept as single strings; this class neither parses nor splits them.
     */
    private String league_ids;
    private String team_ids;
    private String version_code;

    public String getHome_team_id() {
        return this.home_team_id;
    }

    public String getLeague_ids() {
        return this.league_ids;
    }

    public String getTeam_ids() {
        return this.team_ids;
    }

    public String getVersion_code() {
        return this.version_code;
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

    public void setTeam_ids(String team_ids) {
        this.team_ids = team_ids;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }
}
