/*
 * Supplies tab headers for a fragment pager from a list of tab beans, and leaves building each
 * page's fragment to subclasses. The constructor keeps the given list only when it is non-empty,
 * then passes whichever list it holds to TeenModeHelper.removeNewsTab. getCount and getViewForTab
 * both read that same list, so the tab count and tab labels match the pages that subclasses build
 * from it.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.TabBean;
import com.valrilio.az.ui.contollers.teen.TeenModeHelper;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    protected List<TabBean.ListBean> tabs=new ArrayList<>();

    public List<TabBean.ListBean> getTabs() {
        return tabs;
    }

    public BaseTabPagerAdapter(FragmentManager fragmentManager,List<TabBean.ListBean> tabs) {
        super(fragmentManager);
        // When CollectionUtils.isEmpty reports the argument as empty, the field keeps its own new
        // empty list, and getCount returns 0.
        if (!CollectionUtils.isEmpty(tabs)){
            this.tabs=tabs;
        }
        // This runs after the assignment, so it works on the list actually kept. When the caller's
        // list was adopted, that is the caller's own list object.
        TeenModeHelper.getInstance().removeNewsTab(this.tabs);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused as is. The root of tab_data_top_new must be a TextView for
        // the cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_data_top_new, container, false);
        }
        TextView textView = (TextView) convertView;
        TabIndicatorStyles.applyTabTopSelectorColor(textView);
        textView.setMinWidth(ScreenUtils2.dpToPx(container.getContext(), 50));
        // 12 dp is converted to pixels for the current screen and used as padding on both sides.
        // Together with the 50 dp minimum width, this sizes each tab.
        int dp = ScreenUtils2.dpToPx(container.getContext(), 12);
        textView.setPadding(dp, 0, dp, 0);
        textView.setText(tabs.get(position).getName());
        return convertView;
    }
}
