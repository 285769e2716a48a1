package com.valrilio.az.entries.data.bean;

/** One F1 figure: label, value and the unit shown after it. */
public class F1CommonInfo {
    private String name;
    private String value;
    private String suffix;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getSuffix() {
        return suffix;
    }

}
