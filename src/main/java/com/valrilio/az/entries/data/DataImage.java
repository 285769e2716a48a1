/*
 * Image settings: three string maps for logos, bottom strings and scale types, which start empty,
 * plus a bottom key, two layout flags and img_index held as a string.
 */
package com.valrilio.az.entries.data;

import com.valrilio.app.utils.ArrayMap2;

public class DataImage {
    public ArrayMap2<String, String> logos = new ArrayMap2<>();
    public ArrayMap2<String, String> bottomStrs = new ArrayMap2<>();
    public ArrayMap2<String, String> scaleTypes = new ArrayMap2<>();
    public String bottomKey;
    public boolean topAndBottom;
    public boolean leftOrRight;
    public String img_index;

}
