/*
 * Lists the cities found by a search as single TextViews built in code. setCities replaces the
 * backing list and refreshes through the HF adapter, and getItem lets the caller map a tapped
 * position back to its city.
 */
package com.valrilio.az.ui.adapters.platform;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.recyclerview.HFAdapter;
import com.valrilio.az.entries.platform.MatchCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of the match-city picker: one city name per row; taps reach the adapter's item
 * click listener.
 */
public class MatchCitySearchAdapter extends HFAdapter {
    private final Context context;
    /**
     * The list passed to setCities is copied in, so later changes to the caller's list don't show
     * until setCities runs again.
     */
    private final List<MatchCityEntity.City> cities = new ArrayList<>();

    public MatchCitySearchAdapter(Context context) {
        this.context = context;
    }

    public void setCities(List<MatchCityEntity.City> list) {
        cities.clear();
        if (list != null) {
            cities.addAll(list);
        }
        notifyDataSetChangedHF();
    }

    /**
     * No bounds check: position must lie within the current list.
     */
    public MatchCityEntity.City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public int getItemCountHF() {
        return cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp side and 12dp vertical padding, converted with the screen density and truncated to
        // whole pixels.
        textView.setPadding((int) (15 * density), (int) (12 * density), (int) (15 * density), (int) (12 * density));
        // Full width, so the row spans the list and not just its text.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(cities.get(position).name);
    }
}
