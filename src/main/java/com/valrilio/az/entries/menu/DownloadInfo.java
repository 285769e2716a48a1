/*
 * Serializable bean of ten string fields read and written only through plain getters and setters,
 * with no checks and no defaults. Each getter returns null until its setter has run. Because the
 * class implements Serializable, an instance can travel through Java serialization as one object.
 */
package com.valrilio.az.entries.menu;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DownloadInfo implements Serializable {
    /**
     * Static fields are not part of the serialized form, so this redirect never travels with an
     * instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing
     * or retyping a member changes it, and previously serialized instances will then fail to
     * deserialize.
     */
    private String abandon_btn;
    private String agree_btn;
    private String agree_wifi_btn;
    private String developer;
    private String logo;
    private String name;
    private String privacy;
    private String tip;
    private String version;
    private String wifi_tip;

    public String getAbandon_btn() {
        return this.abandon_btn;
    }

    public String getAgree_btn() {
        return this.agree_btn;
    }

    public String getAgree_wifi_btn() {
        return this.agree_wifi_btn;
    }

    public String getDeveloper() {
        return this.developer;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public String getPrivacy() {
        return this.privacy;
    }

    public String getTip() {
        return this.tip;
    }

    public String getVersion() {
        return this.version;
    }

    public String getWifi_tip() {
        return this.wifi_tip;
    }

    public void setAbandon_btn(String abandon_btn) {
        this.abandon_btn = abandon_btn;
    }

    public void setAgree_btn(String agree_btn) {
        this.agree_btn = agree_btn;
    }

    public void setAgree_wifi_btn(String agree_wifi_btn) {
        this.agree_wifi_btn = agree_wifi_btn;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWifi_tip(String wifi_tip) {
        this.wifi_tip = wifi_tip;
    }
}
