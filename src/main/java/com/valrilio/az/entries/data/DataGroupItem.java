/*
 * One group with tips, a title and a key, whose rows in list are string-to-string maps; tips and
 * list start non-null.
 */
package com.valrilio.az.entries.data;

import com.valrilio.app.utils.ArrayMap2;

import java.util.ArrayList;
import java.util.List;

public class DataGroupItem {
    public DataTips tips = new DataTips();
    public String title;
    public String key;
    public List<ArrayMap2<String, String>> list = new ArrayList<>();
}
