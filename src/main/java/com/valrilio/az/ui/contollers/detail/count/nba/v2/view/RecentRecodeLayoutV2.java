/*
 * Builds the recent-record section for a match from a MatchDataInfoEntry, showing its title, both
 * teams' head info, per-team recent-match lists with tips, and comparison progress bars. setEntry
 * hides the view unless the entry exists and its show flag is 1, then feeds each child view in
 * turn; the two history lists are fields that are cleared and refilled on every call. onStatistics
 * sends one exposure report per instance, and only once setEntry has stored a non-empty title and
 * the view is on screen.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import com.valrilio.az.ui.contollers.detail.params.ManagerLocator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.entries.detail.DetailParamsModel;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.RecentExtraBean;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.entries.detail.count.TeamTableDataBean;
import com.valrilio.az.entries.detail.count.basketball.CommonMatchSchedulBean;
import com.valrilio.az.entries.detail.count.basketball.CommonMatchScheduleHeaderBean;
import com.valrilio.az.entries.detail.count.basketball.CommonProgressBean;
import com.valrilio.az.entries.detail.count.basketball.CountHistoryVsBean;
import com.valrilio.az.entries.detail.count.basketball.CountTeamHeadBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.StatisticsListener;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近战绩
 */
public class RecentRecodeLayoutV2 extends RelativeLayout implements StatisticsListener {
    /**
     * PatchProxy reads this at the start of each method; when the proxy reports the call as
     * supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecentRecodeLayoutV2(Context context) {
        super(context);
        init(context);
    }

    private TextView titleView;
    private CommonMatchScheduleLayout scheduleLayout;
    private CommonCountTeamHeadLayout teamHeadLayout;
    private ProgressListView progressListView;

    /**
     * Cleared at the start of each setEntry, so rows from an earlier entry never stay in either
     * list.
     */
    private final ArrayList<CountHistoryVsBean> firstTeamHistory = new ArrayList<>();
    private final ArrayList<CountHistoryVsBean> secondTeamHistory = new ArrayList<>();
    private String navText;
    /**
     * Becomes true after the first exposure report and is never reset, not even by a later
     * setEntry.
     */
    private boolean exposed;

    /**
     * Inflates the layout into this view and binds the child views. The progress list switches to
     * home-at-left only when the detail params ask for it; otherwise it keeps its own default.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14510, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_recent_recode2, this);
        titleView = view.findViewById(R.id.tv_title);
        scheduleLayout = view.findViewById(R.id.schedule_layout);
        teamHeadLayout = view.findViewById(R.id.team_head_layout);
        progressListView = view.findViewById(R.id.progress_list_view);
        DetailParamsModel paramsModel = ManagerLocator.findDetailParams(context);
        if (paramsModel != null && paramsModel.isHomeAtLeft()) {
            progressListView.setHomeAtLeft(true);
        }
    }

    public RecentRecodeLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setEntry(MatchDataInfoEntry<TeamDetailInfoBean> entry) {
        if (PatchProxy.proxy(new Object[]{entry}, this, changeQuickRedirect, false, 14511, new Class[]{MatchDataInfoEntry.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entry == null) {
            setVisibility(GONE);
            return;
        }
        // Any flag value other than 1 hides the section. Returning early leaves the child views
        // holding whatever an earlier call set.
        if (entry.getV1_is_show() != 1) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String nav = entry.getNav();
        // Kept for onStatistics; a null or empty nav means no exposure is ever reported.
        this.navText = nav;
        titleView.setText(nav);

        List<TeamDetailInfoBean> mainList = entry.getList();
        CommonMatchScheduleHeaderBean header1 = new CommonMatchScheduleHeaderBean();
        CommonMatchScheduleHeaderBean header2 = new CommonMatchScheduleHeaderBean();
        firstTeamHistory.clear();
        secondTeamHistory.clear();
        if (mainList != null && !mainList.isEmpty()) {
            // The first list element is team 1. With a one-element list, head2 stays an empty bean
            // passed to setTeams, and header2 goes unused because secondTeamHistory stays empty.
            TeamDetailInfoBean team1Info = mainList.get(0);

            CountTeamHeadBean head1 = new CountTeamHeadBean();
            CountTeamHeadBean head2 = new CountTeamHeadBean();
            head1.setName(team1Info.getName());
            head1.setLogo(team1Info.getLogo());
            header1.setName(team1Info.getName());
            header1.setLogo(team1Info.getLogo());
            CbaLabelChecker.fillHistoryList(team1Info.getList(), firstTeamHistory, false);
            fillTips(header1, team1Info.getV1_recent_extra());

            if (mainList.size() > 1) {
                TeamDetailInfoBean team2Info = mainList.get(1);
                head2.setName(team2Info.getName());
                head2.setLogo(team2Info.getLogo());

                header2.setName(team2Info.getName());
                header2.setLogo(team2Info.getLogo());
                CbaLabelChecker.fillHistoryList(team2Info.getList(), secondTeamHistory, false);
                fillTips(header2, team2Info.getV1_recent_extra());
            }
            // When the team list is null or empty, the head layout is not touched and keeps the
            // previous teams.
            teamHeadLayout.setTeams(head1, head2);
        }
        TeamTableDataBean table = entry.getTable();
        // A null table likewise leaves the progress bars from the previous entry in place.
        if (table != null) {
            List<CommonProgressBean> progressBeans = CbaLabelChecker.toProgressList(table.getV1_recent_list());
            progressListView.setData(progressBeans);
        }

        // A schedule block is added only for a team with history rows. For example, 3 rows for
        // team 1 and none for team 2 give a single block with header1; if both are empty, an empty
        // list is still passed so the schedule view is reset.
        ArrayList<CommonMatchSchedulBean> beans = new ArrayList<>();
        if (!firstTeamHistory.isEmpty()) {
            CommonMatchSchedulBean bean = new CommonMatchSchedulBean();
            bean.setData(firstTeamHistory);
            bean.setHeaderBean(header1);
            beans.add(bean);
        }
        if (!secondTeamHistory.isEmpty()) {
            CommonMatchSchedulBean bean = new CommonMatchSchedulBean();
            bean.setData(secondTeamHistory);
            bean.setHeaderBean(header2);
            beans.add(bean);
        }
        scheduleLayout.setData(beans, false);
    }

    /**
     * Copies the right and left tips from the extra's text. A missing extra or a missing text sets
     * both tips to empty strings rather than leaving them null.
     */
    private void fillTips(CommonMatchScheduleHeaderBean headerBean, RecentExtraBean v1RecentExtra) {
        if (PatchProxy.proxy(new Object[]{headerBean, v1RecentExtra}, this, changeQuickRedirect, false, 14512, new Class[]{CommonMatchScheduleHeaderBean.class, RecentExtraBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v1RecentExtra != null && v1RecentExtra.getText() != null) {
            headerBean.setRightTip(v1RecentExtra.getText().getRight());
            headerBean.setLeftTip(v1RecentExtra.getText().getLeft());
        } else {
            headerBean.setRightTip("");
            headerBean.setLeftTip("");
        }

    }

    @Override
    public void onStatistics(StatisticsParams params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 14513, new Class[]{StatisticsParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // If navText is empty, exposed stays false, so a later call can still report after
        // setEntry supplies a title.
        if (!exposed && CbaLabelChecker.isVisibleOnScreen(this)) {
            if (!TextUtils.isEmpty(navText)) {
                exposed = true;
                // This writes the title into the caller's params object before it is reported.
                params.setList(navText);
                StatisticsReporter.report("曝光", "综合内页", params);
            }
        }
    }

}
