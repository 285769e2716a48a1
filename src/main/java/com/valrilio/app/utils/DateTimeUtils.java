/*
 * Formats and parses dates, times, durations and sizes for display, mostly as Chinese-labelled
 * strings; every method of the class is static and it keeps no per-call state. Each method except
 * formatTime, millisToSeconds and secondsToMillis first calls PatchProxy.proxy and returns its
 * result when isSupported is set, so the body below runs only otherwise. Relative labels flow
 * through formatRelativeTime: the seconds-based wrappers and formatRelativeShortDateTime first
 * render their input as a yyyy-MM-dd kk:mm:ss string, which parseDateTime reads back and which is
 * then compared with ConfigManager.getServerTime(). The public mutable dateTimeFormat field sets
 * the full pattern used by both formatDateTime overloads, and the DateBean helpers build, search
 * and sort lists of day entries.
 */
package com.valrilio.app.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.live.DateBean;
import com.valrilio.app.biz.ConfigManager;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Suppresses the lint warning for String.format and SimpleDateFormat calls below that rely on the
 * default locale instead of passing one.
 */
@SuppressLint({"DefaultLocale"})
public class DateTimeUtils {
    public static final String CHINESE_DATE_TIME_FORMAT = "yyyy年MM月dd日 HH时mm分";
    public static final String CHINESE_SHORT_DATE_TIME_FORMAT = "MM月dd日 HH时mm分";
    public static final String CHINESE_TIME_FORMAT_HM = "HH时mm分";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd kk:mm";
    public static final String DATE_TIME_FORMAT_SECONDS = "yyyy-MM-dd kk:mm:ss";
    private static final int MILLIS_PER_HOUR = 3600000;
    private static final int MILLIS_PER_MINUTE = 60000;
    public static final String MONTH_DAY_TIME_FORMAT = "MM-dd HH:mm";
    public static final String SHORT_DATE_TIME_FORMAT = "MM-dd kk:mm";
    public static final String TIME_FORMAT_HM = "HH:mm";
    public static final String TIME_FORMAT_HMS = "HH:mm:ss";
    // Passed to every static PatchProxy.proxy call in this class; the two anonymous classes
    // declare their own field of the same name.
    public static ChangeQuickRedirect changeQuickRedirect;
    // Supplies each thread its own yyyy-MM-dd SimpleDateFormat, created lazily by initialValue on
    // that thread's first get.
    private static final ThreadLocal<SimpleDateFormat> DATE_FORMAT_THREAD_LOCAL;
    public static final String CHINESE_MONTH_DAY_FORMAT = "MM月dd日";
    public static final String CHINESE_DATE_FORMAT = "yyyy年MM月dd日";
    // Public and not final, so any assignment elsewhere changes the output of both formatDateTime
    // overloads and of the fallback branches in formatRelativeTime; the static block sets it to
    // DATE_TIME_FORMAT.
    public static String dateTimeFormat;
    public static final String SHORT_YEAR_DATE_FORMAT = "yy-MM-dd";

    public static String formatDateTime(Date dateTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateTime}, null, changeQuickRedirect, true, 33628, new Class[]{Date.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Delegates to the long overload so that both overloads share the dateTimeFormat pattern.
        return formatDateTime(dateTime.getTime());
    }

    public static String formatShortDateTime(Date dateTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateTime}, null, changeQuickRedirect, true, 33631, new Class[]{Date.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Omits the year, so it is chosen by callers only when the year is already implied, as in
        // formatRelativeTime's same-year branch.
        return String.valueOf(DateFormat.format("MM-dd kk:mm", dateTime));
    }

    // The argument is epoch seconds in text form; a value such as "1700000000" becomes
    // milliseconds before formatting.
    public static String formatRelativeFromSeconds(String seconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{seconds}, null, changeQuickRedirect, true, 33632, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // Formatting to text and parsing it again drops any sub-second part and resolves the
            // instant in the device time zone.
            return formatRelativeTime(String.valueOf(DateFormat.format("yyyy-MM-dd kk:mm:ss", Long.parseLong(seconds) * 1000)));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Only a non-numeric string reaches here; exceptions from formatRelativeTime are
            // already caught inside it.
            return "";
        }
    }

    // Plain alias with no patch hook of its own; the hook in formatRelativeTime still applies.
    public static String formatTime(String dateStr) {
        return formatRelativeTime(dateStr);
    }

    // Picks a label by how far the input lies before the server clock, checked from the finest
    // step to the coarsest; on any failure it returns the input string unchanged.
    public static String formatRelativeTime(String dateStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 33636, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // parseDateTime returns null for text in neither accepted form; setTime then throws
            // and the catch below returns dateStr.
            Date date = parseDateTime(dateStr);
            Calendar inputDate = Calendar.getInstance();
            inputDate.setTime(date);
            Calendar today = Calendar.getInstance();
            // Server time is used instead of the device clock, so the labels stay correct when the
            // phone's clock is off.
            today.setTimeInMillis(ConfigManager.getServerTime());
            long interval = today.getTimeInMillis() - inputDate.getTimeInMillis();
            boolean sameYear = inputDate.get(Calendar.YEAR) == today.get(Calendar.YEAR);
            // A negative interval means a future time; it skips all relative labels and gets an
            // absolute date.
            if (interval >= 0) {
                if (interval < 60000) {
                    return "刚刚";
                }
                if (interval < 3600000) {
                    // Integer division truncates: an interval of 150000 ms gives "2分钟前".
                    return (interval / 60000) + "分钟前";
                }
                // Moving today to local midnight lets the next check ask whether the input falls
                // on the server's current day.
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                if (!inputDate.before(today)) {
                    // Reached only for intervals of at least one hour on the same day; 7300000 ms
                    // gives "2小时前".
                    return (interval / 3600000) + "小时前";
                }
                // Midnight moved back one day; anything from that point up to today's midnight
                // counts as yesterday.
                today.add(Calendar.DATE, -1);
                if (!inputDate.before(today)) {
                    return "昨天" + DateFormat.format("kk:mm", inputDate);
                }
                // Older than yesterday: the year is shown only when it differs from the server
                // year.
                if (sameYear) {
                    return formatShortDateTime(date);
                }
                return formatDateTime(date);
            } else if (sameYear) {
                return formatShortDateTime(date);
            } else {
                return formatDateTime(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return dateStr;
        }
    }

    public static long parseIsoDateToMillis(String isoDate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{isoDate}, null, changeQuickRedirect, true, 33643, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");
        try {
            return format.parse(isoDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Accepts "MM-dd HH:mm" without a year, or "yyyy-MM-dd HH:mm", and returns a relative label or
    // the input when neither parses.
    public static String formatRelativeShortDateTime(String timeStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{timeStr}, null, changeQuickRedirect, true, 33637, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Date date = null;
        try {
            // A yearless parse yields a date in 1970, so the year is filled in from the server
            // clock next.
            date = new SimpleDateFormat("MM-dd HH:mm").parse(timeStr);
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(ConfigManager.getServerTime());
            // Date.setYear takes the year minus 1900, hence the offsets here and below.
            date.setYear(today.get(Calendar.YEAR) - 1900);
            // A month later than the server month belongs to last year.
            if (date.getMonth() > today.get(Calendar.MONTH)) {
                // With the server in March, an input of "12-30 ..." lands in December of the
                // previous year rather than nine months ahead.
                date.setYear(today.get(Calendar.YEAR) - 1901);
            }
            // Setting seconds to 59 stretches the parsed minute to its end, so a time inside the
            // current minute counts as now. Any result at or after the server time returns 刚刚,
            // including later days this month.
            date.setSeconds(60 - 1);
            if (date.getTime() >= today.getTimeInMillis()) {
                return "刚刚";
            }
        } catch (Exception e) {
            // not in the short form, try the form with a year
            try {
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(timeStr);
            } catch (ParseException e2) {
                // After this ParseException date normally stays null, so the method returns
                // timeStr below.
                e2.printStackTrace();
            } catch (Exception e3) {
                return timeStr;
            }
        }
        try {
            if (date != null) {
                // Rendered back to text because formatRelativeTime takes a string and parses it
                // with parseDateTime.
                return formatRelativeTime(String.valueOf(DateFormat.format("yyyy-MM-dd kk:mm:ss", date)));
            }
            return timeStr;
        } catch (Exception e4) {
            return timeStr;
        }
    }

    public static String formatDateMinutes(long dateTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(dateTime)}, null, changeQuickRedirect, true, 33641, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return String.valueOf(DateFormat.format("yyyy-MM-dd kk:mm", dateTime));
    }

    // Tries the seconds form first and falls back to the minutes form; returns null when neither
    // matches.
    public static Date parseDateTime(String dateStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 33639, new Class[]{String.class}, Date.class);
        if (proxy.isSupported) {
            return (Date) proxy.result;
        }
        try {
            // A string with only minutes fails this pattern, so it is handled by the fallback.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
        } catch (Exception e) {
            try {
                // Any exception from the first pattern, not only ParseException, leads here; a
                // failure here is printed and yields null.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateStr);
            } catch (ParseException e2) {
                e2.printStackTrace();
                return null;
            }
        }
    }

    public static String formatChineseMonthDay(long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 33655, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return String.valueOf(DateFormat.format("MM月dd日", time));
    }

    public static String formatDate(long dateTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(dateTime)}, null, changeQuickRedirect, true, 33656, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return String.valueOf(DateFormat.format("yyyy-MM-dd", dateTime));
    }

    // Round-trips through the yy-MM-dd pattern so that a parseable input comes back with two-digit
    // fields; unparseable input is returned unchanged.
    public static String normalizeShortDate(String inputDate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputDate}, null, changeQuickRedirect, true, 33650, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, for example month 13 becomes January of the following year.
            return new SimpleDateFormat("yy-MM-dd").format(new SimpleDateFormat("yy-MM-dd").parse(inputDate));
        } catch (Exception e) {
            return inputDate;
        }
    }

    // Unlike most methods here it lets ParseException reach the caller.
    public static Date parseDate(String dateStr) throws ParseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 33648, new Class[]{String.class}, Date.class);
        if (proxy.isSupported) {
            return (Date) proxy.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
    }

    public static long millisToSeconds(long millis) {
        // Integer division truncates: 1999 ms gives 1 second.
        return millis / 1000;
    }

    private static String padTwoDigits(long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value)}, null, changeQuickRedirect, true, 33665, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Pads to at least two digits: 5 gives "05", while 123 stays "123".
        return String.format("%02d", Long.valueOf(value));
    }

    public static String formatTwoDecimals(float value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(value)}, null, changeQuickRedirect, true, 33629, new Class[]{Float.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Rounds to two decimals in the default locale: 3.14159 gives "3.14".
        return String.format("%.2f", Float.valueOf(value));
    }

    // Returns the current device time shifted by a whole number of days, as yyyy-MM-dd HH:mm:ss;
    // "3" gives the same clock time three days ahead.
    public static String getDateAfterDays(String days) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{days}, null, changeQuickRedirect, true, 33640, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            int numDays = Integer.parseInt(days);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Uses the device clock, not the server time used by the relative formatters.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, numDays);
            return sdf.format(calendar.getTime());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A non-numeric day count yields an empty string.
            return "";
        }
    }

    public static int parseIntOrZero(String s) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 33642, new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Null and empty strings return 0 without trying to parse.
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Parses in the zone given by DateUtils2.getDefaultTimeZone and returns whole seconds; any
    // failure, including null input, yields 0.
    public static long parseDateToSeconds(String dateStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 33668, new Class[]{String.class}, Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatter.setTimeZone(DateUtils2.getDefaultTimeZone());
            return formatter.parse(dateStr).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    // Delegates parsing and relative formatting to DateUtils2; a null parse result or any
    // exception gives an empty string.
    public static String formatDateFromString(String dateStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 33662, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Date date = DateUtils2.parseDateTime(dateStr);
            if (date != null) {
                return DateUtils2.formatRelativeTime(date.getTime());
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    // Splits a millisecond duration into zero-padded hours, minutes and seconds; 3723000 ms gives
    // ["01","02","03"], and leftover milliseconds are dropped.
    public static String[] splitDurationHms(long duration) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(duration)}, null, changeQuickRedirect, true, 33659, new Class[]{Long.TYPE}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        String[] result = new String[3];
        long hours = duration / 3600000;
        long remaining = duration - (hours * 3600000);
        long minutes = remaining / 60000;
        long seconds = (remaining - (minutes * 60000)) / 1000;
        // Hours are not capped at 24 and may take three or more digits.
        result[0] = hours < 10 ? "0" + hours : String.valueOf(hours);
        result[1] = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        result[2] = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return result;
    }

    // Same round trip as normalizeShortDate but with a four-digit year, through parseDate; on
    // failure the input is returned.
    public static String normalizeDateString(String dateStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 33649, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(parseDate(dateStr));
        } catch (Exception e) {
            return dateStr;
        }
    }

    public static String formatDateTime(long dateTime) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(dateTime)}, null, changeQuickRedirect, true, 33630, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The pattern comes from the mutable dateTimeFormat field, not a constant.
        return String.valueOf(DateFormat.format(dateTimeFormat, dateTime));
    }

    // Minutes are not capped at 59: 125 gives "02:05" and 3725 gives "62:05".
    public static String formatMinutesSeconds(long seconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(seconds)}, null, changeQuickRedirect, true, 33660, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return String.format("%02d:%02d", new Object[]{Long.valueOf(seconds / 60), Long.valueOf(seconds % 60)});
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Device clock in whole seconds, truncated through millisToSeconds.
    public static long currentTimeSeconds() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33634, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return millisToSeconds(System.currentTimeMillis());
    }

    // The argument is epoch seconds; all formatting uses DateUtils2.getTimeZone, while "now" comes
    // from the device clock.
    public static String formatSmartTime(long seconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(seconds)}, null, changeQuickRedirect, true, 33666, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        Calendar time = Calendar.getInstance(DateUtils2.getTimeZone());
        time.setTimeInMillis(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(DateUtils2.getTimeZone());
        String today = sdf.format(new Date());
        // Days are compared as yyyy-MM-dd strings in that zone, so only the calendar day matters,
        // not a 24-hour window.
        if (sdf.format(time.getTime()).equals(today)) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            timeFormat.setTimeZone(DateUtils2.getTimeZone());
            return timeFormat.format(time.getTime());
        }
        Calendar yesterday = Calendar.getInstance(DateUtils2.getTimeZone());
        // Yesterday is the current moment minus one day, which is then reduced to its day string
        // for the comparison.
        yesterday.add(Calendar.DATE, -1);
        if (sdf.format(time.getTime()).equals(sdf.format(yesterday.getTime()))) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
            timeFormat.setTimeZone(DateUtils2.getTimeZone());
            return "昨天 " + timeFormat.format(time.getTime());
        }
        // Older days show month, day and time but never the year.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
        dateTimeFormat.setTimeZone(DateUtils2.getTimeZone());
        return dateTimeFormat.format(time.getTime());
    }

    // Divides by 1024 until the value drops below 1024, then appends that step's unit; 500 gives
    // "500B", 2048 gives "2KB", 1536 gives "1.50KB".
    public static String formatFileSize(double fileS) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(fileS)}, null, changeQuickRedirect, true, 33635, new Class[]{Double.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        double fileS2 = fileS;
        for (String wrongSize : new String[]{"B", "KB", "MB", "G", "T"}) {
            if (fileS2 < 1024.0d) {
                // A fractional part below 0.01 is printed with no decimals, otherwise with two.
                return (fileS2 % 1.0d < 0.01d ? String.format(Locale.getDefault(), "%.0f", new Object[]{Double.valueOf(fileS2)}) : String.format(Locale.getDefault(), "%.2f", new Object[]{Double.valueOf(fileS2)})) + wrongSize;
            }
            fileS2 /= 1024.0d;
        }
        // Reached only for values of at least 1024 to the fifth power, after all five units are
        // used.
        return "";
    }

    // The argument is treated as seconds: secondsToMillis multiplies it by 1000 before formatting.
    public static String formatRelativeFromMillis(long seconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(seconds)}, null, changeQuickRedirect, true, 33633, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            return formatRelativeTime(String.valueOf(DateFormat.format("yyyy-MM-dd kk:mm:ss", secondsToMillis(seconds))));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatHourMinute(long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 33654, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return String.valueOf(DateFormat.format("HH:mm", time));
    }

    // Maps Calendar.DAY_OF_WEEK to a 星期 label; the default branch returns an empty string for a
    // value outside Sunday to Saturday.
    public static String getWeekdayName(Calendar time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 33645, new Class[]{Calendar.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        switch (time.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期日";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            default:
                return "";
        }
    }

    // Shows only the time when the input falls on the server's current day, otherwise the date and
    // time; unparseable input is returned unchanged.
    public static String formatTodayOrTime(String dateStr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateStr}, null, changeQuickRedirect, true, 33638, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Date date = parseDateTime(dateStr);
            Calendar inputDate = Calendar.getInstance();
            inputDate.setTime(date);
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(ConfigManager.getServerTime());
            // Comparing both year and day of year is needed because day of year alone repeats
            // every year.
            if (inputDate.get(Calendar.YEAR) == today.get(Calendar.YEAR) && inputDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                return String.valueOf(DateFormat.format("HH:mm", date));
            }
            return String.valueOf(DateFormat.format("yyyy-MM-dd kk:mm", date));
        } catch (Exception e) {
            e.printStackTrace();
            return dateStr;
        }
    }

    // Compares two instants by calendar day only: each is formatted to a yyyy年MM月dd日 string and
    // parsed back to that day's midnight, so 09:00 and 18:00 of one day give 0.
    public static int compareChineseDates(long date1, long date2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(date1), new Long(date2)}, null, changeQuickRedirect, true, 33658, new Class[]{Long.TYPE, Long.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        try {
            return format.parse(String.valueOf(DateFormat.format("yyyy年MM月dd日", date1))).compareTo(format.parse(String.valueOf(DateFormat.format("yyyy年MM月dd日", date2))));
        } catch (Exception e) {
            // If the round trip throws, the raw millisecond values are compared instead, which is
            // no longer day-level.
            if (date1 < date2) {
                return -1;
            }
            if (date1 > date2) {
                return 1;
            }
            return 0;
        }
    }

    // Maps Calendar.DAY_OF_WEEK to a 周 label; an unknown value gives an empty string.
    public static String getWeekdayFullName(Calendar time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{time}, null, changeQuickRedirect, true, 33646, new Class[]{Calendar.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        switch (time.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
            default:
                return "";
        }
    }

    // Two instants match when their yyyy年MM月dd日 strings in the default zone are equal, regardless
    // of time of day.
    public static boolean isSameDay(long date1, long date2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(date1), new Long(date2)}, null, changeQuickRedirect, true, 33657, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return TextUtils.equals(String.valueOf(DateFormat.format("yyyy年MM月dd日", date1)), String.valueOf(DateFormat.format("yyyy年MM月dd日", date2)));
    }

    // Divides by 1024 three times and formats with two decimals rounded half up; 1610612736 bytes
    // give "1.50", and values below 1 print without a leading zero, as in ".50".
    public static String formatGigabytes(long bytes) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(bytes)}, null, changeQuickRedirect, true, 33667, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        double fGiga = (((double) bytes) * 1.0d) / 1024.0d;
        double size = (fGiga / 1024.0d) / 1024.0d;
        try {
            DecimalFormat df = new DecimalFormat("#.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            return df.format(size);
        } catch (Exception e) {
            return "0";
        }
    }

    // Like splitDurationHms but takes whole days first; 90061000 ms gives ["01","01","01","01"].
    public static String[] splitDurationDhms(long duration) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(duration)}, null, changeQuickRedirect, true, 33663, new Class[]{Long.TYPE}, String[].class);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        String[] result = new String[4];
        long days = duration / 86400000;
        long excludeDayLong = duration - (86400000 * days);
        long hours = excludeDayLong / 3600000;
        long excludeHourLong = excludeDayLong - (3600000 * hours);
        long minutes = excludeHourLong / 60000;
        long seconds = (excludeHourLong - (60000 * minutes)) / 1000;
        result[0] = days < 10 ? "0" + days : String.valueOf(days);
        result[1] = hours < 10 ? "0" + hours : String.valueOf(hours);
        result[2] = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        result[3] = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return result;
    }

    // Returns 今天 when DateUtils.isToday holds for the device clock, otherwise the same 星期 label as
    // getWeekdayName.
    public static String getDayLabel(Calendar day) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{day}, null, changeQuickRedirect, true, 33644, new Class[]{Calendar.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (DateUtils.isToday(day.getTimeInMillis())) {
            return "今天";
        }
        switch (day.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "星期日";
            case Calendar.MONDAY:
                return "星期一";
            case Calendar.TUESDAY:
                return "星期二";
            case Calendar.WEDNESDAY:
                return "星期三";
            case Calendar.THURSDAY:
                return "星期四";
            case Calendar.FRIDAY:
                return "星期五";
            case Calendar.SATURDAY:
                return "星期六";
            default:
                return "";
        }
    }

    // Builds size consecutive day entries starting interval days from the device's current day;
    // interval -1 and size 3 give yesterday, today and tomorrow, and size 0 or less gives an empty
    // list.
    public static List<DateBean> buildDateList(int interval, int size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(interval), new Integer(size)}, null, changeQuickRedirect, true, 33647, new Class[]{Integer.TYPE, Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        Calendar calendar = Calendar.getInstance();
        // The time of day is kept from the current moment, so every stamp shares it.
        calendar.add(Calendar.DATE, interval);
        List<DateBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DateBean dateBean = new DateBean();
            dateBean.setWeek(getDayLabel(calendar));
            dateBean.setDate(new SimpleDateFormat("MM月dd日").format(calendar.getTime()));
            dateBean.setDetaliDate(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
            // The stamp holds epoch milliseconds as text.
            dateBean.setStamp(String.valueOf(calendar.getTime().getTime()));
            list.add(dateBean);
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }

    // Negative input is clamped to "00:00"; 65 gives "01:05", and minutes are not capped at 59.
    public static String formatDuration(long seconds) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(seconds)}, null, changeQuickRedirect, true, 33664, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (seconds < 0) {
            return "00:00";
        }
        long minutes = seconds / 60;
        long remainingSeconds = seconds % 60;
        return padTwoDigits(minutes) + ":" + padTwoDigits(remainingSeconds);
    }

    // Returns the index of the entry whose MM月dd日 text matches the given date, or inserts a new
    // entry and returns its index after sorting; the year is not part of the match.
    public static int findOrAddDateIndex(List<DateBean> dateList, Date date) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateList, date}, null, changeQuickRedirect, true, 33651, new Class[]{List.class, Date.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null list is replaced by a new local list, so the insertion is not visible to the
        // caller, who gets only the index.
        List<DateBean> dateBeanList = dateList == null ? new ArrayList<>() : dateList;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        DateBean temp = new DateBean();
        temp.setWeek(getDayLabel(calendar));
        temp.setDate(new SimpleDateFormat("MM月dd日").format(calendar.getTime()));
        temp.setDetaliDate(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
        temp.setStamp(String.valueOf(calendar.getTime().getTime()));
        for (int i = 0; i < dateBeanList.size(); i++) {
            if (TextUtils.equals(dateBeanList.get(i).getDate(), temp.getDate())) {
                return i;
            }
        }
        // The passed list is changed in place: the new entry is appended and the whole list
        // re-sorted.
        dateBeanList.add(temp);
        sortDateBeans(dateBeanList);
        // indexOf relies on DateBean equality to find the entry after sorting.
        return dateBeanList.indexOf(temp);
    }

    // Sorts in place by calendar day, using each entry's stamp.
    public static void sortDateBeans(List<DateBean> dates) {
        if (!PatchProxy.proxy(new Object[]{dates}, null, changeQuickRedirect, true, 33652, new Class[]{List.class}, Void.TYPE).isSupported) {
            Collections.sort(dates, new Comparator<DateBean>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(DateBean o1, DateBean o2) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 33670, new Class[]{DateBean.class, DateBean.class}, Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    // Each stamp is parsed as a long and multiplied by 1000 before the day
                    // comparison; a non-numeric stamp throws NumberFormatException out of the
                    // sort.
                    return DateTimeUtils.compareChineseDates(Long.parseLong(o1.getStamp()) * 1000, Long.parseLong(o2.getStamp()) * 1000);
                }
            });
        }
    }

    // Linear search on the yyyy-MM-dd text; returns -1 for a null list or when no entry matches.
    public static int indexOfDetailDate(List<DateBean> dateList, String targetDate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dateList, targetDate}, null, changeQuickRedirect, true, 33653, new Class[]{List.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (dateList != null) {
            for (int i = 0; i < dateList.size(); i++) {
                if (TextUtils.equals(dateList.get(i).getDetaliDate(), targetDate)) {
                    return i;
                }
            }
        }
        return -1;
    }

    // Formats both instants as yyyy-MM-dd in GMT+8 and compares the strings; with fixed-width
    // zero-padded fields, string order matches day order for four-digit years.
    public static int compareDateStrings(long date1, long date2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(date1), new Long(date2)}, null, changeQuickRedirect, true, 33661, new Class[]{Long.TYPE, Long.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            // Returns String.compareTo's difference, not just -1, 0 or 1: days differing only in a
            // last digit of 5 and 7 give -2.
            return format.format(Long.valueOf(date1)).compareTo(format.format(Long.valueOf(date2)));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long secondsToMillis(long seconds) {
        // No overflow check: values beyond Long.MAX_VALUE / 1000 wrap.
        return seconds * 1000;
    }

    static {
        DATE_FORMAT_THREAD_LOCAL = new ThreadLocal<SimpleDateFormat>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SimpleDateFormat initialValue() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33669, new Class[0], SimpleDateFormat.class);
                if (proxy.isSupported) {
                    return (SimpleDateFormat) proxy.result;
                }
                return new SimpleDateFormat(DateTimeUtils.DATE_FORMAT);
            }
        };
        // Sets the default full pattern once at class load; later assignments to the public field
        // replace it.
        dateTimeFormat = DATE_TIME_FORMAT;
    }
}
