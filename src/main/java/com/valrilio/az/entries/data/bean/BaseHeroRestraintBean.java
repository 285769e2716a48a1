/*
 * Holds a hero-versus-hero comparison as public fields and answers which side is bigger from the
 * direction string, both for the whole pair and for each Item row. Each of the six predicates
 * first asks the Robust PatchProxy whether a patch handles it and returns that result if so;
 * otherwise it compares direction. For one direction, exactly one of left, right or equal holds
 * when it is "left", "right", null or "", and none holds for any other text.
 */
package com.valrilio.az.entries.data.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BaseHeroRestraintBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatar;
    public String direction;
    public String hero_id;
    public String hero_name;
    public String html_title;
    public String html_title_night;
    /**
     * Each Item carries its own direction, so a row can lean opposite to the overall direction.
     */
    public List<Item> list;
    public String list_title;
    public String rate;
    public String restraint_rate;
    public String restraint_rate_title;
    public Tips tips;
    public String vs_avatar;
    public String vs_hero_id;
    public String vs_hero_name;
    public String vs_rate;
    public String vs_single_show_rate;
    public String vs_win_rate;

    public static class Item {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String direction;
        public String name;
        public String value;
        public String vs_value;

        /**
         * Case-sensitive: "left" gives true, while "Left", "right", null and "" all give false.
         */
        public boolean isLeftBigger() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2302, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            return TextUtils.equals(this.direction, "left");
        }

        public boolean isRightBigger() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2303, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            return TextUtils.equals(this.direction, "right");
        }

        /**
         * TextUtils.isEmpty treats null and "" alike; a value such as "up" makes all three row
         * predicates false.
         */
        public boolean isEqualVs() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2304, new Class[0], Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            return TextUtils.isEmpty(this.direction);
        }
    }

    /**
     * Title and message pair with no accessors or checks.
     */
    public static class Tips {
        public String msg;
        public String title;
    }

    /**
     * Same rule as Item.isLeftBigger, applied to the top-level direction field.
     */
    public boolean isLeftBigger() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2299, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return TextUtils.equals(this.direction, "left");
    }

    public boolean isRightBigger() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2300, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return TextUtils.equals(this.direction, "right");
    }

    /**
     * null or "" gives true; "left" or "right" makes this false and one of the other two true.
     */
    public boolean isEqualVs() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2301, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return TextUtils.isEmpty(this.direction);
    }
}
