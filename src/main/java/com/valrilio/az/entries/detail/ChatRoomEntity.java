/*
 * One chat room message mapped by Gson, with each field bound to a JSON key through
 * @SerializedName; @Expose only takes effect when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatRoomEntity {

    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("avatar_url")
    public String avatar_url;
    @Expose
    @SerializedName("time")
    public int time;
    @Expose
    @SerializedName("user_id")
    public String user_id;
    /**
     * JSON key parent_id lands in parentId and o_comment in originComment; the other fields keep
     * their key's own name.
     */
    @Expose
    @SerializedName("parent_id")
    public int parentId;
    @Expose
    @SerializedName("comment")
    public String comment;
    @Expose
    @SerializedName("o_comment")
    public String originComment;
    @Expose
    @SerializedName("home_team")
    public String home_team;

    /**
     * Returns comment unless it is null or empty, then falls back to originComment, which may
     * itself be null.
     */
    public String getComment() {
        return !TextUtils.isEmpty(comment) ? comment : originComment;
    }
}
