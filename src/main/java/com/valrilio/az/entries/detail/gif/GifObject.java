/*
 * Response wrapper with status, message and an eagerly created GifData payload, so data and its
 * list are non-null on a new object. GifData turns server string flags into booleans for the
 * comment area: whether step is hidden, whether comment images are blocked and whether comment
 * video is allowed. The step check also reads the global comment config from ConfigManager.
 */
package com.valrilio.az.entries.detail.gif;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.app.biz.ConfigManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GifObject implements Serializable {

    public String status;
    public String mesg;
    public GifData data = new GifData();


    public class GifData implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public String info;
        public String label;
        public String url;
        public String gallery_url;
        public String gallerynum;
        public String content;
        public String comment;
        public String type;
        public String thumbnail_url;
        /**
         * Starts as an empty list, so a fresh object can be iterated without a null check.
         */
        public List<GifItem> list = new ArrayList<>();
        public String disable_step; // 1 不展示踩
        public String comment_img;
        public String comment_video;
        public String disable_comment;
        public String comment_img_unused_placeholder_never;


        public boolean isDisableStep() {
            //disable_step =1 为 true，没有它或者其他值就是 false
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2533, new Class[0], boolean.class);
            if (result.isSupported)
                return (boolean) result.result;

            // A disabled global step setting wins regardless of disable_step. With the setting
            // enabled, only "1" returns true, so for example "0" or null returns false.
            return !ConfigManager.getConfig().getComment().isStepEnable() || "1".equals(disable_step);
        }

        public boolean isDisableCommentImg() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2534, new Class[0], boolean.class);
            if (result.isSupported)
                return (boolean) result.result;
            //comment_img 没有它或者enable可以发图，其他值不能发评论图片
            return !TextUtils.isEmpty(comment_img) && !"enable".equals(comment_img);

        }

        public boolean isEnableCommentVideo() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2535, new Class[0], boolean.class);
            if (result.isSupported)
                return (boolean) result.result;

            // Only the exact string "enable" turns video on; null, empty or any other value,
            // including "Enable", returns false. This is the opposite default from
            // isDisableCommentImg, where an absent value means allowed.
            return TextUtils.equals("enable", comment_video);
        }
    }
}
