/*
 * Serializable holder for promotion data: appid and gh_username identifiers, an int
 * mini_program_type, a path, display content, home_team, a background image and a float ratio.
 * Each sits behind a plain getter and setter, with no checks in between.
 */
package com.valrilio.az.entries.detail;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class PromotionInfo implements Serializable {

    /**
     * Static, so it is not written out when an instance is serialized.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appid;
    private String gh_username;
    private int mini_program_type;
    private String path;
    private String content;
    private String home_team;

    private String bg_img;
    /**
     * No bounds are checked here, and an unset value stays 0.0f, so any code that divides or
     * scales by it must handle zero.
     */
    private float ratio;

    public String getAppid() {
        return appid;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getContent() {
        return content;
    }

    public String getGh_username() {
        return gh_username;
    }

    public String getHome_team() {
        return home_team;
    }

    public int getMini_program_type() {
        return mini_program_type;
    }

    public String getPath() {
        return path;
    }

    public float getRatio() {
        return ratio;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGh_username(String gh_username) {
        this.gh_username = gh_username;
    }

    public void setHome_team(String home_team) {
        this.home_team = home_team;
    }

    public void setMini_program_type(int mini_program_type) {
        this.mini_program_type = mini_program_type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
