package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of an indicator taken from a list: one tab per element, labelled by getPageTitle.
 */
public abstract class ListTabAdapter<T> extends Indicator.IndicatorAdapter {
    protected final List<T> tabs;
    protected LayoutInflater inflater;

    public ListTabAdapter(List<T> tabs) {
        this.tabs = tabs == null ? new ArrayList<T>() : tabs;
    }

    public abstract String getPageTitle(int position);

    public T getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        TextView tabView = convertView instanceof TextView ? (TextView) convertView
                : (TextView) inflater.inflate(R.layout.tab_data_match_item, container, false);
        tabView.setText(getPageTitle(position));
        return tabView;
    }
}
