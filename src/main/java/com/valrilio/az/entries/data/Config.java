/*
 * Maps string keys, which the comment on DataItemObject.config describes as ranks, to lists of
 * color strings.
 */
package com.valrilio.az.entries.data;

import com.valrilio.app.utils.ArrayMap2;

import java.util.ArrayList;

public class Config {
    public ArrayMap2<String, ArrayList<String>> color = new ArrayMap2<>();
}
