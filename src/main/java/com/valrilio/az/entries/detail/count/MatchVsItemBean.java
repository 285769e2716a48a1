/*
 * Describes one comparison section: top and bottom tip strings, a label, a TipResource and a list
 * of TeamMatchBean rows. MatchVsBean uses this type for its all, court and season fields.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class MatchVsItemBean implements Serializable {
    public String top_tip;
    public String bottom_tip;
    public List<TeamMatchBean> row;
    public TipResource tip_res;
    public String label;

    public String getTop_tip() {
        return top_tip;
    }

    public String getBottom_tip() {
        return bottom_tip;
    }

    public List<TeamMatchBean> getRow() {
        return row;
    }

    public TipResource getTip_res() {
        return tip_res;
    }

    public String getLabel() {
        return label;
    }
}
