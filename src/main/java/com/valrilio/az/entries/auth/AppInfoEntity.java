/*
 * Bean with four private string fields, each reached only through a matching getter and setter.
 * Nothing is validated or defaulted, so each getter returns null until its setter runs. The
 * underscore in the app_name accessors follows the field name.
 */
package com.valrilio.az.entries.auth;

public class AppInfoEntity {
    private String app_name;
    private String appid;
    private String logo;
    private String tip;

    public String getApp_name() {
        return app_name;
    }

    public String getAppid() {
        return appid;
    }

    public String getLogo() {
        return logo;
    }

    public String getTip() {
        return tip;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
