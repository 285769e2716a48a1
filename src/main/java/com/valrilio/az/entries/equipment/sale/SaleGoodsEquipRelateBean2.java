/*
 * Image-and-link entry for the related-equipment area. verify treats it as usable only when a link
 * is present.
 */
package com.valrilio.az.entries.equipment.sale;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.equipment.BaseEquipmentEntity;

import java.io.Serializable;

public class SaleGoodsEquipRelateBean2  extends BaseEquipmentEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String img;
    public String url;
    public String img_ratio;

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2585, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(url);
    }
}
