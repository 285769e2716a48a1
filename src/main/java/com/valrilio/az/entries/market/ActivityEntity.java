/*
 * Promotion entry used in the home payload's activity list and activity slot, adding a name and
 * its own test for the Baichuan open path.
 */
package com.valrilio.az.entries.market;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityEntity extends PromotionEntity {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;

    @Override
    public boolean isBaiChuanOpenType(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2712, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return "baichuan".equalsIgnoreCase(baichuan_type);
    }
}
