package com.valrilio.az.entries.data.bean;

import java.util.List;

/** An F1 team's data page: the career block with its column items and season tabs. */
public class F1TeamDataBean {
    private Career career;

    public Career getCareer() {
        return career;
    }

    public static class Career {
        private List<String> item;
        private List<F1DriverDataBean.SeasonTab> tab;

        public List<String> getItem() {
            return item;
        }

        public List<F1DriverDataBean.SeasonTab> getTab() {
            return tab;
        }
    }
}
