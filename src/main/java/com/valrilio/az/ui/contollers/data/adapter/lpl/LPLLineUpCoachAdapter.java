/*
 * Shows each coach item as one line of text. onCreateViewHolderHF inflates the row and caches its
 * text view, and onBindViewHolderHF writes the item's value into that view. PatchProxy may take
 * over either call before its body runs.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamLineUpBean;

public class LPLLineUpCoachAdapter extends BaseLPLAdapter<LPLTeamLineUpBean.CoachItemBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 8280,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position indexes getDataList() directly, so it must lie within the list's bounds.
        LPLTeamLineUpBean.CoachItemBean bean = getDataList().get(position);
        LPLLineUpCoachAdapter.ViewHolder viewHolder = (LPLLineUpCoachAdapter.ViewHolder) holder;
        // Only the item's value reaches the row; the text view is overwritten on every bind, so
        // recycled rows never keep stale text.
        viewHolder.contentView.setText(bean.getValue());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 8279, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false so RecyclerView can attach the inflated item itself.
        return new LPLLineUpCoachAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lpl_lineup_coach, parent, false));
    }
}
