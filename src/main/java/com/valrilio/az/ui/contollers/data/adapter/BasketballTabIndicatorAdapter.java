/*
 * Draws a row of basketball tab titles in which one index, fixed at construction, is styled as
 * selected. The constructor resolves the theme colors once from the given context, and every view
 * reuses them. getView styles each plain TextView either as selected (selected color, the given
 * drawable as background, bold) or as normal (normal color, a flat background color, default
 * typeface). Because selectedIndex is final, showing a different selection needs a new adapter.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.NewBasketballPlayerDataBean;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

/**
 * 篮球tab适配器
 */

public class BasketballTabIndicatorAdapter extends Indicator.IndicatorAdapter {
    private final List<? extends NewBasketballPlayerDataBean.Tab> tabs;
    private final Context context;
    private final int selectedIndex;
    private final Drawable selectedDrawable;
    /**
     * These colors are read from theme attributes of the context passed to the constructor, not of
     * the parent view in getView.
     */
    private int selectedTextColor;
    private int normalTextColor;
    private int  normalBackgroundColor;

    public BasketballTabIndicatorAdapter(Context context, List<? extends NewBasketballPlayerDataBean.Tab> tabs, Drawable selectedDrawable, int selectedIndex) {
        this.selectedDrawable = selectedDrawable;
        this.tabs = tabs;
        this.context = context;
        this.selectedIndex = selectedIndex;
        selectedTextColor = ThemeResolver.getThemeColor(context,R.attr.text_color_333333_d9ffffff);
        normalTextColor = ThemeResolver.getThemeColor(this.context,R.attr.text_color_999fac_73ffffff);
        normalBackgroundColor= ThemeResolver.getThemeColor(this.context,R.attr.bg_color_f7f9fb_121212);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(parent.getContext());
            // MATCH_PARENT in both directions makes the label fill the slot the indicator gives
            // each tab.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            textView = (TextView) convertView;
        }
        // Any exception while binding, such as a position outside the list, is printed and
        // swallowed. The view is still returned, possibly only partly styled.
        try {
            textView.setGravity(Gravity.CENTER);
            textView.setText(tabs.get(position).getTitle());
            textView.setTextSize(14);
            // Both branches set the color, background and typeface, so a recycled view never keeps
            // the previous tab's selected styling.
            if (selectedIndex == position) {
                textView.setTextColor(selectedTextColor);
                textView.setBackground(selectedDrawable);
                textView.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTextColor(normalTextColor);
                textView.setBackgroundColor(normalBackgroundColor);
                textView.getPaint().setTypeface(Typeface.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return textView;
    }
}
