/*
 * Turns each string in the list into a tag view for a FlowLayout from the zhy flowlayout library.
 * getView inflates item_ability_trait_new fresh for every label, casts it to a TextView and sets
 * the label as its text. PatchProxy may return a view instead when it supports the call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagLabelAdapter extends TagAdapter<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TagLabelAdapter(List<String> list) {
        super(list);
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, String label) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{flowLayout, new Integer(position), label}, this, changeQuickRedirect, false, 7889, new Class[]{FlowLayout.class, Integer.TYPE, String.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The layout's root must be a TextView, or this cast throws. No view is reused between
        // labels.
        TextView textView = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_ability_trait_new, flowLayout, false);
        textView.setText(label);
        return textView;
    }
}
