/*
 * Top-level holder for a strategy view. It keeps a default label and a list of tabs, and each tab
 * is a KOGHeroStrategyTabBean with its own key, title and data.
 */
package com.valrilio.az.entries.hero;

import java.util.List;

public class KOGHeroStrategyBean {

    private String default_label;
    private List<KOGHeroStrategyTabBean> list;

    public String getDefault_label() {
        return default_label;
    }

    public List<KOGHeroStrategyTabBean> getList() {
        return list;
    }

    public void setDefault_label(String default_label) {
        this.default_label = default_label;
    }

    public void setList(List<KOGHeroStrategyTabBean> list) {
        this.list = list;
    }
}
