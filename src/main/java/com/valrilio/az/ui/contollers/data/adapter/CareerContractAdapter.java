/*
 * Shows contract rows built from CareerContractBean lists of strings, using cell 0 as season, 1 as
 * team and 2 as salary. Rows come from the base class's items, and each cell goes through
 * getItemText.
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

public class CareerContractAdapter extends BaseCommonExpandMoreAdapter<CareerContractBean> {

    @Override
    public int getItemCount() {
        // items begins as an empty list and the base setItems only refills it, so this never sees
        // null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<String> list = items.get(position).getList();
        // The cast holds because onCreateViewHolder here only ever returns this ViewHolder.
        ViewHolder holder1 = (ViewHolder) holder;
        // A row with two cells shows "-" for salary; a null list shows empty text in all three
        // views.
        holder1.seasonView.setText(getItemText(list, 0));
        holder1.teamView.setText(getItemText(list, 1));
        holder1.salaryView.setText(getItemText(list, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_career_contract, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView seasonView;
        public final TextView teamView;
        public final TextView salaryView;

        public ViewHolder(View view) {
            super(view);
            seasonView = view.findViewById(R.id.tv_season);
            teamView = view.findViewById(R.id.tv_team);
            salaryView = view.findViewById(R.id.tv_salary);
        }
    }
}
