/*
 * Supplies the history-type tabs for an Indicator and tracks the selection by each item's value
 * string rather than by index. Each getView inflates a fresh checked text view and styles it bold
 * and highlighted when its value equals selectedValue, then attaches a click handler. Clicking an
 * unselected tab stores its value, redraws all tabs and then reports the value to
 * OnTabChangedListener. Theme colours are looked up once, on the first getView, and cached along
 * with the context.
 */
package com.valrilio.az.ui.adapters.guess;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessHomeListEntry;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

public class GuessHistoryTabAdapter extends Indicator.IndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<GuessHomeListEntry.HistoryType> items = new ArrayList<>();
    private Context context;
    private int textColorSelected;
    private int textColorNormal;
    private OnTabChangedListener listener;
    /**
     * The match key for the selection: TextUtils.equals treats two nulls as equal, so a null
     * selectedValue marks any item whose value is null as selected.
     */
    private String selectedValue;

    private void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }

    public GuessHistoryTabAdapter(List<GuessHomeListEntry.HistoryType> items, OnTabChangedListener listener, String selectedValue) {
        // Copies the given items, so later changes to the caller's list do not alter the tabs;
        // null leaves the list empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.listener = listener;
        this.selectedValue = selectedValue;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5037, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, container}, this,
                changeQuickRedirect, false, 5038, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The context doubles as the cache flag: colours are resolved once from the first
        // container's theme and reused for every later tab.
        if (context == null) {
            context = container.getContext();
            textColorSelected = ThemeResolver.getThemeColor(context, R.attr.text_color_f44236_ac3830);
            textColorNormal = ThemeResolver.getThemeColor(context, R.attr.text_color_999fac_73ffffff);
        }

        // The recycled view is ignored and a new one is inflated each time, so every tab's checked
        // state, colour and typeface are set from scratch below.
        view = LayoutInflater.from(context).inflate(R.layout.item_data_guess, container, false);
        CheckedTextView textView = (CheckedTextView) view;

        final String text = items.get(i).title;
        final String value = items.get(i).value;
        textView.setText(text);

        if (TextUtils.equals(value, selectedValue)) {
            textView.setTextColor(textColorSelected);
            textView.setChecked(true);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(textColorNormal);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setChecked(false);
        }

        view.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{value, v}, this, changeQuickRedirect, false, 5041,
                    new Class[]{String.class, View.class}, void.class).isSupported) {
                return;
            }
            // Tapping the tab that is already selected does nothing and fires no callback.
            if (TextUtils.equals(value, selectedValue)) {
                return;
            }
            // State is updated and tabs are redrawn before the listener runs, so
            // getSelectedPosition already returns the new index inside onTabChanged.
            setSelectedValue(value);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTabChanged(value);
            }
        });
        return view;
    }

    public int getSelectedPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5039, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Falls back to 0 when nothing is selected or the value is not found. For example,
        // selectedValue "x" with no item of value "x" returns 0, the same result as a match on the
        // first tab.
        if (items != null && selectedValue != null) {
            for (int i = 0; i < items.size(); i++) {
                final GuessHomeListEntry.HistoryType item = items.get(i);
                if (item != null && TextUtils.equals(item.value, selectedValue)) {
                    return i;
                }
            }
        }
        return 0;
    }

    public int getPositionOfValue(String value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 5040,
                new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Same first-match search with a 0 fallback; a null value matches the first item whose
        // value is null.
        if (items == null) {
            return 0;
        }
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).value, value)) {
                return i;
            }
        }
        return 0;
    }

    public interface OnTabChangedListener {
        void onTabChanged(String value);
    }
}
