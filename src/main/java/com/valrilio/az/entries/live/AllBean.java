/*
 * Holds one schedule payload: date strings, a use_next flag, raw match rows as nested lists, a
 * league map, time-grouped match lists and a concurrent map of string lists. Getters hand back the
 * stored collections themselves, so code that adds to a returned list or map changes this bean.
 * Setters swap in the caller's reference instead of copying it.
 */
package com.valrilio.az.entries.live;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AllBean implements Serializable {
    /**
     * Static and transient, so one value is shared by all instances and Java serialization skips
     * it.
     */
    public transient static ChangeQuickRedirect changeQuickRedirect;

    private String prev_date;
    private String next_date;
    private String current_date;
    private int use_next;
    /**
     * Starts as an empty list, so getMatches returns non-null until setMatches is given null.
     */
    private List<List<Object>> matches = new ArrayList<>();

    private Map<String,List<String>> leagues = new HashMap<>();

    /**
     * Holds the nested MatchsBean type from DataSaishiNbaBean, the same element type that
     * DataSaishiNbaBean.getMatches returns.
     */
    private ArrayList<DataSaishiNbaBean.MatchsBean> matcheList=new ArrayList<>();

    /**
     * Has no setter, so this map is reached only through its getter. ConcurrentHashMap rejects
     * null keys and values with a NullPointerException.
     */
    private ConcurrentHashMap<String, List<String>> competitiveMatches = new ConcurrentHashMap<>();

    public ConcurrentHashMap<String, List<String>> getCompetitiveMatches() {
        return competitiveMatches;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public Map<String, List<String>> getLeagues() {
        return leagues;
    }

    public ArrayList<DataSaishiNbaBean.MatchsBean> getMatcheList() {
        return matcheList;
    }

    public List<List<Object>> getMatches() {
        return matches;
    }

    public String getNext_date() {
        return next_date;
    }

    public String getPrev_date() {
        return prev_date;
    }

    public int getUse_next() {
        return use_next;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public void setLeagues(Map<String, List<String>> leagues) {
        this.leagues = leagues;
    }

    public void setMatcheList(ArrayList<DataSaishiNbaBean.MatchsBean> matcheList) {
        this.matcheList = matcheList;
    }

    public void setMatches(List<List<Object>> matches) {
        this.matches = matches;
    }

    public void setNext_date(String next_date) {
        this.next_date = next_date;
    }

    public void setPrev_date(String prev_date) {
        this.prev_date = prev_date;
    }

    public void setUse_next(int use_next) {
        this.use_next = use_next;
    }
}
