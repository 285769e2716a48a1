/*
 * Carries three strings, header, body and footer, parsed from JSON and read through getters; Match
 * holds one as its background.
 */
package com.valrilio.az.entries.detail.count.football;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class BgData implements Serializable {
    public String header;
    public String body;
    public String footer;

    public String getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }

    public String getFooter() {
        return footer;
    }
}
