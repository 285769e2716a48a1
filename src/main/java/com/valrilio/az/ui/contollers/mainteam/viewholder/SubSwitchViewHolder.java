/*
 * Binds one MainTeamSubscribeConfig.SwitchConfig row of item_sub_switch. init binds the views and
 * registers ck_switch for clicks. bindData then sets the checkbox from is_selected and the title
 * text from the config's title, so each row in a list shows its own label and state.
 */
package com.valrilio.az.ui.contollers.mainteam.viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.recyclerview.BaseViewHolder;
import com.valrilio.az.R;
import com.valrilio.az.databinding.ItemSubSwitchBinding;
import com.valrilio.az.entries.mainteam.MainTeamSubscribeConfig;

public class SubSwitchViewHolder extends BaseViewHolder<MainTeamSubscribeConfig.SwitchConfig> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in init. bindData dereferences it, so it must not run before init.
     */
    private ItemSubSwitchBinding binding;

    public SubSwitchViewHolder(@NonNull ViewGroup parent) {
        super(R.layout.item_sub_switch, parent);
    }

    @Override // com.shizhefei.recyclerview.BaseViewHolder
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.init();
        this.binding = ItemSubSwitchBinding.bind(this.itemView);
        // Registers clicks on ck_switch through BaseViewHolder. The holder itself only displays
        // the state and never toggles it.
        addOnClickListener(R.id.ck_switch);
    }

    @Override // com.shizhefei.recyclerview.BaseViewHolder
    public void bindData(MainTeamSubscribeConfig.SwitchConfig switchConfig, int position) {
        if (PatchProxy.proxy(new Object[]{switchConfig, new Integer(position)}, this, changeQuickRedirect, false, 22105, new Class[]{MainTeamSubscribeConfig.SwitchConfig.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // is_selected drives the checkbox directly. Unlike the main switch row, no tip view is
        // toggled here.
        this.binding.switchCheckBox.setChecked(switchConfig.getIs_selected());
        this.binding.titleText.setText(switchConfig.getTitle());
    }
}
