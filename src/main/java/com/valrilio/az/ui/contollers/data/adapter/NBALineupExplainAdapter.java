/*
 * Renders a legend: each item fills a colour swatch from an entry's colour string and shows the
 * entry's name, using HFAdapter's header- and footer-aware hooks for count, binding and creation.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.PlayerSalaryBean;

import java.util.List;

public class NBALineupExplainAdapter extends HFAdapter {

    /**
     * The list is kept by reference, so the item count reflects later changes to it.
     */
    private List<PlayerSalaryBean.ExplainInfo> explains;

    public NBALineupExplainAdapter(List<PlayerSalaryBean.ExplainInfo> explains) {
        this.explains = explains;
    }

    @Override
    public int getItemCountHF() {
        return explains.size();
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        PlayerSalaryBean.ExplainInfo info = explains.get(position);
        ViewHolder _holder = (ViewHolder) holder;
        _holder.nameView.setText(info.getName());
        // Color.parseColor throws on a string it can't parse; catching it keeps the bind going,
        // and the swatch keeps whatever background it had before.
        try {
            _holder.typeView.setBackgroundColor(Color.parseColor(info.getColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_nba_lineup_explain, parent, false));
    }

    /**
     * One holder shape serves every item: the swatch view and the name label.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View typeView;
        TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.view_type);
            nameView = itemView.findViewById(R.id.tv_name);
        }
    }
}
