/*
 * Bean pairing a key and a title with an int chance, each exposed through an unchecked getter and
 * setter.
 */
package com.valrilio.az.entries.news;

import com.meituan.robust.ChangeQuickRedirect;

public class NewsMultiTitle {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String key;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int chance;
    private String title;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getChance() {
        return chance;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
