package com.valrilio.az.entries.config.section;

/**
 * A rename rule of the channel config: a saved channel label equal to "from" is shown (and kept)
 * as "to".
 */
public class SectionModify {
    private String from;
    private String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
