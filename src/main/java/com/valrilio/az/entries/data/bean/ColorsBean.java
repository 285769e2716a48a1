package com.valrilio.az.entries.data.bean;

/** A colour legend entry of the ability chart: colour (#rrggbb) and its description. */
public class ColorsBean {
    private String color;
    private String desc;

    public String getColor() {
        return color;
    }

    public String getDesc() {
        return desc;
    }

}
