package com.valrilio.az.entries.data.bean;

/** One name / value row of a player's totals. */
public class RowBean extends BaseDataBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
