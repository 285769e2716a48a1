/*
 * Fills comparison rows for one stat, each with a center label and a value and sub-value on both
 * the left and the right side. setItems turns a null list into an empty one before handing it to
 * the base adapter. bindItem writes each row's label and both sides into the five TextViews of the
 * vs item layout.
 */
package com.valrilio.az.ui.adapters.detail.shou.lol;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.lol.LOLPlayerShoufaEntity;
import com.valrilio.az.ui.views.linear.LinearAdapter2;

import java.util.ArrayList;
import java.util.List;

public class PlayerVsAdapter extends LinearAdapter2<LOLPlayerShoufaEntity.VsItem> {
    /**
     * Hook for the Robust hot-patch library: if PatchProxy reports that a patch supports a call,
     * the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlayerVsAdapter(Context context) {
        super(context);
    }

    @Override // com.valrilio.az.ui.views.linear.LinearAdapter2
    public void setItems(List<LOLPlayerShoufaEntity.VsItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 4324, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        super.setItems(list);
    }

    @Override // com.valrilio.az.ui.views.linear.LinearAdapter2
    public void bindItem(int i, LOLPlayerShoufaEntity.VsItem info, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), info, view}, this, changeQuickRedirect, false, 4325, new Class[]{Integer.TYPE, LOLPlayerShoufaEntity.VsItem.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.tv_left_value);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_left_sub_value);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_vs_name);
        TextView textView4 = (TextView) view.findViewById(R.id.tv_right_sub_value);
        TextView textView5 = (TextView) view.findViewById(R.id.tv_right_value);
        textView3.setText(info.label);
        LOLPlayerShoufaEntity.VsDetailValue vsDetailValue = info.left;
        // A missing side is replaced by a new VsDetailValue, so reading val and sub_val cannot
        // fail on null; the right side below is handled the same way.
        if (vsDetailValue == null) {
            vsDetailValue = new LOLPlayerShoufaEntity.VsDetailValue();
        }
        // The value goes to the outer TextView and the sub-value to the inner one, mirrored on the
        // right (val to tv_right_value, sub_val to tv_right_sub_value).
        textView.setText(vsDetailValue.val);
        textView2.setText(vsDetailValue.sub_val);
        LOLPlayerShoufaEntity.VsDetailValue vsDetailValue2 = info.right;
        if (vsDetailValue2 == null) {
            vsDetailValue2 = new LOLPlayerShoufaEntity.VsDetailValue();
        }
        textView5.setText(vsDetailValue2.val);
        textView4.setText(vsDetailValue2.sub_val);
    }

    @Override // com.valrilio.az.ui.views.linear.LinearAdapter2
    public int getLayoutId() {
        return R.layout.layout_lol_player_shouf_vs_item;
    }
}
