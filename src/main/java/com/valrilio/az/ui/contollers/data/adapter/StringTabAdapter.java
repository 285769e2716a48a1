/*
 * Renders a list of strings as tabs, one TextView per item, from a layout that subclasses can
 * replace through getItemLayoutRes. getView creates the inflater lazily, reuses recycled views,
 * and sends each item through bindText, which subclasses can override to style the text.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;

import java.util.List;

/**
 * tab适配器
 */
public class StringTabAdapter extends Indicator.IndicatorAdapter {
    /**
     * This field is public and held by reference. A null list gives a count of 0.
     */
    public List<String> items;
    private LayoutInflater inflater;
    private Context context = App.getContext();

    public StringTabAdapter(List<String> strings) {
        this.items = strings;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }

        TextView textView;
        if (convertView == null) {
            convertView = inflater.inflate(getItemLayoutRes(), parent, false);
        }
        // The root of the item layout must be a TextView for this cast.
        textView = (TextView) convertView;
        bindText(textView, items.get(position));
        return convertView;
    }

    public void bindText(TextView textView, String text) {
        // A null view is skipped without error.
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    @LayoutRes
    public int getItemLayoutRes() {
        return R.layout.tab_data_match_item;
    }

}
