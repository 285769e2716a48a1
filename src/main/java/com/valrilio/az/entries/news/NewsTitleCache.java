package com.valrilio.az.entries.news;

/**
 * One remembered title pick: the key "titleKey:url" and the time it was made (ms), so the pick
 * can be dropped after a day.
 */
public class NewsTitleCache {
    private String key;
    private long time;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
