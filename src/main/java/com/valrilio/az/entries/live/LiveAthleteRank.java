package com.valrilio.az.entries.live;

/**
 * Public-field pair of a logo string and a text string.
 */
public class LiveAthleteRank {
    public String logo;
    public String text;
}
