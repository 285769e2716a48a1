/*
 * Holds a parsed guess home response: a message and status string plus one DataBean that groups
 * match lists, menus, screen filters, live items, a banner, rank lists, a lead banner, a logo and
 * entry items. Nearly every class is a plain holder read through public fields or getters. Only
 * MenuBean.isShowAll and BannerBean.equals carry logic. Both first ask the Robust PatchProxy
 * whether a patch installed in their class's static changeQuickRedirect handles the call, and
 * return that result if so; otherwise they run the local code.
 */
package com.valrilio.az.entries.guess;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.contollers.detail.ListUtils;

import java.io.Serializable;
import java.util.List;

public class GuessMainTypeEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String msg;
    private String status;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public static class AcBean implements Serializable {
        /**
         * Changing this value makes Java serialization reject streams written with the old value.
         */
        private static final long serialVersionUID = -8597057057163201132L;
        public String p;
        public boolean source;
        public String t;
        public String url;
        public boolean login;       //未登录时，需要登录跳转
        public String tt;
    }

    public static class Logo implements Serializable {
        public String pic;
        public float ratio; //logo的宽高比
    }

    public static class NumberBannerData extends GuessLivePopupEntity.GuessLiveBannerEntity {
        public String t1;
        public String t2;
    }

    public static class DataBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final long serialVersionUID = -8256644815346456629L;
        public List<GuessSaishiEntry> list;
        public List<MenuBean> menu;
        public ScreenBean screen;
        public List<GuessRecMatchItem> live;
        public BannerBean banner;
        public RankBean rank;
        public NumberBannerData lead;
        public Logo logo;
        public List<AcBean> m;
        public String title;
        /**
         * Defaults to false, so a payload without this key leaves it false.
         */
        public boolean refreshHeader = false;   //是否需要刷新头部

        public String getTitle() {
            return title;
        }

        /**
         * SubMenuBean groups further MenuBean entries under a title and type, so screen filters
         * form two levels: top-level menu items and titled sub-menus.
         */
        public static class SubMenuBean implements Serializable {
            private static final long serialVersionUID = 454770806490261030L;
            public String title;
            public String type;
            public List<MenuBean> list;
        }

        public static class ScreenBean implements Serializable {
            private static final long serialVersionUID = 6492441914253300307L;
            public List<MenuBean> menu;
            public List<SubMenuBean> sub_menu;
        }

        public static class MenuBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static final long serialVersionUID = -685671531894065543L;
            public String name;
            public String type;
            public String value;
            public String is_show;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getValue() {
                return value;
            }

            public boolean isShowAll() {
                // The int 2640 and the empty argument and type arrays name this method to
                // PatchProxy. When result.isSupported is false, no patch handles it and the local
                // comparison below runs.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2640,
                        new Class[0], boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // TextUtils.equals accepts null, so a missing is_show gives false. Only the exact
                // string "1" gives true, so "true", " 1" or "01" all give false.
                return TextUtils.equals(is_show, "1");
            }
        }

        public static class BannerBean implements Serializable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static final long serialVersionUID = 3710467692215621529L;
            public int img_height;
            public int img_width;
            public List<GuessHotEmpertEntity.BannerItem> data;

            @Override
            public boolean equals(@Nullable Object obj) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2639,
                        new Class[]{Object.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Any object that is not a BannerBean, including null, is unequal. A subclass
                // instance passes this check.
                if (!(obj instanceof GuessMainTypeEntity.DataBean.BannerBean)) return false;
                BannerBean otherBanner = (BannerBean) obj;
                // Stays false unless both dimensions and both list sizes match. The loop below can
                // only turn a match into false.
                boolean isEquals = false;
                if (img_height == otherBanner.img_height && img_width == otherBanner.img_width) {
                    // The size is taken through ListUtils.size rather than data.size(), and is
                    // reused as the loop bound.
                    int size = ListUtils.size(data);
                    if (ListUtils.size(data) == ListUtils.size(otherBanner.data)) {
                        isEquals = true;
                        if (size > 0)
                        {
                            // Items are compared pairwise by index with their own equals, so the
                            // same items in another order are unequal. Example: two 750 by 300
                            // banners each holding items A, B are equal. A, B against B, A returns
                            // false at i = 0. A 750 by 300 banner against a 750 by 320 one is
                            // false before any item is read.
                            for (int i = 0; i < size; i++) {
                                if (!data.get(i).equals(otherBanner.data.get(i))) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                return isEquals;
            }
        }

        public static class RankBean implements Serializable {
            private static final long serialVersionUID = 7513872592384142019L;
            public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> fhb_sale;
            public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> fhb;
            public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> mzb_sale;
            public List<GuessHotEmpertEntity.GuessHotEmpertItemEntity> mzb;
        }
    }
}
