/*
 * Holds a window of recent integer readings with their running sum, so avg() costs one division.
 * add clears the window on a sign change or on any negative reading, and it drops the oldest entry
 * once mMaxSize is reached.
 */
package com.valrilio.az.utils.monitor;

import java.util.LinkedList;

public class BatteryCurrentAvgList extends LinkedList<Integer>{
    private int mTotalValue = 0;
    private int mNowValue;
    private final int mMaxSize;

    public BatteryCurrentAvgList(int maxSize) {
        this.mMaxSize = maxSize;
    }

    @Override
    public boolean add(Integer value) {
        if (value == null) {
            return false;
        }
        // reset when the sign differs from the previous value
        if ((mNowValue ^ value) < 0) {
            mTotalValue = 0;
            removeAll(this);
        }
        if (value < 0) {
            mTotalValue = 0;
            removeAll(this);
        }
        mTotalValue += value;
        if (size() >= mMaxSize) {
            mTotalValue -= removeFirst();
        }
        mNowValue = value;
        return super.add(value);
    }

    public int avg() {
        // Integer division truncates, e.g. a sum of 7 over 2 entries gives 3.
        return size() > 0 ? mTotalValue / size() : 0;
    }
}
