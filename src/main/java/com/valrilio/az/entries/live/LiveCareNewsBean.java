/*
 * Serializable public-field holder for a NewsInfoItem list and a prev_date string.
 */
package com.valrilio.az.entries.live;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveCareNewsBean implements Serializable {
    public ArrayList<NewsInfoItem> list;
    public String prev_date;
}
