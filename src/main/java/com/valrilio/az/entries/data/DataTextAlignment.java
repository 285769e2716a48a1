/*
 * Public-field pair that ties a key to a position string.
 */
package com.valrilio.az.entries.data;

public class DataTextAlignment {
    public String key;
    public String position;
}
