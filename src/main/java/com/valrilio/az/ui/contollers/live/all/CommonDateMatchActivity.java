/*
 * Shows a date-tabbed pager of match lists for one of three tabs (schedule, results, reminders),
 * picked by the index passed to start(). onCreate builds the views, then a date list and adapter
 * whose starting page depends on the tab, then the click and indicator listeners. Clicks handle
 * going back, opening the filter screen with the current page's filter, jumping to a picked
 * calendar date, and toggling the shared sort mode in AllHomeFragment. onResume and onPause pair
 * page-enter and page-exit analytics through startTime, and drive the floating scoring view and
 * the shared TickTimer.
 */
package com.valrilio.az.ui.contollers.live.all;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.app.biz.VendorUtils;
import com.valrilio.az.entries.event.AllJumpFilterEvent;
import com.valrilio.az.entries.event.AllTypeChangeEvent;
import com.valrilio.az.entries.live.DateBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.common.base.BaseLightThemeSwipeBackActivity;
import com.valrilio.az.ui.contollers.live.all.adapter.DateTabPagerAdapter;
import com.valrilio.az.ui.contollers.live.all.helper.MatchListFilter;
import com.valrilio.az.ui.views.TickTimer;
import com.valrilio.az.ui.views.scoring.FloatScoringView;
import com.valrilio.app.utils.DateFormats;
import com.valrilio.app.utils.DateTimeUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.utils.storage.preferences.LocalStorageProvider;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * @desc 通用日期赛程
 */

public class CommonDateMatchActivity extends BaseLightThemeSwipeBackActivity implements View.OnClickListener, IndicatorViewPager.OnIndicatorPageChangeListener, IndicatorViewPager.OnIndicatorItemSelectedListener {

    /**
     * Intent extra keys written by start() and read back in onCreate.
     */
    public static final String EXTRA_INDEX = "intent_index";
    public static final String EXTRA_FROM = "intent_from";

    private FloatScoringView scoringView;

    private ImageButton backButton;

    private TextView titleView;

    private ImageView filterButton;

    private ImageView typeButton;

    private ImageView dateButton;

    private ScrollIndicatorView indicatorView;

    private ViewPager viewPager;

    private IndicatorViewPager indicatorPager;

    private DateTabPagerAdapter adapter;

    /**
     * Dates backing the pager, one page per entry; the date picker rebuilds the adapter over this
     * same list.
     */
    private List<DateBean> dateList;

    /**
     * Titles indexed by tabIndex: 0 schedule, 1 results, 2 reminders; they also serve as analytics
     * subtab names and filter-screen source labels.
     */
    private String[] tabTitles = new String[]{"赛程", "赛果", "提醒"};

    private int tabIndex;

    private String from;

    /**
     * Set by trackPageEnter and read by trackPageExit to work out how long the page was visible.
     */
    private long startTime;

    private CalendarDialog datePopup;

    /**
     * Cleared by onIndicatorPageChange; onItemSelected does its work only while this is true.
     */
    private boolean pendingPageChange;

    public static void start(Activity activity, int index, String from) {
        Intent intent = new Intent(activity, CommonDateMatchActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_FROM, from);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_date_match);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // Indexes above 2 fall back to the schedule tab, so an index of 5 opens tab 0.
        tabIndex = index > 2 ? 0 : index;
        from = getIntent().getStringExtra(EXTRA_FROM);

        initView();
        setupPager();
        bindListeners();
    }

    private void initView() {
        scoringView = (FloatScoringView) findViewById(R.id.fs_view);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        titleView = (TextView) findViewById(R.id.tv_titile);
        filterButton = (ImageView) findViewById(R.id.iv_filter);
        typeButton = (ImageView) findViewById(R.id.iv_type);
        indicatorView = (ScrollIndicatorView) findViewById(R.id.indicator_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        dateButton = (ImageView) findViewById(R.id.iv_date);

        // Keeps up to 15 pages on each side of the current one alive, so swiping across nearby
        // dates does not recreate their fragments.
        viewPager.setOffscreenPageLimit(15);
        indicatorPager = new IndicatorViewPager(indicatorView, viewPager);

        // The icon shows the sort mode currently held in the static
        // AllHomeFragment.sMatchIndexSort flag.
        typeButton.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(
                this, AllHomeFragment.sMatchIndexSort ? R.attr.all_match_index_remind : R.attr.all_match_sorce_remind));

        // The mode toggle is offered only on the reminders tab.
        if (tabIndex == 2) {
            typeButton.setVisibility(View.VISIBLE);
        } else {
            typeButton.setVisibility(View.GONE);
        }

        // This check runs last, so when it is true the toggle stays hidden even on the reminders
        // tab.
        if (VendorUtils.isDisabledForever()) {
            typeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Labels the event with the mode in effect when it is called, which is why onClick calls it
     * before flipping sMatchIndexSort.
     */
    private void trackModeSwitch() {
        StatisticsReporter.trackEvent("主页频道", "切换赛程模式", new StatisticsParams().setTab("全部").setLabel(
                AllHomeFragment.sMatchIndexSort ? LabelDecoder.getIndexModeSwitchLabel() : LabelDecoder.getScoreModeSwitchLabel())
                .setSubtab(tabTitles[tabIndex]));
    }

    private void setupPager() {
        // Each tab opens on a different offset, and the page selected is that offset's absolute
        // value: results (-6) opens on page 6, reminders (-3) on page 3, and schedule (0) on page
        // 0.
        int initialOffset = 0;
        switch (tabIndex) {
            case 0:
                initialOffset = 0;
                break;
            case 1:
                initialOffset = -6;
                break;
            case 2:
                initialOffset = -3;
                break;
        }

        titleView.setText(getCurrentTabTitle());
        dateList = DateFormats.buildDateList(initialOffset);
        adapter = new DateTabPagerAdapter(getSupportFragmentManager(), dateList, tabIndex);

        indicatorPager.setAdapter(adapter);
        indicatorPager.setCurrentItem(Math.abs(initialOffset), false);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        dateButton.setOnClickListener(this);
        typeButton.setOnClickListener(this);

        indicatorPager.setOnIndicatorPageChangeListener(this);
        indicatorPager.setOnIndicatorItemSelectedListener(this);
    }

    /**
     * Stamps startTime and logs page entry; the reminders tab logs a separate event carrying the
     * current mode label.
     */
    private void trackPageEnter() {
        startTime = System.currentTimeMillis();

        StatisticsParams params = new StatisticsParams()
                .setFrom(from).setTab("全部").setSubtab(getCurrentTabTitle());
        if (tabIndex == 2) {
            params.setLabel(AllHomeFragment.sMatchIndexSort ? LabelDecoder.getIndexModeLabel() : "比分模式");
            StatisticsReporter.trackPageEvent("主页频道", "进入提醒二级页面", params);
        } else {
            StatisticsReporter.trackPageEvent("主页频道", "进入页面", params);
        }
    }

    /**
     * Mirrors trackPageEnter, adding the time elapsed since startTime and the home title as view
     * type.
     */
    private void trackPageExit() {
        String duration = StatisticsReporter.formatDuration(startTime, System.currentTimeMillis());
        String viewType = AllHomeFragment.getHomeTitle(this);
        StatisticsParams params = new StatisticsParams()
                .setFrom(from).setTab("全部").setDuration(duration)
                .setSubtab(getCurrentTabTitle()).setViewType(viewType);

        if (tabIndex == 2) {
            params.setLabel(AllHomeFragment.sMatchIndexSort ? LabelDecoder.getIndexModeLabel() : "比分模式");
            StatisticsReporter.trackPageEvent("主页频道", "退出提醒二级页面", params);
        } else {
            StatisticsReporter.trackPageEvent("主页频道", "退出页面", params);
        }
    }

    public String getCurrentTabTitle() {
        return tabTitles[tabIndex];
    }

    public void showDatePicker() {
        // Ignores the request while an earlier popup is still showing, so at most one calendar is
        // open.
        if (datePopup != null && datePopup.isShowing()) {
            return;
        }

        datePopup = new CalendarDialog(this, tabIndex);
        datePopup.setOnDateSelectedListener(new CalendarDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {

                // Builds an unpadded year-month-day string with the month shifted up by one, so
                // month 0 and day 5 give "<year>-1-5", for DateTimeUtils.parseDate.
                StringBuffer strDate = new StringBuffer();
                strDate.append(year);
                strDate.append("-");
                strDate.append(month + 1);
                strDate.append("-");
                strDate.append(day);
                try {
                    Date date = DateTimeUtils.parseDate(strDate.toString());
                    int index = DateTimeUtils.findOrAddDateIndex(dateList, date);

                    // A fresh adapter is set over dateList as findOrAddDateIndex left it, and the
                    // pager then jumps to the returned index without animation.
                    adapter = new DateTabPagerAdapter(getSupportFragmentManager(), dateList, tabIndex);
                    indicatorPager.setAdapter(adapter);
                    indicatorPager.notifyDataSetChanged();
                    indicatorPager.setCurrentItem(index, false);

                } catch (ParseException e) {
                    // On a parse failure only the trace is printed, and the pager stays where it
                    // was.
                    e.printStackTrace();
                }
            }
        });
        datePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();

        } else if (v == filterButton) {

            MatchListFilter listFilter = null;
            // Takes the filter from the page on screen while stopping its rotate animation; any
            // other fragment type leaves the filter null.
            Fragment currentFragment = adapter.getFragmentForPage(indicatorPager.getCurrentItem());
            if (currentFragment instanceof CommonDateMatchListFragment) {
                listFilter = ((CommonDateMatchListFragment) currentFragment).stopRotateAnimation();
            }
            // Posted sticky so that the filter activity started next can still receive it when it
            // registers, after the post.
            EventBus.getDefault().postSticky(new AllJumpFilterEvent(listFilter));
            if (tabIndex == 2) {
                // The reminders tab marks the source as its secondary page; the other tabs pass
                // just the tab title.
                MatchScheduleFilterActivity.open(this, "type_result_match", "全部_" + getCurrentTabTitle() + "二级页面");
            } else {
                MatchScheduleFilterActivity.open(this, "type_result_match", "全部_" + getCurrentTabTitle());
            }
        } else if (v == dateButton) {

            String title = getCurrentTabTitle();
            if (tabIndex == 2) {
                title = getCurrentTabTitle() + "二级页面";
            }

            // Logs the calendar click with the same source label that the filter branch builds,
            // then opens the picker.
            StatisticsReporter.trackEvent("主页频道", "点击日历", new StatisticsParams().setFrom(title));
            showDatePicker();

        } else if (v == typeButton) {

            // Switch and exit are logged under the old mode, the toggled value is committed to
            // storage and to the static flag, then entry is logged under the new mode, so the exit
            // and enter events bracket the change.
            trackModeSwitch();
            trackPageExit();

            boolean newPref = !AllHomeFragment.sMatchIndexSort;
            LocalStorageProvider.recordStorage().putAndCommit("match_schedule_index_sort", newPref);
            AllHomeFragment.sMatchIndexSort = newPref;

            trackPageEnter();

            if (adapter != null) {
                typeButton.setImageDrawable(ThemeResolver.getThemeDrawableOrNull(
                        this, newPref ? R.attr.all_match_index_remind : R.attr.all_match_sorce_remind));


                // Pages redraw for the new mode, and the event tells other subscribers about the
                // type change.
                adapter.refreshFragments();

                EventBus.getDefault().post(new AllTypeChangeEvent(false));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is deliberately not saved.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The scoring view is released only after the superclass has torn down the activity.
        scoringView.release();
    }

    @Override
    public void onIndicatorPageChange(int preItem, final int currentItem) {
        pendingPageChange = false;
        // Runs 200 ms later on the pager's queue; the fragment is looked up from the pager's
        // current item at that moment, while the date comes from currentItem captured when the
        // page changed.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment currentFragment = adapter.getFragmentForPage(indicatorPager.getCurrentItem());
                if (currentFragment != null && currentFragment instanceof CommonDateMatchListFragment) {
                    DateBean currentBean = dateList.get(currentItem);
                    ((CommonDateMatchListFragment) currentFragment).
                            cancelMatchRemind(currentBean.getDetaliDate());
                }
            }
        }, 200);
    }

    @Override
    public void onItemSelected(View select, int position, int prePosition) {
        if (pendingPageChange) {
            pendingPageChange = false;

            // Marks every child of the current tab's item view as selected, then routes the
            // selection through onIndicatorPageChange.
            View itemView = indicatorPager.getIndicatorView().getItemView(indicatorPager.getCurrentItem());
            if (itemView != null && itemView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) itemView;
                int count = parent.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = parent.getChildAt(i);
                    child.setSelected(true);
                }
            }
            // Dispatch the page change for the selected item
            onIndicatorPageChange(prePosition, position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the scoring view and closes the analytics visit begun in onResume, then stops the
        // shared ticker.
        scoringView.pause();
        trackPageExit();

        TickTimer.getInstance().stopTicking();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The scoring view's source label tracks the current tab, e.g. the results tab gives
        // "全部_赛果".
        scoringView.setFrom("全部_" + getCurrentTabTitle());
        scoringView.resume();
        // Restarts the visit timer, so each resume and pause pair yields one enter event and one
        // exit event.
        trackPageEnter();

        // Tags the shared ticker for this screen; onPause stops it again.
        TickTimer.getInstance().setTickTag("tick_tag_all_date");
    }
}
