/*
 * Groups LiveItem entries under one code; the list starts empty, not null.
 */
package com.valrilio.az.entries.live;

import java.util.ArrayList;

public class LiveObject {

    public String code;
    public ArrayList<LiveItem> list = new ArrayList<>();
}
