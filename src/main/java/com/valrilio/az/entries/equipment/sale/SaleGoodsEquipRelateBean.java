/*
 * Data for one related sports-equipment item shown under the new goods detail page. verify,
 * overriding the BaseEquipmentEntity method, accepts the item when any of its identifying or
 * display fields has content.
 */
package com.valrilio.az.entries.equipment.sale;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.equipment.BaseEquipmentEntity;

import java.io.Serializable;

/**
 * 新版商品详情运动装备相关底布局
 */
public class SaleGoodsEquipRelateBean  extends BaseEquipmentEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String id;

    public String thumbnail;
    public String title;
    public String url;
    public String article_number;

    public String mParentTitle; // 父类的数据

    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2584, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(this.id) || !TextUtils.isEmpty(this.title) || !TextUtils.isEmpty(thumbnail);
    }
}
