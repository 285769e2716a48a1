/*
 * Shows an array of string labels as checkable tabs, with a single selected index that the adapter
 * tracks itself. Clicking a tab stores its position, redraws all tabs through
 * notifyDataSetChanged, and then tells the registered listener. Subclasses can change the item
 * layout and both color attributes by overriding the three getters that getView reads. The colors
 * are resolved only on the first getView call.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.LayoutRes;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

public class LabelTabAdapter extends Indicator.IndicatorAdapter {
    /**
     * This starts at 0, so the first label shows as selected before any click. setLabels keeps the
     * index, so with index 3 and a new two-label array, no label shows as selected.
     */
    private int selectedIndex;
    private String[] labels;
    private LayoutInflater inflater;
    private int selectedTextColor;
    private int normalTextColor;
    private OnLabelSelectedListener onItemSelectedListener;

    public LabelTabAdapter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels != null ? labels.length : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int i = position;
        // The inflater and both colors are set together on the first call, using the parent's
        // context. After that, the color getters are not read again.
        if (inflater == null) {
            Context context = parent.getContext();
            inflater = LayoutInflater.from(context);
            selectedTextColor = ThemeResolver.getThemeColor(context, getSelectedColorAttr());
            normalTextColor = ThemeResolver.getThemeColor(context, getNormalColorAttr());
        }
        // A new view is inflated on every call and convertView is ignored, so each redraw attaches
        // fresh click listeners.
        View view = inflater.inflate(getItemLayoutRes(), parent, false);
        // The item layout's root must be a CheckedTextView, including in layouts supplied by
        // subclasses.
        CheckedTextView textView = (CheckedTextView) view;
        textView.setText(labels[position]);
        if (position == selectedIndex) {
            textView.setTextColor(selectedTextColor);
            textView.setChecked(true);
        } else {
            textView.setTextColor(normalTextColor);
            textView.setChecked(false);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is updated before the redraw and the callback, so both see the new
                // selection. Clicking the tab that is already selected still redraws and calls the
                // listener.
                selectedIndex = i;
                notifyDataSetChanged();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onLabelSelected(selectedIndex);
                }
            }
        });
        return view;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectedListener(OnLabelSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    @LayoutRes
    public int getItemLayoutRes() {
        return R.layout.item_data_label2;
    }

    public int getNormalColorAttr() {
        return R.attr.text_color_999fac_73ffffff;
    }

    public int getSelectedColorAttr() {
        return R.attr.primary_color_f44236_ac3830;
    }

    public interface OnLabelSelectedListener {
        void onLabelSelected(int position);
    }
}
