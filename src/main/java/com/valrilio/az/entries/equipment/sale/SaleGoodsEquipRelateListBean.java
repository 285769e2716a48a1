/*
 * List entry for related equipment, with price, buy count and button fields. verify depends solely
 * on url.
 */
package com.valrilio.az.entries.equipment.sale;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.equipment.BaseEquipmentEntity;

import java.io.Serializable;

public class SaleGoodsEquipRelateListBean  extends BaseEquipmentEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;

    public String thumbnail;
    public String title;
    public String url;
    public String article_number;
    public String price;
    public String buy_num;
    public String btn_title;
    public String is_show_btn;

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2586, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(url);
    }
}
