/*
 * Plain holder for basketball odds data: two team names, a status description, a pre_tip string
 * and a list of OddsTabBean tabs, set and read through accessors with no logic. Nothing is
 * validated, so getTabs returns null if tabs was never set.
 */
package com.valrilio.az.entries.detail.index;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class BasketballOddsBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String teamA;
    private String teamB;
    private String statusDesc;
    private String pre_tip;
    private List<OddsTabBean> tabs ;

    public String getPre_tip() {
        return pre_tip;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public List<OddsTabBean> getTabs() {
        return tabs;
    }

    public String getTeamA() {
        return teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public void setPre_tip(String pre_tip) {
        this.pre_tip = pre_tip;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTabs(List<OddsTabBean> tabs) {
        this.tabs = tabs;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }
}
