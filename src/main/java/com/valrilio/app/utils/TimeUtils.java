package com.valrilio.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of match pages.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * A match's start time (milliseconds) as "MM-dd HH:mm"; empty when the time is not known.
     */
    public static String formatMatchTime(long millis) {
        if (millis <= 0) {
            return "";
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
