/*
 * Holds a pos string, a name and a list of TeamRankingItemBean rows, each row keeping all eleven
 * of its columns as strings.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class TeamRankingBean implements Serializable {
    public String pos;
    public List<TeamRankingItemBean> list;
    public String name;

    public String getPos() {
        return pos;
    }

    /**
     * Returns the list itself rather than a copy, so sorting it in place changes the order for
     * every holder of this bean.
     */
    public List<TeamRankingItemBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    /**
     * One ranking row with getters only, so Java code that builds one writes the public fields
     * directly.
     */
    public static class TeamRankingItemBean implements Serializable {
        public String win;
        public String lose;
        /**
         * win_rate and win_dif are text, so ordering rows by them needs parsing; compared as
         * strings, "9" sorts after "10".
         */
        public String win_rate;
        public String win_dif;
        public String lianmeng;
        public String fenqu;
        public String zh;
        public String kc;
        public String ten;
        public String lslf;
        public String team;

        public String getWin() {
            return win;
        }

        public String getLose() {
            return lose;
        }

        public String getWin_rate() {
            return win_rate;
        }

        public String getWin_dif() {
            return win_dif;
        }

        public String getLianmeng() {
            return lianmeng;
        }

        public String getFenqu() {
            return fenqu;
        }

        public String getZh() {
            return zh;
        }

        public String getKc() {
            return kc;
        }

        public String getTen() {
            return ten;
        }

        public String getLslf() {
            return lslf;
        }

        public String getTeam() {
            return team;
        }
    }
}
