package com.valrilio.az.entries.bbs;

import com.google.gson.annotations.SerializedName;

/**
 * Field names serve as the JSON keys, so renaming one breaks the mapping unless it is annotated
 * the way newX is.
 */
public class FMessageItem {

    public String id;
    public String type;         //消息类型
    public String from_id;
    public String note;         //消息内容
    public String author;       //会话对象
    public String authorid;     //会话对象id
    public String dateline;     //时间
    public String pid;
    public String tid;
    public String position;
    public String category;
    public String froum_name;
    public String avatar_small;
    public String avatar_middle;
    public String avatar_big;
    public String from_num;
    public String from_idtype;
    public String auth_m_uid;

    /**
     * The JSON key is the Java keyword new, so it is mapped onto newX.
     */
    @SerializedName("new")
    public String newX;

    public String message;
    public String uid;

    public String m_uid;
}
