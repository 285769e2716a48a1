/*
 * Models one expert's profile: a user code, name, avatar URL, title, whether the current user is
 * subscribed, and an optional nested ExpertLiveBtn for a live button. The outer class has only
 * plain accessors. The one piece of logic is ExpertLiveBtn.isEnable, which turns the raw enable
 * string into a boolean.
 */
package com.valrilio.az.entries.detail;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExpertInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String usercode;
    private String user_name;
    private String user_avatar;
    private boolean is_subscribed;
    private String title;

    /**
     * Null until set, so callers must check it before calling any ExpertLiveBtn method.
     */
    private ExpertLiveBtn living_btn;

    public ExpertLiveBtn getLiving_btn() {
        return living_btn;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUsercode() {
        return usercode;
    }

    public boolean isIs_subscribed() {
        return is_subscribed;
    }

    public void setIs_subscribed(boolean is_subscribed) {
        this.is_subscribed = is_subscribed;
    }

    public void setLiving_btn(ExpertLiveBtn living_btn) {
        this.living_btn = living_btn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    /**
     * Nested value type for the live button. enable, icon and the start and end times are kept as
     * raw strings, and the times are never parsed here.
     */
    public static class ExpertLiveBtn {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String enable;
        private String icon;
        private String start_time;
        private String end_time;

        public String getEnable() {
            return enable;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getIcon() {
            return icon;
        }

        public String getStart_time() {
            return start_time;
        }

        public boolean isEnable() {
            // PatchProxy.proxy lets a registered patch override this method. When
            // result.isSupported is true, its boxed Boolean is returned and the comparison below
            // is skipped.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2428, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Case-sensitive match on the literal "enable", so null, "Enable" or "1" all give
            // false.
            return TextUtils.equals(enable, "enable");
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
    }
}
