/*
 * Turns epoch-millisecond times into calendar days, Chinese weekday labels and formatted date
 * strings, all in the zone that DateUtils2.getTimeZone returns. Because SimpleDateFormat and
 * Calendar are mutable, each thread gets its own instance through a ThreadLocal. getWeekday and
 * formatDate borrow the current thread's instance, change it, and then remove it, so later calls
 * on that thread start from a new one. buildDateList makes its own Calendar and formatters, and
 * labels each day through getRelativeDayName. Every public method first offers its call to the
 * Robust PatchProxy, and it returns the patched result when the proxy reports isSupported.
 */
package com.valrilio.app.utils;

import android.annotation.SuppressLint;
import android.text.format.DateUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.live.DateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateFormats {
    /**
     * Hook that every PatchProxy.proxy call in this class reads. When the proxy reports
     * isSupported, the method returns the patched result and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives each thread its own SimpleDateFormat. initialValue sets neither a pattern nor a zone
     * here, so callers must apply both before formatting, as formatDate does.
     */
    private static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<SimpleDateFormat>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SimpleDateFormat initialValue() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33395, new Class[0], SimpleDateFormat.class);
            if (proxyResult.isSupported) {
                return (SimpleDateFormat) proxyResult.result;
            }
            return new SimpleDateFormat();
        }
    };

    /**
     * Gives each thread its own Calendar, which starts in the DateUtils2 zone.
     */
    private static final ThreadLocal<Calendar> calendarCache = new ThreadLocal<Calendar>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Calendar initialValue() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33396, new Class[0], Calendar.class);
            if (proxyResult.isSupported) {
                return (Calendar) proxyResult.result;
            }
            return Calendar.getInstance(DateUtils2.getTimeZone());
        }
    };

    private DateFormats() {

    }

    /**
     * Returns the calling thread's Calendar. Whatever time or zone a caller sets on it stays there
     * for later callers on the same thread until calendarCache.remove runs. If get yields null, a
     * new Calendar in the DateUtils2 zone is made and stored.
     */
    public static Calendar getCalendar() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33387, new Class[0], Calendar.class);
        if (proxyResult.isSupported) {
            return (Calendar) proxyResult.result;
        }
        Calendar calendar = calendarCache.get();
        if (calendar == null) {
            calendar = Calendar.getInstance(DateUtils2.getTimeZone());
            calendarCache.set(calendar);
        }
        return calendar;
    }

    /**
     * Returns the calling thread's formatter, which keeps any pattern left by an earlier caller.
     * The null fallback sets the DateUtils2 zone, but the instance from initialValue has no zone
     * set.
     */
    public static SimpleDateFormat getFormat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33386, new Class[0], SimpleDateFormat.class);
        if (proxyResult.isSupported) {
            return (SimpleDateFormat) proxyResult.result;
        }
        SimpleDateFormat simpleDateFormat = formatCache.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat();
            simpleDateFormat.setTimeZone(DateUtils2.getTimeZone());
            formatCache.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    /**
     * Shifts each time by the zone's offset in effect at that time, then integer-divides by
     * 86,400,000 ms per day. Example at +8h (28,800,000): 57,600,000 + 28,800,000 = 86,400,000,
     * which is day 1. The result is -1, 0 or 1.
     */
    public static int compareDays(long timeA, long timeB) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(timeA), new Long(timeB)}, null, changeQuickRedirect, true, 33389, new Class[]{Long.TYPE, Long.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        TimeZone timeZone = DateUtils2.getTimeZone();
        long dayA = (timeA + timeZone.getOffset(timeA)) / 86400000L;
        long dayB = (timeB + timeZone.getOffset(timeB)) / 86400000L;
        return Long.compare(dayA, dayB);
    }

    /**
     * Two times count as the same day only when they fall on the same calendar day in the
     * DateUtils2 zone. For example, 23:59 and 00:01 the next morning return false even though they
     * are two minutes apart.
     */
    public static boolean isSameDay(long timeA, long timeB) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(timeA), new Long(timeB)}, null, changeQuickRedirect, true, 33388, new Class[]{Long.TYPE, Long.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return compareDays(timeA, timeB) == 0;
    }


    public static String getWeekday(long time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 33392, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Calendar calendar = DateFormats.getCalendar();
        calendar.setTime(new Date(time));
        // Calendar keeps the instant and recomputes its fields in the new zone when get is called,
        // so setting the zone after the time still gives the weekday in the DateUtils2 zone.
        calendar.setTimeZone(DateUtils2.getTimeZone());

        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Dropping this thread's Calendar means the next getCalendar call on this thread builds a
        // fresh one, so the time set here does not carry over.
        calendarCache.remove();
        // Calendar numbers the days from 1 for Sunday to 7 for Saturday, and each is mapped to its
        // Chinese name. Any other value returns an empty string.
        switch (dayOfWeek) {
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            default:
                return "";
        }
    }

    public static String formatDate(String pattern, long time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pattern, new Long(time)}, null, changeQuickRedirect, true, 33390, new Class[]{String.class, Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // This is the thread's shared formatter, so the zone and pattern are set on every call
        // rather than trusted from an earlier use.
        SimpleDateFormat format = getFormat();
        format.setTimeZone(DateUtils2.getTimeZone());
        format.applyPattern(pattern);
        // SimpleDateFormat.format(Object) reads the boxed long as epoch milliseconds.
        String result = String.valueOf(format.format(time));
        // Removing the formatter keeps this call's pattern from staying on this thread's instance.
        formatCache.remove();
        return result;
    }

    public static String formatMonthDay(long time) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(time)}, null, changeQuickRedirect, true, 33391, new Class[]{Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Month and day are both zero-padded to two digits. For example, March 5 gives 03月05日.
        return DateFormats.formatDate("MM月dd日", time);
    }


    public static String getRelativeDayName(Calendar calendar) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{calendar}, null, changeQuickRedirect, true, 33393, new Class[]{Calendar.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Today is checked by DateUtils.isToday against the current time. When that matches, the
        // weekday name is replaced by 今天.
        if (DateUtils.isToday(calendar.getTimeInMillis())) return "今天";
        // The weekday is read in the calendar's own zone and mapped from 1 for Sunday to 7 for
        // Saturday. Any other value gives an empty string.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                return "星期日";
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            default:
                return "";
        }
    }

    /**
     * Builds seven entries for consecutive days, starting offset days from now. For example, an
     * offset of -3 covers three days ago through three days ahead, and today's entry is labelled
     * 今天.
     */
    public static List<DateBean> buildDateList(int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(offset)}, null, changeQuickRedirect, true, 33394, new Class[]{Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // A fresh Calendar holding the current time, so the stamps keep the current time of day.
        // Because it is not the per-thread one, the add calls below leave getCalendar users
        // untouched.
        Calendar calendar = Calendar.getInstance(DateUtils2.getTimeZone());
        calendar.add(Calendar.DATE, offset);
        List<DateBean> datesList = new ArrayList<>();
        // These formatters belong to this call, so they share no state with formatCache.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat detailedFormatter = new SimpleDateFormat("yyyy-MM-dd");
        int count = 0;
        while (count < 7) {
            DateBean date = new DateBean();
            date.setWeek(getRelativeDayName(calendar));
            formatter.setTimeZone(DateUtils2.getTimeZone());
            date.setDate(formatter.format(calendar.getTime()));
            // The detailed date uses DateUtils2.getDefaultTimeZone while the short date uses
            // getTimeZone. If the two zones differ, the two strings can name different days near
            // midnight.
            detailedFormatter.setTimeZone(DateUtils2.getDefaultTimeZone());
            date.setDetaliDate(detailedFormatter.format(calendar.getTime()));
            // The stamp is the entry's instant in epoch milliseconds, written as a decimal string.
            date.setStamp(String.valueOf(calendar.getTime().getTime()));
            datesList.add(date);
            // Calendar.add rolls the month and year over as needed. For example, December 31 plus
            // one day gives January 1.
            calendar.add(Calendar.DATE, 1);
            count++;
        }
        return datesList;
    }

}
