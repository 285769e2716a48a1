/*
 * Gathers one page's sections: a banner, a page string, scheme entries, a banner list, an expert
 * block and matches. GuessWorldCupExpert splits experts into good, famous and hot lists.
 * GuessWorldCupMatch adds a show time and one expert to the fields it inherits from MatchItem.
 */
package com.valrilio.az.entries.guess;

import com.valrilio.az.entries.live.MatchItem;

import java.util.List;

public class GuessFootballWorldCupEntry {

    public GuessLivePopupEntity.GuessLiveBannerEntity banner;
    public String page;
    public List<GuessSaishiEntry> scheme;
    public List<GuessLivePopupEntity.GuessLiveBannerEntity> ac;
    public GuessWorldCupExpert ep_eu;
    public List<GuessWorldCupMatch> match;

    public static class GuessWorldCupExpert{

        public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> good;
        public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity>famous;
        public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> hot;
    }

    public static class GuessWorldCupMatch extends MatchItem {

        //show_time : 00-19 21:05
        public String show_time;
        //专家榜一名
        public GuessHotEmpertEntity.GuessHotEmpertItemEntity ep_win;
    }

    /**
     * Built only through its constructor, which stores the given expert list by reference along
     * with the bottom title; nothing here copies or checks the list.
     */
    public static class ExpertList{

        public String bottomTitle;
        //专家列表
        public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> list;

        public ExpertList(List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> list, String bottomTitle) {
            this.list = list;
            this.bottomTitle = bottomTitle;
        }
    }
}
