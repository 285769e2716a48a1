/*
 * Turns each forecast entry into one row of text cells: the entry's title first, then one cell per
 * non-null option. setForecasts replaces the backing list and refreshes through the HF adapter.
 * Every row is drawn by GuessTextRowHolder, which adds cells until it can hold the longest row
 * bound so far.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.guess.GuessForecastPoissonDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Poisson forecast rows: the play's title, then one cell per option with its hit mark and note.
 */
public class GuessForecastPoissonYuceAdapter extends HFAdapter {

    private final Context context;
    private final List<GuessForecastPoissonDetailEntity.ForecastBean> forecasts = new ArrayList<>();

    public GuessForecastPoissonYuceAdapter(Context context) {
        this.context = context;
    }

    public void setForecasts(List<GuessForecastPoissonDetailEntity.ForecastBean> list) {
        forecasts.clear();
        if (list != null) {
            forecasts.addAll(list);
        }
        notifyDataSetChangedHF();
    }

    @Override
    public int getItemCountHF() {
        return forecasts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        return new GuessTextRowHolder(context);
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        GuessForecastPoissonDetailEntity.ForecastBean item = forecasts.get(position);
        List<String> cells = new ArrayList<>();
        if (item != null) {
            // The title is added even when null; GuessTextRowHolder shows a null cell as empty
            // text, so the first column keeps its place.
            cells.add(item.title);
            if (item.row != null) {
                for (GuessForecastPoissonDetailEntity.ForecastListBean option : item.row) {
                    if (option == null) {
                        // Null options are skipped, not left blank, so the options after them
                        // shift one cell left.
                        continue;
                    }
                    StringBuilder text = new StringBuilder(option.title == null ? "" : option.title);
                    if (option.hit != null && !option.hit.isEmpty()) {
                        // The hit mark joins the option title on the same line after a space, and
                        // an empty mark adds nothing: title "A" and hit "X" give "A X".
                        text.append(' ').append(option.hit);
                    }
                    if (option.bottom != null && !option.bottom.isEmpty()) {
                        // The note goes on a second line inside the same cell.
                        text.append('\n').append(option.bottom);
                    }
                    cells.add(text.toString());
                }
            }
        }
        ((GuessTextRowHolder) holder).bind(cells);
    }
}
