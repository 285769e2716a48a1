/*
 * Record of an id with a long index and an int num.
 */
package com.valrilio.az.entries.picture;

public class GifEmojiSaveItem {

    public String id;
    public long index;
    public int num;
}
