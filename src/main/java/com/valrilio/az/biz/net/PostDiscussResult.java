package com.valrilio.az.biz.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.valrilio.az.entries.detail.DiscussBean;
import com.valrilio.az.entries.video.VideoItemInfo;
import com.valrilio.az.ui.contollers.menu.account.AccountBindHelper;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.json.JSONObject;

/**
 * The server's answer to a posted comment: status "success", "error" or "syserror" with its
 * message (info), the new comment's id, and what the page should do next (act, room_id, a
 * verification to pass: verify_id, gateway_verify, or an account to bind).
 */
public class PostDiscussResult {
    public String status;
    public String info;
    public String mesg;
    public String id;
    public String act;
    public String room_id;
    public String verify_id;
    public String gateway_verify;
    public String content;
    public String dynamic_id;
    public String pinglun;
    public String title;
    public String topic_title;
    public String items_comment_text;
    public String description;
    public String image;
    public String update_time;
    public java.util.List<String> bind_platform;
    public boolean bind_force;
    public String all_num;
    public String all_short_num;
    public DiscussBean.ImageObject[] img_list;
    public VideoItemInfo video_list;
    public AccountBindHelper.ActData data;
    public boolean isSuccess;
    public boolean isQuickAnswer;

    public PostDiscussResult() {
    }

    public PostDiscussResult(String status, String info) {
        this.status = status;
        this.info = info;
        this.isSuccess = "success".equals(status);
    }

    /** Reads the answer's fields (the payload comes as plain JSON here). */
    public static PostDiscussResult createByDecrypt(JSONObject json) {
        PostDiscussResult result = new Gson().fromJson(json.toString(), PostDiscussResult.class);
        if (result == null) {
            result = new PostDiscussResult();
        }
        JSONObject inner = json.optJSONObject("data");
        if (inner != null && TextUtils.isEmpty(result.id)) {
            result.id = inner.optString("id", null);
        }
        result.isSuccess = "success".equals(result.status);
        return result;
    }

    /**
     * The comment just posted, as the list shows it before the server lists it: the logged-in
     * user's name and avatar, the text, images and video, marked local. Null when the post failed.
     * extra is what the calling page knows besides (a key or url of its own); it isn't shown.
     */
    public static DiscussBean getDiscussBean(PostDiscussResult result, String content, DiscussBean.ImageObject[] images,
                                             String extra, VideoItemInfo video) {
        if (result == null || !result.isSuccess) {
            return null;
        }
        DiscussBean bean = new DiscussBean();
        bean.isLocal = true;
        bean.id = result.id;
        bean.content = content;
        bean.setContent(content);
        bean.img_list = images;
        bean.video_list = video;
        bean.username = LocalStorageProvider.settingsStorage().get("account_String_userName", "");
        bean.userid = LocalStorageProvider.settingsStorage().get("account_String_oauthed_UID", "");
        bean.figureurl = LocalStorageProvider.settingsStorage().get("account_String_oauthed_pic", "");
        // The time in the form the lists show (as the server sends it).
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
        bean.createtime = now;
        bean.updatetime = now;
        bean.up = "0";
        bean.down = "0";
        return bean;
    }
}
