package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaCompareBean implements Serializable {
    /** The compared item's name and the left and right values. */
    public String label;
    public String left;
    public String right;

    public String getLabel() {
        return label;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }
}
