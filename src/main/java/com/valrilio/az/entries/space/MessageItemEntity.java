/*
 * Holds one message-centre entry and classifies it. The int type is compared with MessageType
 * constants, and the string s_type narrows a system notification or a like into a subtype.
 * getShowType folds likes whose s_type is "13" into TYPE_USER_LIKE_BOX and passes every other type
 * through unchanged, so a list can pick a layout from a single int. The nested DetailInfo,
 * ReplyInfo, WechatInfo and RelationInfo classes carry the optional payload reached through detail
 * and reply. Each proxied method first asks Robust's PatchProxy whether a redirect held in
 * changeQuickRedirect answers the call, and runs its own logic only when it does not.
 */
package com.valrilio.az.entries.space;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MessageItemEntity {
    /**
     * Shared by every instance. The proxied methods pass it to PatchProxy.proxy, and the
     * isSupported flag of the result decides whether their own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only ever compared with the MessageType constants. A value that matches none of them makes
     * every isXxxType check false, and getShowType returns it unchanged.
     */
    private int type;
    /**
     * Compared through TextUtils.equals, so a null s_type simply fails to match "11", "12" or "13"
     * and never throws.
     */
    private String s_type;

    private String title;
    private String subtitle;
    private String pic;

    /**
     * reply and detail stay null unless a setter fills them, and their getters return them without
     * checks, so callers must test for null.
     */
    private ReplyInfo reply;

    private DetailInfo detail;
    private String username;
    private String user_url;
    private String url;
    private String id;
    private String createtime;
    private String page_info;
    private String unread_num;
    private boolean is_read;
    private boolean local_isNewMsg;
    private boolean is_top;

    /**
     * 0 未屏蔽    1 屏蔽了
     */
    private int shield;

    /**
     * True only when shield is exactly 1; 0 and any other value give false.
     */
    public boolean isGuess() {
        return shield == 1;
    }

    public boolean isSystemAnnouncementType() {
        //公告
        return type == MessageType.TYPE_SYSTEM_ANNOUNCEMENT;
    }

    public boolean isSystemNotificationType() {
        //系统通知
        return type == MessageType.TYPE_SYSTEM_NOTIFICATION;
    }

    /**
     * Each type check is a plain equality against one MessageType constant, so for any one type at
     * most one of the six can be true.
     */
    public boolean isUserReplyType() {
        return type == MessageType.TYPE_USER_REPLAY;
    }

    public boolean isUserLikeType() {
        return type == MessageType.TYPE_USER_LIKE;
    }

    public boolean isUserAttentionType() {
        return type == MessageType.TYPE_USER_ATTENTION;
    }

    public boolean isUserCommentType() {
        return type == MessageType.TYPE_USER_COMMENT;
    }

    /**
     * Requires both type == TYPE_USER_LIKE and s_type "13". For example, type 4 with s_type "13"
     * gives true, while type 4 with a null s_type gives false.
     */
    public boolean isUserLikeBoxType() {
        // When the proxy result reports isSupported, its value is unboxed and returned and the
        // check below is skipped. The other proxied methods here follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2830, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // 用户点赞的post
        return isUserLikeType() && TextUtils.equals(s_type, "13");
    }

    /**
     * For example, type 4 with s_type "7" returns 4, and type 4 with s_type "13" returns 1001. Any
     * type other than 4 is returned as stored.
     */
    public int getShowType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2829, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // Tested before the fall-through, so the box value replaces the raw like type for these
        // entries.
        if (isUserLikeBoxType()) {
            return MessageType.TYPE_USER_LIKE_BOX;
        }


        return type;
    }

    /**
     * 足球事件提醒消息
     */
    public boolean isFkType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2831, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Both conditions must hold. A type other than TYPE_SYSTEM_NOTIFICATION returns false even
        // when s_type is "11".
        return isSystemNotificationType() && TextUtils.equals(s_type, "11");
    }

    /**
     * 专家通知
     */
    public boolean isExpertNoticeType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2832, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Same shape as isFkType but with "12". Because s_type holds one value at a time, the two
        // checks are never both true.
        return isSystemNotificationType() && TextUtils.equals(s_type, "12");
    }

    public DetailInfo getDetail() {
        return detail;
    }

    public String getUser_url() {
        return user_url;
    }

    public String getUsername() {
        return username;
    }

    public ReplyInfo getReply() {
        return reply;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public String getPage_info() {
        return page_info;
    }

    public String getPic() {
        return pic;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getS_type() {
        return s_type;
    }

    public String getUrl() {
        return url;
    }

    public String getUnread_num() {
        return unread_num;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public boolean isIs_top() {
        return is_top;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDetail(DetailInfo detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public void setPage_info(String page_info) {
        this.page_info = page_info;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setReply(ReplyInfo reply) {
        this.reply = reply;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public int getShield() {
        return shield;
    }

    public void setShield(int shield) {
        this.shield = shield;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread_num(String unread_num) {
        this.unread_num = unread_num;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isLocal_isNewMsg() {
        return local_isNewMsg;
    }

    public void setLocal_isNewMsg(boolean local_isNewMsg) {
        this.local_isNewMsg = local_isNewMsg;
    }

    /**
     * Payload behind the detail field: text content plus optional wechat and relation objects,
     * either of which may be null.
     */
    public static class DetailInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String content;
        private WechatInfo wechat;

        private RelationInfo relation;

        public String getContent() {
            return content;
        }

        public RelationInfo getRelation() {
            return relation;
        }

        public WechatInfo getWechat() {
            return wechat;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRelation(RelationInfo relation) {
            this.relation = relation;
        }

        public void setWechat(WechatInfo wechat) {
            this.wechat = wechat;
        }
    }


    /**
     * Identifiers and media references for a reply. pid, tid and cid are kept as strings and are
     * never parsed here.
     */
    public static class ReplyInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String pid;
        private String tid;
        private String cid;

        private String comment_img;
        private String filename;
        private String comment_video;

        /**
         * Reached only through its getter and setter; nothing else in this class reads it.
         */
        private MessageBean local_message;

        public String getCid() {
            return cid;
        }

        public String getComment_img() {
            return comment_img;
        }

        public String getComment_video() {
            return comment_video;
        }

        public String getFilename() {
            return filename;
        }

        public MessageBean getLocal_message() {
            return local_message;
        }

        public String getPid() {
            return pid;
        }

        public String getTid() {
            return tid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setComment_img(String comment_img) {
            this.comment_img = comment_img;
        }

        public void setComment_video(String comment_video) {
            this.comment_video = comment_video;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setLocal_message(MessageBean local_message) {
            this.local_message = local_message;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }
    }


    /**
     * Plain holder for DetailInfo's wechat object. No field is defaulted or validated, so any of
     * them may be null.
     */
    public static class WechatInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String btn_txt;
        private String name;
        private String avatar;
        private String content;

        public String getAvatar() {
            return avatar;
        }

        public String getBtn_txt() {
            return btn_txt;
        }

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBtn_txt(String btn_txt) {
            this.btn_txt = btn_txt;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Its type is a String, separate from the outer entity's int type, and it is never compared
     * with MessageType.
     */
    public static class RelationInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String title;
        private String type;
        private String thumbnail;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
