/*
 * Shows a static section header from item_switch_title for a SubscribeTitle item. bindData ignores
 * both its item and its position, so every title row renders identically, and this class keeps no
 * view binding at all.
 */
package com.valrilio.az.ui.contollers.mainteam.viewholder;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.entries.mainteam.SubscribeTitle;

public class SwitchTitleViewHolder extends BaseViewHolder<SubscribeTitle> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SwitchTitleViewHolder(ViewGroup parent) {
        super(R.layout.item_switch_title, parent);
    }

    @Override // com.shizhefei.recyclerview.BaseViewHolder
    public void bindData(SubscribeTitle title, int position) {
    }
}
