/*
 * Builds a fixed set of five schedule filter pages for an indicator view pager, one per getTabName
 * entry. All pages share one MatchListFilter and the same group name. Fragments are created once
 * in the constructor and kept in a list indexed by page. Tab views are fixed-width text views, and
 * a tab's label is swapped for a short display name when its name matches a LabelDecoder name.
 * getFragmentAt lets callers reach a page's fragment by index.
 */
package com.valrilio.az.ui.contollers.live.all.adapter;

import android.content.Context;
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
import com.valrilio.az.ui.contollers.live.all.BaseScheduleFragment;
import com.valrilio.az.ui.contollers.live.all.MatchScheduleFilterListFragment;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.LabelDecoder;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFilterPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Robust hot-patch hook: a supported PatchProxy result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context context;
    protected LayoutInflater inflater;
    protected int tabWidth;
    protected final boolean tabsEnabled;
    protected MatchListFilter screenHelper;
    protected List<BaseScheduleFragment> fragments = new ArrayList<>();

    public ScheduleFilterPagerAdapter(Context context, FragmentManager fragmentManager, MatchListFilter helper,
                                      boolean tabsEnabled) {
        super(fragmentManager);
        this.context = context;
        this.tabsEnabled = tabsEnabled;
        this.inflater = LayoutInflater.from(context);
        this.screenHelper = helper;
        // Integer division into five, matching the five tabs: 1080 px gives 216 px each.
        this.tabWidth = ScreenUtils2.getScreenWidth() / 5;
        // Runs after screenHelper is set, since each fragment is created with it.
        createFragments();
    }

    public void createFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21333, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Appends without clearing; starting from the empty list, this puts tab i's fragment at
        // index i.
        for (int i = 0; i < 5; ++i) {
            String group = "综合";
            String name = getTabName(i);
            fragments.add(MatchScheduleFilterListFragment.newInstance(name, group, screenHelper));
        }
    }

    public String getTabName(int index) {
        // Indices outside 0 to 4 fall through to null.
        switch (index) {
            case 0:
                return "全部";
            case 1:
                return "一级";
            case 2:
                return MatchListFilter.SCREEN_COMPETITIVE;
            case 3:
                return MatchListFilter.SCREEN_NORTH;
            case 4:
                return MatchListFilter.SCREEN_FOOTBALL;
        }
        return null;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21335, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // No range check: positions outside 0 to 4 throw from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Fixed at five, matching getTabName and the five fragments created.
        return 5;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 21334, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tab_match_schedule_filter, container, false);
        }
        // The layout root must be a TextView, since the view is cast directly.
        TextView tab = (TextView) convertView;
        ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
        layoutParams.width = tabWidth;
        convertView.setLayoutParams(layoutParams);

        String text = getTabName(position);
        // Only the tab's display text changes; the fragment keeps the full tab name from
        // getTabName.
        if (TextUtils.equals(text, LabelDecoder.getTraditionalTabName())) {
            text = "传统";
        } else if (TextUtils.equals(text, LabelDecoder.getFootballBasketballTabName())) {
            text = "竞·足篮";
        }
        tab.setText(text);
        return tab;
    }

    public BaseScheduleFragment getFragmentAt(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 21336, new Class[]{Integer.TYPE}, BaseScheduleFragment.class);
        if (result.isSupported) {
            return (BaseScheduleFragment) result.result;
        }
        // Same lookup as getFragmentForPage, but typed as BaseScheduleFragment so callers need no
        // cast.
        return fragments.get(position);
    }
}
