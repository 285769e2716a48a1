/*
 * Public-field holder for a name, a string list and mWorkList, an untyped object list that starts
 * empty.
 */
package com.valrilio.az.entries.live;

import java.util.ArrayList;
import java.util.List;

public class LiveGoalBean {
    public String name;
    public List<String> list;

    public List<Object> mWorkList = new ArrayList<>();
}
