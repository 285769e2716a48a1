/*
 * Base emoji row record with a name, title, type code and first-line flag.
 */
package com.valrilio.az.entries.picture;

public class EmojiItem {
    /**
     * Type codes run from 10000 to 10003, one distinct value per row kind.
     */
    public static final int TYPE_TITLE = 10000;
    public static final int TYPE_DATA = TYPE_TITLE + 1;
    public static final int TYPE_RECYCLER_OBJECT_DATA = TYPE_TITLE + 2;
    public static final int TYPE_DATA_EMPTY = TYPE_TITLE + 3;
    public String mEmojiName;
    public String mTitle;
    public int mType;
    public boolean mFirstLineInSectionData;
}
