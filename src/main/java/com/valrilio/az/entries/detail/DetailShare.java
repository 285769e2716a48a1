package com.valrilio.az.entries.detail;

import java.io.Serializable;

/**
 * Share content sent with a detail, news or condition page (title, text, picture and link). When a
 * page carries one, the share request asks the server with is_ini_data=1.
 */
public class DetailShare implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public String content;
    public String img;
    public String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /** The picture shown with the share. */
    public String getLogo() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
