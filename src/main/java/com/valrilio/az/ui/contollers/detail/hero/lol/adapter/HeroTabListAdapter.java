package com.valrilio.az.ui.contollers.detail.hero.lol.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tabs of the hero pages, one per item of a list. Subclasses say what each tab reads, and
 * may fix the tab width and text size.
 */
public class HeroTabListAdapter<T> extends Indicator.IndicatorAdapter {

    private final List<T> data = new ArrayList<>();

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setDataList(List<T> list) {
        setData(list);
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getDataList() {
        return data;
    }

    /** The tab's text; by default the item's own text. */
    public String getTitle(int position) {
        return getTabText(position);
    }

    public String getTabText(int position) {
        return String.valueOf(data.get(position));
    }

    /** Tab width in px; 0 or less wraps the text. */
    public int getItemWidth() {
        return 0;
    }

    /** Text size in sp. */
    public int getTextSize() {
        return 14;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTextSize());
        tab.setTextColor(ThemeResolver.getThemeColor(parent.getContext(), R.attr.text_color_333333_d9ffffff));
        int width = getItemWidth();
        tab.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
        tab.setPadding(width > 0 ? 0 : pad, 0, width > 0 ? 0 : pad, 0);
        tab.setText(getTitle(position));
        return tab;
    }
}
