/*
 * Holds one radar vertex as plain strings. Text, subtext, value and max have setters; title and
 * max_value have only getters, so they keep whatever parsing put in them.
 */
package com.valrilio.az.entries.data.bean;

/** One vertex of a radar chart: label (text, subtext, title), the value and the scale's maximum. */
public class RadarBean {
    private String text;
    private String subtext;
    private String title;
    private String value;
    /**
     * A string like the other fields, so a caller must parse it into a number before scaling the
     * vertex against it.
     */
    private String max;
    private String max_value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getMax_value() {
        return max_value;
    }
}
