/*
 * Holds a video condition entry whose Data carries a title plus two fields marked deprecated.
 * verify requires a non-empty title.
 */
package com.valrilio.az.entries.detail.condition.nba;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.detail.condition.BaseConditionEntity;

public class ConditionVideoEntity extends BaseConditionEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String name;
    public Data data;


    /**
     * PatchProxy is consulted first: when a patch attached through changeQuickRedirect supports
     * this method, its boolean is returned and the check below is skipped.
     */
    @Override
    public boolean verify() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2455, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so a Data with a null or empty title fails,
        // and tip_text and video_url play no part in the result.
        return data != null && !TextUtils.isEmpty(data.title);
    }




    public static class Data {
        @Deprecated
        /**
         * 已废弃
         */
        public String tip_text;
        @Deprecated
        /**
         * 已废弃
         */
        public String video_url;
        public String title;



    }
}
