/*
 * Produces the tab title views for a shizhefei Indicator from a string array, one tab per entry.
 * Recycled views are reused as TextViews and their text is replaced.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;

public class TabTitleAdapter extends Indicator.IndicatorAdapter {

    private LayoutInflater inflater;
    private Context context = App.getContext();
    public String[] titles;

    public TabTitleAdapter(String[] titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null array yields no tabs instead of throwing.
        return titles == null ? 0 : titles.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        TextView result;
        if (convertView == null) {
            // The cast requires the layout's root element to be a TextView.
            result = (TextView) inflater.inflate(R.layout.tab_pre_match_score, parent, false);
        } else {
            result = (TextView) convertView;
        }
        // Clears any minimum height from the layout or its style, so the tab height follows the
        // text.
        result.setMinHeight(0);
        result.setText(titles[position]);
        return result;
    }
}
