/*
 * Holds one page of a thread's posts: paging counters, ordering strings, optional poll and gallery
 * blocks, the post list with hot and recommended lists, and the containing section as a Theme.
 * Nearly all members are public fields filled from outside. The methods only read or bump those
 * fields: addTotal raises both counters, isEnableCommentVideo tests thread_video, and
 * Theme.getThemeDetail formats the thread and reply counts. getThemeDetail and
 * isEnableCommentVideo first let PatchProxy supply the result when a Robust patch is installed.
 */
package com.valrilio.az.entries.bbs;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.GalleryInfo;

import java.util.ArrayList;
import java.util.List;

public class FPostObject {
    /**
     * Static hook read by PatchProxy; while it is null the proxied methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tid;
    public String fid;
    public String posttableid;
    public int fav;
    public String is_focused;
    public String per_page_num;
    public int cur_page;
    public int max_page;
    public int real_total;
    public int total;
    public String order;
    public String client_order;
    public String data_order;
    public int uid_reply_num;
    public PollData poll_data;
    public GalleryInfo gallery_info;
    public List<FPostItem> list = new ArrayList<>();
    public List<FPostItem> mHotList = new ArrayList<>();
    public List<FThemeItem> mRecommendList = new ArrayList<>();
    public String nav_info;
    public String forum_name;
    public String authorid;
    public String post_step;
    public String special;
    public String thread_step;
    public String thread_video;
    public String icon;
    public String mHot_total;
    public boolean hasLookHostBbs;
    public Theme bankuai;

    /**
     * Counts one new post in both totals so total and real_total stay in step; e.g. 20 and 18
     * become 21 and 19.
     */
    public void addTotal() {
        total++;
        real_total++;
    }

    /**
     * Poll block of the thread; every field except btnEnable and list keeps the raw string
     * received. As a non-static inner class, each instance holds a reference to an enclosing
     * FPostObject.
     */
    public class PollData{
        public String maxchoices;
        public String showResult;
        public String voters;
        public String end_time;
        public String btnText;
        public boolean btnEnable;
        public String is_poll;
        public String overt;
        public String multiple;
        public String votes;
        public List<PollList> list;

    }

    public class PollList{
        public String polloptionid;
        public String votes;
        public String polloption;
        public String[] voters_user;
        public String votes_rank;
    }

    public class Theme {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String fid;
        public String icon;
        public String team_id;
        public String name;
        public String fup;
        public String threads;
        public String posts;
        public String moderators;

        /**
         * Builds a counts label. With threads "12" and posts "34" it returns "12主题,34回帖"; with
         * threads null or empty it returns just "34回帖".
         */
        public String getThemeDetail() {
            // If a Robust patch handles this method, its String is returned and the formatting
            // below is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2241, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            String detail = TextUtils.isEmpty(threads) ? "" : threads + "主题";
            return TextUtils.isEmpty(detail) ? posts + "回帖" : detail + "," + posts + "回帖";
        }
    }

    /**
     * True only when thread_video equals "enable" exactly; null, empty, "Enable" or any other
     * value gives false.
     */
    public boolean isEnableCommentVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2240, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return TextUtils.equals("enable", thread_video);
    }
}
