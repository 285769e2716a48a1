package com.valrilio.az.entries.news;

/**
 * The range (min, max] a title owns in the weighted draw.
 */
public class NewsTitleChanceRange {
    private int min;
    private int max;

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
