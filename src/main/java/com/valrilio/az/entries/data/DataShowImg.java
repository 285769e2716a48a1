/*
 * Public-field holder of strings naming one image, its index, and how it is positioned and scaled.
 */
package com.valrilio.az.entries.data;

public class DataShowImg {
    public String bottom;
    public String img_index;
    public String img_key;
    public String key;
    public String position;
    public String scaleType;
}
