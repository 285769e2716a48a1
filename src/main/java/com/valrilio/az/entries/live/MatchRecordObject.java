/*
 * One day's group of match records, with date and date_str, a filter count and an item list that
 * starts empty.
 */
package com.valrilio.az.entries.live;

import java.util.ArrayList;
import java.util.List;

public class MatchRecordObject {

    public List<MatchItem> list=new ArrayList<>();
    public int filter_num;
    public String date;
    public String date_str;
}
