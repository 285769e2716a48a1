/*
 * Groups the team, define, redirect and player sections of one result. Each getter returns its
 * nested object as stored, so an unset section comes back null and needs a check before its fields
 * are read.
 */
package com.valrilio.az.entries.detail.count.dota;

import com.valrilio.az.entries.detail.count.game.GameRedirectObj;
import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaAnalysisResultBean implements Serializable {
    public DoTaTeamBean team;
    public DoTaDefineBean define;
    public GameRedirectObj redirect;
    public DoTaPlayerBean player;

    public DoTaTeamBean getTeam() {
        return team;
    }

    public DoTaDefineBean getDefine() {
        return define;
    }

    public GameRedirectObj getRedirect() {
        return redirect;
    }

    public DoTaPlayerBean getPlayer() {
        return player;
    }
}
