package com.valrilio.az.utils.net.http.tag;

/**
 * The tag of a request: where it comes from ("web" for the web pages' own requests, which keep
 * their urls as they are).
 */
public class RequestTag {

    private final String source;

    public RequestTag(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
