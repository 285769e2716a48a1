/*
 * Shows one league's statistics as a row of tab labels with an optional season picker, and swaps a
 * child fragment beneath them for the chosen tab and season. The league is handed in through
 * setSelectedLeague before the lazy view is built. onCreateViewLazy then picks a color scheme,
 * sets up the season button, loads the default tab's fragment and attaches DataLabelAdapter. Tab
 * clicks, sticky MainJumpEvent posts and selectTab all go through loadTabFragment, which records
 * currentTabName and replaces the child fragment; the adapter redraws its labels from that name. A
 * season chosen in the picker updates the year fields and is passed to the current child if it
 * implements DataYearListener.
 */
package com.valrilio.az.ui.contollers.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.nordemex.selector.drawable.DrawableCreator;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.biz.net.ThemeResourceCache;
import com.valrilio.az.entries.Statistics;
import com.valrilio.az.entries.config.ThemeConfig;
import com.valrilio.az.entries.data.DataLeague;
import com.valrilio.az.entries.event.MainJumpEvent;
import com.valrilio.az.ui.contollers.common.LazyFragment;
import com.valrilio.az.ui.contollers.data.activity.DataMoreActivity;
import com.valrilio.az.ui.contollers.guess2.GuessPayConfig;
import com.valrilio.az.ui.contollers.teen.TeenMainActivity;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.EventTracker;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataMoreFragment extends LazyFragment implements LeagueDataSource{

    /**
     * When a Robust patch redirect is installed, each method that checks this field hands its call
     * to PatchProxy. If the proxy result is marked supported, the method returns that result
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set only through setSelectedLeague; onCreateViewLazy builds nothing while it is null or has
     * an empty list, so it must be set before the lazy view is created.
     */
    private DataLeague league;
    /**
     * Name of the tab whose fragment was last requested; DataLabelAdapter compares each label
     * against it to decide which one is checked and colored as selected.
     */
    private String currentTabName;

    private OptionsPickerView pickerView;
    private TextView       selectTextView;
    private ScrollIndicatorView tabIndicator;
    private FrameLayout        fragmentContainer;
    private DataLabelAdapter   adapter;
    private Fragment           currentFragment;

    /**
     * Not read or written by any method in this class.
     */
    private long   lastLoadTime;
    private String currentYear;
    private String currentFullYear;  // 当前选择的完整年份
    private DataLeague.DataYear currentDataYear;  // 当前选择的 DataYear 对象
    private int    primaryColor;
    private int    textColor;
    private int    bgColor;
    private int    dividerColor;
    /**
     * Stays 0 for four or fewer tabs; otherwise it is derived from the usable screen width in
     * onCreateViewLazy.
     */
    private int    scrollOffset = 0;

    // 是否使用主题配色
    private boolean useThemeColors;
    // 主题配色
    private int themeBgColor;
    /**
     * Text color parsed from the theme config; it is used for both selected and unselected tab
     * labels and for the season button.
     */
    private int themeTextColor;
    /**
     * Applied to the label that matches currentTabName; must be set before the adapter first calls
     * getView.
     */
    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * 45dp converted to pixels; shared by the season button background and both states of the
     * themed tab label backgrounds.
     */
    private int      cornerRadius;
    private int      selectedLabelColor;
    private int      normalLabelColor;
    private Drawable selectBackground;
    private int      defaultTextColor;
    private Drawable defaultBackground;
    private View     lineView;
    private View     topLineView;

    private LinearLayout indicatorLayout;

    // 判断是否使用主题配色
    private boolean isThemeEnabled() {
        // Also returns false for a null ThemeResourceCache config or one missing channels.data, so
        // the default theme attributes are used in those cases.
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7011, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        if (getActivity() instanceof DataMoreActivity || getActivity() instanceof TeenMainActivity) {
            // 如果是DataMoreActivity或者TeenMainActivity，返回false，不使用主题配色
            return false;
        }
        ThemeConfig themeConfig = ThemeResourceCache.getThemeConfig();
        // The && chain short-circuits, so parseThemeColors, which reads channels.data without null
        // checks, only runs once all three levels are known to be non-null; it also fills
        // themeBgColor and themeTextColor as a side effect.
        return themeConfig != null && themeConfig.channels != null && themeConfig.channels.data != null && parseThemeColors();
    }

    // 解析主题配色
    private boolean parseThemeColors() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7012, new Class[0], Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
        }
        // Assumes the config, its channels and channels.data are all non-null, which
        // isThemeEnabled checks before calling this method.
        ThemeConfig.ChannelsItemBean channelsItemBean = ThemeResourceCache.getThemeConfig().channels.data;
        String bgColorText = channelsItemBean.bg_color;
        String textColorText = channelsItemBean.text_color;
        String more = channelsItemBean.more;
        // An empty "more" value turns theming off even when both color strings are present.
        if (TextUtils.isEmpty(more)) {
            return false;
        }
        // Color.parseColor throws on a malformed color string, and on a null one; the catch turns
        // either into false, so the fragment falls back to the default colors.
        try {
            themeBgColor = Color.parseColor(bgColorText);
            themeTextColor = Color.parseColor(textColorText);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * 根据 League 的 year_list_inner 字段更新选择器按钮的隐藏状态
     * year_list_inner=true 时隐藏选择器按钮
     */
    private void updateSelectVisibility() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Leaves the visibility set in onCreateViewLazy unchanged when there are no seasons, so a
        // hidden button stays hidden.
        if (selectTextView == null || league == null || league.year_list == null || league.year_list.isEmpty()) {
            return;
        }
        selectTextView.setVisibility(league.year_list_inner ? View.GONE : View.VISIBLE);
    }


    /**
     * Opens the season picker from the year button. The picker is built on the first click only,
     * and the wheel options are rebuilt from league.year_list on every click.
     */
    View.OnClickListener selectorClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View view) {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7013, new Class[]{View.class}, Void.TYPE);
                if (patchProxyResult.isSupported) {
                    return;
                }
            }
            if (view == selectTextView) {
                EventTracker.onEvent(App.getContext(), "click_stats_time_picker");
                if (pickerView == null) {
                    initPickerView();
                }

                List<String> options = new ArrayList<>();
                int selectedIndex = 0;
                // Options are added in year_list order, so the picker's options1 index maps
                // straight back to year_list in onOptionsSelect. If several entries share
                // currentFullYear the last one is preselected; if none match, index 0 is
                // preselected.
                for (int i = 0; i < league.year_list.size(); i++) {
                    String yearFull = league.year_list.get(i).fullYear;
                    if (TextUtils.equals(yearFull, currentFullYear)) {
                        selectedIndex = i;
                    }
                    options.add(yearFull);
                }
                pickerView.setPicker(options);
                pickerView.setSelectOptions(selectedIndex);
                pickerView.show();
            }
        }
    };

    public String getDefaultTabName() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7002, new Class[0], String.class);
            if (patchProxyResult.isSupported) {
                return (String) patchProxyResult.result;
            }
        }
        // Falls back to the first entry when default_p is past the end; for example, with three
        // tabs and default_p = 5 the first tab's name is returned. The list must not be empty,
        // which onCreateViewLazy checks before calling this.
        int defaultPosition = league.default_p;
        if (defaultPosition < league.list.size()) {
            return league.list.get(defaultPosition).name;
        }
        return league.list.get(0).name;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    /**
     * Must run after onCreateViewLazy, because primaryColor, bgColor and dividerColor, which are
     * passed to the builder below, are only set there; the click listener above is the only
     * caller.
     */
    public void initPickerView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7001, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pickerView = new OptionsPickerView.Builder(getActivity(), (OptionsPickerView.OnOptionsSelectListener) new OptionsPickerView.OnOptionsSelectListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                Object[] objArr = {Integer.valueOf(options1), Integer.valueOf(options2), Integer.valueOf(options3), view};
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 7017, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                // The same index order as the options built in selectorClickListener: full year,
                // display text, short year and the entry itself are all updated together so the
                // getters stay in step.
                DataLeague.DataYear y = league.year_list.get(options1);
                currentFullYear = y.fullYear;
                selectTextView.setText(y.displayYear);
                currentYear = y.year;
                currentDataYear = y;  // 保存当前选择的 DataYear 对象
                // 通知当前的Fragment
                if (currentFragment != null && currentFragment instanceof DataYearListener) {
                    ((DataYearListener) currentFragment).onDataYear(y.year);
                }
            }
        }).setLayoutRes(R.layout.pop_select, (CustomListener) new CustomListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void customLayout(View view) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7014, new Class[]{View.class}, Void.TYPE);
                    if (patchProxyResult.isSupported) {
                        return;
                    }
                }
                // The pop_select layout must contain tv_finish and tv_cancel, or these listeners
                // cannot be attached.
                final TextView finishTv = (TextView) view.findViewById(R.id.tv_finish);
                TextView cancelTv = (TextView) view.findViewById(R.id.tv_cancel);
                finishTv.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7015, new Class[]{View.class}, Void.TYPE);
                            if (patchProxyResult.isSupported) {
                                return;
                            }
                        }
                        // returnData reports the wheel's current position through the select
                        // listener above before the picker closes; cancel only dismisses it, so
                        // the year fields stay unchanged.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (changeQuickRedirect != null) {
                            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7016, new Class[]{View.class}, Void.TYPE);
                            if (patchProxyResult.isSupported) {
                                return;
                            }
                        }
                        pickerView.dismiss();
                    }
                });
            }
        }).setTextColorCenter(primaryColor).setBgColor(bgColor).setDividerColor(dividerColor).build();
        // Runs after build(), so it overrides whatever background the builder gave the
        // optionspicker view with the color_00000000 resource.
        pickerView.findViewById(R.id.optionspicker).setBackgroundColor(getResources().getColor(R.color.color_00000000));
    }


    public DataLeague getDataLeague() {
        return this.league;
    }

    /**
     * LeagueDataSource accessor; returns the same object as getDataLeague and getLeague.
     */
    @Override
    public DataLeague getSelectedLeague() {
        return getDataLeague();
    }

    @Override
    public void setSelectedLeague(DataLeague dataLeague) {
        this.league = dataLeague;
    }

    @Override
    public void setSelectedYear(DataLeague.DataYear dataYear) {

    }

    /**
     * Holds the first season after onCreateViewLazy and the picked season after each picker
     * selection; it is null when the league has no seasons.
     */
    public DataLeague.DataYear getSelectedDataYear() {
        return this.currentDataYear;
    }

    @Override
    public DataLeague.DataYear getSelectedYear() {
        return getSelectedDataYear();
    }

    public DataLeague getLeague() {
        return league;
    }

    /**
     * Sticky, so an event posted before registration is still delivered when onCreateViewLazy
     * registers this fragment, which happens after the adapter and indicator exist and the null
     * guard in selectTab can pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void jumpTab(MainJumpEvent event) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7010, new Class[]{MainJumpEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event != null && !TextUtils.isEmpty(event.subTab)) {
            selectTab(event.subTab);
        }
        // Removing the sticky event stops it from being delivered again the next time the fragment
        // registers after its view is rebuilt.
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * Returns the first entry whose name equals tabName, or null when none does.
     */
    public DataLeague.DataLeagueList findLeagueList(String tabName) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 7004, new Class[]{String.class}, DataLeague.DataLeagueList.class);
            if (patchProxyResult.isSupported) {
                return (DataLeague.DataLeagueList) patchProxyResult.result;
            }
        }
        for (DataLeague.DataLeagueList entry : league.list) {
            if (TextUtils.equals(entry.name, tabName)) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public void onCreateViewLazy(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6999, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(bundle);
        // With no league or no tabs the method stops before setContentView, so no views are found
        // and EventBus is never registered.
        if (league == null || CollectionUtils.isEmpty(league.list)) {
            return;
        }
        // 初始化配色
        cornerRadius       = ScreenUtils2.dpToPx(App.getContext(), 45);
        selectedLabelColor = ContextCompat.getColor(App.getContext(), R.color.color_1affffff);
        normalLabelColor   = ContextCompat.getColor(App.getContext(), R.color.color_00000000);
        selectBackground   = new DrawableCreator.Builder()
                .setCornersRadius(cornerRadius)
                .setSolidColor(selectedLabelColor)
                .build();
        // Defaults are resolved from theme attributes of the hosting activity, so they follow its
        // light or dark theme.
        defaultTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff);
        defaultBackground   = ThemeResolver.getThemeDrawableOrNull(getActivity(), R.attr.bg_corner_45_color_f8f8f8_333333);
        // 判断是否使用主题配色，如果是DataMoreActivity和TeenMainActivity直接使用默认配色
        useThemeColors = isThemeEnabled();

        setContentView(R.layout.fragment_data_more);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        if (useThemeColors) {
            indicatorLayout.setBackgroundColor(themeBgColor);
        } else {
            indicatorLayout.setBackgroundColor(ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525));
        }
        lineView = findViewById(R.id.line);
        topLineView = findViewById(R.id.top_line);
        // Both divider lines are hidden in theme mode and shown otherwise.
        lineView.setVisibility(useThemeColors ? View.GONE : View.VISIBLE);
        topLineView.setVisibility(useThemeColors ? View.GONE : View.VISIBLE);

        selectTextView = (TextView) findViewById(R.id.data_select_tv);
        tabIndicator = (ScrollIndicatorView) findViewById(R.id.data_tab_indicator);

        selectTextView.setOnClickListener(selectorClickListener);
        // Computed before loadTabFragment and the adapter, which both rely on currentTabName for
        // the first fragment and the checked label.
        currentTabName = getDefaultTabName();


        bgColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_ffffff_252525);

        dividerColor = ThemeResolver.getThemeColor(getActivity(), R.attr.bg_color_f7f9fb_121212);

        fragmentContainer = (FrameLayout) findViewById(R.id.data_fragment);
        int screenWidth = ScreenUtils2.getScreenWidth(getActivity());
        if (useThemeColors) {
            selectTextView.setTextColor(themeTextColor);
            selectTextView.setBackground(selectBackground);
        } else {
            selectTextView.setTextColor(defaultTextColor);
            selectTextView.setBackground(defaultBackground);
        }
        // year_list 为空时隐藏选择按钮
        if (league.year_list == null || league.year_list.size() == 0) {
            selectTextView.setVisibility(View.GONE);
        } else {
            selectTextView.setVisibility(View.VISIBLE);
            screenWidth = screenWidth - ScreenUtils2.dpToPx(getApplicationContext(), 90);
            currentYear = league.year_list.get(0).year;
            currentDataYear = league.year_list.get(0);  // 初始化当前选择的 DataYear
            selectTextView.setText(league.year_list.get(0).displayYear);
            currentFullYear = league.year_list.get(0).fullYear;
        }

        // Applied after the branch above so year_list_inner can hide the button even when seasons
        // exist.
        updateSelectVisibility();

        // Integer division: on a 1080px screen at 3x density with seasons, 1080 - 270 = 810 and 2
        // * 810 / 9 = 180; without seasons it is 2 * 1080 / 9 = 240.
        if (league.list.size() <= 4) {
            scrollOffset = 0;
        } else {
            scrollOffset = (2 * screenWidth) / 9;
        }
        if (useThemeColors) {
            selectedTextColor = themeTextColor;
            unselectedTextColor = themeTextColor;
        } else {
            selectedTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);

            unselectedTextColor = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_7b7e86_a6ffffff);
        }
        primaryColor       = ThemeResolver.getThemeColor(getActivity(), R.attr.primary_color_f44236_ac3830);
        textColor          = ThemeResolver.getThemeColor(getActivity(), R.attr.text_color_333333_d9ffffff);
        // Loads the first child fragment before the adapter exists; currentYear is still null here
        // when the league has no seasons.
        loadTabFragment(currentTabName);

        // When the indicator already has an adapter from an earlier view, that instance is reused
        // and refreshed rather than replaced, and its list is the one it was first built with.
        if (tabIndicator.getAdapter() == null) {
            adapter = new DataLabelAdapter(league.list);
            tabIndicator.setAdapter(adapter);
        } else {
            adapter = (DataLabelAdapter) tabIndicator.getAdapter();
            adapter.notifyDataSetChanged();
        }
        tabIndicator.setScrollCenter(true);
        // getCurrentIndex gives 0 when currentTabName matches no tab, so the first label is the
        // one shown as current.
        tabIndicator.setCurrentItem(adapter.getCurrentIndex());

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroyViewLazy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // Pairs with the registration at the end of onCreateViewLazy so the sticky jump handler is
        // not called after the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentStartLazy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStartLazy();
    }

    @Override
    public void onFragmentStopLazy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7006, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFragmentStopLazy();
    }

    @Override
    public void onResumeLazy() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7007, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResumeLazy();
        // Only a league whose name is exactly "官方" passes "数据" to GuessPayConfig.setPrimary, each
        // time the fragment resumes.
        if (this.league != null && TextUtils.equals("官方", this.league.name)) {
            GuessPayConfig.setPrimary("数据");
        }
    }

    @Override
    public Statistics onStatistics() {
        return null;
    }

    /**
     * currentTabName is updated before the fragment is created, so the labels switch to the new
     * tab even if no fragment comes back and the old child stays in the container.
     */
    public void loadTabFragment(String name) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 7003, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        currentTabName = name;
        DataLeague.DataLeagueList lea = findLeagueList(name);
        // The child is built from the chosen tab entry, which is null when no tab has this name,
        // together with the current short year and the league name.
        currentFragment = DataFragmentUtils.createLeagueFragmentByYear(lea, currentYear, league.name);
        if (currentFragment == null) {
            return;
        }
        // commitAllowingStateLoss lets the swap go through after the host state has been saved,
        // for example when a sticky event arrives late, instead of throwing IllegalStateException.
        getChildFragmentManager().beginTransaction().replace(R.id.data_fragment, currentFragment).commitAllowingStateLoss();
    }

    public void selectTab(String name) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 7009, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before onCreateViewLazy has created the adapter and found the indicator.
        if (adapter == null || tabIndicator == null) {
            return;
        }
        // An unknown name gives index 0, so the indicator moves to the first tab while
        // loadTabFragment still looks up the name itself.
        int idx = adapter.indexOfTab(name);
        loadTabFragment(name);
        adapter.notifyDataSetChanged();
        tabIndicator.setCurrentItem(idx);
    }

    public class DataLabelAdapter extends Indicator.IndicatorAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The same list object as league.list, so changes to that list show up after the next
         * notifyDataSetChanged.
         */
        private List<DataLeague.DataLeagueList> leagueLists;

        public DataLabelAdapter(List<DataLeague.DataLeagueList> list) {
            this.leagueLists = list;
        }

        public int indexOfTab(String name) {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 7021, new Class[]{String.class}, Integer.TYPE);
                if (patchProxyResult.isSupported) {
                    return ((Integer) patchProxyResult.result).intValue();
                }
            }
            if (leagueLists == null) {
                return 0;
            }
            for (int i = 0; i < leagueLists.size(); i++) {
                if (TextUtils.equals(leagueLists.get(i).name, name)) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public int getCount() {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7018, new Class[0], Integer.TYPE);
                if (patchProxyResult.isSupported) {
                    return ((Integer) patchProxyResult.result).intValue();
                }
            }
            if (leagueLists != null) {
                return leagueLists.size();
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, changeQuickRedirect, false, 7019, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
                if (patchProxyResult.isSupported) {
                    return (View) patchProxyResult.result;
                }
            }
            // A new label is inflated on every call and convertView is ignored; item_data_label
            // must have a CheckedTextView as its root, or the cast below fails.
            View itemView = LayoutInflater.from(DataMoreFragment.this.getContext()).inflate(R.layout.item_data_label, parent, false);
            CheckedTextView labelView = (CheckedTextView) itemView;
            final String name = leagueLists.get(position).name;
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DataMoreFragment.this.getResources().getDimension(R.dimen.textSize_small_2));
            labelView.setText(name);
            // Theme mode builds a StateListDrawable that uses selectedLabelColor when checked and
            // normalLabelColor otherwise; the empty state set matches any state, so it must be
            // added after the checked one.
            if (useThemeColors) {
                StateListDrawable drawable = new StateListDrawable();
                drawable.addState(new int[]{android.R.attr.state_checked},
                        new DrawableCreator.Builder().setCornersRadius(cornerRadius).setSolidColor(selectedLabelColor).build());
                drawable.addState(new int[0],
                        new DrawableCreator.Builder().setCornersRadius(cornerRadius).setSolidColor(normalLabelColor).build());
                labelView.setBackground(drawable);
            } else {
                labelView.setBackground(ThemeResolver.getThemeDrawableOrNull(DataMoreFragment.this.getActivity(), R.attr.data_label_new));
            }
            // The checked state and text color are both taken from currentTabName, so
            // notifyDataSetChanged after loadTabFragment is what moves the highlight.
            if (TextUtils.equals(name, currentTabName)) {
                labelView.setTextColor(selectedTextColor);
                labelView.setChecked(true);
            } else {
                labelView.setTextColor(unselectedTextColor);
                labelView.setChecked(false);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7022, new Class[]{View.class}, Void.TYPE);
                        if (patchProxyResult.isSupported) {
                            return;
                        }
                    }
                    // Loading first updates currentTabName, so the refresh that follows draws this
                    // label as checked.
                    loadTabFragment(name);
                    DataLabelAdapter.this.notifyDataSetChanged();
                    tabIndicator.setCurrentItem(position);
                }
            });
            return itemView;
        }

        /**
         * Gives the same result as indexOfTab(currentTabName) but also skips null entries and
         * returns 0 when no tab name is set yet.
         */
        public int getCurrentIndex() {
            if (changeQuickRedirect != null) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7020, new Class[0], Integer.TYPE);
                if (patchProxyResult.isSupported) {
                    return ((Integer) patchProxyResult.result).intValue();
                }
            }
            if (leagueLists == null) {
                return 0;
            }
            if (currentTabName == null) {
                return 0;
            }
            for (int i = 0; i < leagueLists.size(); i++) {
                DataLeague.DataLeagueList entry = leagueLists.get(i);
                if (entry != null && TextUtils.equals(entry.name, currentTabName)) {
                    return i;
                }
            }
            return 0;
        }
    }
}
