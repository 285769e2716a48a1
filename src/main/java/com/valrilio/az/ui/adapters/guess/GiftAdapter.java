/*
 * Binds gift balance rows for GenericListAdapter. Each row shows the item's value, and only items
 * marked go_to_recharge show the go-to view and respond to clicks with the listener given at
 * construction.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessMemberGiftEntity;

public class GiftAdapter extends GenericListAdapter<GuessMemberGiftEntity.LeftItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View.OnClickListener rechargeClickListener;

    public GiftAdapter(int layoutRes, View.OnClickListener rechargeClickListener2) {
        super(layoutRes);
        this.rechargeClickListener = rechargeClickListener2;
    }

    @Override
    public void bindItemView(@NonNull View target, GuessMemberGiftEntity.LeftItem data, ViewGroup parent, int position) {
        if (PatchProxy.proxy(new Object[]{target, data, parent, new Integer(position)}, this, changeQuickRedirect, false, 4742, new Class[]{View.class, GuessMemberGiftEntity.LeftItem.class, ViewGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ((TextView) target.findViewById(R.id.tv_balance_coin)).setText(data.value);
        // 0 is View.VISIBLE and 8 is View.GONE, so rows without recharge take no space for that
        // view.
        target.findViewById(R.id.tv_go_to).setVisibility(data.go_to_recharge ? 0 : 8);
        // Passing null removes any listener left on a recycled row. The item is stored as the
        // row's tag, where a listener can read it from the clicked view.
        target.setOnClickListener(data.go_to_recharge ? this.rechargeClickListener : null);
        target.setTag(data);
    }
}
