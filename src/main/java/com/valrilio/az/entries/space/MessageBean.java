/*
 * Flat message record with public string fields, a DetailBean and local extras such as cached
 * image paths and reply text. The helpers compare type, comment_img and comment_video against
 * fixed strings with the null-safe TextUtils.equals, and the getDetail* methods read through
 * detail without throwing when it is absent.
 */
package com.valrilio.az.entries.space;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageBean {

    public String filename;
    public String type;
    public String author_uid;
    public String author;
    public String id;
    public String cid;
    public String pid;
    public String tid;
    public String url;
    public String pic;
    public String title;
    public String short_title;
    public String platform;
    public String usercode;
    public String like_title;
    public String tag;          //消息标签
    public String createtime;   //消息创建时间
    public String readtime;     //消息读取时间
    /**
     * Reads false until set.
     */
    public boolean isRead;  //是否已读
    public boolean is_top;      //【消息/评论】是否置顶
    public DetailBean detail;   //消息的内容介绍
    /**
     * Starts as an empty list so paths can be added without a null check.
     */
    public List<String> local_image_path = new ArrayList<>();   //本地的图片路径
    public String comment_img;
    public String comment_video;
    public String local_reply_content;  //本地的评论回复内容

    public boolean isAttention() {
        // Exact, case-sensitive match; a null type returns false rather than throwing.
        return TextUtils.equals("attention", type);
    }

    public boolean isLocalUrlMsg() {
        return TextUtils.equals("local", type);
    }

    public boolean isSystem() {
        return TextUtils.equals("system", type);
    }

    /**
     * True only for the exact string "enable"; null, "" or "Enable" give false.
     */
    public boolean isCommentImageEnable() {
        return TextUtils.equals(comment_img, "enable");
    }

    public boolean isCommentVideoEnable() {
        return TextUtils.equals(comment_video, "enable");
    }

    public static class DetailBean {
        public String title;
        public String thumb;
        public String comment;

    }

    /**
     * Returns null both when detail is missing and when its comment is null; the same holds for
     * getDetailThumb and getDetailTitle below.
     */
    public String getDetailComment() {
        return null != detail ? detail.comment : null;
    }

    public String getDetailThumb() {
        return null != detail ? detail.thumb : null;
    }

    public String getDetailTitle() {
        return null != detail ? detail.title : null;
    }
}
