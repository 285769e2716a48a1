/*
 * Derives an index letter for a name by converting it to pinyin with the shared StringUtils
 * converter and keeping the first character. initPolyphoneDict registers a custom dictionary on
 * that converter, so it has to run before getFirstLetter for that reading to be used. Each method
 * first asks Robust's PatchProxy whether a patch supplies the result, and returns that result if
 * so.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import pinyin.lib.text.util.PinyinDict;
import pinyin.lib.text.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FirstLetterHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void initPolyphoneDict() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 20971, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringUtils.init(
                StringUtils.newConfig().addDict(new PinyinDict() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Map<String, String[]> mapping() {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20973, new Class[0], Map.class);
                        if (patchProxyResult.isSupported) {
                            return (Map) patchProxyResult.result;
                        }

                        // A one-entry dictionary reads the two-character phrase as BI LU, so a
                        // name starting with it gives "B" from getFirstLetter.
                        Map<String, String[]> dict = new HashMap<>(1);
                        dict.put("秘鲁", new String[]{"BI", "LU"});
                        return dict;
                    }
                }));
    }

    public static String getFirstLetter(String name) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 20972, new Class[]{String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        String pinyin = StringUtils.toPinyin(name, "");

        // toPinyin joins syllables with an empty separator, so the first character of the result
        // is the first letter of the first syllable; a null or empty conversion returns "", the
        // same as empty input.
        return pinyin != null && pinyin.length() > 0 ? pinyin.substring(0, 1) : "";
    }

}
