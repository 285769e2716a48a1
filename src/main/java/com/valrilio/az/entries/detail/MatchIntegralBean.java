/*
 * Holds a versioned, keyed set of MatchIntegralItemBean cells arranged as a list of lists. It also
 * carries title, sub_title and expire strings and a Background holding one string per platform.
 * Items decode their own strings: ta and grid_type become booleans, and trend_color becomes an
 * ARGB int.
 */
package com.valrilio.az.entries.detail;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;

import java.io.Serializable;
import java.util.List;

public class MatchIntegralBean implements Serializable {

    public long version;

    public String league_key;

    public String title;

    public String sub_title;

    public String expire;

    public List<List<MatchIntegralItemBean>> list;

    public Background background;

    public static class Background implements Serializable {

        public String ios;

        public String android;
    }

    public static class MatchIntegralItemBean implements Serializable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String logo;

        public String w;

        public String val;

        public String ta;

        public String trend;

        public String trend_color;

        public String grid_type;


        public boolean isLogoLeft() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2437, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Case-sensitive: only "left" gives true, and null or "Left" gives false.
            return TextUtils.equals("left", ta);
        }

        public boolean isRank() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2438, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // True only for the exact string "1"; "01", null or any other value gives false.
            return TextUtils.equals("1", grid_type);
        }

        public int getTrendColor() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2439, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", so "#FF0000"
            // yields 0xFFFF0000. A null, empty or malformed value throws, and the catch falls back
            // to the color_333333 resource, which needs App.getContext() to be available.
            try {
                return Color.parseColor(trend_color);
            } catch (Exception e) {
                return ContextCompat.getColor(App.getContext(), R.color.color_333333);
            }
        }
    }
}
