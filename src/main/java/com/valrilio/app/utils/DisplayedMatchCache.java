/*
 * Keeps, per numeric type and match id, the latest time string recorded for that match, in one
 * process-wide instance reached through getInstance. Callers record a time with putDisplayed or
 * add, and ask isDisplayed or contains, which report true once the recorded time is at least the
 * queried one. Times are compared as longs, and a string that does not parse counts as 0.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;

/**
 * 按类型记录已展示比赛的时间
 */
public class DisplayedMatchCache {
    public static String cacheKey = "CacheMatchDisplayed";


    public static int TYPE_FIRST = 1;
    public static int TYPE_SECOND = 2;
    public static int TYPE_THIRD = 3;
    /** VIPs announced entering a match's chat room (the same slot as TYPE_FIRST). */
    public static int TYPE_VIP_ENTER = 1;

    public static class SingletonHolder {
        public static DisplayedMatchCache INSTANCE = new DisplayedMatchCache();
    }

    public static DisplayedMatchCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The outer key is the type; each inner map goes from match id to the time string as given.
     */
    private ArrayMap2<Integer, ArrayMap2<String, String>> displayedMap = new ArrayMap2<>();

    private DisplayedMatchCache() {}

    public void putDisplayed(int type, String matchId, String time) {
        if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(time)) {
            ArrayMap2<String, String> map = displayedMap.get(type);
            // A type's first entry is stored without any time comparison.
            if (map == null) {
                map = new ArrayMap2<>();
                map.put(matchId, time);
                displayedMap.put(type, map);
            } else {
                String tempTime = map.get(matchId);
                long time1 = ParseUtils.parseLongOrDefault(time, 0l);
                long time2 = ParseUtils.parseLongOrDefault(tempTime, 0l);
                // Only a strictly later time replaces the stored one. A missing entry parses as 0,
                // so any positive time is stored.
                if (time1 > time2) {
                    map.put(matchId, time);
                }
            }
        }
    }

    public boolean isDisplayed(int type, String matchId, String time) {
        if (!TextUtils.isEmpty(matchId) && !TextUtils.isEmpty(time)) {
            ArrayMap2<String, String> map = displayedMap.get(type);
            if (map != null && !map.isEmpty()) {
                String tempTime = map.get(matchId);
                long time2 = ParseUtils.parseLongOrDefault(tempTime, 0l);
                long time1 = ParseUtils.parseLongOrDefault(time, 0l);
                // Example: with "1700" stored, a query of "1600" gives true and a query of "1800"
                // gives false.
                return time2 >= time1;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean contains(int type, String matchId, String time) {
        return isDisplayed(type, matchId, time);
    }

    public void add(int type, String matchId, String time) {
        putDisplayed(type, matchId, time);
    }
}
