/*
 * Fills one slot of a FloatExpertSubscribeView with an ExpertSubscribeInfo: getCount supplies the
 * slot's layout, and bindView copies the item's content into that layout's tv_content text.
 */
package com.valrilio.az.ui.adapters;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.ExpertSubscribeInfo;
import com.valrilio.az.ui.contollers.detail.view.FloatExpertSubscribeView;

public class ExpertGotoBuyBinder implements FloatExpertSubscribeView.SlotAdapter<ExpertSubscribeInfo> {
    /**
     * Robust hot-patch hook that PatchProxy reads in bindView.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The value returned is a layout resource, R.layout.adapter_expert_goto_buy, rather than a
     * number of items.
     */
    @Override
    public int getCount() {
        return R.layout.adapter_expert_goto_buy;
    }

    @Override
    public void bindView(FloatExpertSubscribeView v, View view, ExpertSubscribeInfo item) {
        // When a loaded patch handles the call, the binding below is skipped.
        if (PatchProxy.proxy(new Object[]{v, view, item}, this, changeQuickRedirect, false, 3463, new Class[]{FloatExpertSubscribeView.class, View.class, ExpertSubscribeInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setText(item.getContent());
    }
}
