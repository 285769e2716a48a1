/*
 * Pairs a mode name with an integer font_limit.
 */
package com.valrilio.az.entries.bbs;

public class FUiMode {
    public String model;
    public int font_limit;
}
