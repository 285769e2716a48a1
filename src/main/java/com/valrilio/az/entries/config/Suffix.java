/*
 * A pair of strings, origin and to, with no logic.
 */
package com.valrilio.az.entries.config;

public class Suffix {
    public String origin;
    public String to;
}
