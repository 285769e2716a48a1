/*
 * Holds share settings for a goods list or detail page. Display behavior comes from substring
 * checks on mode: isClickDirectWx looks for "click_jump", isPopShowRightNow for "pop", and
 * isCLickShowDialog for "click_show". needShowEntrance combines the two click checks. Every check
 * returns false when mode is null.
 */
package com.valrilio.az.entries.equipment.sale;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class SaleGfShareWxInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String url;
    public String banner_img;
    public String banner_ratio;
    public String btn_text;
    public String tip_text;
    public String alert_image;
    public String mode;
    public String code;

    public String mTag; // 判断是商品列表还是商品详情页, list detail

    /**
     * Uses contains, not equals, so one mode string can turn on several flags. For example,
     * "pop,click_show" makes both isPopShowRightNow and isCLickShowDialog true.
     */
    public boolean isClickDirectWx() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2580, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mode != null && mode.contains("click_jump");
    }

    public boolean isPopShowRightNow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2581, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mode != null && mode.contains("pop");
    }

    public boolean isCLickShowDialog() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2582, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return mode != null && mode.contains("click_show");
    }

    /**
     * True when mode contains "click_jump" or "click_show". A mode of only "pop" gives false, so
     * an immediate popup alone does not show an entrance. Each inner call goes through its own
     * proxy check.
     */
    public boolean needShowEntrance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2583, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isClickDirectWx() || isCLickShowDialog();
    }
}
