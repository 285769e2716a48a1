/*
 * Copies the news list at construction and shows each entry in a GuessForecastNewsItemCell, which
 * is the item view of an anonymous ViewHolder. The same VipInfo object given to the constructor is
 * passed to every cell on each bind.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.guess.BaseGuessForecastEntity;
import com.valrilio.az.entries.guess.GuessForecastNewsEntity;
import com.valrilio.az.ui.contollers.guess2.cell.GuessForecastNewsItemCell;

import java.util.ArrayList;
import java.util.List;

/**
 * Exclusive-news list of a forecast page: one news item cell per entry, each told the user's VIP
 * state so it shows or locks its content.
 */
public class GuessForecastNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<GuessForecastNewsEntity.ListContent> list = new ArrayList<>();
    private final BaseGuessForecastEntity.VipInfo vipInfo;

    /**
     * The list is copied, while vipInfo is kept as the same object the caller passed.
     */
    public GuessForecastNewsAdapter(List<GuessForecastNewsEntity.ListContent> list, BaseGuessForecastEntity.VipInfo vipInfo) {
        if (list != null) {
            this.list.addAll(list);
        }
        this.vipInfo = vipInfo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GuessForecastNewsItemCell cell = new GuessForecastNewsItemCell(parent.getContext());
        // The cell is created in code, so it needs RecyclerView layout params to fill the width
        // and size its height to its content.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuessForecastNewsItemCell cell = (GuessForecastNewsItemCell) holder.itemView;
        // The VIP state is set before setUp on every bind, so a recycled cell has the state in
        // place when its content is set.
        cell.setVipInfo(vipInfo);
        cell.setUp(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
