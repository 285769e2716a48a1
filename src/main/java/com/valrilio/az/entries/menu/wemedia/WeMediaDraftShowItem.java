/*
 * Holds one item's display fields and turns its updatetime, or its createtime when updatetime is
 * empty, into a relative time label and a sort key. getTimeStamp first reads that string as
 * milliseconds. It falls back to a yyyy-MM-dd HH:mm:ss date, and yields 0 when both readings fail.
 * getShowTime and compareTo both build on this timestamp.
 */
package com.valrilio.az.entries.menu.wemedia;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;

public class WeMediaDraftShowItem implements Comparable<WeMediaDraftShowItem> {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String thumbnail;
    public String createtime;
    public String tag;
    public String id_code;
    public String type;
    public String model;
    public String videoDuration;
    public String updatetime;

    private long date2TimeStamp(String date_str, String format) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{date_str, format}, this, changeQuickRedirect, false, 2785, new Class[]{String.class, String.class}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return (long) patchProxyResult.result;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // Parses with the default locale and time zone; any failure, a null string included,
            // is printed and yields 0.
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }

    private long getTimeStamp() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2784, new Class[0], Long.TYPE);
        if (patchProxyResult.isSupported) {
            return (long) patchProxyResult.result;
        }
        String timeStr = TextUtils.isEmpty(updatetime) ? createtime : updatetime;
        long time;
        try {
            // A plain number is used directly as milliseconds, for example "5000" gives 5000; the
            // date pattern is tried only when parseLong throws.
            time = Long.parseLong(timeStr);
        } catch (Exception e) {
            time = date2TimeStamp(timeStr, "yyyy-MM-dd HH:mm:ss");
        }
        return time;
    }

    private String timeStamp2TimeDate(long time, String format) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{time, format}, this, changeQuickRedirect, false, 2786, new Class[]{long.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(time);
    }

    public String getShowTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2783, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Starts as the raw string, so the label stays unchanged when the timestamp is 0 or less.
        String showTime = TextUtils.isEmpty(updatetime) ? createtime : updatetime;

        long stamp = getTimeStamp();
        if (stamp > 0) {
            long offset = System.currentTimeMillis() - stamp;
            // Whole elapsed seconds: 150000 ms ago gives 150, which falls in the minute branch as
            // 150/60 = 2 with the minute suffix; a future time gives a negative offset and the
            // first label.
            offset = offset / 1000;
            if (offset < 60) {
                showTime = "刚刚";
            } else if (offset < 60 * 60) {
                showTime = offset / 60 + "分钟前";
            } else if (offset < 60 * 60 * 24) {
                showTime = offset / (60 * 60) + "小时前";
            } else {
                // Older than a day: full date and time in the default time zone.
                showTime = timeStamp2TimeDate(stamp, "yyyy-MM-dd HH:mm:ss");
            }
        }
        return showTime;
    }

    @Override
    public int compareTo(@NonNull WeMediaDraftShowItem another) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 2787, new Class[]{WeMediaDraftShowItem.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int) patchProxyResult.result;
        }
        // Reverse order puts the larger timestamp first, so the newest item sorts to the front;
        // unparsable times read as 0 and land after every positive one.
        return getTimeStamp() < another.getTimeStamp() ? 1 : (
                getTimeStamp() == another.getTimeStamp() ? 0 : -1);
    }
}
