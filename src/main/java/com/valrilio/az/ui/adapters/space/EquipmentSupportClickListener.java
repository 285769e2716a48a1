/*
 * Handles a tap on an equipment post's like button: it reports a statistics event, then asks the
 * owning EquipmentViewHolder to request the opposite of the button's current selected state,
 * passing a SupportCallback that updates the item and button when the reply arrives.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.equipment.EquipmentItem;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

public class EquipmentSupportClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EquipmentViewHolder holder;
    final EquipmentItem item;

    EquipmentSupportClickListener(EquipmentViewHolder holder, EquipmentItem item) {
        this.holder = holder;
        this.item = item;
    }

    public void onClick(View view) {
        // When the PatchProxy result reports isSupported, the redirected body stands in and
        // nothing here runs.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5469, new Class[]{View.class}, Void.TYPE);
        if (!patch.isSupported) {
            // The label is chosen from the selection before any change, so a selected button logs
            // a cancel; the user code falls back to "0" when none is stored.
            StatisticsReporter.report(holder.type, holder.supportView.isSelected() ? "取消点赞" : "点击点赞", new StatisticsParams().setType("装备").setTid(item.id).setTab(holder.tab).setUserCode(LocalStorageProvider.settingsStorage().get("account_String_userCode", "0")));
            // The callback keeps this listener and the tapped view, which gives it the item, the
            // holder's button and a Context for toasts.
            holder.requestSupport(item.id, holder.supportView.isSelected() ? false : true, new SupportCallback(this, view));
        }
    }
}
