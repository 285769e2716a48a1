/*
 * Describes a theme as a tree of nested beans. The tree covers separate page styles, per-channel
 * tab styles with optional special labels, navigation refresh, text and icon images, and an avatar
 * background. Colors and images are stored as strings. The four top-level fields start null, so
 * callers reach nested parts only after they are assigned.
 */
package com.valrilio.az.entries.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.utils.NameUtils;

import java.util.ArrayList;

public class ThemeConfig {

    public SeparatePageBean separate_pages;
    public ChannelsBean channels;
    public NavsBean navs;
    public AvatarBean avatar;

    /**
     * single_page and tabs_page both start null.
     */
    public static class SeparatePageBean {
        public SeparatePageItemBean single_page;
        public SeparatePageItemBean tabs_page; // 多tabs混合页
    }


    public static class SeparatePageItemBean {
        public String bg;//页面背景图
        public String bg_color;//页面背景色
        public String text_color; // 标签选中时的颜色
        public String active_bg_color; // 标签选中时的背景色
    }

    /**
     * Five channel slots, each null until assigned.
     */
    public static class ChannelsBean {
        public ChannelsItemBean match;
        public ChannelsItemBean data;
        public ChannelsItemBean bbs;
        public ChannelsItemBean news;
        public ChannelsItemBean video;
    }

    // 具体tab配置
    public static class ChannelsItemBean {
        public String text_color;
        public String bg;
        public String more;
        public String search;
        public String recommend;
        public String bg_color;
        public String recommend_url;
        public String medal_url;
        public String medal_code_url;
        public ArrayList<ChannelsSpecialBean> special;
    }

    // 单独频道标签的样式设置
    public static class ChannelsSpecialBean {

        /**
         * Each special label carries its own icon, colors and active icon, plus the more, search
         * and recommend fields declared after the method.
         */
        static public ChangeQuickRedirect changeQuickRedirect;
        public String label;
        public String icon;
        public String text_color;
        public String bg_color;
        public String icon_active;

        /**
         * Unless patched, this returns label passed through NameUtils.appendUnderscore. What that
         * does to the text, including a null label, depends on that helper.
         */
        public String getActiveLabelName() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2266, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return NameUtils.appendUnderscore(this.label);
        }
        public String more;
        public String search;
        public String recommend;
        public String recommend_url;
    }

    public static class AvatarBean {
        public String bg;
    }

    public static class NavsBean {
        public RefreshBean refresh;
        public TextBean text;
        public IconBean icon;

        /**
         * Builds all three sub-parts, so a new NavsBean never holds a null refresh, text or icon.
         */
        public NavsBean() {
            refresh = new RefreshBean();
            text = new TextBean();
            icon = new IconBean();
        }
    }

    public static class RefreshBean {
        public String normal;
        public String normal_night;
    }

    public static class TextBean {
        public String normal;
        public String normal_night;
        public String active;
        public String active_night;
    }

    /**
     * Each of the six slots starts as an IconItemBean whose strings are null, so a slot itself is
     * never null until reassigned.
     */
    public static class IconBean {
        public IconItemBean match = new IconItemBean();
        public IconItemBean news = new IconItemBean();
        public IconItemBean video = new IconItemBean();
        public IconItemBean bbs = new IconItemBean();
        public IconItemBean data = new IconItemBean();
        public IconItemBean home_team = new IconItemBean();

    }

    /**
     * Four image variants: normal and active, each with a night form.
     */
    public static class IconItemBean {
        public String normal;
        public String normal_night;
        public String active;
        public String active_night;
    }
}
