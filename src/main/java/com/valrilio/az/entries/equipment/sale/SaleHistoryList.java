/*
 * Recent purchase records for a goods page, with a title and a flag telling whether more records
 * exist.
 */
package com.valrilio.az.entries.equipment.sale;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SaleHistoryList {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String title;
    public String more;//更多 yes:表示有更多 no或空：表示无更多
    public List<SaleHistoryBean> list;

    /**
     * Case-insensitive match on "yes": "YES" and "Yes" both count, while null, "", "no" or any
     * other text gives false. Calling equalsIgnoreCase on the literal avoids a null check on more.
     */
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2587, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "yes".equalsIgnoreCase(more);
    }

    public static final class SaleHistoryBean {
        public String head_img;
        public String price;
        public String time;
        public String name;
        public String size;
    }
}
