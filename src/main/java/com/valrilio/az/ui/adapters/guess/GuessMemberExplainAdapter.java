/*
 * Shows a list of plain strings, one row of item_guess_member_explain per string, by setting each
 * string as that row's text.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.ui.views.linear.LinearAdapter2;

public class GuessMemberExplainAdapter extends LinearAdapter2<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GuessMemberExplainAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_guess_member_explain;
    }

    @Override
    public void bindItem(int i, String text, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)
                , text, view}, this, changeQuickRedirect, false, 4856
                , new Class[]{Integer.TYPE, String.class, View.class}
                , Void.TYPE).isSupported) {
            return;
        }
        // The cast requires the row layout's root to be a TextView itself; any other root type
        // throws ClassCastException here.
        TextView expView = (TextView) view;

        expView.setText(text);
    }
}
