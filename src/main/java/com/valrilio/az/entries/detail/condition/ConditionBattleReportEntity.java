/*
 * Battle-report section whose verify() accepts it only when its news data has content that is not
 * blank.
 */
package com.valrilio.az.entries.detail.condition;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.NewsInfo;

public class ConditionBattleReportEntity extends BaseConditionEntity {
    public String name;
    public NewsInfo data;

    @Override
    public boolean verify() {
        // When a Robust patch supports this call, the patch's result is returned instead of the
        // check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2449, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            String content;
            // Content is trimmed first, so content made only of spaces, such as "  ", becomes
            // empty and fails; a null data or null content also fails.
            return this.data != null && (content = this.data.getContent()) != null && !TextUtils.isEmpty(content.trim());
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
