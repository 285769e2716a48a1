/*
 * Converts between epoch milliseconds and display text using a time zone shared by the whole
 * class, and builds today or tomorrow labels by comparing against server time. The shared zone
 * starts as the fixed GMT+08 zone from getDefaultTimeZone, can be replaced through setTimeZone,
 * and is read by parseTime, formatTime and the helpers built on them, while parseTimeDefaultZone
 * and roundToMinute call getDefaultTimeZone directly instead. Each parse or format builds its own
 * SimpleDateFormat for that call, so no formatter instance is shared between threads. Most methods
 * first hand their arguments to PatchProxy with a fixed method index, and when the result reports
 * isSupported the redirect's value is returned in place of the body.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils2 {
    /**
     * Redirect handed to every PatchProxy.proxy call in this class; a method's own body runs
     * whenever the returned result reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Zone used by every shared-zone parse and format; it is static, so a change through
     * setTimeZone affects all callers in the process, and it is first set once when the class
     * initialises.
     */
    private static transient TimeZone timeZone = getDefaultTimeZone();

    /**
     * 设置时区
     */
    public static void setTimeZone(@NonNull TimeZone timeZone1) {
        // Stored as given with no check; the new zone applies to calls made after this one,
        // including the day comparison in formatRelativeTime.
        timeZone = timeZone1;
    }

    public static TimeZone getDefaultTimeZone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34202, new Class[0], TimeZone.class);
        if (result.isSupported) {
            return (TimeZone) result.result;
        }
        // A new TimeZone object on each call, fixed at eight hours ahead of GMT and without
        // daylight saving rules.
        return TimeZone.getTimeZone("GMT+08");
    }

    /**
     * 格式化长度为 mm:ss
     */
    public static String formatDuration(long second) {
        long min;
        long sec;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(second)}, null, changeQuickRedirect, true, 34212, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Whole hours are dropped, leaving only minutes and seconds within the hour: 3725 seconds
        // becomes 125, then 2 minutes and 5 seconds, shown as 02:05.
        second = second % 3600;
        min = second / 60;
        sec = second % 60;
        // Each part is padded with a leading zero only when it is below 10; after the modulo, min
        // can be at most 59.
        return (min < 10? "0" + min: "" + min)
                + ":"
                + (sec < 10? "0" + sec: "" + sec);
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * 使用默认时区（GMT+08）解析
     */
    public static long parseTimeDefaultZone(@NonNull String format, @NonNull String time) throws ParseException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format, time}, null, changeQuickRedirect, true, 34204, new Class[]{String.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Unlike parseTime, this ignores any zone set through setTimeZone.
        return parseTimeInZone(format, time, getDefaultTimeZone());
    }

    /**
     * 将本地时区的时间截取到分钟，再按 GMT+08 解析为时间戳
     */
    public static long roundToMinute(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 34203, new Class[]{Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        try {
            // Formats the time to minute precision in the device zone, then parses that same
            // wall-clock text back as GMT+08, so seconds and milliseconds are dropped and the
            // instant also shifts by the gap between the two zones.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            dateFormat.setTimeZone(TimeZone.getDefault());
            String timeStr = dateFormat.format(time);
            // Example: on a device set to UTC, an instant at 12:34:56 UTC formats as 12:34 and is
            // read back as 12:34 in GMT+08, which is 04:34 UTC, eight hours earlier; on a device
            // already at GMT+08 only the seconds are cut.
            dateFormat.setTimeZone(getDefaultTimeZone());
            time = dateFormat.parse(timeStr).getTime();
        } catch (Exception e) {
        }
        // If formatting or parsing throws, time still holds the input value, so the caller gets it
        // back unrounded.
        return time;
    }

    public static Date parseDate(String dateText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateText}, null, changeQuickRedirect, true, 34210, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        // Null and empty text return null without any parsing.
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }
        try {
            // Reads the date in the shared zone, which gives midnight of that day there; parse
            // stops once the pattern is matched, so text after the date, such as a time, is
            // ignored, and the format is lenient by default, so an out-of-range month or day rolls
            // over instead of failing.
            return new Date(parseTime("yyyy-MM-dd", dateText));
        } catch (ParseException ex) {
            // Text that cannot be parsed gives null rather than an exception.
            return null;
        }
    }

    /**
     * 格式化显示时间
     */
    public static String formatRelativeTime(long publishTime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(publishTime)}, null, changeQuickRedirect, true, 34213, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String publishStr = "";
        // A publish time of zero or below gives an empty string.
        if (publishTime > 0) {
            try {
                // Both calendars are put in the shared zone so that isSameDay compares calendar
                // days as they fall in that zone.
                Calendar publishCalendar = Calendar.getInstance();
                publishCalendar.setTimeZone(getTimeZone());
                publishCalendar.setTimeInMillis(publishTime); // 目标创建时间
                Calendar calendarNow = Calendar.getInstance();
                calendarNow.setTimeZone(getTimeZone());
                // The current time is whatever ConfigManager.getServerTime returns, not the device
                // clock.
                calendarNow
                        .setTimeInMillis(ConfigManager.getServerTime()); // 当前服务器时间
                // The Chinese characters in these patterns are not pattern letters, so
                // SimpleDateFormat copies them as literal text in front of the hour and minute.
                if (isSameDay(publishCalendar, calendarNow)) {
                    // 和当前服务时间相同,获取时间
                    publishStr = formatTime("今天 HH:mm", publishTime);
                } else {
                    // Moving now forward by one day lets the same check detect tomorrow; any other
                    // day, earlier or later, falls through to the month-day format, so a time from
                    // yesterday shows as MM-dd HH:mm.
                    calendarNow.add(Calendar.DAY_OF_MONTH, 1);
                    if (isSameDay(publishCalendar, calendarNow)) {
                        publishStr = formatTime("明天 HH:mm", publishTime);
                    } else {
                        publishStr = formatTimeInZone("MM-dd HH:mm", publishTime, getTimeZone());
                    }
                }
            } catch (Exception ex) {
                // Any failure, including one from ConfigManager.getServerTime, is printed, and the
                // result stays the empty string.
                ex.printStackTrace();
            }
        }
        return publishStr;
    }

    /**
     * 转化时间
     *
     * @param strTime 时间字符串
     * @param format  字符串的样式
     * @return 时间戳
     */
    public static long parseTime(@NonNull String format,
                                 @NonNull String strTime) throws ParseException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format, strTime}, null, changeQuickRedirect, true, 34205, new Class[]{String.class, String.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Reads strTime in the zone last set through setTimeZone, which is GMT+08 unless it has
        // been changed.
        return parseTimeInZone(format, strTime, getTimeZone());
    }

    public static long parseTimeInZone(@NonNull String format,
                                       @NonNull String strTime,
                                       TimeZone timeZone) throws ParseException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format, strTime, timeZone}, null, changeQuickRedirect, true, 34206, new Class[]{String.class, String.class, TimeZone.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // A bad pattern makes the constructor throw IllegalArgumentException; text whose start
        // does not match the pattern makes parse throw ParseException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(timeZone);
        Date navDate = dateFormat.parse(strTime);
        // Epoch milliseconds of the parsed wall-clock time, taken as a time in timeZone.
        return navDate.getTime();
    }

    /**
     * 格式化时间
     *
     * @param format 字符串格式
     * @param time   时间戳
     */
    public static String formatTime(String format, long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format, new Long(time)}, null, changeQuickRedirect, true, 34207, new Class[]{String.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return formatTimeInZone(format, time, getTimeZone());
    }

    public static String formatTimeInZone(String format, long time, TimeZone timeZone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{format, new Long(time), timeZone}, null, changeQuickRedirect, true, 34208, new Class[]{String.class, Long.TYPE, TimeZone.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(timeZone);
        // DateFormat.format takes the boxed long as a Number and treats it as epoch milliseconds.
        return formatter.format(time);
    }

    /**
     * 格式化 yyyy/MM/dd
     */
    public static String formatDate(Calendar endCalendar0) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{endCalendar0}, null, changeQuickRedirect, true, 34209, new Class[]{Calendar.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the calendar's instant is used; its own time zone is ignored, and the date is shown
        // in the shared zone.
        return formatTime("yyyy/MM/dd", endCalendar0.getTimeInMillis());
    }

    public static Date parseDateTime(String dateText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dateText}, null, changeQuickRedirect, true, 34211, new Class[]{String.class}, Date.class);
        if (result.isSupported) {
            return (Date) result.result;
        }
        // Null or empty text gives null; a string holding only a date does not match the seconds
        // pattern below and also gives null.
        if (TextUtils.isEmpty(dateText)) {
            return null;
        }
        try {
            return new Date(parseTime("yyyy-MM-dd HH:mm:ss", dateText));
        } catch (ParseException ignore) {
        }
        return null;
    }

    private static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{calendar1, calendar2}, null, changeQuickRedirect, true, 34214, new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Fields are read in each calendar's own zone, so both calendars need the same zone for
        // this to compare one calendar day; formatRelativeTime sets both before calling.
        boolean isSame = (calendar1.get(Calendar.YEAR) == calendar2
                .get(Calendar.YEAR));
        boolean isSameMonth = (calendar1.get(Calendar.MONTH) == calendar2
                .get(Calendar.MONTH));
        boolean isSameDay = (calendar1.get(Calendar.DAY_OF_MONTH) == calendar2
                .get(Calendar.DAY_OF_MONTH));
        return isSame && isSameMonth && isSameDay;
    }

    /**
     * The match date of a time in epoch milliseconds as "yyyy-MM-dd" in the shared zone; "" when
     * the time is not set (zero or less).
     */
    public static String parseDate(long time) {
        return time <= 0 ? "" : formatTime("yyyy-MM-dd", time);
    }
}
