/*
 * Favourite-sports settings: a master enable switch, a guide mode, a version time string, a detail
 * prompt and a single guide. isSwitchOpen and SportDetailBean.isOpen both treat only "enable" as
 * on, while getVersionTimeL parses version_time to a long. Each method other than getMode defers
 * first to a Robust patch.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LikeSportsConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * detail and single_guide have no initializer and stay null until filled.
     */
    public SportDetailBean detail;
    public SingleGuide single_guide;
    public static class SingleGuide {
        public String code ;
        public String bg_img ;
        public String btn_text ;
        public String sport_id ;
        public String sport_label ;
    }
    public static class SportDetailBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String enable ;
        public String sport_id ;
        public String lable ;
        public int views ;
        public long interval ;
        public boolean isOpen(){
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2258,
                    new Class[0], boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return TextUtils.equals(enable,"enable") ;
        }
    }

    public String version_time = "0";
    public String guide_mode = "";
    /**
     * Defaults to "disable", so the switch stays off until data sets it.
     */
    public String enable = "disable";

    public boolean isSwitchOpen(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2256, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TextUtils.equals(enable,"enable");
    }

    public String getMode(){
        return guide_mode;
    }

    public long getVersionTimeL() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2257, new Class[0],
                long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Any parse failure, including null, empty or non-numeric text, yields 0; the "0" default
        // also gives 0.
        try{
            return Long.parseLong(version_time) ;
        }catch (Exception e){
            return 0 ;
        }
    }
}
