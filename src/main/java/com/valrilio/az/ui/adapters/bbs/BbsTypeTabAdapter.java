/*
 * Supplies tab views for an Indicator that lists post types, styling the selected tab bold at size
 * 18 and the others normal at size 16, each with its theme colour. The selection is held here: a
 * click on another tab stores its index, tells the listener, then redraws every tab through
 * notifyDataSetChanged.
 */
package com.valrilio.az.ui.adapters.bbs;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class BbsTypeTabAdapter extends Indicator.IndicatorAdapter {
    public List<String> items;
    private LayoutInflater inflater;
    /**
     * Defaults to 0, so the first tab shows as selected before any click.
     */
    private int selectedIndex;
    private OnTypeSelectedListener listener;

    public interface OnTypeSelectedListener {
        void onTypeSelected(int position, String item);
    }

    public BbsTypeTabAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily from the first parent's context, since the constructor
        // receives no context.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        TextView textView;
        if (convertView == null) {
            textView = (TextView) inflater.inflate(R.layout.tab_bbs_type_item, parent, false);
        } else {
            textView = (TextView) convertView;
        }

        textView.setText(items.get(position));
        if (selectedIndex == position) {
            textView.setTextColor(ThemeResolver.getThemeColor(textView.getContext(), R.attr.text_color_333333_d9ffffff));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setTextSize(18);
        } else {
            textView.setTextColor(ThemeResolver.getThemeColor(textView.getContext(), R.attr.text_color_999fac_73ffffff));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setTextSize(16);
        }

        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clicking the tab that is already selected does nothing, so the listener fires
                // only on a real change, and it runs before the redraw.
                if (selectedIndex == position) {
                    return;
                }
                selectedIndex = position;
                if (listener != null) {
                    listener.onTypeSelected(position, items.get(position));
                }
                notifyDataSetChanged();
            }
        });

        return textView;
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }
}
