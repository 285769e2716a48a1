/*
 * Built with a title list and an indicator, the adapter registers itself as that indicator's
 * adapter in the constructor. The indicator asks for one tab per title. getView makes a fresh
 * ZBTabTextView each time and passes this adapter to it as its style, so the abstract getters
 * supply each tab's colours, drawables, sizes, spacing and boldness.
 */
package com.nordemex.indicator.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of text for an Indicator; subclasses give the selected and unselected look (colours in
 * pixels, sizes in sp, paddings and margins in dp). It installs itself on the indicator it is
 * made for.
 */
public abstract class ZBBaseIndicatorAdapter extends Indicator.IndicatorAdapter implements ZBTabTextView.Style {

    private final List<String> titles;
    private final Indicator indicator;

    public ZBBaseIndicatorAdapter(List<String> titles, Indicator indicator) {
        // A null list is replaced by an empty one, which gives zero tabs. A given list is kept as
        // is, not copied.
        this.titles = titles == null ? new ArrayList<String>() : titles;
        this.indicator = indicator;
        if (indicator != null) {
            // Registration happens in the constructor, before any subclass constructor body has
            // run.
            indicator.setAdapter(this);
        }
    }

    public Context getContext() {
        // The context comes from the indicator cast to a View.
        return ((View) indicator).getContext();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setOnItemSelectedListener(Indicator.OnItemSelectedListener listener) {
        indicator.setOnItemSelectListener(listener);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new tab is built on every call, and convertView is never reused.
        ZBTabTextView tab = new ZBTabTextView(parent.getContext(), this);
        tab.setText(titles.get(position));
        return tab;
    }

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
