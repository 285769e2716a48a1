/*
 * One discussion reply as parsed from JSON, with optional nested replies in children, user display
 * data, images, prediction and rating cards, and view state kept alongside. getDiscussContent
 * picks the first non-empty content field, and getFilterContent strips image and video markup from
 * it. The five-argument constructor builds a reply on the device with a current timestamp and zero
 * votes.
 */
package com.valrilio.az.entries.detail;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.valrilio.az.entries.guess.WechatInfoEntity;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.views.danmu.AbsDanmuView;
import com.valrilio.app.utils.CommentUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 讨论区-讨论区内容
 */
public class DiscussBean implements Serializable {

    public boolean isShowCreateTime = true;
    public boolean isLocal = false; //标记是否为本地添加的实体


    /**
     * 预测信息
     */
    public ExpertCardData guess;

    /**
     * 带等级回复信息
     */
    public RatingItem item;

    /**
     * 评论类型，1为广播
     */
    public int type;
    /**
     * getDiscussContent prefers these over content, with content_v3 checked ahead of content_v2.
     */
    public String content_v2;
    public String content_v3;

    /**
     * Being transient, it is left out of Java serialization and skipped by Gson, so it is null
     * after the bean is deserialized.
     */
    public transient Spanned contentSpanned;

    public List<AbsDanmuView.DanmuSegment> danmuStrList;

    public VideoItemInfo video_list;

    public String img_op;

    public static class ExpertCardData implements Serializable {
        public String avatar;

        public String username;

        public String content;

        public String near_percent;

        /**
         * 预测方案
         */
        public String scheme_id;
    }

    public static class RatingItem implements Serializable {

        public String stats_id;
        public String item_name;

        public String rating_score;

        public String item_avatar;
        public String rating_text;

    }

    /**
     * Starts as an empty list, so nested replies can be added without a null check unless the
     * parser or a caller sets it to null.
     */
    public List<DiscussBean> children = new ArrayList<DiscussBean>(0);


    public String id;//这个是评论的唯一id
    public String username; //用户名
    public String img_url;
    public String content;//内容
    public String updatetime;//时间
    public String createtime;

    public String up;//赞数
    public String down;//踩数

    public boolean hasUp;//赞了否
    public boolean hasDown;//踩了否
    public String parentid;

    public String userid;
    public String room;//聊天室id
    public String sysver;//客户端系统版本
    public String appver;//客户端版本
    public String device;//手机设备
    public String report;
    public String hot;//是否热门评论
    public String star;//点星数
    public String model;//型号
    public String ip;//ip地址
    public String floor;//几楼
    public String figureurl;//头像地址
    public String m_uid;

    public List<String> user_icon;


    public String url;

    public DiscussChildExpandableBean expandableBean;

    public String getDiscussContent() {
        // TextUtils.isEmpty treats null and "" alike, so a content_v3 of "" falls through to
        // content_v2 and then to content, which may itself be null.
        if (!TextUtils.isEmpty(content_v3)) {
            return content_v3;
        } else if (!TextUtils.isEmpty(content_v2)) {
            return content_v2;
        }
        return content;
    }

    public boolean isBroadcast() {
        return type == 1;
    }

    /**
     * Always false in the shown code.
     */
    public boolean isBanFilter() {
        return false;
    }

    private String logo;

    /**
     * Writes content_v3, not content; because getDiscussContent checks content_v3 first, the new
     * text wins over any content_v2 or content as long as it is non-empty.
     */
    public void setContent(String content) {
        this.content_v3 = content;
    }

    public UserNameIconShowData user_style;

    public String getFilterContent(Context context) {
        String tMount = getDiscussContent();
        // Images are stripped before videos, and each step works on the result of the one before
        // it.
        tMount = CommentUtils.stripCommentImages(tMount);
        tMount = CommentUtils.stripCommentVideos(tMount);
        return tMount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * 是否吧主
     */
    public int is_master;

    /**
     * Only an is_master of 1 counts; 0 or any other code gives false.
     */
    public boolean isPostMaster() {
        return this.is_master == 1;
    }

    /**
     * 是否为热门
     */
    public boolean is_hot;

    public WechatInfoEntity wechat;

    public String u_verified;

    public String disable_step;

    public String user_url;

    public int shield;

    public static class UserNameIconShowData implements Serializable {
        /**
         * 是否专家
         */
        public String is_expert;
        public String icon;
        public String icon_night;
        public String color;
        public String color_night;
        public List<List<String>> ico;
    }

    /**
     * Starts empty rather than null.
     */
    public List<String> relation_uids = new ArrayList<>();

    public int reply_count;

    public ExpertNoticeInfo enter_notice;

    public Style style;

    public static class Style implements Serializable {
        public String color_day;
        public String color_night;
        public boolean bold;
        public String bg_color_day;
        public String bg_color_night;
    }

    /**
     * 帖子id
     */
    public String top_parentid;

    public ImageObject[] img_list;

    /**
     * A non-static inner class, so each ImageObject keeps a reference to its enclosing
     * DiscussBean, which is Serializable too.
     */
    public class ImageObject implements Serializable {
        public String thumbnail_h;
        public String thumbnail_w;
        public String bigimg;
        public String icon;
        public String thumbnail;

    }

    public DiscussBean() {
    }

    /**
     * Unlike setContent, this puts the text into content, so getDiscussContent returns it only
     * while content_v3 and content_v2 are empty. createtime is formatted from the current clock
     * and copied into updatetime, the vote counts start at "0", and both vote flags start at
     * false.
     */
    public DiscussBean(String name, String content, String parentid, String figureurl, String device) {
        this.content = content;
        this.username = name;
        this.createtime = String.valueOf(DateFormat.format("yyyy-MM-dd kk:mm:ss",
                System.currentTimeMillis()));
        this.updatetime = this.createtime;
        this.up = "0";
        this.down = "0";
        this.hasUp = false;
        this.hasDown = false;
        this.parentid = parentid;
        this.figureurl = figureurl;
        this.device = device;
    }


    public String text_url;
    public PromotionInfo promotion_info;

    public int order_id;
    public String status;

    public String auth_type;
    public String filename;
    public String info;
    public String is_verified;
    public boolean mIsGrassBean;
    public String match_id;
    public String page_url;
    public String ps;
    public int reply_num;
    public String reply_text;
    public int[] textWidth;
    public String userinfo;
    public int viewType;

}
