package com.valrilio.az.entries.detail.count;

import java.io.Serializable;
import java.util.List;

/**
 * Parsed from the server's JSON.
 */
public class VsBean implements Serializable {
    /** The compared item's name, and the home and away values as the server writes them. */
    private String label;
    private String home;
    private String away;
    /** Sub-items, for a bean that stands for a whole comparison list. */
    private List<VsBean> list;

    public static VsBean of(String label, String home, String away) {
        VsBean bean = new VsBean();
        bean.label = label;
        bean.home = home;
        bean.away = away;
        return bean;
    }

    public String getLabel() {
        return label;
    }

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public List<VsBean> getList() {
        return list;
    }
}
