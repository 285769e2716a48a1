/*
 * Shows career record rows, also taken from CareerContractBean string lists, mapping cells 0 to 3
 * to score, record, team and date. It follows the same pattern as the contract adapter: the base
 * class keeps the items, and getItemText fills in "" or "-" for cells that are missing.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CareerContractBean;

import java.util.List;

public class CareerRecordAdapter extends BaseCommonExpandMoreAdapter<CareerContractBean> {

    @Override
    public int getItemCount() {
        // Not null-checked, since the base class creates items as an empty list and only refills
        // it.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<String> list = items.get(position).getList();
        // The cast is valid because onCreateViewHolder creates only this ViewHolder type.
        ViewHolder holder1 = (ViewHolder) holder;
        // If the list is shorter than four cells, the missing fields show "-". For example, three
        // cells leave the date as "-".
        holder1.scoreView.setText(getItemText(list, 0));
        holder1.recordView.setText(getItemText(list, 1));
        holder1.teamView.setText(getItemText(list, 2));
        holder1.dateView.setText(getItemText(list, 3));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_career_record, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView scoreView;
        public final TextView recordView;
        public final TextView teamView;
        public final TextView dateView;

        public ViewHolder(View view) {
            super(view);
            scoreView = view.findViewById(R.id.tv_score);
            recordView = view.findViewById(R.id.tv_record);
            teamView = view.findViewById(R.id.tv_team);
            dateView = view.findViewById(R.id.tv_date);
        }
    }
}
