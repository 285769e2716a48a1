/*
 * Shows one text cell per score outcome of the Poisson forecast, from a private list that setData
 * replaces wholesale. Each row is a GuessTextRowHolder bound with a single string, so every row
 * renders as one centred cell.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.guess.GuessForecastPoissonDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Score distribution grid of the Poisson forecast: one cell per score with its probability below.
 */
public class GuessForecastPoissonDistributionAdapter extends HFAdapter {

    private final Context context;
    /**
     * Holds the adapter's own copy of the caller's list, so later changes to that list don't show
     * until setData runs again.
     */
    private final List<GuessForecastPoissonDetailEntity.DistributionBean> data = new ArrayList<>();

    public GuessForecastPoissonDistributionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<GuessForecastPoissonDetailEntity.DistributionBean> list) {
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
        GuessForecastPoissonDetailEntity.DistributionBean item = data.get(position);
        // A null item gives an empty cell; otherwise the score, a line break and the bfb value,
        // each blank when null, so score "2:1" and bfb "12%" give "2:1\n12%".
        String text = item == null ? "" : (item.score == null ? "" : item.score) + "\n" + (item.bfb == null ? "" : item.bfb);
        ((GuessTextRowHolder) holder).bind(Collections.singletonList(text));
    }
}
