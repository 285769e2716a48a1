/*
 * Copies the centre-info list at construction. Each entry is bound into a GuessTextRowHolder as
 * two cells, its left text and then its right text.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valrilio.az.entries.guess.BaseGuessForecastEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Centre info of a forecast card: one row per entry with its left and right text.
 */
public class GuessForecastHitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<BaseGuessForecastEntity.CenterInfo> infos = new ArrayList<>();

    /**
     * A null list leaves the adapter empty. The entries are copied, so the caller's list can
     * change without affecting the rows.
     */
    public GuessForecastHitAdapter(List<BaseGuessForecastEntity.CenterInfo> infos) {
        if (infos != null) {
            this.infos.addAll(infos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuessTextRowHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry binds null instead of two cells.
        BaseGuessForecastEntity.CenterInfo info = infos.get(position);
        ((GuessTextRowHolder) holder).bind(info == null ? null : Arrays.asList(info.getLeft(), info.getRight()));
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }
}
