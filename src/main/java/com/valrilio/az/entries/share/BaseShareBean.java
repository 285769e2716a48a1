package com.valrilio.az.entries.share;

/**
 * The share service's answer for a page: status 1 with the share content (title, text, picture,
 * link and mini-program data), else a message to show.
 */
public class BaseShareBean {
    private int status;
    private String message;
    private ShareMiniProgramBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ShareMiniProgramBean getData() {
        return data;
    }
}
