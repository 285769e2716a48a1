/*
 * Keeps statistic rows, which setData replaces as a whole, and binds each row into a
 * GuessTextRowHolder as three cells in order: left value, title, right value. Holders are created
 * with the context given to the constructor.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.guess.GuessForecastDiffDetailEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Statistic comparison rows: home value, item title, away value.
 */
public class GuessForecastDiffJqAdapter extends HFAdapter {

    private final Context context;
    private final List<GuessForecastDiffDetailEntity.StatDataBean> data = new ArrayList<>();

    public GuessForecastDiffJqAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; null clears them. */
    public void setData(List<GuessForecastDiffDetailEntity.StatDataBean> list) {
        // The caller's list is copied, so later changes to it don't reach the adapter.
        // notifyDataSetChangedHF redraws the rows after each replacement.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new GuessTextRowHolder(context);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        // The order left, title, right puts the item name between the two sides' values. A null
        // entry binds null.
        GuessForecastDiffDetailEntity.StatDataBean item = data.get(position);
        ((GuessTextRowHolder) holder).bind(item == null ? null : Arrays.asList(item.left, item.title, item.right));
    }
}
