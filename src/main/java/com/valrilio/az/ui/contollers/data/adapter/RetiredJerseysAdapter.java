/*
 * Lists retired jerseys as rows of five text columns, taken by index from each item's row list,
 * with one row for every entry in items. The Context is taken from the first parent in
 * onCreateViewHolder and reused by the name click. That click opens the player's home page for the
 * item's player id, with a fixed source label.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.BasketballLineupBean;
import com.valrilio.az.ui.contollers.data.activity.NewNBAPlayerHomeActivity;

import java.util.List;

public class RetiredJerseysAdapter extends BaseCommonExpandMoreAdapter<BasketballLineupBean.RetiredBean.ListBean> {
    /**
     * Set lazily from the first parent view, so it stays null until a holder has been created;
     * creation always comes before any bind or click.
     */
    private Context context;
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_retired_jerseys, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasketballLineupBean.RetiredBean.ListBean item = items.get(position);
        List<String> row = item.getRow();
        ViewHolder viewHolder = (ViewHolder) holder;
        // Columns 0 to 4 of row fill the number, name, seat, effective time and retirement time in
        // that order, so a reordered row changes which field appears where.
        viewHolder.numText.setText(getItemText(row,0));
        viewHolder.nameText.setText(getItemText(row,1));
        viewHolder.seatText.setText(getItemText(row,2));
        viewHolder.effectiveTimeText.setText(getItemText(row,3));
        viewHolder.retirementTimeText.setText(getItemText(row,4));
        // Replaced on each bind because holders are reused; the captured item makes the click open
        // the player of the row currently shown.
        viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewNBAPlayerHomeActivity.launch(context, item.getPlayer_id(), "球员资料页");
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView numText;
        public final TextView nameText;
        public final TextView seatText;
        public final TextView effectiveTimeText;
        public final TextView retirementTimeText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.numText = itemView.findViewById(R.id.tv_num);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.seatText = itemView.findViewById(R.id.tv_seat);
            this.effectiveTimeText = itemView.findViewById(R.id.tv_effective_time);
            this.retirementTimeText = itemView.findViewById(R.id.tv_retirement_time);
        }
    }
}
