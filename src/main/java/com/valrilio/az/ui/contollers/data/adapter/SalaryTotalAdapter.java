/*
 * Shows salary total rows, each with a label from row column 0 and an amount from column 1, and
 * draws a divider under every row except the last; there is no click handling.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BasketballLineupBean;

import java.util.List;

public class SalaryTotalAdapter extends BaseCommonExpandMoreAdapter<BasketballLineupBean.SalaryBean.TotalBean> {
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salary_total, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasketballLineupBean.SalaryBean.TotalBean item = items.get(position);
        List<String> row = item.getRow();
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.totalText.setText(getItemText(row,0));
        viewHolder.salaryText.setText(getItemText(row,1));
        // Set in both branches because holders are reused. With 2 totals, position 1 hides the
        // line and position 0 shows it, and INVISIBLE still keeps the line's space in the layout.
        if(position == items.size()-1){
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView totalText;
        public final TextView salaryText;
        public final TextView lineView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.totalText = itemView.findViewById(R.id.tv_total);
            this.salaryText = itemView.findViewById(R.id.tv_salary);
            this.lineView = itemView.findViewById(R.id.tv_line);
        }
    }
}
