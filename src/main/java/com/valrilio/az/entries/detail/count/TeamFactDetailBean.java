/*
 * Pairs a name with an array of value strings, and getValue hands back that same array, not a
 * copy.
 */
package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class TeamFactDetailBean implements Serializable {
    public String name;
    public String[] value;

    public String getName() {
        return name;
    }

    public String[] getValue() {
        return value;
    }
}
