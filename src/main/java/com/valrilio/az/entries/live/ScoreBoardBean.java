/*
 * Holds one score board's state as strings and answers status questions by comparing them with
 * fixed codes through TextUtils.equals, which tolerates null, so missing fields read as false.
 * match_status maps "2", "4", "5" and "6" to the four half checks, status "1" to visibility,
 * position "left" to layout side and type "zuqiu" to isFootball. Every check consults PatchProxy
 * first and returns its answer when supported.
 */
package com.valrilio.az.entries.live;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * 比分板数据类.
 */
public class ScoreBoardBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String type;
    public String status;
    public String position;
    public String match_status;
    public String match_status_str;
    public String left_team;
    public String right_team;
    public String left_score;
    public String right_score;
    public long match_time;
    public String make_up_time;

    public boolean isExtraFirstHalf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2703, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Codes must match exactly: "05" or " 5" would not count as this status.
        return TextUtils.equals(match_status, "5");
    }

    public boolean isExtraSecondHalf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2704, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(match_status, "6");
    }

    public boolean isFirstHalf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2701, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only the four codes 2, 4, 5 and 6 are tested here, so any other match_status, e.g. "3",
        // makes all four half checks false.
        return TextUtils.equals(match_status, "2");
    }

    public boolean isFootball() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2705, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(type, "zuqiu");
    }

    public boolean isLayoutAtLeft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2706, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any position other than exactly "left", including null, counts as not left.
        return TextUtils.equals(position, "left");
    }

    public boolean isSecondHalf() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2702, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(match_status, "4");
    }

    public boolean isShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2700, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null status hides the board, since only "1" returns true.
        return TextUtils.equals(status, "1");
    }
}
