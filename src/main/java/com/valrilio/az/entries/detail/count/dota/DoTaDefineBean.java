/*
 * Holds one left_color string, read through getLeft_color from DoTaAnalysisResultBean's define.
 */
package com.valrilio.az.entries.detail.count.dota;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class DoTaDefineBean implements Serializable {
    public String left_color;

    public String getLeft_color() {
        return left_color;
    }
}
