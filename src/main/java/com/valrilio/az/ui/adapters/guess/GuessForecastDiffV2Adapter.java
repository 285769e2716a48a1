/*
 * Copies the data list at construction and never changes it afterwards. Each entry is bound as one
 * single text rather than separate cells: its title, odds, rate and diff title are stacked on
 * separate lines. The lines are built by append, which skips empty parts.
 */
package com.valrilio.az.ui.adapters.guess;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.guess.GuessForecastDiffV2Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Win/draw/loss columns of the odds-difference card: outcome, odds, rate and the model's view.
 */
public class GuessForecastDiffV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<GuessForecastDiffV2Entity.Data> list = new ArrayList<>();

    /**
     * A null list gives an empty adapter. Otherwise the entries are copied into the adapter's own
     * list.
     */
    public GuessForecastDiffV2Adapter(List<GuessForecastDiffV2Entity.Data> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessTextRowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GuessForecastDiffV2Entity.Data data = list.get(position);
        StringBuilder text = new StringBuilder();
        // A null entry leaves the builder empty, so the holder gets a list holding one empty
        // string.
        if (data != null) {
            append(text, data.getTitle());
            append(text, data.getOdds());
            append(text, data.getRate());
            append(text, data.getDiff() == null ? null : data.getDiff().getTitle());
        }
        ((GuessTextRowHolder) holder).bind(Collections.singletonList(text.toString()));
    }

    /**
     * Adds a part only when it is non-empty, and puts a newline only between parts. For example,
     * title "Win", odds null and rate "45%" give "Win\n45%".
     */
    private static void append(StringBuilder text, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
