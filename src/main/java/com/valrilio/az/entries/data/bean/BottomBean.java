/*
 * Holds one labelled cell: a name, two value/suffix pairs, a font size and an optional rank_page
 * address. isCanJumpRank allows a jump only when that address is non-empty and OkHttp's HttpUrl
 * can parse it.
 */
package com.valrilio.az.entries.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import okhttp3.HttpUrl;

public class BottomBean extends BaseDataBean {
    /**
     * Written as name; when reading, key or bottom are also accepted in its place. value takes
     * top_left and suffix takes top_right the same way.
     */
    @SerializedName(alternate = {"key","bottom"},value ="name")
    private String name;

    @SerializedName(alternate = {"top_left"},value = "value")
    private String value;
    @SerializedName(alternate = {"top_right"},value = "suffix")
    private String suffix;
    private String value1;
    private String suffix1;

    private int font_size;
    /**
     * 跳转的网页
     * 有些是空  不能跳
     */
    private String rank_page;

    /**
     * A null or "" address returns false at the isEmpty check. A relative path such as "rank/1" is
     * non-empty, but HttpUrl.parse returns null for it, so it is also false.
     */
    public boolean isCanJumpRank() {
        return !TextUtils.isEmpty(getRank_page())&&HttpUrl.parse(getRank_page())!=null;
    }

    public String getRank_page() {
        return rank_page;
    }

    public void setRank_page(String rank_page) {
        this.rank_page = rank_page;
    }

    /**
     * getFont and setFont use the same font_size field as getFont_size and setFont_size, so each
     * pair sees the other's change.
     */
    public int getFont() {
        return font_size;
    }

    public void setFont(int font) {
        this.font_size = font;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getSuffix1() {
        return suffix1;
    }

    public void setSuffix1(String suffix1) {
        this.suffix1 = suffix1;
    }
}
