/*
 * String helpers for display: a width count where any char above 0xff counts two, space stripping,
 * null-to-empty conversion, and HTML parsing into a Spanned that picks the Html.fromHtml overload
 * by SDK level.
 */
package com.valrilio.app.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class TextHelper {

    /**
     * 计算该字符串的真实长度，即一个中文算2个字符算
     */
    public static int textWidth(String text){
        if(TextUtils.isEmpty(text)){
            return 0;
        }
        int len = 0;
        char[] chars = text.toCharArray();
        for(char c : chars){
            len += charWidth(c);
        }
        return len;
    }

    /**
     * 去除掉字符串中的所有空格
     */
    public static String removeSpaces(String text){
        if(TextUtils.isEmpty(text)){
            return text;
        }
        // Only the plain space character is removed; tabs, newlines and other whitespace stay.
        return text.replace(" ", "");
    }

    public static Spanned toSpanned(String html){
        // Android N and later take a mode flag; older releases only offer the one-argument
        // overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(nullToEmpty(html), Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(nullToEmpty(html));
        }
    }

    private static int charWidth(char c) {
        // Example: "ab中" gives 1 + 1 + 2 = 4. Only the char value is tested, so each half of a
        // surrogate pair also counts 2.
        if (c <= 0xff) {
            return 1;
        }
        else {
            return 2;
        }
    }

    public static String nullToEmpty(String val){
        return val == null ? "" : val;
    }

}
