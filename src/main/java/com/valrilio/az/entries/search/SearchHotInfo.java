/*
 * One hot word or topic. getTitle picks the text to display, and isHot reads the is_hot flag,
 * which arrives as a string.
 */
package com.valrilio.az.entries.search;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class SearchHotInfo implements Serializable{

    /**
     * word : 明日赛程
     * is_hot : 0
     */

    public static ChangeQuickRedirect changeQuickRedirect;
    public String word;
    public String is_hot;
    public String show_word;
    public String type; //tag ,url
    public String url;
    public String tag;


    /**
     * Prefers show_word and falls back to word when show_word is null or empty. For example, word
     * "明日赛程" with no show_word displays "明日赛程".
     */
    public String getTitle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2814, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return TextUtils.isEmpty(show_word) ? word : show_word;
    }

    /**
     * True only when is_hot is exactly "1"; "0", null or any other string gives false.
     */
    public boolean isHot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2813, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return TextUtils.equals("1", is_hot);
    }

}
