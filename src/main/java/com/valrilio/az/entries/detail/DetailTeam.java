/*
 * Holds one team's discussion-area data as parsed from JSON, with plain getters and setters and a
 * few derived getters. getSupportLogo picks the day or night support logo from the stored
 * night-mode setting, and the width and height getters turn their string fields into ints.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

/**
 * 讨论区-队伍信息
 */
public class DetailTeam {

    private String identity;

    private String logo;

    private String name;

    private String score;

    private String pre_match_record;

    /**
     * Both fastjson and Gson read this from the key "team_id" and also accept "teamid"; getTeamId
     * and setTeamId expose it.
     */
    @JSONField(name = "team_id", alternateNames = "teamid")
    @SerializedName(value = "team_id", alternate = "teamid")
    private String teamid;

    private String url;

    /**
     * Only returned raw by getSupport_logo; getSupportLogo reads the day and night variants
     * instead.
     */
    private String support_logo;
    private String support_logo_day;
    private String support_logo_night;


    /**
     * Kept as a string: getSupportLogoWidth parses it, while getSupport_logo_width returns it raw.
     */
    private String support_logo_width;

    private String support_logo_height;


    public String getIdentity() {
        return identity;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPre_match_record() {
        return pre_match_record;
    }

    public String getScore() {
        return score;
    }

    public String getSupportLogo() {
        // Night mode comes from settings storage, with false when the setting was never saved.
        Boolean nightMode = LocalStorageProvider.settingsStorage().get("setting_boolean_nightmode_value", false);
        if (!nightMode) {
            if (!TextUtils.isEmpty(support_logo_day)) {
                return support_logo_day;
            }
        } else {
            if (!TextUtils.isEmpty(support_logo_night)) {
                return support_logo_night;
            }
        }
        // No fallback: if the variant for the current mode is null or empty, the result is null
        // even when the other variant or support_logo is set.
        return null;
    }


    /**
     * Parses support_logo_height as a decimal int, so "120" gives 120; null, "" or "12.5" throws,
     * the exception is caught, and the result is 0.
     */
    public int getSupportLogoHeight() {
        try {
            return Integer.parseInt(support_logo_height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Works like the height getter: a missing or non-integer width yields 0.
     */
    public int getSupportLogoWidth() {
        try {
            return Integer.parseInt(support_logo_width);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getSupport_logo() {
        return support_logo;
    }

    public String getSupport_logo_day() {
        return support_logo_day;
    }

    public String getSupport_logo_height() {
        return support_logo_height;
    }

    public String getSupport_logo_night() {
        return support_logo_night;
    }

    public String getSupport_logo_width() {
        return support_logo_width;
    }

    public String getTeamId() {
        return teamid;
    }

    public String getUrl() {
        return url;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPre_match_record(String pre_match_record) {
        this.pre_match_record = pre_match_record;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSupport_logo(String support_logo) {
        this.support_logo = support_logo;
    }

    public void setSupport_logo_day(String support_logo_day) {
        this.support_logo_day = support_logo_day;
    }

    public void setSupport_logo_height(String support_logo_height) {
        this.support_logo_height = support_logo_height;
    }

    public void setSupport_logo_night(String support_logo_night) {
        this.support_logo_night = support_logo_night;
    }

    public void setSupport_logo_width(String support_logo_width) {
        this.support_logo_width = support_logo_width;
    }

    public void setTeamId(String teamid) {
        this.teamid = teamid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
