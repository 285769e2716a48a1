/*
 * A tabbed schedule page holding a view pager of child schedule pages from
 * ScheduleFilterPagerAdapter, a scrolling tab indicator and a tip banner that can be closed.
 * onCreateViewLazy calls initViews, initPager and selectFilterTab in that order: the views must
 * exist before the pager is built, and the adapter must exist before the tab that matches the
 * filter can be chosen. Each page change bolds the new tab, sets the old one back to normal,
 * reports the current child page and tab name to the schedule host, resets the host and updates
 * the tip. The tip text comes from ConfigManager for each tab index until the user closes it;
 * after that it stays hidden for the life of this fragment.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.ui.contollers.live.all.adapter.ScheduleFilterPagerAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class MatchScheduleFootballFragment extends BaseScheduleFragment implements View.OnClickListener {


    protected IndicatorViewPager indicatorPager;
    protected ScrollIndicatorView tabIndicator;
    protected SViewPager viewPager;
    protected ScheduleFilterPagerAdapter pagerAdapter;
    protected String type;
    protected boolean withAll;
    protected MatchListFilter filter;
    private LinearLayout tipLayout;
    private TextView tipText;
    private ImageView closeTipView;
    private boolean tipDismissed;

    /**
     * withAll is stored under the key "extra_params1", while the filter is held in the field
     * rather than in the Bundle.
     */
    public static BaseScheduleFragment newInstance(String type, MatchListFilter filter, boolean withAll) {
        MatchScheduleFootballFragment fragment = new MatchScheduleFootballFragment();
        fragment.setFilter(filter);
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("extra_params1", withAll);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns a fixed belong type whatever the arguments, and the page-change listener passes it
     * to the host.
     */
    @Override
    public String getBelongType() {
        return "综合";
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_schedule_filter_tab);
        initViews();
        initPager();
        selectFilterTab();
    }

    public void initPager() {
        // The arguments must be read before createPagerAdapter, which uses withAll. Without a
        // Bundle, type stays null and withAll stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            withAll = bundle.getBoolean("extra_params1", false);
        }
        indicatorPager = new IndicatorViewPager(tabIndicator, viewPager);
        tabIndicator.setSplitAuto(false);
        pagerAdapter = createPagerAdapter();
        indicatorPager.setAdapter(pagerAdapter);
        indicatorPager.setOnIndicatorPageChangeListener(pageChangeListener);
        // Bolds the tab that is selected when the pager is first set up; later selections are
        // bolded by pageChangeListener.
        if (tabIndicator != null && tabIndicator.getItemView(tabIndicator.getCurrentItem()) instanceof TextView) {
            ((TextView) tabIndicator.getItemView(tabIndicator.getCurrentItem()))
                    .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    protected IndicatorViewPager.OnIndicatorPageChangeListener pageChangeListener = new IndicatorViewPager.OnIndicatorPageChangeListener() {

        @Override
        public void onIndicatorPageChange(int preItem, int currentItem) {
            // A preItem of -1 is treated as having no previous tab to set back to normal.
            if (preItem != -1) {
                if (tabIndicator != null && tabIndicator.getItemView(preItem) instanceof TextView) {
                    ((TextView) tabIndicator.getItemView(preItem))
                            .setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
            if (tabIndicator != null && tabIndicator.getItemView(tabIndicator.getCurrentItem()) instanceof TextView) {
                ((TextView) tabIndicator.getItemView(currentItem))
                        .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // The host is first told about the new child page and tab name, and only then reset.
            BaseScheduleFragment fragment = pagerAdapter.getFragmentAt(currentItem);
            getScheduleHost().onMatchesChanged(getBelongType(), pagerAdapter.getTabName(currentItem), fragment);
            getScheduleHost().reset();

            updateTip(currentItem);
        }
    };

    private void updateTip(int currentItem) {
        // Once the user has closed the tip, page changes never show it again.
        if (tipDismissed) {
            return;
        }

        String tip = ConfigManager.getScreenMultiTip(0, currentItem);
        // A null or empty tip from the config hides the banner for this tab.
        if (TextUtils.isEmpty(tip)) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(tip);
        }

    }

    @NonNull
    public ScheduleFilterPagerAdapter createPagerAdapter() {
        return new ScheduleFilterPagerAdapter(getActivity(), getChildFragmentManager(), filter, withAll);
    }

    public void initViews() {
        tabIndicator = (ScrollIndicatorView) findViewById(R.id.fiv_tab);
        // Builds the tab underline from a color resolved from the theme attribute, sized by
        // R.dimen.common_dp_2, and 16dp wide once converted to pixels.
        ColorBar colorBar = new ColorBar(getApplicationContext()).setResourceId(ThemeResolver.getThemeResourceId(getActivity(), R.attr.attr_color_f44236_b2ac3830), R.dimen.common_dp_2);
        colorBar.setWidth(ScreenUtils2.dpToPx(App.getContext(), 16));
        tabIndicator.setScrollBar(colorBar);
        viewPager = (SViewPager) findViewById(R.id.vp_content);
        // A limit of 5 keeps neighbouring child pages alive while tabs change; with swiping off,
        // pages change only through the indicator.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setCanScroll(false);
        tipLayout = (LinearLayout) findViewById(R.id.ll_tip);
        tipText = (TextView) findViewById(R.id.tv_tip);
        closeTipView = (ImageView) findViewById(R.id.iv_close_tip);
        closeTipView.setOnClickListener(this);
        // Shows the tip for tab 0 before the pager exists, so tipLayout and tipText must already
        // be bound above.
        updateTip(0);
    }

    public void selectFilterTab() {
        if (filter != null) {
            // The loop does not break, so if several tabs share the filter's tab name the last one
            // wins. A null filter leaves the default tab selected.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                if (TextUtils.equals(pagerAdapter.getTabName(i), filter.mFilterTab)) {
                    indicatorPager.setCurrentItem(i, false);
                }
            }
        }
    }

    public void setFilter(MatchListFilter filter) {
        this.filter = filter;
    }

    public BaseScheduleFragment getCurrentFragment() {
        try {
            // Any exception, for example pagerAdapter still being null before initPager, is
            // printed and yields null.
            return pagerAdapter.getFragmentAt(indicatorPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeTipView) {
            // The flag is set before hiding the banner so that later calls to updateTip return
            // early.
            tipDismissed = true;
            tipLayout.setVisibility(View.GONE);
        }
    }
}
