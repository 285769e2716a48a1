/*
 * Supplies the fragments and tab header views for an indicator view pager from a list of message
 * tabs. The constructor copies the given tabs into the adapter's own list. getFragmentForPage
 * passes each page's position, key and name to a FragmentFactory. getViewForTab inflates or reuses
 * a tab layout and shows the tab name plus a count badge shortened by formatCount. getTabs hands
 * out the internal list itself, so changes made through it show up in getCount and later tab
 * binds.
 */
package com.valrilio.az.ui.adapters.space;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.entries.space.MessageTabBean;
import com.valrilio.app.utils.TabIndicatorStyles;

import java.util.ArrayList;
import java.util.List;

public class MessagePagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * The adapter keeps its own copy, so later changes to the caller's original list are not seen;
     * only changes made through getTabs are.
     */
    private List<MessageTabBean> tabs = new ArrayList<>();
    private FragmentFactory factory;

    public MessagePagerAdapter(FragmentManager fragmentManager, List<MessageTabBean> tabs, FragmentFactory factory) {
        super(fragmentManager);
        // A null list leaves the adapter empty, and getCount returns 0.
        if (tabs != null) this.tabs.addAll(tabs);
        this.factory = factory;
    }

    /**
     * Thresholds are checked from the largest down and the first one exceeded wins: 12000 gives
     * "1w+", 1500 gives "1k+", 600 gives "500+", 100 gives "99+", and 99 or less is printed as is,
     * zero and negatives included.
     */
    private String formatCount(int count) {
        if (count > 10000) {
            return "1w+";
        } else if (count > 1000) {
            return "1k+";
        } else if (count > 500) {
            return "500+";
        } else if (count > 99) {
            return "99+";
        } else {
            return String.valueOf(count);
        }

    }


    public List<MessageTabBean> getTabs() {
        return tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // position must be in 0..getCount()-1, or the list lookup throws
        // IndexOutOfBoundsException.
        String key = tabs.get(position).key;
        if (this.factory != null) {
            return this.factory.createFragment(position ,key ,tabs.get(position).tabName);
        }
        // With no factory set, every page is a blank Fragment.
        return new Fragment();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The view is inflated only when no recycled view is passed in, and attach is false
        // because the indicator adds the view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_message, container, false);
        }
        MessageTabBean tab = tabs.get(position);

        TextView tvName = (TextView) convertView.findViewById(R.id.tv_tab_name);
        TextView tvNum = (TextView) convertView.findViewById(R.id.tv_tab_num);
        tvName.setText(tab.tabName);
        // The badge is hidden for counts of zero or less, but its text is still set.
        tvNum.setVisibility(tab.num > 0 ? View.VISIBLE : View.GONE);
        tvNum.setText(formatCount(tab.num));
        TabIndicatorStyles.applyTextColorDefault(tvName);
        return convertView;
    }

    public String getTabName(int position) {
        return tabs.get(position).tabName;
    }

    /**
     * The host builds each page here; key and tabName come from the tab at the same position.
     */
    public interface FragmentFactory {
        Fragment createFragment(int position , String key ,String tabName);
    }
}
