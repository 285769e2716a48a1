package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class DoTaTeamBean implements Serializable {
    public String left;
    public String right;
    public String desc;
    public String sub_desc;
    public Collection<?> compare;
    public List<DoTaCompareBean> histogram;

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getDesc() {
        return desc;
    }

    public String getSub_desc() {
        return sub_desc;
    }

    public Collection<?> getCompare() {
        return compare;
    }

    public List<DoTaCompareBean> getHistogram() {
        return histogram;
    }
}
