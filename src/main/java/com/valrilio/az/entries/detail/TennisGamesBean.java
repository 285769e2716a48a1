/*
 * Serializable entry with value and tiebreak strings and two boolean flags, hasBg and
 * textColorAlpha.
 */
package com.valrilio.az.entries.detail;

import java.io.Serializable;

public class TennisGamesBean implements Serializable {
    public String value,tiebreak;
    public boolean hasBg,textColorAlpha;
}
