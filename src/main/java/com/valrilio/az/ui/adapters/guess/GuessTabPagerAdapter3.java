/*
 * Backs a tabbed view pager from a list of TabBean entries. Each entry gives a tab label from
 * getName and a page built by CommonUpsetIndexListFragment.newInstance from getKey. The list is
 * copied once in the constructor and never changed afterwards, so the count, tab views and pages
 * stay in step. Tabs are TextViews with a 50 dp minimum width and 12 dp side padding, restyled by
 * TabIndicatorStyles on every bind.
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
import com.valrilio.az.ui.contollers.guess2.CommonUpsetIndexListFragment;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;

import java.util.ArrayList;
import java.util.List;

public class GuessTabPagerAdapter3 extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and filled only in the constructor; a null argument leaves it empty, and getCount then
     * returns 0.
     */
    private final List<TabBean.ListBean> tabs = new ArrayList<>();

    public GuessTabPagerAdapter3(FragmentManager fm, List<TabBean.ListBean> tabs) {
        super(fm);
        if (tabs != null) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0]
                , this, changeQuickRedirect, false, 5157
                , new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return tabs.size();
    }

    @Override
    public View getViewForTab(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)
                , view, viewGroup}, this, changeQuickRedirect, false, 5158
                , new Class[]{Integer.TYPE, View.class, ViewGroup.class}
                , View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        TextView tabFragment;
        if (view == null) {
            tabFragment = (TextView) LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.tab_data_top_new, viewGroup, false);
        } else {
            tabFragment = (TextView) view;
        }
        // Width, padding and text colour are set again on every call, so a reused tab view gets
        // them too.
        tabFragment.setMinWidth(ScreenUtils2.dpToPx(viewGroup.getContext(), 50));
        int temp = ScreenUtils2.dpToPx(viewGroup.getContext(), 12);
        tabFragment.setPadding(temp, 0, temp, 0);
        tabFragment.setText(tabs.get(i).getName());

        TabIndicatorStyles.applyTextColorDefault(tabFragment);
        return tabFragment;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}
                , this, changeQuickRedirect, false, 5159
                , new Class[]{Integer.TYPE}
                , Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // A new fragment is built on each call, keyed by the tab at that position; position 1, for
        // example, loads the list for the second tab's key.
        return CommonUpsetIndexListFragment
                .newInstance(tabs.get(position).getKey());
    }
}
