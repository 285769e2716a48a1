/*
 * Holds a user profile as a Serializable record, with nested Serializable holders for short
 * counts, team colours, buttons and app info. Many string fields start with placeholder text such
 * as "- -" or "-", and level starts at "-1", which isLevel treats as having no level. The like and
 * dislike getters replace null or empty values with "0". The num_short getters fall back only when
 * num_short itself is null.
 */
package com.valrilio.az.entries.space;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.VipData;
import com.valrilio.az.entries.account.KickInfo;
import com.valrilio.az.entries.guess.WechatInfoEntity;

import java.io.Serializable;
import java.util.List;

public class UserData implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that serialized forms stay readable as long as the fields remain compatible;
     * HomeTeam declares its own id separately.
     */
    private static final long serialVersionUID = -1847325208404675842L;
    /**
     * Candidate values for userInfoFrom; nothing in this class assigns that field.
     */
    public static final int FROM_NEW_USER = 1;
    public static final int FROM_OLD_USER = 2;

    public String native_logo;
    public String dialogLabel;
    /**
     * The "-1" default is the exact value isLevel tests against.
     */
    public String level = "-1";
    public String bet_times;
    public String gold = "-";
    public String warnLabel;
    public String fansincre;
    public String bbs_posts_num = "- -";
    public String is_hide_video;
    public int score;
    public String share_url;
    public int fansnum;
    public int sign_status;
    public String isblack;
    public String authtime;
    public String auth_type;
    public String is_hide_acticle;
    public String id;
    public String authinfo;
    public int has_jian;
    public String bet_gold = "0";
    public String bind_mobileuser;
    public String money = "- -";
    public String appname;
    public String regdays;
    public String u_verified;
    public String title;
    public  String bind_title;
    public String platform;
    public String userid;
    public String isblacked;
    public String isfollow;
    public String gold_rank = "-";
    public int follownum;
    public String authop;
    public int next_level_score;
    public String username;
    public String name;
    public  String lasttime;
    public String bg_img;
    public String ip_label;
    public int userInfoFrom;
    public String usercode;
    public String sign_msg;
    public  String is_hide_equip;
    public String city;
    public String win_gold;
    public String pl_posts_num = "- -";
    public String is_black_prompt;
    public String win_times;
    public String logo;
    public String isauth;
    public String guess_fund = "- -";
    public String ep_coupon = "- -";
    public String set_card_num = "- -";
    public String join_days;
    public String dislike_num;
    public String like_num;
    /**
     * 标记用户是否设置过头像
     */
    public boolean show_avatar_guide;
    public String regtime;
    public String gender;
    public String birthday;
    public String phone;
    public String v_detail;
    public NumShortInfo num_short;

    public static class NumShortInfo implements Serializable {

        public String like;
        public String dislike;
        public String fans;
        public String follow;

    }

    public static class MineBt implements Serializable {
        public boolean fk;
        public boolean recharge;
        public boolean msg;

    }


    public String change;

    public HomeTeam home_team;
    public WechatInfoEntity customer_service;

    public String act;

    public int sign_type;

    public List<String> user_icon;
    public KickInfo kick_info; //踢出信息

    public int tip_flag;
    public int tip_show;


    public MineBt btn;

    public String act_info;


    public boolean isLevel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2841, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Any value other than "-1" counts as a level, including null and "". For example, "3"
        // gives true and "-1" gives false.
        return !TextUtils.equals("-1", level);
    }

    public String getLike_num() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2842, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty like_num becomes "0"; any other text, even non-numeric text, is returned
        // as is.
        return TextUtils.isEmpty(like_num) ? "0" : like_num;
    }

    public String getDislike_num() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2843, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return TextUtils.isEmpty(dislike_num) ? "0" : dislike_num;
    }

    public String getNumShortLike() {

        // Falls back only when num_short is missing; if num_short exists, a null like inside it is
        // returned as null. The dislike variant falls back to "" rather than "0".
        return num_short == null ? "0" : num_short.like;
    }

    public String getNumShortDislike() {

        return num_short == null ? "" : num_short.dislike;
    }

    public String getNumShortFans() {

        return num_short == null ? "0" : num_short.fans;
    }

    public String getNumShortFollow() {

        return num_short == null ? "0" : num_short.follow;
    }

    public static class HomeTeam implements Serializable {

        private static final long serialVersionUID = -1847325208404675843L;
        public String color;
        public String logo;
    }

    public boolean is_vip;
    public VipData vip;

    /**
     * Reads only the nested vip object, not the top-level is_vip field; a null vip gives false
     * whatever is_vip holds.
     */
    public boolean checkVip() {
        return vip != null && vip.is_vip;
    }


    /**
     * 是否有上传视频权限
     */
    public boolean has_upload_video;

    public AppInfo app_info;

    /**
     * Holder for app package details. btn and btn_open share the BtnInfo type, and either may be
     * null.
     */
    public static class AppInfo implements Serializable {
        public String pkg_download_type;
        public BtnInfo btn;
        public BtnInfo btn_open;
        public String apk_url;

        public String protocol;
        public String desc;
        public String packname;



        public String action;

    }


    /**
     * icon_night sits beside icon; nothing in this class chooses between them.
     */
    public static class BtnInfo implements Serializable {
        public String text;
        public String icon;
        public String icon_night;
    }

    // 是否是媒体号
    public boolean is_media_user;

}
