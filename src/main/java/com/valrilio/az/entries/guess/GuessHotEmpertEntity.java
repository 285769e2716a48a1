/*
 * Models an expert list response: expert items, apply and button strings, a banner of BannerItem
 * entries, a user block with sign state, and pop and level fields. Callers reach the private
 * fields through getters and setters, and the public ones directly. BannerItem holds the only
 * logic. Its equals compares url, img, mode and needLogin, isPop checks the mode, and getNeedLogin
 * maps an int to a boolean. equals and isPop first give a Robust patch the chance to supply the
 * result.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuessHotEmpertEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to true, so a response that omits it reads as an expert. list starts empty.
     */
    private boolean is_expert = true;
    private List<GuessHotEmpertItemEntity> list = new ArrayList<>();
    private String title;
    private String apply_url;
    private String button_word;
    private String is_display;
    private OptionsActivityEntity banner;
    public UserBean user;
    public GuessPopEntity pop;
    public String level_text;
    public String vip_text;
    public String set_card;
    /**
     * Defaults to 0 when absent.
     */
    public int subscribe_num;

    /**
     * The banner field is exposed under the name getActivity; there is no getBanner.
     */
    public OptionsActivityEntity getActivity() {
        return banner;
    }

    public String getApply_url() {
        return apply_url;
    }

    public String getButton_word() {
        return button_word;
    }

    public String getIs_display() {
        return is_display;
    }

    /**
     * getIs_expert() and isIs_expert() return the same field.
     */
    public boolean getIs_expert() {
        return is_expert;
    }

    public List<GuessHotEmpertItemEntity> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public boolean isIs_expert() {
        return is_expert;
    }

    public void setApply_url(String apply_url) {
        this.apply_url = apply_url;
    }

    public void setButton_word(String button_word) {
        this.button_word = button_word;
    }

    public void setIs_display(String is_display) {
        this.is_display = is_display;
    }

    public void setIs_expert(boolean is_expert) {
        this.is_expert = is_expert;
    }

    public void setList(List<GuessHotEmpertItemEntity> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static class GuessHotEmpertItemEntity implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final long serialVersionUID = -5416364428369354930L;
        public String tag;
        public String second_name;
        private String logo;
        private String username;
        private String expert_title;
        public String recommend_count;
        private String url;
        private String usercode;
        public String ep_title;
        /**
         * postion is an int that defaults to 0.
         */
        public int postion;
        /**
         * Defaults to true, so a new item counts as checked until setCheck(false) is called.
         */
        private boolean isCheck = true;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public String getExpert_title() {
            return expert_title;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getUsername() {
            return username;
        }

        public void setExpert_title(String expert_title) {
            this.expert_title = expert_title;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public static class OptionsActivityEntity {
        public List<BannerItem> data;
        /**
         * Both default to 0 when absent, so a caller deriving an aspect ratio from them must guard
         * against dividing by zero.
         */
        public int img_width;
        public int img_height;
    }

    public static class BannerItem implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;

        private static final long serialVersionUID = -8569911501477795553L;
        /**
         * An int flag; getNeedLogin() maps exactly 1 to true and any other value, such as 0, 2 or
         * -1, to false.
         */
        public int needLogin;
        public String mode;
        public String img;
        public String url;

        /**
         * Returns false for null or for any non-BannerItem, since instanceof is false for both.
         * The three strings are compared with TextUtils.equals, so two null values match.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            // Robust hook: a registered patch's boolean replaces the comparison below.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2638, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            if (!(obj instanceof BannerItem)) {
                return false;
            }
            BannerItem bannerItem = (BannerItem) obj;
            // Example: two items with url "a", img null, mode "pop" and needLogin 1 are equal,
            // because the null img values match each other.
            return TextUtils.equals(this.url, bannerItem.url) && TextUtils.equals(this.img, bannerItem.img) && TextUtils.equals(this.mode, bannerItem.mode) && this.needLogin == bannerItem.needLogin;
        }

        public boolean isPop() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2637, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            // Written as a constant-first comparison, so a null mode gives false. The match is
            // case-sensitive, so "Pop" is false.
            return "pop".equals(this.mode);
        }

        public boolean getNeedLogin() {
            return needLogin == 1;
        }
    }

    public static class UserBean {
        public String usercode;
        public String username;
        public String logo;
        public String level;
        public String money;
        public String set_card_num;
        public String ep_coupon;
        /**
         * May be null. When present, show and is_signed default to false.
         */
        public SignBean sign;
        public String show_text;
    }

    public static class SignBean {
        public boolean show;
        public boolean is_signed;
    }
}
