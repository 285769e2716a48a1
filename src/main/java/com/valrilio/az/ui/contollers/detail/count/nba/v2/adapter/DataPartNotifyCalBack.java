/*
 * Base DiffUtil callback that counts items at the same position as the same item and decides
 * whether their contents match by comparing strings supplied by subclasses.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class DataPartNotifyCalBack extends DiffUtil.Callback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract String getOldContent(int pos);

    public abstract String getNewContent(int pos);

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is positional, so moved rows show up as content changes rather than as moves.
        return oldItemPosition == newItemPosition;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)}, this, changeQuickRedirect, false, 14384, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The empty-string defaults remain when a getter throws, so two throwing getters count as
        // equal; TextUtils.equals also treats two nulls as equal.
        String oldOption = "";
        String newOption = "";
        try {
            oldOption = getOldContent(oldItemPosition);
        } catch (Throwable ignored) {
        }

        try {
            newOption = getNewContent(newItemPosition);
        } catch (Throwable ignored) {
        }
        return TextUtils.equals(oldOption, newOption);
    }
}
