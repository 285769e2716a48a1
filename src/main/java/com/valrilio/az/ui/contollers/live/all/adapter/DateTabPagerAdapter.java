/*
 * Builds one match-list page per date, plus one tab view per date, for an indicator view pager.
 * The constructor copies the given dates without nulls and creates every fragment at once. The
 * dates list, the fragments list and the page count therefore stay in step by index. Tab views get
 * their context from the container on first request and take a width of one fifth of the screen.
 * refreshFragments lets the owner ask every page to reapply its adapter filter without rebuilding
 * the pages.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import android.content.Context;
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
import com.valrilio.az.entries.live.DateBean;
import com.valrilio.az.ui.contollers.live.all.CommonDateMatchListFragment;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DateTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Robust hot-patch hook: each method first asks PatchProxy, and when the result is supported,
     * that result replaces the method body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<DateBean> dates = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Passed unchanged to every fragment created in createFragments.
     */
    private int tabType;
    /**
     * Zero until the first getViewForTab call sets it.
     */
    private int tabWidth;
    private Context context;

    public DateTabPagerAdapter(FragmentManager fragmentManager, List<DateBean> datas, int tabtype) {
        super(fragmentManager);
        // Copies the list so later changes to the caller's list don't shift pages. removeAll with
        // a singleton null removes every null entry, not just the first.
        this.dates = new ArrayList<>(datas);
        this.dates.removeAll(Collections.singleton(null));
        this.tabType = tabtype;
        createFragments();
    }

    /**
     * 创建fragment
     */
    private void createFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21313, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means a second run rebuilds the pages instead of appending duplicates.
        fragments.clear();
        // The constructor already drops null dates, so every date gets a fragment.
        for (int i = 0; i < dates.size(); i++) {
            DateBean dateBean = dates.get(i);
            // Each page gets the date's detail date, the shared tab type and the display date, so
            // dates [d0, d1] yield fragments at positions 0 and 1.
            CommonDateMatchListFragment fragment = CommonDateMatchListFragment.newInstance(dateBean.getDetaliDate(), tabType, dateBean.getDate());
            fragments.add(fragment);
        }
    }

    /**
     * 刷新fragments
     */
    public void refreshFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            // The cast holds because createFragments only ever adds CommonDateMatchListFragment
            // instances.
            CommonDateMatchListFragment fragment = (CommonDateMatchListFragment) fragments.get(i);
            if (fragment != null) {
                fragment.refreshAdapterFilter();
            }
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21314, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The count follows dates, which holds no null entries, so it matches the fragments.
        return dates.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21316, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // An out-of-range position returns null instead of throwing, for example position 3 when
        // there are three pages.
        if (position < 0 || position >= fragments.size()) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 21315, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // context doubles as the init flag, so the context and tab width are computed once, on the
        // first tab request.
        if (context == null) {
            context = container.getContext();
            // Integer division: for example, 1080 px wide gives 216 px per tab, so five tabs span
            // the screen width.
            tabWidth = ScreenUtils2.getScreenWidth() / 5;
        }
        // A recycled tab view is reused when given; otherwise one is inflated without attaching,
        // since the indicator adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_all_date, container, false);
        }

        // The width is reset on every bind, recycled views included, so each tab keeps the fixed
        // width.
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        layoutParams.width = tabWidth;
        convertView.setLayoutParams(layoutParams);

        TextView weekView = (TextView) convertView.findViewById(R.id.tv_week);
        TextView dateView = (TextView) convertView.findViewById(R.id.tv_date);
        // position indexes dates directly with no range check, so it must be below getCount.
        DateBean bean = dates.get(position);
        weekView.setText(bean.getWeek());
        dateView.setText(bean.getDate());
        return convertView;
    }
}
