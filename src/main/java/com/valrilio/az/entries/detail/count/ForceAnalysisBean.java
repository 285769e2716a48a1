package com.valrilio.az.entries.detail.count;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class ForceAnalysisBean implements Serializable {
    public String complex;
    public String compare;
    public String histogram;

    public String getComplex() {
        return complex;
    }

    public String getCompare() {
        return compare;
    }

    public String getHistogram() {
        return histogram;
    }
}
