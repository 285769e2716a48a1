package com.valrilio.az.entries.detail.count.game;

import java.io.Serializable;

/**
 * Parsed from the server's JSON.
 */
public class GamePositionCompareAllData implements Serializable {
    public String list;
    public String nav;
    public String mHeroUrl;
    public String mPlayerUrl;

    public static class ProgressItem implements Serializable {
        public String value;
        public String valueDes;
    }
}
