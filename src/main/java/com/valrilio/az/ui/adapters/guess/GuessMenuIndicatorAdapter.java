/*
 * Supplies tab views to an Indicator from a list of menu entries, each tab a TextView inflated
 * from layoutRes and labelled with its entry's name. setMenus replaces the whole list and redraws.
 * getName and getValue read the entry at an index and return "" past the end instead of throwing.
 * The inflater is created the first time getView runs, from the parent it is given.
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
import com.valrilio.az.entries.guess.GuessMainTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class GuessMenuIndicatorAdapter extends Indicator.IndicatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * setMenus copies the caller's entries in, so later adds or removes on the caller's list don't
     * reach the adapter.
     */
    private List<GuessMainTypeEntity.DataBean.MenuBean> menus = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Defaults to tab_guess_num_top; the second constructor sets another tab layout, whose root
     * must be a TextView because getView casts it.
     */
    private int layoutRes = R.layout.tab_guess_num_top;

    public GuessMenuIndicatorAdapter() {
    }

    public GuessMenuIndicatorAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void setMenus(List<GuessMainTypeEntity.DataBean.MenuBean> menus) {
        if (PatchProxy.proxy(new Object[]{menus}
                , this, changeQuickRedirect, false, 4780, new Class[]{List.class}
                , Void.TYPE).isSupported) {
            return;
        }
        // Cleared first, so a null argument leaves an empty menu rather than the old one.
        this.menus.clear();
        if (menus != null) {
            this.menus.addAll(menus);
        }
        notifyDataSetChanged();
    }

    public String getValue(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}
                , this, changeQuickRedirect, false, 4784,
                new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only the upper bound is checked, so index must not be negative or menus.get throws.
        return index < menus.size() ? menus.get(index).value : "";
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0]
                , this, changeQuickRedirect, false, 4781
                , new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return menus.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}
                , this, changeQuickRedirect, false, 4782,
                new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        TextView textView;
        // The inflater needs a Context, which this adapter only gets from the parent view, so it
        // is built on first use and kept.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        if (view == null) {
            textView = (TextView) inflater.inflate(layoutRes, viewGroup, false);
        } else {
            textView = (TextView) view;
        }
        textView.setText(getName(i));
        return textView;
    }

    public String getName(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}
                , this, changeQuickRedirect, false, 4783,
                new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return index < menus.size() ? menus.get(index).name : "";
    }
}
