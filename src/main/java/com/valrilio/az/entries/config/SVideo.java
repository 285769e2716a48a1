/*
 * Groups short-video settings: recommendation endpoints, a blacklist switch, domain and stream
 * rewrite rules as from/to pairs, upload limits, detail-page and headline settings, and an
 * auto-scroll flag. UploadLimit, Detail and SHeadline are inner non-static classes, so the
 * defaults built here belong to this SVideo instance. DomainModify is static and implements
 * Serializable. Only upload_limit, detail and headline are created at construction; domain_modify
 * and stream_rule stay null until assigned.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class SVideo {
    static public ChangeQuickRedirect changeQuickRedirect;
    public boolean raise_portrait_video_view;
    public String incoming_url;
    public String recommend_url;
    public String portrait_recommend_url;
    public String recommend_blacks;
    public String list_title;
    public List<DomainModify> domain_modify;
    public List<DomainModify> stream_rule;
    public UploadLimit upload_limit = new UploadLimit();//视频上传时限制
    public Detail detail=new Detail();
    public SHeadline headline=new SHeadline();
    public long hot_time;

    //竖屏播放完一个视频之后是否自动往下滑动
    public boolean portrait_auto_scroll = true;


    /**
     * The size default is 20 and the duration default 5*60 evaluates to 300 seconds.
     */
    public class UploadLimit {

        //单位MB
        public int size = 20;
        //单位秒
        public int duration = 5*60;
    }

    public static class DomainModify implements Serializable {

        public String from;
        public String to;

    }

    /**
     * Unless patched, this returns true only for the exact, case-sensitive text "enable" in
     * recommend_blacks. Null gives false.
     */
    public boolean isEnableBlack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2263, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!TextUtils.equals("enable", recommend_blacks)) {
            return false;
        } else {
            return true;
        }
    }

    public class Detail{
        static public ChangeQuickRedirect changeQuickRedirect;
        public String relation_spare;
        public String relation_timeout;
        public String portrait_relation_timeout;
        public String relation_url;
        public String portrait_relation_url;
        public String portrait_relation_spare;
        public String view_mode;
        public String default_tab;

        /**
         * Unless patched, any non-empty default_tab gives true whatever its value; null or empty
         * gives false.
         */
        public boolean isDefaultDiscussFragment(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2264, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return !TextUtils.isEmpty(this.default_tab);
        }

    }
    public class SHeadline{

        public String url;
        public String video_s1_chance;
        public String video_s2_chance;
        public int position;
        public String enable;
        public String gif_mode;

    }
}
