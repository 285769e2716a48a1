/*
 * Backs an IndicatorViewPager with one tab and one page per TabBean.ListBean. getViewForTab reuses
 * or inflates a text view and gives it a fixed minimum width, padding, the tab's name and the
 * default indicator text colours. getFragmentForPage creates a CommonChangeIndexListFragment keyed
 * by the tab's key. The tab list is copied in the constructor and is not modified anywhere else.
 */
package com.valrilio.az.ui.adapters.guess;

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
import com.valrilio.az.ui.contollers.guess2.CommonChangeIndexListFragment;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;

import java.util.ArrayList;
import java.util.List;

public class GuessTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The adapter's own copy of the tabs; a null list from the caller leaves it empty, so the
     * pager has zero pages.
     */
    private final List<TabBean.ListBean> tabs = new ArrayList<>();

    public GuessTabPagerAdapter(FragmentManager fragmentManager, List<TabBean.ListBean> tabs) {
        super(fragmentManager);
        if (tabs != null) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4326, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabs.size();
    }

    @Override
    public View getViewForTab(int position, View view, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, container}, this,
                changeQuickRedirect, false, 4327, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A recycled view is cast straight to TextView, so the root of the tab layout must be a
        // TextView.
        TextView tabView = view == null ? (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top_new, container, false) : (TextView) view;
        // The 50dp minimum width and 12dp side padding are reapplied on each call, overriding
        // whatever the layout sets.
        tabView.setMinWidth(ScreenUtils2.dpToPx(container.getContext(), 50));
        int pad = ScreenUtils2.dpToPx(container.getContext(), 12);
        tabView.setPadding(pad, 0, pad, 0);
        tabView.setText(tabs.get(position).getName());
        TabIndicatorStyles.applyTextColorDefault(tabView);
        return tabView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 4328, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        TabBean.ListBean tabBean = tabs.get(position);
        // Each call builds a new fragment from the tab's key; position must be below getCount.
        return CommonChangeIndexListFragment.newInstance(tabBean.getKey());
    }
}
