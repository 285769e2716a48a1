package com.valrilio.az.entries.data.bean;

import java.util.List;

/** A football player's abilities: colors for the tags and the best/worst attribute lists. */
public class FootballPlayerAbilityBean {
    private List<ColorsBean> colors;
    private AttrBean attr;

    public List<ColorsBean> getColors() {
        return colors;
    }

    public AttrBean getAttr() {
        return attr;
    }

    /** The tip line and the best and worst ability columns. */
    public static class AttrBean {
        private String tip;
        private AbilityDetailBean best;
        private AbilityDetailBean worst;

        public String getTip() {
            return tip;
        }

        public AbilityDetailBean getBest() {
            return best;
        }

        public AbilityDetailBean getWorst() {
            return worst;
        }
    }
}
