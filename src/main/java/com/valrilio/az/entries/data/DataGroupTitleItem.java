/*
 * Pairs a list of item strings with rows of string-to-string maps, both starting empty.
 */
package com.valrilio.az.entries.data;

import com.valrilio.app.utils.ArrayMap2;

import java.util.ArrayList;
import java.util.List;

public class DataGroupTitleItem {

    public List<String> items = new ArrayList<>();
    public List<ArrayMap2<String, String>> list = new ArrayList<>();
}
