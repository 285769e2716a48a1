/*
 * Holds rule and rest texts, a list of AwardImg entries and a banner of GuessLivePopupEntity's
 * banner type, next to several short-named fields. There is no logic, and every field starts null.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessFootballWorldCupBlindEntry {

    public String rule;
    public String rest;
    public List<AwardImg> award;
    public GuessLivePopupEntity.GuessLiveBannerEntity banner;
    public GuessLivePopupEntity.GuessLiveBannerEntity t;
    public String t1;

    public static class AwardImg{

        public String p;
        public String id;
    }
}
