/*
 * Turns one CountData into text rows for a list. notifyDataChanged rebuilds the row list from
 * scratch and tells the list it changed. getView inflates the even or odd layout by position and
 * writes each row's text. Event objects are shown through their string form, while statistic rows
 * are strings built up front.
 */
package com.valrilio.az.ui.contollers.detail.condition.header.cell.football;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.football.Count;
import com.valrilio.az.entries.detail.count.football.CountData;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * List rows of a football condition cell: the match events when the data has them, else the
 * home and away statistics side by side, one row a statistic, odd and even rows in their own
 * layouts.
 */
public class CountAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Holds either the event objects or the built statistic strings, never a mix, because each
     * notifyDataChanged call clears it before filling it.
     */
    private final List<Object> rows = new ArrayList<>();

    public CountAdapter(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;
    }

    public void notifyDataChanged(CountData countData, boolean isRefresh) {
        rows.clear();
        if (countData != null) {
            // Events win whenever the list has at least one; a null or empty events list falls
            // through to the statistics.
            if (countData.events != null && !countData.events.isEmpty()) {
                rows.addAll(countData.events);
            } else {
                // one row a statistic: the home figure, its name, the away figure
                Count host = countData.hostCount != null ? countData.hostCount : new Count();
                Count visit = countData.visitCount != null ? countData.visitCount : new Count();
                // Names are merged in order with home names first, and a name both sides have is
                // kept once: home {shots, corners} and away {corners, fouls} give rows shots,
                // corners, fouls.
                Set<String> names = new LinkedHashSet<>(host.keySet());
                names.addAll(visit.keySet());
                for (String name : names) {
                    rows.add(host.get(name) + "    " + name + "    " + visit.get(name));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the layout chosen in getView, so a recycled even-row view is only reused
        // for another even row; the two types are 0 and 1.
        return position % 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(position % 2 == 0 ? R.layout.item_condition_count_item_even
                    : R.layout.item_condition_count_item_odd, parent, false);
        }
        // Only a layout whose root is a TextView gets its text set; any other root is returned as
        // inflated.
        if (convertView instanceof TextView) {
            ((TextView) convertView).setText(String.valueOf(rows.get(position)));
        }
        return convertView;
    }
}
