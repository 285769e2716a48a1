/*
 * Holds a shoe evaluation in four sections: Actual, with a top KeyValue and a radar list;
 * Synthesis, with scored items and an average; and two Remark lists for advantage and defect.
 * Every class here is Serializable and stores only strings, lists and nested beans, with no
 * parsing or derived values. Scores, ratios and levels all arrive as strings.
 */
package com.valrilio.az.entries.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 球鞋评测
 */

public class ShoesEvaluationBean implements Serializable {

    private Actual actual;
    private Synthesis synthesis;
    /**
     * advantage and defect share the Remark type, each a title with a list of text lines.
     */
    private Remark advantage;
    private Remark defect;

    public Actual getActual() {
        return actual;
    }

    public Remark getAdvantage() {
        return advantage;
    }

    public Remark getDefect() {
        return defect;
    }

    public Synthesis getSynthesis() {
        return synthesis;
    }

    public void setActual(Actual actual) {
        this.actual = actual;
    }

    public void setAdvantage(Remark advantage) {
        this.advantage = advantage;
    }

    public void setDefect(Remark defect) {
        this.defect = defect;
    }

    public void setSynthesis(Synthesis synthesis) {
        this.synthesis = synthesis;
    }

    /**
     * 实测
     */
    public static class Actual implements Serializable {

        private String title;
        private String sub_title;
        /**
         * Reuses PlayerShoesHomeBean.KeyValue, so it carries a key/value pair plus whatever
         * BaseDataBean adds.
         */
        private PlayerShoesHomeBean.KeyValue top;
        /**
         * Null until setRadar is called; RadarBean entries are passed through untouched.
         */
        private List<RadarBean> radar;

        public List<RadarBean> getRadar() {
            return radar;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getTitle() {
            return title;
        }

        public PlayerShoesHomeBean.KeyValue getTop() {
            return top;
        }

        public void setRadar(List<RadarBean> radar) {
            this.radar = radar;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTop(PlayerShoesHomeBean.KeyValue top) {
            this.top = top;
        }
    }

    /**
     * 综合评测
     */
    public static class Synthesis implements Serializable {

        private String title;
        /**
         * A string: relating an item's score to it, for example "8" against "10", is left to the
         * caller and never computed here.
         */
        private String full_score;
        private List<SynthesisItem> tab;
        /**
         * Separate from tab and not computed from its items; it holds only what was set.
         */
        private SynthesisAverage average;

        public SynthesisAverage getAverage() {
            return average;
        }

        public String getFull_score() {
            return full_score;
        }

        public List<SynthesisItem> getTab() {
            return tab;
        }

        public String getTitle() {
            return title;
        }

        public void setAverage(SynthesisAverage average) {
            this.average = average;
        }

        public void setFull_score(String full_score) {
            this.full_score = full_score;
        }

        public void setTab(List<SynthesisItem> tab) {
            this.tab = tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One scored row of Synthesis.tab; flunk, key, level and score are kept as strings without
     * checks.
     */
    public static class SynthesisItem implements Serializable {

        private String flunk;
        private String key;
        private String level;
        private String score;

        public String getFlunk() {
            return flunk;
        }

        public String getKey() {
            return key;
        }

        public String getLevel() {
            return level;
        }

        public String getScore() {
            return score;
        }

        public void setFlunk(String flunk) {
            this.flunk = flunk;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * 优势和瑕疵
     */
    public static class Remark implements Serializable {

        private String title;
        private List<String> tab;

        public List<String> getTab() {
            return tab;
        }

        public String getTitle() {
            return title;
        }

        public void setTab(List<String> tab) {
            this.tab = tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * 平均分
     */
    public static class SynthesisAverage implements Serializable {

        /**
         * Mirrors SynthesisItem's key and level, but carries a ratio in place of score and flunk.
         */
        private String key;
        private String ratio;
        private String level;

        public String getKey() {
            return key;
        }

        public String getLevel() {
            return level;
        }

        public String getRatio() {
            return ratio;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }
    }
}
