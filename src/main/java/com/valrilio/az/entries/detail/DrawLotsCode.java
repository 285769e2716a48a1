/*
 * Holds a single draw_lots string, as parsed from a response.
 */
package com.valrilio.az.entries.detail;

public class DrawLotsCode {

    public String draw_lots;
}
