package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaAnalysisResultBean implements Serializable {
    public DoTaTeamBean team;
    public DoTaDefineBean define;
    public String redirect;
    public DoTaPlayerBean player;

    public DoTaTeamBean getTeam() {
        return team;
    }

    public DoTaDefineBean getDefine() {
        return define;
    }

    public String getRedirect() {
        return redirect;
    }

    public DoTaPlayerBean getPlayer() {
        return player;
    }
}
