/*
 * Serializable list of MatchObject entries plus previous and next date strings, with the list
 * created empty.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CareMatchBean implements Serializable {
    public List<MatchObject> list;
    public String prev_date;
    public String next_date;

    public CareMatchBean() {
        list = new ArrayList<>();
    }
}
