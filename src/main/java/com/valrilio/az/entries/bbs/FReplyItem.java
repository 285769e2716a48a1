/*
 * One reply as Serializable data: position and ids, author and time, message, image arrays in
 * several forms plus img_list_v2, vote counts, section details, and flags such as hasUp and
 * hasDown.
 */
package com.valrilio.az.entries.bbs;

import com.valrilio.az.entries.picture.ImageDetailInfo;

import java.io.Serializable;
import java.util.List;

public class FReplyItem implements Serializable {
    /**
     * Fixed stream id; changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -5042070917306365927L;
    public String position;
    public String tid;
    public String pid;
    public String author;
    public String authorid;
    public String dateline;
    public String message;
    public String[] img_icon;
    public String[] img_list;
    public String support;
    public String against;
    public String subject;
    public List<ImageDetailInfo> img_list_v2;
    public String[] img_thumb_list;
    public String fid;
    public String forum_name;
    public String icon;
    public String avatar_small;
    public String first;
    public boolean hasUp;
    public boolean hasDown;
    public String p_m_uid;
    public String author_v_auth;
    public String version_code;
    public String platform;
    public int disable_usercenter;
    public int is_anonymours;
}
