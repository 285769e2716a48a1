/*
 * Builds a league detail screen on top of a view-pager coordinator layout: a header with the
 * league logo, names and background image, a toolbar whose title and background fade in as the app
 * bar collapses, and one fragment tab per entry in the league's list. The season in use is kept in
 * year. It starts as the first entry of year_list and can be changed with a picker. A new season
 * goes to the host activity and the visible fragment at once. Other tabs get it through their
 * arguments before they are first shown, or through a queued onDataYear call when they are next
 * selected.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.android.material.appbar.AppBarLayout;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.ui.contollers.common.BaseTabFragmentAdapter;
import com.valrilio.az.ui.contollers.data.DataFragmentUtils;
import com.valrilio.az.ui.contollers.data.DataYearListener;
import com.valrilio.az.ui.contollers.data.LeagueDataSource;
import com.valrilio.az.ui.contollers.mainteam.AppBarOffsetListener;
import com.valrilio.az.ui.contollers.mainteam.ViewPagerCoordinatorLayout;
import com.valrilio.az.ui.views.AppBarLayoutBehavior;
import com.valrilio.app.utils.ActivityUtils;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.TabIndicatorStyles;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class calls the create and set-up overrides with the loaded DataLeague; the year-change
 * bookkeeping relies on the data, viewPager and fragment lookups it provides.
 */
public class LeagueCoordinatorLayout extends ViewPagerCoordinatorLayout<DataLeague> {


    private ImageView shareButton;

    /**
     * Only one listener is kept; a later call replaces the earlier one, and a null listener makes
     * the share button do nothing.
     */
    public void setOnShareClickListener(ShareClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    private ShareClickListener shareClickListener;

    private TextView yearView;
    private TextView titleView;

    public LeagueCoordinatorLayout(@NonNull Context context) {
        this(context, null);
    }



    /**
     * The tab index actually used at start, after getDefaultTabIndex clamps the server's default_p
     * into range.
     */
    private int defaultPosition;

    @Override
    public void setUpIndicatorView(ScrollIndicatorView indicatorView) {
        super.setUpIndicatorView(indicatorView);
        TabIndicatorStyles.applyPrimaryScrollBar(getContext(), indicatorView);
        // Fixes the tab strip height at 30dp, converted to pixels for the current screen density.
        indicatorView.getLayoutParams().height = ScreenUtils2.dpToPx(getContext(), 30);
    }

    public LeagueCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The back button uses this; if no Activity can be resolved from the context, nothing happens.
     */
    private void closeActivity() {
        Activity activity = ActivityUtils.getActivity(getContext());
        if (activity != null) {
            activity.finish();
        }
    }


    /**
     * Replaces the app bar's default nested-scroll handling so that a ListView already at its top
     * can snap the app bar shut instead of dragging it gradually.
     */
    public static class FixedAppBarLayoutBehavior extends AppBarLayoutBehavior {
        /**
         * Offsets at or below zero are what the app bar reports while expanded or collapsing, so 1
         * acts as a not-yet-recorded marker that the first call overwrites with the real offset.
         */
        private int lastTopOffset = 1;

        public FixedAppBarLayoutBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Returns false when it has collapsed the app bar itself and the default pre-scroll must
         * be skipped; true lets the normal behavior run. Targets other than ListView always take
         * the normal path.
         */
        private boolean shouldSnapAppBar(View target, int dy, AppBarLayout appBarLayout) {
            if (!(target instanceof ListView)) {
                return true;
            }
            //是否可以滑动
            int topOffset = getTopAndBottomOffset();
            int capacity = appBarLayout.getTotalScrollRange();
            if (lastTopOffset == 1) {
                lastTopOffset = topOffset;
            }
            boolean requestToScrollUp = dy > 0;
            // Worked case: scroll range 400, last recorded offset 0, current offset -250 gives a
            // distance of 250, which is above 200, so the check passes.
            boolean atReviewTop = Math.abs(topOffset - lastTopOffset) > capacity / 2.0;
            boolean canScrollVertically = target.canScrollVertically(-1);
            // A positive dy with a list that cannot scroll further up means the gesture is
            // collapsing the header from the list's top edge.
            if (requestToScrollUp && !canScrollVertically) {
                if (atReviewTop) {
                    // Collapses without animation, and lastTopOffset keeps its old value so the
                    // next event compares against the same point.
                    appBarLayout.setExpanded(false, false);
                    return false;
                }
            }
            // Recorded only on the pass-through path, so each comparison is made against the
            // offset of the last event that was not snapped.
            lastTopOffset = topOffset;
            return true;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
            // When the bar was just collapsed here, super is skipped so it does not also consume
            // dy or move the bar.
            if (!shouldSnapAppBar(target, dy, appBarLayout)) {
                return;
            }

            super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        }


    }

    /**
     * These three theme colors are resolved once here and later applied to the year picker's
     * center text, background and dividers.
     */
    private int primaryColor;
    private int backgroundColor;
    private int dividerColor;

    public LeagueCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryColor = ThemeResolver.getThemeColor(context, R.attr.primary_color_f44236_ac3830);
        backgroundColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_ffffff_252525);
        dividerColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212);
        // The app bar container must already sit inside a CoordinatorLayout, or the cast below
        // fails. Its behavior is swapped for FixedAppBarLayoutBehavior, and the params are set
        // again so the new behavior is attached.
        LinearLayout appBarLayout = getAppBarLayout();
        ViewGroup.LayoutParams params = appBarLayout.getLayoutParams();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) params;
        FixedAppBarLayoutBehavior behavior = new FixedAppBarLayoutBehavior(context, attrs);
        layoutParams.setBehavior(behavior);
        appBarLayout.setLayoutParams(params);
    }


    @Override
    public View createHeaderView(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.layout_league_header);
        return viewStub.inflate();
    }

    @Override
    public void setUpHeader(DataLeague data, View headerView) {
        // With no league info the header views keep their layout defaults.
        if (data == null || data.league_info == null) {
            return;
        }
        // The views are looked up from this whole layout rather than from headerView, so the ids
        // must be unique across the inflated header and toolbar.
        ImageView iv_background = findViewById(R.id.iv_background);
        ImageView iv_logo = findViewById(R.id.iv_logo);
        TextView tv_title_cn = findViewById(R.id.tv_title_cn);
        TextView tv_title_en = findViewById(R.id.tv_title_en);
        DataLeague.LeagueInfo leagueInfo = data.league_info;
        ImageLoader.loadImage(getContext(), iv_logo, leagueInfo.getLogo(), ImageLoader.getThemeSetting(),false,null,null);
        tv_title_cn.setText(leagueInfo.getName_cn());
        tv_title_en.setText(leagueInfo.getName_en());
        // The background shows a default league drawable until the remote image loads, or if it
        // fails.
        ImageSetting imageSetting=new ImageSetting.ImageSettingBuilder().placeholder(R.drawable.data_bg_moren_nor).build();
        ImageLoader.loadImage(getContext(), iv_background,leagueInfo.getBackground_img(),imageSetting,false,null,null);
    }

    @Override
    public View createToolBarContent(ViewStub viewStub) {
        viewStub.setLayoutResource(R.layout.layout_league_tool_bar);
        return viewStub.inflate();
    }

    @Override
    public void setUpToolBarContent(DataLeague dataLeague, View toolBar) {
        // The title starts invisible, and onAppBarOffsetChanged raises its alpha as the app bar
        // collapses. The top margin of one status-bar height keeps it clear of the status bar.
        titleView = toolBar.findViewById(R.id.tv_title);
        titleView.setAlpha(0);
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(getContext());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        titleView.setLayoutParams(layoutParams);
        shareButton = findViewById(R.id.iv_share);
        // The share and back handlers are attached before the null-data check, so both buttons
        // work even when the league data is missing.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onShareClick();
                }
            }
        });

        toolBar.findViewById(R.id.ibt_tool_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        if (dataLeague == null || dataLeague.league_info == null) {
            return;
        }
        // Stays empty when year_list is null or empty, which later hides the year label.
        String currentYear = "";
        List<DataLeague.DataYear> year_list = dataLeague.year_list;
        if (!CollectionUtils.isEmpty(year_list)) {
            // The first year in the list is the default season. Its value is what createTabs
            // hands to each fragment.
            DataLeague.DataYear dataYear = year_list.get(0);
            year = dataYear.year;
            currentYear = dataYear.displayYear;
            // The host activity is told about the default season only if it implements
            // LeagueDataSource; other hosts are skipped silently.
            if (getContext() instanceof LeagueDataSource) {
                LeagueDataSource leagueDataSource = (LeagueDataSource) getContext();
                leagueDataSource.setSelectedYear(dataYear);
            }
        }

        DataLeague.LeagueInfo leagueInfo = dataLeague.league_info;
        //设置标题
        titleView.setText(leagueInfo.getName_cn());

        //设置背景
        backgroundImageView = toolBar.findViewById(R.id.iv_bg_image);
        // The collapsed-toolbar background also starts transparent and fades in with the title.
        backgroundImageView.setAlpha(0);
        ImageSetting imageSetting=new ImageSetting.ImageSettingBuilder().placeholder(R.drawable.data_bg_moren_nor).build();
        ImageLoader.loadImage(getContext(), backgroundImageView,leagueInfo.getBackground_img(),imageSetting,false,null,null);


        yearView = findViewById(R.id.tv_year);

        // An empty display year means there is no season to choose, so the label and its picker
        // entry point are hidden.
        if (TextUtils.isEmpty(currentYear)) {
            yearView.setVisibility(View.GONE);
        } else {
            yearView.setVisibility(View.VISIBLE);
            yearView.setText(currentYear);
        }

        yearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on first tap only, and the same instance is reused
                // afterwards.
                if (yearPicker == null) {
                    initYearPicker();
                }
                List<String> yearList = new ArrayList<>();
                // selectedFullYear is null until the first pick, so no entry matches at first and
                // index 0 stays selected. That matches the default season chosen from
                // year_list.get(0).
                int selectedIndex = 0;

                for (int i = 0; i < data.year_list.size(); i++) {
                    String fullYear = data.year_list.get(i).fullYear;
                    if (TextUtils.equals(fullYear, selectedFullYear)) {
                        selectedIndex = i;
                    }
                    yearList.add(fullYear);
                }
                // The options are rebuilt from data.year_list on every tap in list order, so the
                // picker index maps straight back to year_list in onOptionsSelect.
                yearPicker.setPicker(yearList);
                yearPicker.setSelectOptions(selectedIndex);
                yearPicker.show();
            }
        });


    }

    @Override
    public void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offsetVal) {
        super.onAppBarOffsetChanged(appBarLayout, offsetVal);
        // Gives the collapse fraction: for offsetVal -150 and a scroll range of 300, the result is
        // 0.5. The toolbar background and title then sit at half opacity.
        float offset = Math.abs(offsetVal * 1.0f / appBarLayout.getTotalScrollRange());
        if (backgroundImageView != null) {
            backgroundImageView.setAlpha(offset);
        }
        if (titleView != null) {
            titleView.setAlpha(offset);
        }
        // The raw offset is also forwarded to the visible tab's fragment when it implements
        // AppBarOffsetListener.
        if (indicatorAdapter != null) {
            Fragment fragment = indicatorAdapter.findExitFragment(viewPager, viewPager.getCurrentItem());
            if (fragment instanceof AppBarOffsetListener) {
                AppBarOffsetListener listener = (AppBarOffsetListener) fragment;
                listener.onAppBarLayoutChange(appBarLayout, offsetVal);
            }
        }
    }

    /**
     * Created lazily by initYearPicker on the first tap of the year label.
     */
    private OptionsPickerView yearPicker;
    private ImageView backgroundImageView;
    /**
     * Season value handed to fragments, both in createTabs arguments and in onDataYear. It is an
     * empty string until setUpToolBarContent or a picker choice sets it.
     */
    private String year = "";
    /**
     * Full-year text of the last picked season, used to preselect that entry when the picker
     * reopens.
     */
    private String selectedFullYear;

    public void initYearPicker() {
        yearPicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes data.year_list because the picker options were built from that
                // list in the same order.
                DataLeague.DataYear dataYear = data.year_list.get(options1);
                selectedFullYear = dataYear.fullYear;
                yearView.setText(dataYear.displayYear);
                year = dataYear.year;
                if (getContext() instanceof LeagueDataSource) {
                    LeagueDataSource leagueDataSource = (LeagueDataSource) getContext();
                    leagueDataSource.setSelectedYear(dataYear);
                }
                // The visible fragment is refreshed at once; the loop below handles every other
                // tab.
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof DataYearListener) {
                    DataYearListener dataYearListener = (DataYearListener) fragment;
                    dataYearListener.onDataYear(dataYear.year);
                }
                //需要刷新的Item
                pendingYearPositions.clear();
                int currentItem = viewPager.getCurrentItem();
                for (int i = 0; i < data.list.size(); i++) {
                    if (i == currentItem) {
                        continue;
                    }
                    // Visited tabs already have live fragments, so they are queued for onDataYear.
                    // Unvisited ones get the new year written into their arguments under
                    // "data_string_year", so they read it when first created.
                    if (visitedPositions.contains(i)) {
                        pendingYearPositions.add(i);
                    } else {
                        Fragment innerFragment = getFragment(i);
                        if (innerFragment != null) {
                            Bundle arguments = innerFragment.getArguments();
                            if (arguments != null) {
                                arguments.putString("data_string_year", LeagueCoordinatorLayout.this.year);
                            }
                        }
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pop_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position; the cancel button only dismisses, so the season stays
                                // unchanged.
                                yearPicker.returnData();
                                yearPicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                yearPicker.dismiss();
                            }
                        });
                    }
                })
                .setTextColorCenter(primaryColor)
                .setBgColor(backgroundColor)
                .setDividerColor(dividerColor)
                .build();

        View view = yearPicker.findViewById(R.id.optionspicker);
        // Clears the options area background so the custom pop_select layout's own background
        // shows through.
        view.setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }


    public interface ShareClickListener {
        void onShareClick();
    }


    /**
     * Tab positions shown at least once, seeded with the default tab in getDefaultTabIndex. The
     * year picker uses it to choose between queuing a refresh and rewriting arguments.
     */
    private List<Integer> visitedPositions = new ArrayList<>();

    @Override
    public void onIndicatorPageChanged(ScrollIndicatorView indicatorView, int getCurItem, int position) {
        indicatorView.getItemView(getCurItem);
        // Marked as visited before the pending check, so a later season change queues this tab
        // instead of rewriting its arguments.
        if (!visitedPositions.contains(position)) {
            visitedPositions.add(position);
        }
        // Delivers the season chosen while this tab was off screen, then drops the entry.
        // Integer.valueOf makes remove work by value rather than by index.
        if (pendingYearPositions.contains(position)) {
            Fragment fragment = getFragment(position);
            if (fragment instanceof DataYearListener) {
                ((DataYearListener) fragment).onDataYear(year);
            }
            pendingYearPositions.remove(Integer.valueOf(position));
        }
    }

    @Override
    public int getDefaultTabIndex(DataLeague data) {
        int default_p = data.default_p;
        defaultPosition = default_p;
        // Out-of-range defaults fall back to the first tab; for example, default_p 5 with 3 tabs
        // gives 0, and so does -1.
        if (defaultPosition < 0 || defaultPosition >= data.list.size()) {
            defaultPosition = 0;
        }
        visitedPositions.add(defaultPosition);
        return defaultPosition;
    }

    @Override
    public List<BaseTabFragmentAdapter.TabItem> createTabs(DataLeague data, FragmentManager fm) {
        List<DataLeague.DataLeagueList> dataLeagueList = data.list;
        // An empty or missing tab list returns null rather than an empty list.
        if (CollectionUtils.isEmpty(dataLeagueList))
            return null;
        List<BaseTabFragmentAdapter.TabItem> tabList = new ArrayList<>();
        for (int i = 0; i < dataLeagueList.size(); i++) {
            DataLeague.DataLeagueList item = dataLeagueList.get(i);
            // Each fragment is created with the season in year at this moment together with the
            // league name; later changes reach it through its arguments or onDataYear.
            Fragment fragment = DataFragmentUtils.createLeagueFragmentByYear(item,year,data.name);
            tabList.add(new BaseTabFragmentAdapter.TabItem(item.name, fragment));
        }
        return tabList;
    }


    @Override
    public View getTabView(List<BaseTabFragmentAdapter.TabItem> tabItems, int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused and re-styled; a new tab view is inflated only when
        // none is supplied.
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_data_top_new, parent, false);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Every tab gets 14dp side margins, and requestLayout makes the changed params take effect
        // on reused views.
        layoutParams.leftMargin = ScreenUtils2.dpToPx(getContext(), 14);
        layoutParams.rightMargin = ScreenUtils2.dpToPx(getContext(), 14);
        textView.setText(tabItems.get(position).title);
        textView.requestLayout();
        TabIndicatorStyles.applyTextColorDefault(textView);
        return textView;
    }

    /**
     * Positions of visited tabs that have not yet received the latest picked season; an entry is
     * consumed in onIndicatorPageChanged when that tab is selected.
     */
    private List<Integer> pendingYearPositions = new ArrayList<>();
}
