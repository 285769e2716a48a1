/*
 * Binds up to four label and value pairs from a lineup entry list into small text cells. The base
 * adapter supplies getDataList and drives the HF hooks: onCreateViewHolderHF inflates the cell and
 * onBindViewHolderHF fills it. The count returned by getItemCountHF caps how many list entries are
 * ever shown, even when the list is longer.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.lpl.LPLTeamLineUpBean;

public class LPLLineUpMemberDataAdapter extends BaseLPLAdapter<LPLTeamLineUpBean.MapBean>{
    @Override
    public int getItemCountHF() {
        // Shows at most four entries
        return Math.min(getDataList().size(), 4);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        LPLTeamLineUpBean.MapBean item = getDataList().get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The value goes to tv_value and the label to tv_title, matching the two lookups in the
        // ViewHolder constructor below.
        viewHolder.valueText.setText(item.getValue());
        viewHolder.titleText.setText(item.getLabel());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ViewHolder(inflater.inflate(R.layout.adapter_lpl_lineup_member_data, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView valueText;
        TextView titleText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.tv_title);
            valueText=itemView.findViewById(R.id.tv_value);
        }
    }
}
