/*
 * Holds TeamIntegralItemBean rows plus pos and nav strings from the server, with every row column
 * kept as a string.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class TeamIntegralBean implements Serializable {
    /**
     * getList returns the list itself, so sorting it in place reorders it for every holder of this
     * bean.
     */
    public List<TeamIntegralItemBean> list;
    public String pos;
    public String nav;

    public List<TeamIntegralItemBean> getList() {
        return list;
    }

    public String getPos() {
        return pos;
    }

    public String getNav() {
        return nav;
    }

    /**
     * One row in which numeric-looking columns stay strings, so a sum such as win plus tie needs
     * parsing first: in Java "3" + "1" yields "31", not 4.
     */
    public static class TeamIntegralItemBean implements Serializable {
        public String game;
        public String win;
        public String tie;
        public String lg;
        public String get;
        public String lost;
        public String jq;
        public String jf;
        public String team;

        public String getGame() {
            return game;
        }

        public String getWin() {
            return win;
        }

        public String getTie() {
            return tie;
        }

        public String getLg() {
            return lg;
        }

        public String getGet() {
            return get;
        }

        public String getLost() {
            return lost;
        }

        public String getJq() {
            return jq;
        }

        public String getJf() {
            return jf;
        }

        public String getTeam() {
            return team;
        }
    }
}
