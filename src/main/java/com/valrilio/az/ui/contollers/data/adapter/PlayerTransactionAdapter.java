/*
 * Lists transfer records with the date, the player, the old and new team, and the fee. Tapping the
 * fee opens WebActivity on the record's url. The context is cached on the first onCreateViewHolder
 * and later used to build and start that Intent.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NBATeamInfoBean;
import com.valrilio.az.ui.contollers.common.webview.WebActivity;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;

/**
 * 球员资料-----------转会记录列表
 */

public class PlayerTransactionAdapter extends BaseCommonExpandMoreAdapter<NBATeamInfoBean.TransfersBean.ListBean> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_player_transaction, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBATeamInfoBean.TransfersBean.ListBean transfer = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.dateText.setText(transfer.getDate());
        viewHolder.playerText.setText(transfer.getPlayer());
        viewHolder.oldTeamText.setText(transfer.getFrom_team());
        viewHolder.newTeamText.setText(transfer.getTo_team());
        viewHolder.salaryText.setText(transfer.getFee());
        // Only the fee text is clickable. The listener is rebuilt on each bind so it captures the
        // transfer now in this row.
        viewHolder.salaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record's url is wrapped in a WebParameter and handed to WebActivity as the
                // "web_parameter" extra.
                WebParameter webParameter = new WebParameter(transfer.getUrl());
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("web_parameter", webParameter);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the cached context,
                // taken from the parent view, is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView dateText;
        public final TextView playerText;
        public final TextView oldTeamText;
        public final TextView newTeamText;
        public final TextView salaryText;

        public ViewHolder(View view) {
            super(view);
            dateText = (TextView) view.findViewById(R.id.tv_date);
            // The player name is shown in the view with id tv_name.
            playerText = (TextView) view.findViewById(R.id.tv_name);
            oldTeamText = (TextView) view.findViewById(R.id.tv_old_team);
            newTeamText = (TextView) view.findViewById(R.id.tv_new_team);
            salaryText = (TextView) view.findViewById(R.id.tv_salary);
        }
    }
}
