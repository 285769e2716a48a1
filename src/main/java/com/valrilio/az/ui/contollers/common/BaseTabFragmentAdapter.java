package com.valrilio.az.ui.contollers.common;

import android.os.Bundle;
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
 * Tabs of fragment pages: each tab has a title and either a fragment or a fragment class (made on
 * first use, with the tab's arguments). The default tab view is the title.
 */
public class BaseTabFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    public static class TabItem {
        public String title;
        public Class<? extends Fragment> fragmentClass;
        public Fragment fragment;
        public Bundle arguments;

        public TabItem(String title, Class<? extends Fragment> fragmentClass) {
            this(title, fragmentClass, null);
        }

        public TabItem(String title, Class<? extends Fragment> fragmentClass, Bundle arguments) {
            this.title = title;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }

        public TabItem(String title, Fragment fragment) {
            this(title, fragment, null);
        }

        public TabItem(String title, Fragment fragment, Bundle arguments) {
            this.title = title;
            this.fragment = fragment;
            this.arguments = arguments;
            if (fragment != null && arguments != null && fragment.getArguments() == null) {
                fragment.setArguments(arguments);
            }
        }
    }

    protected final List<TabItem> tabItems;

    public BaseTabFragmentAdapter(FragmentManager fragmentManager, List<TabItem> tabItems) {
        super(fragmentManager);
        this.tabItems = tabItems == null ? new ArrayList<TabItem>() : tabItems;
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(tabItems.get(position).title);
        return textView;
    }

    /**
     * The page fragment at position in this pager (the one made for it; made now, as the pager
     * will take it, when the pager has not laid out that page yet), or null.
     */
    public Fragment getFragment(ViewPager viewPager, int position) {
        Fragment fragment = findExitFragment(viewPager, position);
        if (fragment == null && position >= 0 && position < tabItems.size()) {
            fragment = getFragmentForPage(position);
        }
        return fragment;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        TabItem item = tabItems.get(position);
        if (item.fragment == null && item.fragmentClass != null) {
            try {
                item.fragment = item.fragmentClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't make the page " + item.fragmentClass.getName(), e);
            }
            if (item.arguments != null) {
                item.fragment.setArguments(item.arguments);
            }
        }
        return item.fragment;
    }
}
