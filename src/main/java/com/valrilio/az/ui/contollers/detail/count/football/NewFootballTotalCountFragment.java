/*
 * Shows football statistics under three tabs (record, technical, feature) in one container, and
 * reports analytics for the page and for each tab. Tab changes go through switchTab. It adds the
 * three child fragments or takes them back by tag, shows one and hides the other two, and reports
 * the exit of the old tab before the entry of the new one. A page-level entry is reported on the
 * first lazy start. A page-level exit is reported when the fragment stops or the host activity
 * finishes. Clicking the switch icon starts an orientation change, and onConfigurationChanged then
 * moves the scroll view between the portrait layout and the full-screen landscape layout.
 */
package com.valrilio.az.ui.contollers.detail.count.football;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.DetailActivity;
import com.valrilio.az.ui.contollers.detail.LinkMatcher;
import com.valrilio.az.ui.contollers.detail.count.BaseCountFragment;
import com.valrilio.app.utils.Analytics;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.display.StatusBarHelper;

/**
 * 足球-综合统计
 */
public class NewFootballTotalCountFragment extends BaseCountFragment implements LinkMatcher, View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call here; when that call reports isSupported, the method
     * returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewGroup parentCountView;
    private TextView tabRecordText, tabTechText, tabFeatureText;
    private ImageView portraitSwitchIcon;
    private FootBallRecordFragment recordFragment;      // 战绩统计
    private NewFootBallCountFragment playersDataFragment;  // 技术统计
    private FootBallFeatureFragment featureFragment;    // 特征
    private View scrollView;
    /**
     * Holds the type last given to switchTab; the stop and restart paths read it to know which
     * tab's timing to report.
     */
    private int currentTab = 1; // 1=战绩, 2=技术, 3=特征
    /**
     * Stays true until the first onFragmentStartLazy, so the page entry report and the first
     * switchTab run once per instance.
     */
    private boolean firstStart = true;
    private boolean[] tabEntered = new boolean[3]; // 记录各tab是否已上报进入页面
    /**
     * Mirrors the last setUserVisibleHint value; onConfigurationChanged does nothing while it is
     * false.
     */
    private boolean visibleToUser;
    /**
     * Resolved from theme attributes in onCreateViewLazy; onVisibilityChanged picks one of them
     * for the switch icon.
     */
    private Drawable portraitIcon, landscapeIcon;
    /**
     * Set only when the switch icon is clicked while in portrait. onConfigurationChanged ignores
     * orientation changes while it is false and clears it on the return to portrait.
     */
    private boolean landscapeRequested;

    /** 当前 tab 的进入时间（毫秒），用于退出时计算停留时长 */
    private long lastTabEnterTime;

    /**
     * Always returns false, so no URL is claimed by this fragment.
     */
    @Override
    public boolean matchesUrl(String url) {
        return false;
    }

    /**
     * Creates the views and the three child fragments but adds none of them to the child manager;
     * adding waits for the first switchTab.
     */
    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13465,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_newtotalcount);
        scrollView = findViewById(R.id.scroll_view);
        parentCountView = (ViewGroup) findViewById(R.id.parent_count_view);

        tabRecordText = (TextView) findViewById(R.id.fragment_total_football_tap1);
        tabTechText = (TextView) findViewById(R.id.fragment_total_football_tap2);
        tabFeatureText = (TextView) findViewById(R.id.fragment_total_football_tap3);
        
        portraitIcon = ThemeResolver.getAttrDrawable(getActivity(), R.attr.ic_switch_portrait);
        landscapeIcon = ThemeResolver.getAttrDrawable(getActivity(), R.attr.ic_switch_land);

        tabRecordText.setOnClickListener(this);
        tabTechText.setOnClickListener(this);
        tabFeatureText.setOnClickListener(this);
        
        portraitSwitchIcon = (ImageView) findViewById(R.id.switch_iv_portrait);
        portraitSwitchIcon.setOnClickListener(this);

        tabRecordText.setText("战绩");
        tabTechText.setText("技术");
        tabFeatureText.setText("特征");

        recordFragment = new FootBallRecordFragment();
        playersDataFragment = new NewFootBallCountFragment();
        playersDataFragment.setType3(1);
        featureFragment = new FootBallFeatureFragment();
        
        // All three children get the same Bundle instance as this fragment's arguments.
        Bundle arguments = getArguments();
        recordFragment.setArguments(arguments);
        playersDataFragment.setArguments(arguments);
        featureFragment.setArguments(arguments);
        
        onPostCreate();
    }

    private void onPostCreate() {
    }

    /**
     * Example: on tab 1, the user taps tab 3. The exit of tab 1 is reported with the time since
     * lastTabEnterTime, currentTab becomes 3, the feature fragment is shown and the other two
     * hidden, and an entry for tab 3 restarts the clock before the commit.
     */
    private void switchTab(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 13468, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        FragmentManager fragmentManager = getChildFragmentManager();
        // On the first call no child has been added yet, so no exit is reported for a tab that was
        // never entered.
        if (fragmentManager.getFragments() != null && !fragmentManager.getFragments().isEmpty()) {
            reportExitStatistics(this.currentTab);
        }
        this.currentTab = type;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // When a child is not added, a fragment already held under its tag (for example one
        // restored by the manager) replaces the field instead of a second copy being added.
        if (!playersDataFragment.isAdded()) {
            Fragment fragment = fragmentManager.findFragmentByTag("FootBallPlayersDataFragment");
            if (fragment == null) {
                transaction.add(R.id.fragment_totalcount_fl, playersDataFragment, "FootBallPlayersDataFragment");
            } else {
                playersDataFragment = (NewFootBallCountFragment) fragment;
            }
        }
        if (!recordFragment.isAdded()) {
            Fragment fragment = fragmentManager.findFragmentByTag("FootBallCountFragment");
            if (fragment == null) {
                transaction.add(R.id.fragment_totalcount_fl, recordFragment, "FootBallCountFragment");
            } else {
                recordFragment = (FootBallRecordFragment) fragment;
            }
        }

        if (!featureFragment.isAdded()) {
            Fragment fragment = fragmentManager.findFragmentByTag("FootBallFeatureFragment");
            if (fragment == null) {
                transaction.add(R.id.fragment_totalcount_fl, featureFragment, "FootBallFeatureFragment");
            } else {
                featureFragment = (FootBallFeatureFragment) fragment;
            }
        }

        // A type outside 1 to 3 changes no visibility or selection, but it is still stored in
        // currentTab.
        switch (type) {
            case 1:
                transaction.hide(playersDataFragment).show(recordFragment).hide(featureFragment);
                tabRecordText.setSelected(true);
                tabTechText.setSelected(false);
                tabFeatureText.setSelected(false);
                break;
            case 2:
                transaction.show(playersDataFragment).hide(recordFragment).hide(featureFragment);
                tabRecordText.setSelected(false);
                tabTechText.setSelected(true);
                tabFeatureText.setSelected(false);
                break;
            case 3:
                transaction.hide(playersDataFragment).hide(recordFragment)
                        .show(featureFragment);
                tabRecordText.setSelected(false);
                tabTechText.setSelected(false);
                tabFeatureText.setSelected(true);
                break;
        }
        // 记录tab进入时间 & 上报进入统计
        recordTabEntry(type);
        // Allowing state loss keeps a switch made after the state was saved from throwing; the tag
        // lookups above take back any fragments that survive.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onFragmentStartLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13472, new Class[0], Void.TYPE).isSupported)
            return;
        super.onFragmentStartLazy();
        this.timestamp=System.currentTimeMillis();

        if (firstStart) {
            startStatistics();
            firstStart = false;
            switchTab(1);
        } else {
            // Pairs with the reportExitStatistics call in onFragmentStopLazy, so each stop and
            // restart counts as an exit and a new entry for the same tab.
            recordTabEntry(this.currentTab);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13471, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
    }

    /**
     * toOpen=true 时给 scrollView 加左侧 padding，toOpen=false 时清除 scrollView padding。
     */
    private void applyStatusBarPadding(boolean toOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(toOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13470, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        // Does nothing when the fragment is detached or the window reports no status bar;
        // otherwise only the left padding is set or cleared.
        Activity activity = getActivity();
        if (activity == null) return;
        if (!StatusBarHelper.getInstance().hasStatusBar(activity.getWindow())) return;
        if (toOpen) {
            int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(activity.getWindow());
            scrollView.setPadding(statusBarHeight, 0, 0, 0);
        } else {
            scrollView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onActivityFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13475, new Class[0], Void.TYPE).isSupported)
            return;
        super.onActivityFinish();
        if (detailActivity != null && TextUtils.equals(detailActivity.getCurrentPageKey(), statsUrl)) {
            stopStatistics();
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13466, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        if (view == tabRecordText) {
            switchTab(1);            // 战绩
        } else if (view == tabTechText) {
            switchTab(2);            // 技术
        } else if (view == tabFeatureText) {
            switchTab(3);  // 特征
        } else if (view == portraitSwitchIcon) {
            if (!ScreenUtils2.isLandscape(getActivity())) {
                landscapeRequested = true;
            }
            toggleOrientation();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 13469, new Class[]{Configuration.class}, Void.TYPE).isSupported)
            return;
        super.onConfigurationChanged(newConfig);
        if (portraitSwitchIcon != null && visibleToUser && landscapeRequested) {
            if (getActivity() instanceof DetailActivity) {
                DetailActivity detailAct = (DetailActivity) getActivity();
                if (ScreenUtils2.isLandscape(getActivity())) {
                    detailAct.dataFragmentSwitchToLandscape(scrollView);
                    enableImmersiveMode();
                    ScreenUtils2.enterFullScreen(getActivity());
                    applyStatusBarPadding(true);
                    onVisibilityChanged(false);
                } else {
                    landscapeRequested = false;
                    disableImmersiveMode();
                    detailAct.showContentView(parentCountView, scrollView);
                    applyStatusBarPadding(false);
                    onVisibilityChanged(true);
                }
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13467, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        if (portraitSwitchIcon != null) {
            portraitSwitchIcon.setImageDrawable(visible ? portraitIcon : landscapeIcon);
        }
    }

    @Override
    public void onFragmentStopLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13476, new Class[0], Void.TYPE).isSupported)
            return;
        super.onFragmentStopLazy();
        // 上报当前tab退出统计
        reportExitStatistics(this.currentTab);
        // While the activity is finishing, onActivityFinish decides whether to send the page exit
        // instead.
        if (!isActivityFinish()) {
            stopStatistics();
        }
        detailActivity.setKeepScreenOn(false);
    }

    /**
     * 记录tab进入时间并上报"进入页面"统计
     */
    private void recordTabEntry(int tabType) {
        if (PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 13477, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // The clock is reset before the report, so the next reportExitStatistics measures from
        // here; a type outside 1 to 3 resets the clock but reports nothing.
        lastTabEnterTime = System.currentTimeMillis();
        switch (tabType) {
            case 1: // 战绩
                Analytics.reporter.report("内页数据", "进入页面",
                        new StatisticsParams().setInnerData("战绩", null, this.pageUrl, this.matchId, "zuqiu", null));
                tabEntered[0] = true;
                break;
            case 2: // 技术
                Analytics.reporter.report("内页数据", "进入页面",
                        new StatisticsParams().setInnerData("技术", null, this.pageUrl, this.matchId, "zuqiu", null));
                tabEntered[1] = true;
                break;
            case 3: // 特征
                Analytics.reporter.report("内页数据", "进入页面",
                        new StatisticsParams().setInnerData("特征", null, this.pageUrl, this.matchId, "zuqiu", null));
                tabEntered[2] = true;
                break;
        }
    }

    /**
     * Refreshes pageUrl from the activity and reports the page entry with match, teams, view type
     * and tab title. It reports nothing without an activity or when the source equals statsUrl.
     */
    private void startStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13473, new Class[0], Void.TYPE).isSupported)
            return;
        if (detailActivity==null)return;
        this.pageUrl = detailActivity.getFrom();
        if (TextUtils.equals(pageUrl, this.statsUrl)) {
            return;
        }
        String innerType = detailActivity.getHeadSectionStyle2();
        StatisticsParams params = new StatisticsParams(
            this.matchId, null, detailActivity.getType2(), pageUrl, this.team1Name, this.team2Name, null, this.statsUrl
        ).setViewType(innerType).setTag(getTabTitle());
        Analytics.reporter.report("综合内页", "进入页面", params);
    }

    private void stopStatistics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13474, new Class[0], Void.TYPE).isSupported)
            return;
        // The stay runs from the timestamp set in onFragmentStartLazy to now.
        long timeNow = System.currentTimeMillis();
        String elapsedTime=Analytics.reporter.formatElapsed(this.timestamp,timeNow);
        if (detailActivity==null) return;
        this.pageUrl=detailActivity.getFrom();
        String innerType = detailActivity.getHeadSectionStyle2();
        StatisticsParams params = new StatisticsParams(this.matchId, null, detailActivity.getType2(), this.pageUrl, this.team1Name, this.team2Name, elapsedTime, this.statsUrl).setViewType(innerType);
        Analytics.reporter.report("综合内页", "退出页面", params);
        // After the exit report, the activity's discuss key is set to statsUrl.
        detailActivity.setDiscussKey(this.statsUrl);
    }

    /**
     * 上报当前tab的退出统计
     * @param tabType 当前tab: 1=战绩, 2=技术, 3=特征
     */
    private void reportExitStatistics(int tabType) {
        if (PatchProxy.proxy(new Object[]{tabType}, this, changeQuickRedirect, false, 13478,
                new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        long timeNow = System.currentTimeMillis();
        String elapsedTime=Analytics.reporter.formatElapsed(this.lastTabEnterTime, timeNow);

        // A zero start time means no tab has been entered yet, so nothing is reported.
        if (this.lastTabEnterTime == 0) return;

        switch (tabType) {
            case 1: // 战绩
                StatisticsParams p1 = new StatisticsParams().setInnerData("战绩", null, this.pageUrl, this.matchId, "zuqiu", elapsedTime);
                Analytics.reporter.report("内页数据", "退出页面", p1);
                break;
            case 2: // 技术
                StatisticsParams p2 = new StatisticsParams().setInnerData("技术", null, this.pageUrl, this.matchId, "zuqiu", elapsedTime);
                Analytics.reporter.report("内页数据", "退出页面", p2);
                break;
            case 3: // 特征
                StatisticsParams p3 = new StatisticsParams().setInnerData("特征", null, this.pageUrl, this.matchId, "zuqiu", elapsedTime);
                Analytics.reporter.report("内页数据", "退出页面", p3);
                break;
        }
    }
}
