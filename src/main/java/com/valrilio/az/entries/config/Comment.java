/*
 * Comment settings: version, section count, word limits, image and step switches, input hint
 * texts, a mute popup time format, a short video hint and up/down animation entries. The two
 * switches read their strings differently: images need an explicit "enable", while steps stay on
 * unless set to "disable". Each check defers first to a Robust patch.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class Comment {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String version = "1";
    public int section_num = 100;
    public int word_limit = 500;
    /**
     * 发帖评论字数限制
     */
    public int liveshop_word_limit = 40;
    public String list_suffix;
    public String img = "enable";
    public int img_limit = 1;
    public String step = "enable";
    public boolean display_deleted = true;
    public String input_tip;
    public String pf_input_tip;
    public String jian_input_tip;
    public String chat_input_tip;
    public String input_tip_pop;
    public String pf_input_tip_pop;
    /**
     * 禁言弹窗时间格式
     */
    public String hot_time;
    public SvideoInputTip svideo_input_tip = new SvideoInputTip();

    public boolean isImageEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2253, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null or any value other than "enable" turns images off; the "enable" default keeps them
        // on.
        return TextUtils.equals("enable", img);
    }

    public boolean isStepEnable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2254, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Inverted test: null, "enable" or any unknown string keeps steps on; only "disable" turns
        // them off.
        return !TextUtils.equals("disable", step);
    }

    /**
     * Starts empty rather than null, so it can be iterated without a null check unless replaced.
     */
    public List<UpDown> up_down = new ArrayList<>();

    public static class UpDown {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String animation_code;
        public String animation_position;
        public String animation_url;

        public boolean isShowFull() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2255,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // Position "2" means full display; any other position, or null, does not.
            return TextUtils.equals(animation_position, "2");
        }
    }
}
