/*
 * Keeps win/draw/loss rows, which setData replaces as a whole, and binds each row into a
 * GuessTextRowHolder as four cells. The cells are title, odds, rate and the title of diff. Holders
 * are built with the constructor's context.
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
 * Win/draw/loss rows: outcome, odds, rate and the model difference.
 */
public class GuessForecastDiffSpfAdapter extends HFAdapter {

    private final Context context;
    private final List<GuessForecastDiffDetailEntity.SpfDataBean> data = new ArrayList<>();

    public GuessForecastDiffSpfAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; null clears them. */
    public void setData(List<GuessForecastDiffDetailEntity.SpfDataBean> list) {
        // Copying after clearing keeps the adapter's list separate from the caller's, and passing
        // null simply empties the table.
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
        // Only the title of diff is shown. A null diff leaves the fourth cell null, and a null
        // entry binds null.
        GuessForecastDiffDetailEntity.SpfDataBean item = data.get(position);
        ((GuessTextRowHolder) holder).bind(item == null ? null : Arrays.asList(item.title, item.odds, item.rate, item.diff == null ? null : item.diff.title));
    }
}
