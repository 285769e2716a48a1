/*
 * Serializable pair of public strings, type and tab.
 */
package com.valrilio.az.entries.guess;

import java.io.Serializable;

public class GuessTabItemEntity implements Serializable {

    /**
     * Leaves tab null; the two-argument constructor sets both fields.
     */
    public GuessTabItemEntity(String type) {
        this.type = type;
    }

    public GuessTabItemEntity(String type, String tab) {
        this.type = type;
        this.tab = tab;
    }

    public String type;
    public String tab;
}
