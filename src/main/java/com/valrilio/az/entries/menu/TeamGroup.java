/*
 * A named group of teams with a logo, a label, a count and a home-hide flag. The constructor sets
 * logo, name and the team list, and the other fields stay at their defaults until set.
 */
package com.valrilio.az.entries.menu;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class TeamGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean is_home_hide;
    private String label;
    private String logo;
    private String name;
    /**
     * num is stored on its own and is not derived from the list size, so it can differ from
     * getTeams().size().
     */
    private int num;
    private List<Team> list;

    public TeamGroup(String logo, String name, List<Team> list) {
        this.logo = logo;
        this.name = name;
        // The list is kept by reference; getTeams returns that same list, so changes made by
        // either side are visible to both.
        this.list = list;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public int getNum() {
        return this.num;
    }

    public List<Team> getTeams() {
        return this.list;
    }

    public boolean isIs_home_hide() {
        return this.is_home_hide;
    }

    public void setIs_home_hide(boolean is_home_hide) {
        this.is_home_hide = is_home_hide;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTeams(List<Team> list) {
        this.list = list;
    }

}
