/*
 * Supplies the tab views and pages for an indicator pager, one tab per title. Titles are copied
 * into a local list, and each page's items are looked up by that title in the map handed to the
 * constructor. setSelectedIndex records the highlighted tab and notifies the adapter so the tab
 * views are drawn again. getViewForTab draws the selected tab bold in the accent color on a tinted
 * rounded background. Each page is a new SubjectTimeEventItemFragment given that title's items.
 */
package com.valrilio.az.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.entries.detail.SubjectObject;
import com.valrilio.az.ui.contollers.detail.SubjectTimeEventItemFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * The caller's map is kept as passed, not copied, so later changes to it show up in pages
     * created afterwards.
     */
    private HashMap<String, List<SubjectObject.SubjectItem>> itemsByTitle;
    private final int selectedColor;
    private final int unselectedColor;
    private final List<String> titles = new ArrayList<>();
    /**
     * Starts at 0, so the first tab is drawn as selected until setSelectedIndex changes it.
     */
    private int selectedIndex;

    public TabPagerAdapter(FragmentManager fragmentManager,
                           List<String> titles,
                           Context context,
                           HashMap<String, List<SubjectObject.SubjectItem>> itemsByTitle) {
        super(fragmentManager);
        this.itemsByTitle = itemsByTitle;
        selectedColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        unselectedColor = ThemeResolver.getThemeColor(context, R.attr.text_color_5b5b5e_a6ffffff);
        // A null or empty titles list leaves the adapter with zero tabs.
        if (!CollectionUtils.isEmpty(titles)) {
            this.titles.addAll(titles);
        }
    }

    /**
     * A title with no key in the map gets a new empty list instead of the null that get would
     * return.
     */
    private List<SubjectObject.SubjectItem> getItemsAt(int position) {
        final String title = titles.get(position);
        if (itemsByTitle.containsKey(title)) {
            return itemsByTitle.get(title);
        }
        return new ArrayList<>();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_subject_event_indicator_item, container, false);
        }
        final TextView textView = (TextView) convertView.findViewById(R.id.tv_title);
        final Context context = container.getContext();
        textView.setText(titles.get(position));
        if (position == selectedIndex) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setTextColor(selectedColor);
            textView.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils2.dpToPx(context, 2))
                    .setSolidColor(ThemeResolver.getThemeColor(context, R.attr.attr_color_1af44236_1aac3830))
                    .build());
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextColor(unselectedColor);
            textView.setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(ScreenUtils2.dpToPx(context, 2))
                    .setSolidColor(ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_333333))
                    .build());
        }
        // Every tab but the last gets 10dp of right padding to space the tabs apart; the last gets
        // none, so the row ends flush.
        convertView.setPadding(0, 0, position == getCount() - 1 ? 0 : ScreenUtils2.dpToPx(App.getContext(), 10), 0);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment is built on each call and given the items for this position's title.
        final SubjectTimeEventItemFragment fragment = SubjectTimeEventItemFragment.newInstance();
        fragment.setSubjectItems(getItemsAt(position));
        return fragment;
    }
}
