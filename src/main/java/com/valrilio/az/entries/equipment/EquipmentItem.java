/*
 * Equipment list item: post content, counters, share data and author fields, most kept as strings
 * as received. It serves as the author source for views through UserInfoProvider, and verify
 * treats an item as usable only when model is set. The MODEL_* constants name the values expected
 * in model.
 */
package com.valrilio.az.entries.equipment;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.views.UserInfoProvider;

import java.io.Serializable;
import java.util.List;

/**
 * 装备-数据项
 */
public class EquipmentItem extends BaseEquipmentEntity implements Serializable, UserInfoProvider {
    public static final String MODEL_VIDEO = "video";
    public static final String MODEL_IMAGE = "image";
    public static final String MODEL_OTHER = "other";

    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;

    /**
     * Empty marker annotation with no retention or target, so it constrains nothing at compile
     * time or run time.
     */
    public @interface ModelType {

    }

    /**
     * 类型
     */
    public String model;
    public String createtime;
    public String thumbnail;
    public String title;
    /**
     * 视频地址
     */
    public String filename;
    public String ip;
    public String port;
    /**
     * Counters such as up_count and views are strings, so any arithmetic on them has to parse
     * first and handle null or non-numeric text.
     */
    public String up_count;
    public String comment_count;
    public String share_count;
    public boolean is_up;
    //	thumbnail_ratio	缩略图宽高比	0 int FALSE
    public String thumbnail_ratio;
    public String sports;
    public String share_url;
    public String share_title;
    public String share_img;
    public String share_desc;

    public String views;

    public String thumbnail_width;

    public String auth_type;

    public String baichuan_type;
    /**
     * 是否置顶 1=置顶 非1=未置顶
     */
    public String is_top;
    /**
     * user_icon	大于1的用户表示为多个官方共同发布	图标地址|图标名称 string FALSE
     */
    public List<String> user_icon;
    /**
     * 是否关注用户 1:已关注 非1:未关注
     */
    public String is_follow;

    /**
     * 是否收藏 1=已收藏，0=未收藏
     */
    public String is_fav;

    /**
     * 用户名
     */
    public String username;
    public String u_verified;
    /**
     * 用户头像
     */
    public String avatar;
    public String usercode;

    /**
     * 装备正文,用于水平信息
     */
    public String content;


    public String getAuth_type() {
        return auth_type;
    }

    @Override
    public String getUserName() {
        return username;
    }

    @Override
    public String getUserVerified() {
        return u_verified;
    }

    @Override
    public boolean showUserName() {
        return true;
    }

    @Override
    public int getUserLevel() {
        return -1;
    }

    @Override
    public boolean verify() {
        // Returns the patched result when Robust supplies one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2575, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null and "" both fail; any other text passes, even one outside the MODEL_* constants.
        return !TextUtils.isEmpty(model);
    }
}
