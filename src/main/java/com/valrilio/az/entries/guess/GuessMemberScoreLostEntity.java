/*
 * Holds goals-scored and goals-conceded distributions for the home and away sides, each split into
 * eight Item windows, plus shared label text.
 */
package com.valrilio.az.entries.guess;

import java.util.ArrayList;
import java.util.List;

public class GuessMemberScoreLostEntity {
    public Data home; //主队
    public Data away; //客队

    /**
     * Initialized to an empty Text, so reads of text are non-null unless another value replaces
     * it.
     */
    public Text text = new Text(); //描述文本

    //描述文本
    public static class Text {
        public String tip;
        public String team;
        public String comp;
        public String ten;
        public String twenty;
        public String scored;
        public String conceded;
        public String score;
    }

    //基本数据
    public static class Team {
        public String logo; //logo
        public String name; //球队名称
    }

    //基本数组数据
    public static class Item {
        /**
         * Each inner list is one row of strings. All three lists start empty rather than null.
         */
        public List<List<String>> scored = new ArrayList<>(); //进球
        public List<List<String>> conceded = new ArrayList<>(); //失球
        public List<List<String>> score = new ArrayList<>(); //得/失比分
    }

    public static class Data {
        public Team info; //基本数据
        public Item all_ten;
        public Item all_twenty;
        public Item same_comp_ten;
        public Item same_comp_twenty;
        public Item same_team_comp_ten;
        public Item same_team_comp_twenty;
        public Item same_team_ten;
        public Item same_team_twenty;
    }
}
