package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.SquadInfoBean;

import java.util.List;

/**
 * Right-hand table of the squad cell's info tab: one column per info title, one row per player,
 * in list order. Player row cell c + 2 fills column c (the first two cells are the left table's).
 */
public class NBALineUpInfoAdapter extends DataBaseAdapter<SquadInfoBean.PlayerInfo, DataBaseAdapter.BaseViewHolder> {

    public NBALineUpInfoAdapter(GridLayoutManager layoutManager, Context context, List<SquadInfoBean.PlayerInfo> rows, List<String> headers) {
        super(layoutManager, context, rows, headers);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflateView(viewType, parent));
    }

    @Override
    void bindTextCell(BaseViewHolder holder, int row, int column, String text) {
        holder.textView.setText(text);
    }

    @Override
    void bindItem(BaseViewHolder holder, int row, int column, SquadInfoBean.PlayerInfo playerInfo) {
        holder.textView.setText(getStringAt(playerInfo.getRow(), column + 2));
    }

    @Override
    public int getItemViewType(int row, int column) {
        return R.layout.item_match_data_content;
    }

    @Override
    public int getHeaderViewType() {
        return R.layout.item_match_data_header;
    }
}
