package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.SquadInfoBean;

import java.util.List;

/**
 * Right-hand stat table of the squad cell: one column per stat title, one row per player. A tap on
 * a title reports its column so the players can be sorted by it; the sorted column is marked.
 * Each player row starts with the two cells the left table shows, so stat column c is row cell c + 2.
 */
public class NBALineUpDataAdapter extends DataBaseAdapter<SquadInfoBean.PlayerInfo, DataBaseAdapter.BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private int sortIndex = -1;
    private OnItemClickListener onItemClickListener;

    public NBALineUpDataAdapter(GridLayoutManager layoutManager, Context context, List<SquadInfoBean.PlayerInfo> rows, List<String> headers) {
        super(layoutManager, context, rows, headers);
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflateView(viewType, parent));
    }

    @Override
    void bindTextCell(BaseViewHolder holder, int row, int column, String text) {
        holder.textView.setText(text);
        holder.itemView.setSelected(column == sortIndex);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                sortIndex = column;
                onItemClickListener.onItemClick(column);
            }
        });
    }

    @Override
    void bindItem(BaseViewHolder holder, int row, int column, SquadInfoBean.PlayerInfo playerInfo) {
        holder.textView.setText(getStringAt(playerInfo.getRow(), column + 2));
        holder.itemView.setSelected(column == sortIndex);
    }

    @Override
    public int getItemViewType(int row, int column) {
        return R.layout.item_match_data_content;
    }

    @Override
    public int getHeaderViewType() {
        return R.layout.item_match_data_header_sort;
    }
}
