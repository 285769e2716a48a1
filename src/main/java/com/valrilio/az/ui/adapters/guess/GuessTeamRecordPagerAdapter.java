/*
 * Drives a tab indicator and view pager over a list of record tabs. Each tab header is a TextView
 * showing the tab's name, and each page is a GuessTeamRecordFragment built from that name, the
 * tab's type and the current expanded flag. The tab list is copied once at construction, so later
 * changes to the caller's list are not seen. Each overridden method checks PatchProxy first and
 * returns its result when it is supported.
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
import com.valrilio.az.entries.guess.GuessTeamRecordEntity;
import com.valrilio.az.ui.contollers.guess.GuessTeamRecordFragment;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;

import java.util.ArrayList;
import java.util.List;

public class GuessTeamRecordPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<GuessTeamRecordEntity.TabBean> tabs = new ArrayList<>();
    private boolean expanded;
    private final String teamName;

    public GuessTeamRecordPagerAdapter(FragmentManager fragmentManager, List<GuessTeamRecordEntity.TabBean> tabs,
                                       boolean expanded, String teamName) {
        super(fragmentManager);
        // A null list leaves the adapter with zero pages instead of failing.
        if (tabs != null) this.tabs.addAll(tabs);
        this.expanded = expanded;
        this.teamName = teamName;
    }

    /**
     * Only fragments created after this call see the new value, because getFragmentForPage reads
     * expanded when it builds a page and nothing here rebuilds existing pages.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5055, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return tabs.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                5057, new Class[]{int.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // The name goes through getTabName and its bounds check, but tabs.get still needs position
        // inside the list.
        return GuessTeamRecordFragment.newInstance(getTabName(position), tabs.get(position).type, expanded);
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this,
                changeQuickRedirect, false, 5056, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A recycled tab view is reused. Otherwise tab_data_top_new is inflated against the
        // container without attaching, and its root must be a TextView.
        TextView textView = (TextView) (convertView == null
                ? LayoutInflater.from(container.getContext())
                .inflate(R.layout.tab_data_top_new, container, false)
                : convertView);
        // Width and padding are set on every bind, so reused views get them too: at least 50dp
        // wide with 15dp on each side.
        textView.setMinWidth(ScreenUtils2.dpToPx(container.getContext(), 50));
        int p = ScreenUtils2.dpToPx(container.getContext(), 15);
        textView.setPadding(p, 0, p, 0);
        textView.setText(tabs.get(position).name);

        TabIndicatorStyles.applyTextColorDefault(textView);

        return textView;
    }

    public String getTabName(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                5058, new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Positions at or past the tab count return an empty string rather than throwing. With 3
        // tabs, position 3 gives "".
        return position < getCount() ? tabs.get(position).name : "";
    }
}
