/*
 * Builds a drag-to-dismiss channel picker inside a SmartDragLayout1. It inflates the content,
 * wires the close and collapse-icon behaviour, and sets up a tab strip plus a ViewPager with one
 * DataSelectChannelFragment page per continent of the key's DataChannelHolder. The pager is
 * registered with that holder, so later data updates rebuild its adapter in place.
 * ChannelPagerAdapter can return per-page scroll anchors, which a replacement adapter hands to the
 * fragments it creates. Switching tabs reports an analytics event carrying the continent name.
 */
package com.valrilio.az.ui.contollers.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataAllLeague;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.fragment.DataSelectChannelFragment;
import com.valrilio.az.ui.views.bottompopupview.SmartDragLayout1;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelPopup {
    private DataChannelHolder holder;
    private FragmentManager fragmentManager;
    private ImageView collapseIcon;
    private Context context;
    private SmartDragLayout1 layout;

    public SelectChannelPopup(Context context, SmartDragLayout1 layout, int maxHeight, FragmentManager chanelFragmentManager, String key) {
        this.context = context;
        this.layout = layout;
        this.fragmentManager = chanelFragmentManager;
        // The holder is shared through DataCacheRegistry, so every popup opened for the same key
        // sees the same data.
        this.holder = DataCacheRegistry.getChannelHolder(key);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_data_select_channel2, layout, false);
        this.collapseIcon = contentView.findViewById(R.id.iv_collapse);
        layout.addView(contentView);

        // Sets the height of the layout's first child to maxHeight; the content view added just
        // above is expected to be that child.
        layout.getChildAt(0).getLayoutParams().height = maxHeight;
        // A tap on the layout outside the content closes the popup.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelPopup.this.layout.dismiss();
            }
        });
        layout.setOnCloseListener(new SmartDragLayout1.DragListener() {
            @Override
            public void onClose() {
                // On close, the layout is hidden as INVISIBLE, which keeps its space in the
                // parent.
                SelectChannelPopup.this.layout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onScroll(float percent) {
                // The collapse icon shows only when the reported percent is exactly 1; any other
                // value hides it.
                if (percent == 1) {
                    collapseIcon.setVisibility(View.VISIBLE);
                } else {
                    collapseIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onOpen() {

            }
        });
        collapseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelPopup.this.layout.dismiss();
            }
        });
        setupIndicator();
    }

    private Context getContext() {
        return context;
    }

    private void setupIndicator() {
        ScrollIndicatorView topScrollIndicatorView = layout.findViewById(R.id.indicator_top);
        topScrollIndicatorView.setSplitAuto(false);
        ViewPager viewPager = layout.findViewById(R.id.view_pager);
        // Replaces the id from the layout with a generated one, so each popup's ViewPager has its
        // own distinct id.
        viewPager.setId(View.generateViewId());

        DataAllLeague league = holder.getLeague();
        List<DataAllLeague.ContinentItem> continentItems = holder.getContinentItems();
        // The start tab is league.important when it is below the continent count, otherwise 0. For
        // example, important 5 with 3 continents starts at tab 0.
        int index = league != null ? league.important : 0;
        index = index < continentItems.size() ? index : 0;
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(topScrollIndicatorView, viewPager);
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(fragmentManager, viewPager, holder);
        indicatorViewPager.setUp(adapter, index, continentItems.size());
        // Registration lets DataChannelHolder.updateFromResult rebuild this pager when new data
        // arrives.
        holder.registerPager(indicatorViewPager);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // Re-reads the list from the holder at event time and bounds-checks it, since the
                // data may have been replaced since setup.
                List<DataAllLeague.ContinentItem> continentItems1 = holder.getContinentItems();
                if (currentItem < continentItems1.size()) {
                    DataAllLeague.ContinentItem continent = continentItems1.get(currentItem);
                    StatisticsReporter.reportEvent("数据频道", "切换赛事分类", buildStatisticsParams().setName(continent.name));
                }
            }
        });
    }

    private StatisticsParams buildStatisticsParams() {
        StatisticsParams statisticsParams = new StatisticsParams();
        // toptab gets the name derived from the key, and type gets the raw key.
        statisticsParams.setToptab(DataFragmentUtils.sportKeyToName(holder.getKey())).setType(holder.getKey());
        return statisticsParams;
    }

    /**
     * Adapter that gives one tab and one DataSelectChannelFragment page per continent, with an
     * optional list of scroll anchors used to restore pages.
     */
    public static class ChannelPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * A copy taken at construction, so later holder updates do not change this adapter's
         * pages; a new adapter must be built instead.
         */
        private final List<DataAllLeague.ContinentItem> continentItems = new ArrayList<>();
        private ViewPager viewPager;
        private DataChannelHolder holder;
        private List<DataSelectChannelFragment.ScrollAnchor> channelFragments = new ArrayList<>();

        public ChannelPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, DataChannelHolder holder) {
            this(fragmentManager, viewPager, null, holder);
        }

        /**
         * Rebuilds the anchor list with one anchor per page, each labelled with the continent
         * name. Where the page's fragment exists and returns a captured anchor, its name and
         * offset are copied in. Otherwise the anchor carries only the label. The adapter's own
         * list is returned and overwritten on each call.
         */
        public List<DataSelectChannelFragment.ScrollAnchor> getChannelFragments() {
            channelFragments.clear();
            int count = getCount();
            for (int i = 0; i < count; i++) {
                Fragment fragment = findExitFragment(viewPager, i);
                DataSelectChannelFragment.ScrollAnchor anchor = new DataSelectChannelFragment.ScrollAnchor();
                anchor.setLabel(continentItems.get(i).name);
                if (fragment instanceof DataSelectChannelFragment) {
                    DataSelectChannelFragment.ScrollAnchor anchor1 = ((DataSelectChannelFragment) fragment).captureScrollAnchor();
                    if (anchor1 != null) {
                        anchor.setName(anchor1.getName());
                        anchor.setOffset(anchor1.getOffset());
                    }
                }
                channelFragments.add(anchor);
            }
            return channelFragments;
        }

        public ChannelPagerAdapter(FragmentManager fragmentManager,
                                   ViewPager viewPager, List<DataSelectChannelFragment.ScrollAnchor> anchors, DataChannelHolder holder) {
            super(fragmentManager);
            this.holder = holder;
            this.continentItems.addAll(holder.getContinentItems());
            this.viewPager = viewPager;
            if (anchors != null) {
                channelFragments.addAll(anchors);
            }
        }

        public String getTitle(int position) {
            // Out-of-range positions return "", which matches no continent name.
            if (position < continentItems.size()) {
                return continentItems.get(position).name;
            }
            return "";
        }

        @Override
        public int getCount() {
            return !CollectionUtils.isEmpty(continentItems) ? continentItems.size() : 0;
        }

        /**
         * Returns the first non-null anchor whose label equals title, or null. The title must be
         * non-null.
         */
        public DataSelectChannelFragment.ScrollAnchor findFragmentByName(String title) {
            if (!CollectionUtils.isEmpty(channelFragments)) {
                for (DataSelectChannelFragment.ScrollAnchor anchor : channelFragments) {
                    if (anchor == null) continue;
                    if (title.equals(anchor.getLabel())) {
                        return anchor;
                    }
                }
            }
            return null;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Reuses convertView when given. The inflated layout's root must be a TextView,
                // because of the cast below.
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_data_pop_indicator_adapter, container, false);
            }

            DataAllLeague.ContinentItem league = continentItems.get(position);
            TextView textView = (TextView) convertView;
            textView.setText(league.name);
            // The tag holds the tab's position.
            textView.setTag(position);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            DataSelectChannelFragment fragment = new DataSelectChannelFragment();
            fragment.setContinent(continentItems.get(position));
            fragment.setTabInfo(holder);
            fragment.setAnchor(findFragmentByName(continentItems.get(position).name));
            return fragment;
        }
    }
}
