package com.valrilio.az.entries.bbs;

/** A news item attached to a forum thread or post: title (html), cover image and link. */
public class HotNewsInfoBean {
    public String title;
    public String img;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
