/*
 * Turns a list of data items into an IndicatorViewPager's tabs. Each tab is a fresh ZBTabTextView
 * titled by getTabName. The adapter passes itself to the tab as its Style, so the abstract look
 * getters below are what the tab reads when it is created and on every selection change.
 */
package com.nordemex.indicator.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tabs and fragment pages for an IndicatorViewPager: one tab per data item, titled by
 * getTabName; subclasses give the pages and the selected / unselected look.
 */
public abstract class ZBBaseViewPagerIndicatorAdapter<T> extends IndicatorViewPager.IndicatorFragmentPagerAdapter implements ZBTabTextView.Style {

    private final Indicator indicator;
    private final List<T> datas;

    public ZBBaseViewPagerIndicatorAdapter(FragmentManager fragmentManager, Indicator indicator, List<T> datas) {
        super(fragmentManager);
        this.indicator = indicator;
        // A null list becomes an empty one. A given list is kept as the live backing store, so
        // items added to it later change getCount and the titles.
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public Context getContext() {
        // Precondition: the indicator must be a View, or this cast throws ClassCastException.
        return ((View) indicator).getContext();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // convertView is ignored, so every call builds a new tab view.
        ZBTabTextView tab = new ZBTabTextView(container.getContext(), this);
        tab.setText(getTabName(datas.get(position)));
        return tab;
    }

    public abstract String getTabName(T data);

    public abstract int getSelectTextColor();

    public abstract int getUnSelectTextColor();

    public abstract Drawable getSelectDrawable();

    public abstract Drawable getUnSelectDrawable();

    public abstract int getMarginLeftRight();

    public abstract int getMarginTopBottom();

    public abstract int getPaddingLeftRight();

    public abstract int getPaddingTopBottom();

    public abstract boolean isBoldSelect();

    public abstract int getSelectTextSize();

    public abstract int getUnSelectTextSize();
}
