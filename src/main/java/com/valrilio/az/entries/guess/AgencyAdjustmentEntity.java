/*
 * Holds one bookmaker row of odds data as plain strings: two odds values, each paired with a
 * return-rate string, a descriptive word with its matching grade, and a display title. Every field
 * is a String with a paired getter and setter and no validation, so numbers arrive and leave as
 * text and any caller that compares or sums them has to parse them first.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;

/**
 * {
 * "e": "8568",
 * "e_r": "8591",
 * "h": "激进",
 * "h_r": "自然口",
 * "title": "威廉希尔",
 * "v": "8863",
 * "v_r": "8783"
 * }
 */
public class AgencyAdjustmentEntity implements Serializable {
    /**
     * 威廉希尔欧赔
     */
    private String e;

    /**
     * 威廉希尔欧赔返还率
     */
    private String e_r;

    /**
     * 1 2 3 形容词
     */
    private String h;

    /**
     * 1 2 3 返还率 对应的等级
     */
    private String h_r;

    /**
     * 博彩商名称
     */
    private String title;

    /**
     * 立博欧赔
     */
    private String v;

    /**
     * 立博欧赔返还率
     */
    private String v_r;

    /**
     * Returns the raw string as stored, with no numeric conversion; it stays null until setE or
     * deserialization fills it.
     */
    public String getE() {
        return e;
    }

    public String getE_r() {
        return e_r;
    }

    public String getH() {
        return h;
    }

    public String getH_r() {
        return h_r;
    }

    public String getTitle() {
        return title;
    }

    public String getV() {
        return v;
    }

    public String getV_r() {
        return v_r;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setE_r(String e_r) {
        this.e_r = e_r;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setH_r(String h_r) {
        this.h_r = h_r;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setV_r(String v_r) {
        this.v_r = v_r;
    }
}
