/*
 * Null-safe helper that ConditionEntity uses to test each optional section.
 */
package com.valrilio.az.entries.detail.condition;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConditionEntityUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean verify(BaseConditionEntity entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 2452, new Class[]{BaseConditionEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // A missing section counts as invalid, so callers can combine results with OR without
            // checking for null first.
            return entity != null && entity.verify();
        }
    }
}
