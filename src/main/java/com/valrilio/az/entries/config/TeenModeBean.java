/*
 * Holds settings for three content sections plus an alert dialog and a wechat string. The
 * constructor creates the three section items, so their getters return non-null until a setter
 * replaces them. index_alert has no default, and the two dialog helpers fall back to safe values
 * when it is null.
 */
package com.valrilio.az.entries.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.valrilio.az.entries.config.section.SectionApiItem;

public class TeenModeBean {
    static public ChangeQuickRedirect changeQuickRedirect;
    public SectionApiItem saishi;
    public SectionApiItem news;
    public SectionApiItem video;
    public TeenDialog index_alert;
    public String wechat;


    public TeenModeBean() {
        saishi = new SectionApiItem();
        news = new SectionApiItem();
        video = new SectionApiItem();
    }

    /**
     * Returns 0 when there is no index_alert; otherwise it returns that alert's interval
     * unchanged.
     */
    public long getTeenDialogInterval() {
        if (index_alert != null) {
            return index_alert.interval;
        } else {
            return 0;
        }
    }

    /**
     * A missing index_alert makes the dialog switch read as off.
     */
    public boolean showTeenDialogSwitch() {
        if (index_alert != null) {
            return index_alert.enable;
        } else {
            return false;
        }
    }

    public SectionApiItem getNews() {
        return news;
    }

    public SectionApiItem getSaishi() {
        return saishi;
    }

    public SectionApiItem getVideo() {
        return video;
    }

    /**
     * The setters accept null, which undoes the non-null default made in the constructor.
     */
    public void setNews(SectionApiItem news) {
        this.news = news;
    }

    public void setSaishi(SectionApiItem saishi) {
        this.saishi = saishi;
    }

    public void setVideo(SectionApiItem video) {
        this.video = video;
    }

    public static class TeenDialog {
        public boolean enable;
        public long interval;

    }
}
