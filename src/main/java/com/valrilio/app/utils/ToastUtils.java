/*
 * Small text helpers: one shows a TextView only when there is text for it, and the others join a
 * list of strings into one line with a separator, unless a stored setting turns the joined text
 * off.
 */
package com.valrilio.app.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import java.util.List;

public class ToastUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ToastUtils() {
    }

    public static void setTextOrHide(TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, null, changeQuickRedirect, true, 33781, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // textView must not be null; empty or null text hides the view without clearing the text
        // it already holds.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static String joinList(List<String> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 33782, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Passing isBottom as true keeps the spaced bar separator whatever the list size.
        return joinWithSeparator(list, "  |  ", true);
    }

    /**
     * 设置中关闭比分显示或列表为空时返回空串
     */
    public static String joinWithSeparator(List<String> list, String separator, boolean isBottom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, separator, new Byte(isBottom ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 33783, new Class[]{List.class, String.class, Boolean.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The setting is read on every call and checked before the list, so when it is false the
        // result is an empty string even for a non-empty list.
        if (!LocalStorageProvider.settingsStorage().get("setting_boolean_isShowLiveRecordScore", true)) {
            return "";
        }
        if (CollectionUtils.isEmpty(list)) {
            return "";
        }
        int size = list.size();
        // Example: with isBottom false, three items A, B and C join as A B C, while two items keep
        // the separator given, such as A-B with a dash.
        if (!isBottom && size > 2) {
            separator = " ";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // Null elements are appended as the text null; the separator goes only between items
            // and never after the last one.
            sb.append(list.get(i));
            if (i < size - 1) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }
}
