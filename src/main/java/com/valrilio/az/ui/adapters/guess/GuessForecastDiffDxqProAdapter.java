/*
 * Keeps goal-flow entries, which setData replaces as a whole, and binds each entry as three cells:
 * total, goal and loss. Each cell's text is built by text from its DiffBean. Rows are
 * GuessTextRowHolder instances created with the constructor's context.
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
 * Goal-flow cells: total, scored and conceded labels of one period.
 */
public class GuessForecastDiffDxqProAdapter extends HFAdapter {

    private final Context context;
    private final List<GuessForecastDiffDetailEntity.GoalDataBean> data = new ArrayList<>();

    public GuessForecastDiffDxqProAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows; null clears them. */
    public void setData(List<GuessForecastDiffDetailEntity.GoalDataBean> list) {
        // The list is copied, so later changes to the caller's list do not affect the adapter
        // until setData is called again.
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
        // A null entry binds null. Otherwise each of the three cells may be null when its bean is
        // null.
        GuessForecastDiffDetailEntity.GoalDataBean item = data.get(position);
        ((GuessTextRowHolder) holder).bind(item == null ? null : Arrays.asList(text(item.total), text(item.goal), text(item.loss)));
    }

    /**
     * Joins title and text with one space; for example, title "Total" and text "3" give "Total 3".
     * If either is null the other is used alone, and if both are null the result is null.
     */
    private static String text(GuessForecastDiffDetailEntity.DiffBean bean) {
        if (bean == null) {
            return null;
        }
        return bean.title == null ? bean.text : bean.text == null ? bean.title : bean.title + " " + bean.text;
    }
}
