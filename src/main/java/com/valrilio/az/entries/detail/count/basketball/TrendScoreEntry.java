package com.valrilio.az.entries.detail.count.basketball;

import java.io.Serializable;
import java.util.List;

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
        public List<FlowItemBean> data;
        public String totalLen;
        public String perLen;
        public String perTime;
        public String overTime;

        public List<FlowItemBean> getData() {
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

        /** One point of the score flow: the game time (seconds) and the score difference (home minus guest). */
        public static class FlowItemBean implements Serializable {
            public String time;
            public String value;
        }
    }

    public static class WinProbBean implements Serializable {
        public List<WinProbItemBean> data;
        public String totalLen;

        public List<WinProbItemBean> getData() {
            return data;
        }

        public String getTotalLen() {
            return totalLen;
        }

        /** One point of the win probability: the game time (seconds) and the home win probability. */
        public static class WinProbItemBean implements Serializable {
            public String time;
            public String value;
        }
    }
}
