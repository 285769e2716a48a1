/*
 * Font settings: a color string, an integer size that defaults to 0, and a weight string.
 */
package com.valrilio.az.entries.data;

public class DataFont {
    public String color;
    public int size;
    public String weight;
}
