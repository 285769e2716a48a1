/*
 * Groups the sections of one screen: a plan, the daily scheme list, a recommended scheme of
 * GuessNewEntry's type and a list of tabs. All fields start null.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessComprehensiveEntry {

    public EpPlanEntity plan;
    //每日计划
    public GuessSchemeListEntity daily;

    public GuessNewEntry.GuessRecommend.GuessRecommendDataBean scheme;

    public List<Tab> tab;

    public static class Tab{
        public String t;
        public String v;
        public boolean show;
    }
}
