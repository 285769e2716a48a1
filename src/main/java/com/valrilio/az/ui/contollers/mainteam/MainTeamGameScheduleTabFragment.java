/*
 * Extends the LPL schedule tab with main-team statistics: tab enter and exit reports with their
 * durations, click events for schedule items, and exposure events for the schedule rows on screen.
 * onCreateViewLazy reads the tab arguments, attaches a click listener to scheduleAdapter, and
 * builds a RecyclerViewStaticsHelper whose provider turns the visible range of layoutManager into
 * exposure items. The provider skips item ids that the helper already marks as reported.
 * onScheduleLoaded asks the helper to refresh once new data has been handled, and
 * onDestroyViewLazy destroys the helper along with the view.
 */
package com.valrilio.az.ui.contollers.mainteam;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.entries.data.bean.LPLScheduleBean;
import com.valrilio.az.entries.data.bean.LPLScheduleResult;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.lpl.LPLScheduleAdapter;
import com.valrilio.az.ui.contollers.data.fragment.lpl.LPLScheduleTabFragment;
import com.valrilio.app.utils.RecyclerViewStaticsHelper;
import com.valrilio.app.utils.Analytics.StatisticsReporter;
import com.valrilio.app.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MainTeamGameScheduleTabFragment extends LPLScheduleTabFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreateViewLazy and null before that, which is why the load and destroy
     * callbacks check it first.
     */
    private RecyclerViewStaticsHelper staticsHelper;

    protected boolean isDefaultTab = false; // 当前Tab是否为默认选中的Tab ==>统计专用

    protected String tabName4; // Tab名称

    protected long startTime3; // 进入Tab事件 ==>统计专用

    protected boolean hasPaused = false; // 过程中是否有离开过该Tab

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21996, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreateViewLazy(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isDefaultTab = arguments.getBoolean("is_default_tab");
            this.tabName4 = arguments.getString("tab_name");
        }

        // This listener only sends a statistics event; it does nothing else with the clicked item.
        this.scheduleAdapter.setOnScheduleItemClickListener(new LPLScheduleAdapter.OnScheduleItemClickListener() {
            @Override
            public void onItemClick(LPLScheduleBean.LPLScheduleItemBean item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 21999, new Class[]{LPLScheduleBean.LPLScheduleItemBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clicks on rows without either team are dropped, because the event reads both
                // names: the down team is sent as visit_team and the up team as home_team,
                // together with the sport name and type label from MainTeamTabManager.
                if (item == null || item.getDown_team() == null || item.getUp_team() == null) {
                    return;
                }

                // 类别统计===>主队频道=>赛程
                StatisticsReporter.reportEvent("主队频道", "点击赛程",
                        new StatisticsParams().setTab(tabName4)
                                .setName(MainTeamTabManager.getInstance().getSportsName())
                                .setType(MainTeamTabManager.getInstance().getTypeLabel())
                                .setVisit_team(item.getDown_team().getName())
                                .setHome_team(item.getUp_team().getName()));
            }
        });

        // The helper takes tabName4, so the arguments must be read above before this line runs.
        staticsHelper = new RecyclerViewStaticsHelper(recyclerView, this.tabName4, "主队频道", "主队频道赛程");
        staticsHelper.setExposureProvider(new RecyclerViewStaticsHelper.ExposureProvider() {
            @Override
            public List<RecyclerViewStaticsHelper.ExposureItem> getExposureItems() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22000, new Class[0], List.class);
                if (result.isSupported) {
                    return (List) result.result;
                }
                List<RecyclerViewStaticsHelper.ExposureItem> items = new ArrayList<>();
                // Returns an empty list while the layout manager or the helper is missing.
                if (layoutManager == null || staticsHelper == null) {
                    return items;
                }
                // Only the rows currently on screen are scanned.
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                for (int i = firstPosition; i <= lastPosition; i++) {
                    // Header rows, at positions below getHeadSize, and an empty data set add
                    // nothing.
                    if (scheduleAdapter != null && i >= scheduleAdapter.getHeadSize() && !CollectionUtils.isEmpty(scheduleAdapter.getData())) {
                        try {
                            // Turns the adapter position into a content position; with a head size
                            // of 1, position 3 becomes 2, and positions at or beyond
                            // getItemCountHF are skipped.
                            int tmpPosition = i - scheduleAdapter.getHeadSize();
                            if (tmpPosition >= scheduleAdapter.getItemCountHF()) {
                                continue;
                            }
                            // The adapter position maps to a group and a child within it, and the
                            // item is read from that group's list at the child index.
                            int group = scheduleAdapter.getGroupIndex(i);
                            int index = scheduleAdapter.getChildIndex(i);
                            LPLScheduleBean.LPLScheduleItemBean item = scheduleAdapter.getData().get(group).getList().get(index);
                            // The id is marked before the event is built, so a later scroll over
                            // the same row does not report it again while this helper lives.
                            if (!staticsHelper.isReported(item.getId())) {
                                staticsHelper.markReported(item.getId());
                                RecyclerViewStaticsHelper.ExposureItem exposureItem = new RecyclerViewStaticsHelper.ExposureItem();
                                // The reported position is group + index + 1; for example, group 1
                                // with child 2 gives 4.
                                int order = group + index + 1;
                                exposureItem.position = String.valueOf(order);
                                exposureItem.name = "赛程";
                                items.add(exposureItem);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return items;
            }
        });
    }

    @Override
    public void onScheduleLoaded(LPLScheduleResult scheduleResult) {
        if (PatchProxy.proxy(new Object[]{scheduleResult}, this, changeQuickRedirect, false, 21997, new Class[]{LPLScheduleResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onScheduleLoaded(scheduleResult);
        // Refreshes exposure tracking after the parent has handled the new schedule, and is
        // skipped if the helper was never created.
        if (this.staticsHelper != null) {
            this.staticsHelper.refresh();
        }
    }

    @Override
    public void onDestroyViewLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyViewLazy();
        // The helper is torn down with the view that holds its recyclerView.
        if (this.staticsHelper != null) {
            this.staticsHelper.destroy();
        }
    }

    @Override
    public void onResumeLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stamped on each resume, so the exit report measures only the latest visit.
        this.startTime3 = System.currentTimeMillis();
        // The default flag is true only before the first pause of a tab that opened as the
        // default.
        MainTeamTabManager.getInstance().reportEnterTab(getActivity(), this.tabName4, !hasPaused && isDefaultTab);
    }

    @Override
    public void onPauseLazy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String duration = StatisticsReporter.formatDuration(this.startTime3, System.currentTimeMillis());
        MainTeamTabManager.getInstance().reportExitTab(getActivity(), this.tabName4, duration, !hasPaused && isDefaultTab);
        // Set after the exit report, so the first pause still carries the default flag and every
        // later report sends false.
        hasPaused = true;
    }
}
