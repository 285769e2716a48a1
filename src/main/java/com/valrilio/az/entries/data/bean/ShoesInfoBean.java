/*
 * Holds basic shoe details as two Serializable sections: Info, a titled list of KeyValue rows, and
 * Intro, a title with one text value.
 */
package com.valrilio.az.entries.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 球鞋详情-》基本信息
 */

public class ShoesInfoBean implements Serializable {

    /**
     * Both sections stay null until set, so callers check them before reading.
     */
    private Info info;
    private Intro intro;

    public Info getInfo() {
        return info;
    }

    public Intro getIntro() {
        return intro;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setIntro(Intro intro) {
        this.intro = intro;
    }

    public static class Intro implements Serializable {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class Info implements Serializable {
        private String title;
        /**
         * Rows reuse PlayerShoesHomeBean.KeyValue, the same pair type the shoe page and evaluation
         * beans use.
         */
        private List<PlayerShoesHomeBean.KeyValue> tab;

        public List<PlayerShoesHomeBean.KeyValue> getTab() {
            return tab;
        }

        public String getTitle() {
            return title;
        }

        public void setTab(List<PlayerShoesHomeBean.KeyValue> tab) {
            this.tab = tab;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
