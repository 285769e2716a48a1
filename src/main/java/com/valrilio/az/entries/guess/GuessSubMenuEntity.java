/*
 * Pairs a type string with a list of strings; the constructor stores the list reference as given.
 */
package com.valrilio.az.entries.guess;

import java.util.List;

public class GuessSubMenuEntity {

    public GuessSubMenuEntity(String type, List<String> list) {
        this.type = type;
        this.list = list;
    }

    public String type;
    public List<String> list;
}
