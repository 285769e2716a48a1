/*
 * Supplies the tab views for a shizhefei Indicator: one TextView per entry in titles, each
 * inflated from tab_data_top and set to 12sp text.
 */
package com.valrilio.az.ui.contollers.detail.index.football;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;

public class TabIndicatorAdapter extends Indicator.IndicatorAdapter {
    /**
     * Taken from App at construction and used only to resolve the transparent background color.
     */
    private Context context = App.getContext();
    private LayoutInflater inflater;

    /**
     * Must be non-null; getCount reads its length directly.
     */
    public String[] titles;

    public TabIndicatorAdapter(String[] titles) {
        super();
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Created lazily from the first parent's context and reused for every later tab.
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());

        TextView tabView;
        if (convertView == null) {
            tabView = (TextView) inflater.inflate(R.layout.tab_data_top, parent, false);
            // Only newly inflated tabs get the transparent background; a reused convertView keeps
            // whatever it already has.
            tabView.setBackgroundColor(context.getResources().getColor(R.color.color_00000000));
        } else {
            tabView = (TextView) convertView;
        }
        // Text and size are set on every call, so a recycled view shows the title for its current
        // position.
        tabView.setText(titles[position]);
        tabView.setTextSize(12);
        return tabView;
    }
}
