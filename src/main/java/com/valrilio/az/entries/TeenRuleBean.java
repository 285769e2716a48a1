/*
 * Serializable holder for a rule entry with a title, text, and separate icon and night_icon
 * strings; it has getters and setters only.
 */
package com.valrilio.az.entries;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class TeenRuleBean implements Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String text;
    private String icon;
    /**
     * Returned as stored even when empty: unlike VipBanner.getBg, nothing here falls back to icon.
     */
    private String night_icon;


    public String getTitle () {
        return title;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public String getText () {
        return text;
    }

    public void setText (String text) {
        this.text = text;
    }

    public String getIcon () {
        return icon;
    }

    public void setIcon (String icon) {
        this.icon = icon;
    }


    public String getNight_icon () {
        return night_icon;
    }

    public void setNight_icon (String night_icon) {
        this.night_icon = night_icon;
    }
}
