/*
 * Holds a two-team comparison parsed from JSON: a detail record for each side under left and
 * right, two text lines, and two lists of DoTaCompareBean rows under compare and histogram. The
 * fields are public and also have plain getters, so both paths read the same values. Nothing is
 * checked, and any field absent from the JSON stays null.
 */
package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class DoTaTeamBean implements Serializable {
    public DoTaTeamDetailBean left;
    public DoTaTeamDetailBean right;
    public String desc;
    public String sub_desc;
    public List<DoTaCompareBean> compare;
    public List<DoTaCompareBean> histogram;

    public DoTaTeamDetailBean getLeft() {
        return left;
    }

    public DoTaTeamDetailBean getRight() {
        return right;
    }

    public String getDesc() {
        return desc;
    }

    public String getSub_desc() {
        return sub_desc;
    }

    public List<DoTaCompareBean> getCompare() {
        return compare;
    }

    public List<DoTaCompareBean> getHistogram() {
        return histogram;
    }

    /**
     * Record for one side. Every value, score and kda included, is kept as the string sent.
     */
    public static class DoTaTeamDetailBean implements Serializable {
        public String logo;
        public String name;
        public String score;
        public String kda;
        public String id;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getKda() {
            return kda;
        }

        public String getId() {
            return id;
        }
    }
}
