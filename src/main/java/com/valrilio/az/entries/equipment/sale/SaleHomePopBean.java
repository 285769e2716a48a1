/*
 * Popup image entry with link, ratio, version and a local image resource id. verify requires code,
 * and getPic_screen_ratio keeps the screen ratio within range.
 */
package com.valrilio.az.entries.equipment.sale;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.equipment.BaseEquipmentEntity;

public class SaleHomePopBean extends BaseEquipmentEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String img;
    public String url;
    public String ratio;
    public String code; // 填充位

    // 版本号
    public String version;

    public double pic_screen_ratio; // 图片占屏幕比例 （0-1）小数
    public int imgResId; // 本地图片的ID

    /**
     * Falls back to 0.6 for any value not in (0, 1]. For example, the unset default 0 gives 0.6,
     * 1.5 gives 0.6, and 1 stays 1. Unlike verify, this method has no proxy check.
     */
    public double getPic_screen_ratio() {
        if (pic_screen_ratio <= 0 || pic_screen_ratio > 1) {
            return 0.6;
        }
        return pic_screen_ratio;
    }

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2588, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(code);
    }
}
