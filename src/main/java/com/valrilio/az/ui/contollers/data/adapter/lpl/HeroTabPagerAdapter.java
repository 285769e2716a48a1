/*
 * Copies the given tabs once, then serves each tab's label view and page fragment by position. The
 * tab's mode decides first: a "web" mode skips the key and opens the web page. Otherwise the key
 * picks a native fragment, with the web page as the fallback.
 */
package com.valrilio.az.ui.contollers.data.adapter.lpl;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.common.webview.WebParameter;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LOLHeroHanbokFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LOLHeroInfoFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LOLHeroNewsFragment;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LOLHeroWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of the LOL hero page: "info" opens the hero info, "strategy" the build pages, "news" the
 * hero's news; "web" tabs and unknown keys open the tab's url.
 */
public class HeroTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final List<TabBean.ListBean> tabs = new ArrayList<>();

    /**
     * The tabs are copied into this adapter's own list, so later changes to the caller's list
     * don't alter the page count. A null list gives zero tabs.
     */
    public HeroTabPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> tabs) {
        super(fragmentManager);
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused only when it is already a TextView; anything else is
        // replaced by a new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        // Converts 12dp of side padding to pixels, e.g. density 2.0 gives 24px on each side.
        int padding = (int) (12 * container.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setText(tabs.get(position).getName());
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        TabBean.ListBean tab = tabs.get(position);
        // A null key is turned into "" because switching on a null String throws
        // NullPointerException.
        String key = tab.getKey() == null ? "" : tab.getKey();
        String url = tab.getApi_url();
        // TextUtils.equals accepts a null mode. A tab with mode "web" and key "info" still opens
        // the web fragment.
        if (!TextUtils.equals("web", tab.getMode())) {
            switch (key) {
                case "info":
                    return LOLHeroInfoFragment.newInstance(url, tab.getName());
                case "strategy":
                    return LOLHeroHanbokFragment.newInstance(url, tab.getName());
                case "news":
                    return LOLHeroNewsFragment.newInstance(url, tab.getName());
                default:
                    break;
            }
        }
        // Reached by "web" tabs and by any key not matched above. Each gets a web page built from
        // the tab's api_url.
        return LOLHeroWebFragment.getInstance(new WebParameter(url), tab.getName(), "");
    }
}
