package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class RecentExtraBean implements Serializable {
    public String text;

    public String getText() {
        return text;
    }
}
