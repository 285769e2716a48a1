/*
 * Holds one expert entry of a ranked list as the text values it arrives with, plus a local
 * selection flag, and derives two booleans from them. Every field except isCheck is read and
 * written through plain accessors with no conversion, so values such as rank and total_count stay
 * strings. The two derived checks, getRankisRed and isSubscribed, first pass the call to the
 * Robust PatchProxy and run their own comparison only when no patch handles it.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ExpertRankItemEntity {

    /**
     * Read by every PatchProxy.proxy call in this class; while it stays null those calls report
     * unsupported and the methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String back;
    private String back_text;
    private String back_times;
    private String back_unit;
    private String desc;
    private List<String> id_tags;
    private String is_subscribed;
    private String logo;
    private String percent_text;
    private String percent_symbol;
    private String percent_color;
    private String percent_color_dark;
    private String rank;
    private List<String> tags;
    private String total_count;
    private String type;
    private String usercode;
    private String username;

    private List<String> special_tags;
    /**
     * Starts true for every new instance and changes only through setCheck; no other field affects
     * it.
     */
    private boolean isCheck = true;

    /**
     * The four percent fields start as empty strings rather than null, so their getters return ""
     * for an item whose data never sets them. All the other string and list fields start null.
     */
    public ExpertRankItemEntity() {

        percent_text = "";
        percent_symbol = "";
        percent_color = "";
        percent_color_dark = "";
    }

    public String getBack() {
        return back;
    }

    public String getBack_text() {
        return back_text;
    }

    public String getBack_times() {
        return back_times;
    }

    public String getBack_unit() {
        return back_unit;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show in this
     * item; the same holds for getTags and getSpecial_tags.
     */
    public List<String> getId_tags() {
        return id_tags;
    }

    public String getIs_subscribed() {
        return is_subscribed;
    }

    public String getLogo() {
        return logo;
    }

    public String getPercent_color() {
        return percent_color;
    }

    public String getPercent_color_dark() {
        return percent_color_dark;
    }

    public String getPercent_symbol() {
        return percent_symbol;
    }

    public String getPercent_text() {
        return percent_text;
    }

    public String getRank() {
        return rank;
    }

    /**
     * True only when rank is exactly one of the strings "1", "2" or "3". TextUtils.equals compares
     * the text, so "1" gives true while "01", "4" or a null rank give false.
     */
    public boolean getRankisRed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2609, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return TextUtils.equals(rank, "1") || TextUtils.equals(rank, "2") || TextUtils.equals(rank, "3");
    }

    public boolean isCheck() {
        return isCheck;
    }

    public List<String> getSpecial_tags() {

        return special_tags;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getType() {
        return type;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Only the exact string "1" counts as subscribed. A null or empty value returns false at the
     * emptiness check, and any other text, such as "0" or "true", fails the comparison.
     */
    public boolean isSubscribed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2610, new Class[0], boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (TextUtils.isEmpty(is_subscribed))
            return false;
        return TextUtils.equals("1", is_subscribed);
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setBack_text(String back_text) {
        this.back_text = back_text;
    }

    public void setBack_times(String back_times) {
        this.back_times = back_times;
    }

    public void setBack_unit(String back_unit) {
        this.back_unit = back_unit;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId_tags(List<String> id_tags) {
        this.id_tags = id_tags;
    }

    public void setIs_subscribed(String is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPercent_color(String percent_color) {
        this.percent_color = percent_color;
    }

    public void setPercent_color_dark(String percent_color_dark) {
        this.percent_color_dark = percent_color_dark;
    }

    public void setPercent_symbol(String percent_symbol) {
        this.percent_symbol = percent_symbol;
    }

    public void setPercent_text(String percent_text) {
        this.percent_text = percent_text;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSpecial_tags(List<String> special_tags) {
        this.special_tags = special_tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
