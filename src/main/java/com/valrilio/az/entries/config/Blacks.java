/*
 * Settings for a content-blocking feature: an enable flag, no-data page art and text, a label
 * prefix, and an interest popup whose texts have built-in defaults. isEnable reads the flag after
 * a Robust patch check.
 */
package com.valrilio.az.entries.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Blacks {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String enable;//启用标识 enable(默认)

    public NoData no_data=new NoData();
    public String label_prefix;//切换内容展示前缀

    public FavorPop favor_pop=new FavorPop();
    /**
     * NoData is an inner, non-static class, so each instance needs an enclosing Blacks; the field
     * initializer above supplies one.
     */
    public class NoData{//无数据缺省页文案
        public String day_logo_2x;
        public String night_logo_2x;
        public String day_logo_3x;
        public String night_logo_3x;
        public String content;
    }

    public static class FavorPop{//兴趣弹窗
        public String title="修改您的兴趣项";
        public String content="推荐内容是根据您当前已选的兴趣进行推荐，取消勾选不感兴趣的运动项，可以有效降低相关内容的推荐";
        public String btn_left="我知道了";
        public String btn_right="去修改";
        public String sport_ids;
        public String labels;
    }

    public boolean isEnable(){
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2251, new Class[0],
              boolean.class);
      if (result.isSupported) {
          return (Boolean) result.result;
      }
      // Only the exact "enable" string returns true; null or anything else returns false.
      return TextUtils.equals("enable",enable);
    }

}
