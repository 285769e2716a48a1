/*
 * Extends the team schedule list with main-team-channel statistics for one tab. onCreateViewLazy
 * reads the tab's arguments, reports schedule taps, and attaches an exposure helper. The helper's
 * provider turns visible, not yet reported schedule rows into exposure items keyed by date, time
 * and home id. onResumeLazy and onPauseLazy send tab enter and exit events with the time spent.
 * hasPageEnter and isDefaultTab together flag only the default tab's first visit. Jumping to the
 * current match resets the helper's exposure state, and trackEvent rewrites the parameters before
 * reporting.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.FootabllTeamScheduleBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.FootballTeamScheduleAdapter;
import com.valrilio.az.ui.contollers.data.fragment.FootballTeamScheduleFragment;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class MainTeamScheduleTabFragment extends FootballTeamScheduleFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays false until the first onPauseLazy completes; together with isDefaultTab it marks the
     * first enter/exit pair of the default tab.
     */
    protected boolean hasPageEnter = false;
    /**
     * Read from the "is_default_tab" argument; false when no arguments were supplied.
     */
    protected boolean isDefaultTab = false;
    /**
     * Set on each onResumeLazy and used by onPauseLazy as the start of the reported duration.
     */
    protected long startTime;
    /**
     * Created in onCreateViewLazy and released in onDestroyViewLazy; the exposure provider checks
     * it for null before use.
     */
    private RecyclerViewStaticsHelper staticsHelper;
    protected String tabName;

    @Override
    public void onCreateViewLazy(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 22023, new Class[]{Bundle.class},
                Void.TYPE).isSupported) {
            super.onCreateViewLazy(bundle);
            // Arguments are read before the helper is built because tabName is passed into the
            // RecyclerViewStaticsHelper constructor.
            Bundle arguments = getArguments();
            if (arguments != null) {
                this.isDefaultTab = arguments.getBoolean("is_default_tab");
                this.tabName = arguments.getString("tab_name");
            }
            this.adapter.setOnScheduleClickListener(new FootballTeamScheduleAdapter.OnScheduleClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScheduleClick(FootabllTeamScheduleBean.ScheduleBean scheduleBean) {
                    if (!PatchProxy.proxy(new Object[]{scheduleBean}, this, changeQuickRedirect, false, 22027,
                            new Class[]{FootabllTeamScheduleBean.ScheduleBean.class}, Void.TYPE).isSupported) {
                        // Null beans are ignored; otherwise the tap is reported with the tab,
                        // sport name, type label and both team names.
                        if (scheduleBean != null) {
                            StatisticsReporter.reportEvent("主队频道", "点击赛程", new StatisticsParams().setTab(MainTeamScheduleTabFragment.this.tabName).setName(MainTeamTabManager.getInstance().getSportsName()).setType(MainTeamTabManager.getInstance().getTypeLabel()).setVisit_team(scheduleBean.getAway()).setHome_team(scheduleBean.getHome()));
                        }
                    }
                }
            });
            this.staticsHelper = new RecyclerViewStaticsHelper(this.recyclerView, this.tabName, "主队频道", "主队频道赛程");
            this.staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Collects visible schedule items that have not been reported as exposed yet
                @Override
                public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22028,
                            new Class[0], List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    List<RecyclerViewStaticsHelper.ExposureItem> exposureItems = new ArrayList<>();
                    // Without a layout manager or helper the provider returns an empty list rather
                    // than failing.
                    if (!(MainTeamScheduleTabFragment.this.layoutManager == null || MainTeamScheduleTabFragment.this.staticsHelper == null)) {
                        // When nothing is laid out both values are -1, and that single pass of the
                        // loop is skipped by the header-size check below.
                        int findFirstVisibleItemPosition = MainTeamScheduleTabFragment.this.layoutManager.findFirstVisibleItemPosition();
                        int findLastVisibleItemPosition = MainTeamScheduleTabFragment.this.layoutManager.findLastVisibleItemPosition();
                        for (int i = findFirstVisibleItemPosition; i <= findLastVisibleItemPosition; i++) {
                            // Header rows are skipped, and so is every row while the adapter holds
                            // no data.
                            if (!(MainTeamScheduleTabFragment.this.adapter == null || i < MainTeamScheduleTabFragment.this.adapter.getHeadSize() || CollectionUtils.isEmpty(MainTeamScheduleTabFragment.this.adapter.getData()))) {
                                try {
                                    // Positions past the last data row, such as footers, fail this
                                    // bound and are not reported.
                                    if (i - MainTeamScheduleTabFragment.this.adapter.getHeadSize() < MainTeamScheduleTabFragment.this.adapter.getItemCountHF()) {
                                        // The flat adapter position is mapped to a section index
                                        // and a row inside that section, which select the schedule
                                        // entry in the nested data.
                                        int sectionForPosition = MainTeamScheduleTabFragment.this.adapter.getSectionForPosition(i);
                                        int positionInSection = MainTeamScheduleTabFragment.this.adapter.getPositionInSection(i);
                                        FootabllTeamScheduleBean.ScheduleBean scheduleBean = MainTeamScheduleTabFragment.this.adapter.getData().get(sectionForPosition).getList().get(positionInSection);
                                        // The date, time and home team id joined together form the
                                        // dedupe key, so a match is reported once until the
                                        // helper's exposure state is reset.
                                        if (!MainTeamScheduleTabFragment.this.staticsHelper.isExposed(scheduleBean.getDate() + scheduleBean.getTime() + scheduleBean.getHome_id())) {
                                            MainTeamScheduleTabFragment.this.staticsHelper.markExposed(scheduleBean.getDate() + scheduleBean.getTime() + scheduleBean.getHome_id());
                                            RecyclerViewStaticsHelper.ExposureItem exposureItem = new RecyclerViewStaticsHelper.ExposureItem();
                                            // The reported position is section plus in-section
                                            // index plus one: section 2, row 3 gives "6".
                                            exposureItem.position = String.valueOf(sectionForPosition + positionInSection + 1);
                                            exposureItem.type = "赛程";
                                            exposureItems.add(exposureItem);
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure on one row is printed and the loop continues with
                                    // the next visible position.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return exposureItems;
                }
            });
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22025, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyViewLazy();
            RecyclerViewStaticsHelper recyclerViewStaticsHelper = this.staticsHelper;
            if (recyclerViewStaticsHelper != null) {
                // Releases the helper when the view is torn down.
                recyclerViewStaticsHelper.release();
            }
        }
    }

    @Override
    public void onPauseLazy() {
        boolean isDefaultFirstEnter;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22022, new Class[0], Void.TYPE).isSupported) {
            // Duration runs from the last onResumeLazy to now.
            String duration = StatisticsReporter.getDuration(this.startTime, System.currentTimeMillis());
            // Example: on the default tab the first resume and pause both report true; after this
            // pause sets hasPageEnter, later visits report false, and non-default tabs always
            // report false.
            if (this.hasPageEnter || !this.isDefaultTab) {
                isDefaultFirstEnter = false;
            } else {
                isDefaultFirstEnter = true;
            }
            MainTeamTabManager.getInstance().reportExitTab(getActivity(), this.tabName, duration, isDefaultFirstEnter);
            // Set only after the exit report, so the first exit still carries the same flag as the
            // first enter.
            this.hasPageEnter = true;
        }
    }

    @Override
    public void onResumeLazy() {
        boolean isDefaultFirstEnter;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22021, new Class[0], Void.TYPE).isSupported) {
            this.startTime = System.currentTimeMillis();
            if (this.hasPageEnter || !this.isDefaultTab) {
                isDefaultFirstEnter = false;
            } else {
                isDefaultFirstEnter = true;
            }
            MainTeamTabManager.getInstance().reportEnterTab(getActivity(), this.tabName, isDefaultFirstEnter);
        }
    }

    @Override
    public void scrollToCurrentMatch(FootabllTeamScheduleBean footabllTeamScheduleBean) {
        if (!PatchProxy.proxy(new Object[]{footabllTeamScheduleBean}, this, changeQuickRedirect, false, 22024,
                new Class[]{FootabllTeamScheduleBean.class}, Void.TYPE).isSupported) {
            // After the list jumps to the current match, the helper's exposure state is reset.
            super.scrollToCurrentMatch(footabllTeamScheduleBean);
            RecyclerViewStaticsHelper recyclerViewStaticsHelper = this.staticsHelper;
            if (recyclerViewStaticsHelper != null) {
                recyclerViewStaticsHelper.resetExposure();
            }
        }
    }

    @Override
    public void trackEvent(String rightFilter, String action, StatisticsParams statisticsParams) {
        if (!PatchProxy.proxy(new Object[]{rightFilter, action, statisticsParams}, this, changeQuickRedirect, false, 22026,
                new Class[]{String.class, String.class, StatisticsParams.class}, Void.TYPE).isSupported) {
            // The caller's parameters are overwritten with the schedule tab label, the sport id
            // and type label, and name set to rightFilter; statisticsParams must be non-null.
            statisticsParams.setTab("赛程").setTid(MainTeamTabManager.getInstance().getSportsId()).setType(MainTeamTabManager.getInstance().getTypeLabel()).setName(rightFilter);
            StatisticsReporter.reportEvent("主队频道", action, statisticsParams);
        }
    }
}
