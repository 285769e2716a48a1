/*
 * Pairs a list of MatchRecordObject entries with a next_date string.
 */
package com.valrilio.az.entries.detail;

import com.valrilio.az.entries.live.MatchRecordObject;

import java.util.List;

public class MatchRecordObjectList {

    public String next_date;

    public List<MatchRecordObject> list;

}
