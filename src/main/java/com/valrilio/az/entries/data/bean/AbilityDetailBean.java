/*
 * Holds an ability breakdown: rows of text with int value, max and color_type, a nav string, a
 * plain tip string and a structured CommonTipsBean. Accessors are direct except getTip, which
 * first offers the call to the Robust patch proxy and then turns a missing tip into an empty
 * string.
 */
package com.valrilio.az.entries.data.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AbilityDetailBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ListBean> list;
    private String nav;
    private String tip;
    private CommonTipsBean tips;

    /**
     * Value and max arrive as separate ints with no range checks, so a ratio such as value/max
     * must guard against a max of 0.
     */
    public static class ListBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int color_type;
        private int max;
        private String text;
        private int value;

        public int getColor_type() {
            return this.color_type;
        }

        public int getMax() {
            return this.max;
        }

        public String getText() {
            return this.text;
        }

        public int getValue() {
            return this.value;
        }

        public void setColor_type(int color_type) {
            this.color_type = color_type;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public List<ListBean> getList() {
        return this.list;
    }

    public String getNav() {
        return this.nav;
    }

    /**
     * When a loaded patch reports isSupported, its result is returned; otherwise null or "" both
     * become "", and "x" stays "x", unlike getNav which returns null as is.
     */
    public String getTip() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2298, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return TextUtils.isEmpty(this.tip) ? "" : this.tip;
    }

    public CommonTipsBean getTips() {
        return this.tips;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTips(CommonTipsBean tips) {
        this.tips = tips;
    }
}
