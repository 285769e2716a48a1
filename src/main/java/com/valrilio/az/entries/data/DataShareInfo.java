/*
 * Describes what a share action points at: page identifiers (tab, subtab, list_id, league), two
 * year values, a rank source, a url and a share flag. It is a passive bean, and each field is set
 * and read only through its accessor.
 */
package com.valrilio.az.entries.data;

import com.meituan.robust.ChangeQuickRedirect;

public class DataShareInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held separately from year; neither value is derived from the other here.
     */
    private String displayYear;
    /**
     * Plain boolean that defaults to false; its accessors are the isShare and setShare pair rather
     * than a get-style getter.
     */
    private boolean isShare;
    private String league;
    private String list_id;
    private String rank_source;
    private String subtab;
    private String tab;
    private String url;
    private String year;

    public String getDisplayYear() {
        return displayYear;
    }

    public String getLeague() {
        return league;
    }

    public String getList_id() {
        return list_id;
    }

    public String getRank_source() {
        return rank_source;
    }

    public String getSubtab() {
        return subtab;
    }

    public String getTab() {
        return tab;
    }

    public String getUrl() {
        return url;
    }

    public String getYear() {
        return year;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setDisplayYear(String displayYear) {
        this.displayYear = displayYear;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public void setRank_source(String rank_source) {
        this.rank_source = rank_source;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setSubtab(String subtab) {
        this.subtab = subtab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
