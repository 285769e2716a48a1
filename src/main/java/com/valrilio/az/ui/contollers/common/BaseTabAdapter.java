package com.valrilio.az.ui.contollers.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of fragment pages under an indicator. Each tab is a title, the fragment class shown for it
 * and that fragment's arguments; titles act as keys. Subclasses add and remove entries in tabs and
 * then call notifyDataSetChanged, which makes the pages anew.
 */
public class BaseTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapterEx {

    /** One tab: its title, its fragment class and the fragment's arguments. */
    public static class TabItem {
        public String title;
        /** Shown after the title (a count, for instance); empty for none. */
        public String text = "";
        public final Class<? extends Fragment> clazz;
        public final Bundle args;

        public TabItem(String title, Class<? extends Fragment> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }

    protected final List<TabItem> tabs;
    protected final IndicatorViewPager indicatorViewPager;

    public BaseTabAdapter(FragmentManager fragmentManager, List<TabItem> tabs, IndicatorViewPager viewPager) {
        super(fragmentManager);
        this.tabs = tabs != null ? tabs : new ArrayList<>();
        this.indicatorViewPager = viewPager;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    public String getTitle(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position).title : null;
    }

    /** The index of the tab with this title, or -1. */
    public int indexOfTitle(String title) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).title != null && tabs.get(i).title.equals(title)) {
                return i;
            }
        }
        return -1;
    }

    /** The fragment already made for the page at index in this pager; null when none was made yet. */
    public Fragment findFragment(ViewPager viewPager, int index) {
        if (index < 0 || index >= tabs.size()) {
            return null;
        }
        return findExitFragment(viewPager, index);
    }

    /** Same as findFragment. */
    public Fragment getFragment(ViewPager viewPager, int index) {
        return findFragment(viewPager, index);
    }

    /** Same as findFragment. */
    public Fragment getFragmentAt(ViewPager viewPager, int index) {
        return findFragment(viewPager, index);
    }

    /** How many tabs carry this title. */
    public int countTabsNamed(String title) {
        int count = 0;
        for (TabItem item : tabs) {
            if (TextUtils.equals(item.title, title)) {
                count++;
            }
        }
        return count;
    }

    /** Renames the first tab titled oldTitle (its page stays). */
    public void replaceTab(String oldTitle, String newTitle) {
        int index = indexOfTitle(oldTitle);
        if (index >= 0) {
            tabs.get(index).title = newTitle;
            tabs.get(index).text = "";
        }
    }

    /** Sets the text shown after the title of the tab titled title. */
    public void updateTabText(String title, String text) {
        int index = indexOfTitle(title);
        if (index >= 0) {
            tabs.get(index).text = text == null ? "" : text;
        }
    }

    /** The fragment already made for the tab with this title; null when there is none. */
    public Fragment findFragmentByTitle(ViewPager viewPager, String title) {
        return findFragment(viewPager, indexOfTitle(title));
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                container.getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        TabItem item = tabs.get(position);
        textView.setText(TextUtils.isEmpty(item.text) ? item.title : item.title + " " + item.text);
        return textView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        TabItem item = tabs.get(position);
        try {
            Fragment fragment = item.clazz.newInstance();
            if (item.args != null) {
                fragment.setArguments(new Bundle(item.args));
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalStateException("cannot make the page " + item.clazz, e);
        }
    }
}
