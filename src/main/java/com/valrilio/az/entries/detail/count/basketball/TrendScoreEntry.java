package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TrendScoreEntry implements Serializable {
    public String home;
    public String guest;
    public FlowBean flow;
    public WinProbBean winProb;

    public String getHome() {
        return home;
    }

    public String getGuest() {
        return guest;
    }

    public FlowBean getFlow() {
        return flow;
    }

    public WinProbBean getWinProb() {
        return winProb;
    }

    public static class FlowBean implements Serializable {
        public String data;
        public String totalLen;
        public String perLen;
        public String perTime;
        public String overTime;

        public String getData() {
            return data;
        }

        public String getTotalLen() {
            return totalLen;
        }

        public String getPerLen() {
            return perLen;
        }

        public String getPerTime() {
            return perTime;
        }

        public String getOverTime() {
            return overTime;
        }
    }

    public static class WinProbBean implements Serializable {
        public String data;
        public String totalLen;

        public String getData() {
            return data;
        }

        public String getTotalLen() {
            return totalLen;
        }
    }
}
