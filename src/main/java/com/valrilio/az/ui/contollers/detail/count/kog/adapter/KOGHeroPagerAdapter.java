/*
 * Supplies the tab labels and page fragments for an indicator-driven view pager. The constructor
 * copies the given tab list and then filters it through TeenModeHelper. That filtered list then
 * sets the page count, the text of each tab view and the fragment built for each position.
 * Fragment choice checks the tab's mode first and falls back to its key.
 */
package com.valrilio.az.ui.contollers.detail.count.kog.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.kog.KOGHeroInfoFragment;
import com.valrilio.az.ui.contollers.data.fragment.kog.KOGHeroStrategyFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LOLHeroWebFragment;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class KOGHeroPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Robust patch hook: each overridden method first asks PatchProxy whether a loaded patch
     * handles the call, and returns the patch's result when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The adapter works on its own list, so removing tabs never alters the caller's list; every
     * position refers to this list.
     */
    private List<TabBean.ListBean> tabs = new ArrayList<>();

    public KOGHeroPagerAdapter(FragmentManager fm, List<TabBean.ListBean> tabs) {
        super(fm);
        // A null tab list leaves the adapter empty, so getCount returns 0.
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
        // Removal runs after the copy, so the count and every position reflect the filtered list.
        TeenModeHelper.getInstance().removeNewsTab(this.tabs);
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13989, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabs.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 13990, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A passed-in convertView is reused, otherwise tab_data_top_new is inflated; the cast
        // requires that layout's root to be a TextView.
        TextView textView = (TextView) (convertView == null ? LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top_new, container, false) : convertView);
        // Styling is applied again on reused views too, so a recycled tab always gets the default
        // colours, a 50dp minimum width and 12dp side padding.
        TabIndicatorStyles.applyTextColorDefault(textView);
        textView.setMinWidth(ScreenUtils2.dpToPx(container.getContext(), 50));
        int legPadding = ScreenUtils2.dpToPx(container.getContext(), 12);
        textView.setPadding(legPadding, 0, legPadding, 0);
        textView.setText(tabs.get(position).getName());
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13991, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        TabBean.ListBean tab = tabs.get(position);
        // A null key becomes an empty string because a switch on a null String throws
        // NullPointerException.
        String key = tab.getKey() == null ? "" : tab.getKey();
        String url = tab.getApi_url();
        // Mode wins over key: a tab with key "info" and mode "web" still gets the web fragment;
        // TextUtils.equals treats a null mode as not equal.
        if (TextUtils.equals("web", tab.getMode())) {
            //如果是web打开，强制打开
            return LOLHeroWebFragment.getInstance(new WebParameter(url), tab.getName(), "");
        }
        Fragment fragment;
        switch (key) {
            case "info":
                fragment = KOGHeroInfoFragment.newInstance(url, tab.getName());
                break;
            case "strategy":
                fragment = KOGHeroStrategyFragment.newInstance(url, tab.getName());
                break;
            // Any other key, including the empty string from a null key, opens the tab's api url
            // in the web fragment.
            default:
                fragment = LOLHeroWebFragment.getInstance(new WebParameter(url), tab.getName(), "");
                break;
        }

        return fragment;
    }
}
