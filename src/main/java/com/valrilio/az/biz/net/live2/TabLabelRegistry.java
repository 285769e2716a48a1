/*
 * Keeps a process-wide static map from a tab key to its short and long display labels. Getters and
 * setters share getEntry, which creates an empty entry on first use, so an unknown key reads as
 * null instead of failing and leaves an entry in the map. clearCache drops every entry at once.
 */
package com.valrilio.az.biz.net.live2;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class TabLabelRegistry {
    /**
     * Keys for the all, important and attention tabs.
     */
    public static final String ALL = "all";
    public static final String IMPORTANT = "important";
    public static final String ATTENTION = "attention";
    private static final HashMap<String, LabelEntry> entries = new HashMap<>();

    public static String getShortLabel(@NonNull String tabLabel) {
        return getEntry(tabLabel).shortLabel;
    }

    public static String getLongLabel(@NonNull String tabLabel) {
        return getEntry(tabLabel).longLabel;
    }

    /**
     * Lazily creates the entry, so even a read adds the key to the map.
     */
    private static LabelEntry getEntry(String tabLabel) {
        LabelEntry entry = entries.get(tabLabel);
        if (entry == null) {
            entry = new LabelEntry();
            entries.put(tabLabel, entry);
        }
        return entry;
    }

    public static void setShortLabel(@NonNull String tabLabel, String shortLabel) {
        getEntry(tabLabel).shortLabel = shortLabel;
    }

    public static void setLongLabel(@NonNull String tabLabel, String longLabel) {
        getEntry(tabLabel).longLabel = longLabel;
    }

    public static void clearCache() {
        entries.clear();
    }

    public static class LabelEntry {
        String shortLabel;
        String longLabel;

        /**
         * Package-private constructor; entries are created through getEntry.
         */
        LabelEntry() {}
    }
}
