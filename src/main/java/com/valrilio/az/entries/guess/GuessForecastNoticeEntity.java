/*
 * Holds a paged list: a type, an int last_id, a header, and ListBean items with public fields for
 * text, times, an ImageBean and TagBean labels. TagBean.getColor is the only logic; it chooses the
 * dark or the light color by theme.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GuessForecastNoticeEntity {
    public String type;
    public int last_id;
    public List<ListBean> list;
    public GuessForecastHeaderEntity header;

    public static class ListBean {
        public String title;
        public String sub_title;
        public int id;
        public String url;
        public String saishi_id;
        public String match_time;
        public String show_time;
        public ImageBean image;
        public TagBean team;
        public TagBean tag;
        public TagBean flow;
        public String content;
        public String publish_time;
        public boolean is_past;
        public int viewType;
        /**
         * odds is a grid of rows of TagBean cells, each colored through getColor.
         */
        public List<List<TagBean>> odds;
    }

    public static class ImageBean {
        public String url;
        /**
         * w and h are ints here, unlike the string sizes in GuessForecastNewsEntity.Image.
         */
        public int w;
        public int h;
    }

    public static class TagBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String color;
        public String dark_color;

        // Uses dark_color in dark mode when it is set, otherwise color
        public String getColor(boolean isDark) {
            // A Robust patch that supports this method replaces the result; isDark is boxed as
            // Byte 1 or 0.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isDark?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 2635, new Class[]{Boolean.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else if (isDark && !TextUtils.isEmpty(this.dark_color)) {
                return this.dark_color;
            } else {
                return this.color;
            }
        }
    }
}
