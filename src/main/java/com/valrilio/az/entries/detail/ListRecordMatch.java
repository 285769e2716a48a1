/*
 * ArrayList of MatchRecordObject entries that also carries an int field, mMinusDayTimes.
 */
package com.valrilio.az.entries.detail;

import com.valrilio.az.entries.live.MatchRecordObject;

import java.util.ArrayList;

public class ListRecordMatch extends ArrayList<MatchRecordObject> {
    public int mMinusDayTimes;
}
