/*
 * Binds a SubscribeMainSwitch row of item_main_switch. init creates the view binding and registers
 * clicks on ck_switch. bindData mirrors the item's is_selected flag onto the checkbox and hides
 * the tip text while the switch is selected.
 */
package com.valrilio.az.ui.contollers.mainteam.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.databinding.ItemMainSwitchBinding;
import com.valrilio.az.entries.mainteam.SubscribeMainSwitch;

public class MainSwitchViewHolder extends BaseViewHolder<SubscribeMainSwitch> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in init, and bindData dereferences it, so init must run before any bind.
     */
    private ItemMainSwitchBinding binding;

    public MainSwitchViewHolder(@NonNull ViewGroup parent) {
        super(R.layout.item_main_switch, parent);
    }

    @Override // com.shizhefei.recyclerview.BaseViewHolder
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        this.binding = ItemMainSwitchBinding.bind(this.itemView);
        // Clicks go through BaseViewHolder's click registration. bindData only reflects state and
        // never changes it.
        addOnClickListener(R.id.ck_switch);
    }

    @Override // com.shizhefei.recyclerview.BaseViewHolder
    public void bindData(SubscribeMainSwitch subscribeMainSwitch, int position) {
        if (PatchProxy.proxy(new Object[]{subscribeMainSwitch, new Integer(position)}, this, changeQuickRedirect, false, 22103, new Class[]{SubscribeMainSwitch.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.binding.switchCheckBox.setChecked(subscribeMainSwitch.getIs_selected());
        // 8 and 0 are View.GONE and View.VISIBLE: a selected switch hides the tip and an
        // unselected one shows it.
        this.binding.tipText.setVisibility(subscribeMainSwitch.getIs_selected() ? 8 : 0);
    }
}
