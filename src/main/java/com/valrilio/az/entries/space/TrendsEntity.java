/*
 * Models a page of entries in list. Each TrendsList is tagged by a model string that tells which
 * of its typed payload fields applies: forum thread, post, video, news, equipment or comment.
 * count carries like and dislike totals as strings, next_page carries the value for the next page,
 * and total stays -1 until it is set. MoreBtn resolves its label colour for day or night and falls
 * back to a theme colour when the string cannot be parsed.
 */
package com.valrilio.az.entries.space;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.bbs.FPostItem;
import com.valrilio.az.entries.bbs.FThemeItem;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.equipment.EquipmentItem;
import com.valrilio.az.entries.live.NewsInfoItem;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class TrendsEntity {

    /**
     * The initial -1 differs from any real count of zero or more.
     */
    public int total = -1;

    public UpDownCount count;
    public List<TrendsList> list;

    public String next_page;

    /**
     * Values compared with TrendsList.model. Check methods exist only for MODEL_FORUM_THREAD,
     * MODEL_FORUM_POST and MODEL_COMMENT.
     */
    public static final String MODEL_FORUM_POST = "forum_post";
    public static final String MODEL_FORUM_THREAD = "forum_thread";
    public static final String MODEL_VIDEO = "video";
    public static final String MODEL_NEWS = "news";
    public static final String MODEL_EQUIP = "equip";
    public static final String MODEL_COMMENT = "comment";


    public static class UpDownCount {
        public String like_num;
        public String dislike_num;
    }

    public static class MoreBtn {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String label;
        public String label_color;
        public String label_night_color;

        public String del_param;
        public boolean is_show;

        /**
         * Uses label_night_color when night is true and label_color otherwise, then parses it with
         * Color.parseColor; for example, "#FF0000" gives opaque red. Any string that parseColor
         * rejects throws, and the catch returns the colour of the theme attribute instead.
         */
        public int getLabelColor(Context context, boolean night) {

            // The night flag is boxed as a Byte of 1 or 0 for the proxy, matching the Boolean.TYPE
            // entry in the class array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Byte(night ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2836, new Class[]{Context.class, Boolean.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (int) result.result;
            }
            try {
                return Color.parseColor(night ? label_night_color : label_color);
            } catch (Exception e) {
                // 颜色无法解析时使用主题默认颜色
                return ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
            }

        }
    }

    public static class TrendsList {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String model;
        public String content;
        public FThemeItem forumThread;

        public FPostItem forumPost;
        public VideoItemInfo video;
        public NewsInfoItem news;
        public EquipmentItem equip;
        public DiscussBean comment;


        public MoreBtn more_btn;


        /**
         * True when is_ep is set, or when a comment payload exists and itself reports isBanFilter.
         * A null comment counts as not filtered.
         */
        public boolean isBanFilter() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2837, new Class[0],
                    Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }

            return is_ep || (comment != null && comment.isBanFilter());
        }

        public boolean isForumThread() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2838, new Class[0],
                    Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }

            // Exact, case-sensitive match, so "Forum_Thread" or a null model gives false.
            // isForumPost and isComment work the same way.
            return !TextUtils.isEmpty(model) && TextUtils.equals(model, MODEL_FORUM_THREAD);
        }

        public boolean isForumPost() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2839, new Class[0],
                    Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }

            return !TextUtils.isEmpty(model) && TextUtils.equals(model, MODEL_FORUM_POST);
        }


        public boolean isComment() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2840, new Class[0],
                    Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            }

            return !TextUtils.isEmpty(model) && TextUtils.equals(model, MODEL_COMMENT);
        }

        /**
         * 用来判断应不应该过滤显示
         */
        public boolean is_ep;
    }
}
