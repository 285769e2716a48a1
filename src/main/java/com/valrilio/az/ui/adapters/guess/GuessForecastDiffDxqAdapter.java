/*
 * Keeps rows of strings, which setData replaces as a whole, and binds each row unchanged into a
 * GuessTextRowHolder created with the constructor's context. Item counts and positions go through
 * HFAdapter's HF methods, and the position there indexes straight into data.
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
 * Over/under table: each row of strings is shown as equal-width cells.
 */
public class GuessForecastDiffDxqAdapter extends HFAdapter {

    private final Context context;
    private final List<List<String>> data = new ArrayList<>();

    public GuessForecastDiffDxqAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; null clears them. */
    public void setData(List<List<String>> list) {
        // Clearing and then copying means the adapter keeps its own list, so later changes to the
        // caller's list don't reach it. notifyDataSetChangedHF then refreshes the view.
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
        // A null row is passed on to the holder as null.
        List<String> item = data.get(position);
        ((GuessTextRowHolder) holder).bind(item == null ? null : item);
    }
}
