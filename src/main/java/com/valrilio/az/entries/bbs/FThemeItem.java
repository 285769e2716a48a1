/*
 * One thread as listed in a section: ids, counts, author and time data, several image arrays,
 * votes, hot and top flags, an optional hot reply, topic, news and video blocks, and auth fields.
 * As a Serializable it can be written to an object stream or put into a Bundle. As an IMultiType
 * it reports a fixed view type to a multi-type adapter. isAuth turns the string author_v_auth into
 * a boolean.
 */
package com.valrilio.az.entries.bbs;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.recyclerview.IMultiType;
import com.valrilio.az.entries.picture.ImageDetailInfo;
import com.valrilio.az.entries.video.VideoItemInfo;

import java.io.Serializable;
import java.util.List;

public class FThemeItem implements Serializable, IMultiType {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keep this value while the class stays compatible; a new value makes previously serialized
     * objects unreadable.
     */
    private static final long serialVersionUID = 4552692878274560396L;
    public String tid;
    public String author;
    public String posttableid;
    public String replies;
    public String views;
    public String lastpost;
    public String lastposter;
    public String fid;
    public String subject;
    public String authorid;
    public String author_m_uid;
    public String[] img_list;
    public String support;
    public String against;
    public List<ImageDetailInfo> img_list_v2;
    /**
     * Defaults to false, so it reads false unless something sets it.
     */
    public boolean isTop = false;
    public String[] img_nav;
    public List<String> user_icon;
    public String dateline;
    public String icon;
    public String avatar_small;
    public String forum_name;
    public boolean hasUp;
    public boolean hasDown;
    public String is_heats_top;
    public String is_hot;
    public String sort;
    public String order_time;
    public String is_comment;
    public String[] all_img_nav;
    public String forum_icon;
    public String author_v_auth;
    /**
     * FReplyItem is Serializable as well, so the hot reply is written along with this item.
     */
    public FReplyItem hot_reply;
    public int disable_usercenter;
    public String message_short;
    public String[] img_icon;
    public ImageDetailInfo share_img;
    public String post_step;
    public String thread_step;
    public int is_anonymours;

    public BottomTopicItem topic;
    public HotNewsInfoBean news;
    public String auth_type;
    public String auth_desc;
    public VideoItemInfo video_list;

    public int mPos;

    public boolean mIsEmpty;

    public int forum_content_line;
    public String forum_content;
    public String attachment;
    public String endtime;
    public String createtime;
    /**
     * True only when author_v_auth is exactly "1"; "0", null or "true" all give false.
     */
    public boolean isAuth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2242, new Class[0], boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return TextUtils.equals("1", author_v_auth);

    }

    /**
     * Always returns 10, unlike ForumItem's 9, so the adapter can tell thread rows from section
     * rows.
     */
    @Override
    public int getViewType() {
        return 10;
    }

}
