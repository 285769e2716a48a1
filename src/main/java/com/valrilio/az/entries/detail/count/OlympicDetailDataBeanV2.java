package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class OlympicDetailDataBeanV2 implements Serializable {
    /** The cell's text. */
    public String text;

    public String getText() {
        return text;
    }
}
