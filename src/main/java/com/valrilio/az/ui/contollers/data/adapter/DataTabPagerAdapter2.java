/*
 * Builds a pager of two DataFragment pages keyed "football" and "basketball", with tab labels
 * taken from a display-name map. initPages creates the keys, names and fragments once, from the
 * constructor, so fragment i always belongs to keys.get(i). buildTabTitle recomputes tab titles on
 * every call, so the first tab's label can follow login state. indexOfKey matches against these
 * live titles, and getFragmentAt prefers a fragment the pager already holds over the stored one.
 */
package com.valrilio.az.ui.contollers.data.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.valrilio.az.R;
import com.valrilio.az.biz.helper.RecommendHelper;
import com.valrilio.az.ui.contollers.data.DataFragment;
import com.valrilio.az.ui.views.DataLabelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataTabPagerAdapter2 extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final List<String> keys = new ArrayList<>();
    private final List<DataFragment> fragments = new ArrayList<>();
    private final DataFragment.DataLoadListener loadListener;
    /**
     * Maps each key to its display label. A key missing here would produce a null title.
     */
    private final Map<String, String> displayNames = new HashMap<>();

    public DataTabPagerAdapter2(FragmentManager fm, DataFragment.DataLoadListener loadListener) {
        super(fm);
        this.loadListener = loadListener;
        initPages();
    }

    private void initPages() {
        displayNames.put("football", "足球");
        displayNames.put("basketball", "篮球");

        // 配置需要的几个tab
        keys.add("football");
        keys.add("basketball");

        for (int i = 0; i < keys.size(); i++) {
            // Each fragment receives its key and the title computed at this moment. A later change
            // in login state alters the tab text but not the title already given to the fragment.
            DataFragment item = DataFragment.newInstance(keys.get(i), buildTabTitle(i));
            item.setDataLoadListener(loadListener);
            fragments.add(item);
        }
    }

    private String buildTabTitle(int position) {
        String key = keys.get(position);
        if (position == 0) {
            // Only position 0 goes through RecommendHelper.selectByLoginState, which receives the
            // display name and "重要". Other positions use the plain display name.
            return RecommendHelper.selectByLoginState(displayNames.get(key), "重要");
        } else {
            return displayNames.get(key);
        }
    }

    public String getTabTitle(int position) {
        return buildTabTitle(position);
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        String itemText = buildTabTitle(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_home_data_top_notify, container, false);
        }
        View _layoutTab = convertView.findViewById(R.id.fl_tab);
        DataLabelView tv = (DataLabelView) _layoutTab;
        tv.setText(itemText);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return fragments.get(position);
    }

    public String getKey(int index) {
        return keys.get(index);
    }

    public DataFragment getFragmentAt(ViewPager viewPager, int position) {
        // If the pager already holds a DataFragment for this position, that instance is returned.
        // Otherwise the instance created in initPages is returned.
        Fragment existFragment = findExitFragment(viewPager, position);
        if (existFragment instanceof DataFragment) {
            return (DataFragment) existFragment;
        }
        return (DataFragment) getFragmentForPage(position);
    }

    /**
     * Matching is against the current titles from buildTabTitle, not against the keys. An
     * unmatched string returns 0, the same result as a match on the first tab.
     */
    public int indexOfKey(String title) {
        for (int i = 0; i < keys.size(); i++) {
            if (TextUtils.equals(buildTabTitle(i), title)) {
                return i;
            }
        }

        return 0;
    }
}
