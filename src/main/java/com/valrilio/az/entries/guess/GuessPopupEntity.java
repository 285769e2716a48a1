/*
 * Holds an expert popup profile: identity fields (usercode, username, logo), a subscription flag,
 * a summary, special tags, tips and two lists of GuessRecordListEntry items. Access goes through
 * getters and setters that only copy references, with no checks or defensive copies. tips has a
 * getter but no setter in this class.
 */
package com.valrilio.az.entries.guess;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class GuessPopupEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * good and now share the GuessRecordListEntry type, so the two record lists differ only by
     * which field holds them.
     */
    private List<GuessRecordListEntry> good;
    private boolean is_subscribed;
    private String logo;
    private List<GuessRecordListEntry> now;
    private List<String> special_tags;
    private String summary;
    /**
     * No setter exists for this field, unlike every other field in the class.
     */
    private List<GuessTipEntity> tips;
    private String usercode;

    private String username;

    public List<GuessRecordListEntry> getGood() {
        return good;
    }

    public String getLogo() {
        return logo;
    }

    public List<GuessRecordListEntry> getNow() {
        return now;
    }

    public List<String> getSpecial_tags() {
        return special_tags;
    }

    public String getSummary() {
        return summary;
    }

    public List<GuessTipEntity> getTips() {
        return tips;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The bean "is" prefix is added to a field already named is_subscribed, which gives
     * isIs_subscribed; the flag is false until set.
     */
    public boolean isIs_subscribed() {
        return is_subscribed;
    }

    public void setGood(List<GuessRecordListEntry> good) {
        this.good = good;
    }

    public void setIs_subscribed(boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNow(List<GuessRecordListEntry> now) {
        this.now = now;
    }

    public void setSpecial_tags(List<String> special_tags) {
        this.special_tags = special_tags;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
