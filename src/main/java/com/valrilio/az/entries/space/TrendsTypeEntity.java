/*
 * Pairs a display title with a type string; the constructor sets both, and both fields stay
 * public.
 */
package com.valrilio.az.entries.space;

public class TrendsTypeEntity {
    public String title;

    public String type;

    public TrendsTypeEntity(String title, String type) {
        this.title = title;
        this.type = type;
    }
}
