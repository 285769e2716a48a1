/*
 * Supplies sort tabs for an Indicator from key-value pairs, where t is the title shown and v is
 * the value reported when a tab is selected. The adapter itself handles clicks for every tab:
 * getView stores each tab's position in its view tag, and onClick reads it back to move
 * selectedIndex, redraw and notify OnTabSelectedListener. getSelectedTitle and getSelectedValue
 * read the same index and fall back to defaults when it is out of range.
 */
package com.valrilio.az.ui.adapters.guess;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessNewEntry;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class GuessSortTabAdapter extends Indicator.IndicatorAdapter implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<GuessNewEntry.KeyValue> items = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first tab is selected by default. setItems does not reset it, so after a
     * shorter list it can point past the end and the getters fall back.
     */
    private int selectedIndex;
    private OnTabSelectedListener listener;

    public void setItems(List<GuessNewEntry.KeyValue> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 5031, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // Copies the given items; null leaves the tab list empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }


    public String getSelectedTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5036, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The range check covers an empty list or a stale index; for example, selectedIndex 3 with
        // two items returns 综合.
        if (selectedIndex >= 0 && selectedIndex < getCount()) {
            return items.get(selectedIndex).t;
        }
        return "综合";
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5032, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this,
                changeQuickRedirect, false, 5033, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        // Recycled tab views are reused, so the text, tag, colour, background and listener are all
        // rebound on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_guess_indetail_sort_tab, container, false);
        }
        final boolean isSelected = selectedIndex == position;
        TextView tabView = (TextView) convertView.findViewById(R.id.tv_tab);
        tabView.setText(items.get(position).t);
        // The position stored as an Integer tag is how onClick learns which tab was tapped.
        tabView.setTag(position);

        tabView.setTextColor(ThemeResolver.getThemeColor(tabView.getContext(), isSelected ? R.attr.text_color_f44236_ac3830 : R.attr.text_color_999fac_73ffffff));
        tabView.setBackgroundResource(ThemeResolver.getThemeResourceId(tabView.getContext(), isSelected ? R.attr.bg_corner_14_color_19f44236_19ac3830 : R.attr.bg_color_ffffff_252525));
        tabView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5034, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        if (view.getTag() instanceof Integer) {
            Integer position = (Integer) view.getTag();
            // Changes the selection only for a different, in-range position, and redraws before
            // reporting the new value.
            if (selectedIndex != position && position < getCount()) {
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onValueSelected(items.get(position).v);
                }
            }
            // Runs for every tagged tap, so a tap that changes the selection fires onValueSelected
            // and then onTabReselected.
            if (listener != null) {
                listener.onTabReselected();
            }
        }
    }

    public interface OnTabSelectedListener {
        void onValueSelected(String value);

        void onTabReselected();
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public String getSelectedValue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5035, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null rather than a default when the index is out of range.
        if (selectedIndex >= 0 && selectedIndex < getCount()) {
            return items.get(selectedIndex).v;
        }
        return null;
    }
}
