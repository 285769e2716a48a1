/*
 * Holds one public int, style, which starts at 1 rather than 0.
 */
package com.valrilio.az.entries;

public class Zhibo8WebGameStyle {
    public int style = 1;
}
