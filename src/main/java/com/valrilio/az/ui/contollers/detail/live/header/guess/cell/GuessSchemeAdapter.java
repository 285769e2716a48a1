/*
 * Fits a GuessLiveSchemeBean into the shared GuessNewAdapter by wrapping its data list in a new
 * GuessNewEntry and passing that entry to notifyDataChanged.
 */
package com.valrilio.az.ui.contollers.detail.live.header.guess.cell;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.detail.guesslive.GuessLiveSchemeBean;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.az.ui.adapters.guess.GuessNewAdapter;

/**
 * Scheme方案列表的适配器
 */
public class GuessSchemeAdapter extends GuessNewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessSchemeAdapter(Context context) {
        super(context, 0, "", "综合内页", false, false, null);
    }

    public void setSchemeData(GuessLiveSchemeBean bean, boolean keyword) {
        if (PatchProxy.proxy(new Object[]{bean, new Byte(keyword ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15353, new Class[]{GuessLiveSchemeBean.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only guessRecommend.data.list is filled from the bean, and bean must not be null; the
        // other parts of the entry keep whatever the GuessNewEntry constructor gives them.
        GuessNewEntry entry = new GuessNewEntry();
        entry.guessRecommend.data.list = bean.data;
        super.notifyDataChanged(entry, keyword);
    }
}
