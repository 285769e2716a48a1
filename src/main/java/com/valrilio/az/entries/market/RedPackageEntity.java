/*
 * Carries the title, image and link of a single promotional item, and isBaiChuan tells from its
 * type string, ignoring case, whether it opens by the baichuan path. A null or any other type
 * returns false, and the check calls PatchProxy first like the other entities here.
 */
package com.valrilio.az.entries.market;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 启动广告实体
 */
public class RedPackageEntity {

    public static final String TYPE_BAI_CHUAN = "baichuan";
    public static final String TYPE_OTHER = "other";

    public static ChangeQuickRedirect changeQuickRedirect;

    public String title;
    public String image;
    public String url;          // 打开链接
    public String type;         // 打开类型

    public boolean isBaiChuan() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2747, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_BAI_CHUAN.equalsIgnoreCase(type);
    }
}
