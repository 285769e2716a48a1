/*
 * Shows a titled list of upcoming-match sections for up to two teams and reports one impression
 * when it is on screen. bindData takes the first team as home and the optional second as away. It
 * fills a history list for each team through CbaLabelChecker.fillHistoryList and turns only the
 * non-empty lists into sections for the schedule layout. The view hides itself when the entry has
 * no teams, when its show flag is not 1, or when both lists end up empty. onStatistics does
 * nothing until bindData has stored a non-empty nav.
 */
package com.valrilio.az.ui.contollers.detail.count.nba.v2.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.count.MatchDataInfoEntry;
import com.valrilio.az.entries.detail.count.TeamDetailInfoBean;
import com.valrilio.az.entries.detail.count.basketball.CommonMatchSchedulBean;
import com.valrilio.az.entries.detail.count.basketball.CommonMatchScheduleHeaderBean;
import com.valrilio.az.entries.detail.count.basketball.CountHistoryVsBean;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.CbaLabelChecker;
import com.valrilio.az.ui.contollers.detail.count.nba.v2.StatisticsListener;
import com.valrilio.app.utils.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

public class FutureMatchLayoutV2 extends RelativeLayout implements StatisticsListener {


    private CommonMatchScheduleLayout scheduleLayout;
    private TextView titleView;
    /**
     * Holds the title text, which onStatistics also uses as the list label; only bindData sets it.
     */
    private String nav;
    /**
     * Set once the impression is reported and never cleared, so each view instance reports at most
     * once.
     */
    private boolean exposed;

    public FutureMatchLayoutV2(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_future_match2, this);
        titleView = view.findViewById(R.id.tv_title);
        scheduleLayout = view.findViewById(R.id.match_schedule_layout);
    }

    public FutureMatchLayoutV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public void bindData(MatchDataInfoEntry<TeamDetailInfoBean> entry) {
        if (entry == null || entry.getList() == null || entry.getList().isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        // Only a flag of exactly 1 shows the view; 0 or any other value hides it.
        if(entry.getV1_is_show()!=1){
            setVisibility(View.GONE);
            return;
        }
        // Restores visibility in case an earlier bind hid this view; the empty-list check below
        // can still hide it again.
        setVisibility(View.VISIBLE);
        this.nav = entry.getNav();
        titleView.setText(nav);

        // The away header stays without a name or logo when only one team is present, but it is
        // then never used because the away list stays empty.
        CommonMatchScheduleHeaderBean home = new CommonMatchScheduleHeaderBean();
        CommonMatchScheduleHeaderBean away = new CommonMatchScheduleHeaderBean();

        List<TeamDetailInfoBean> list = entry.getList();
        TeamDetailInfoBean homeBean = list.get(0);
        ArrayList<CountHistoryVsBean> homeHistory = new ArrayList<>();
        // homeHistory starts empty, so its size after this call alone decides whether a home
        // section is added.
        CbaLabelChecker.fillHistoryList(homeBean.getList(), homeHistory, true);
        home.setName(homeBean.getName());
        home.setLogo(homeBean.getLogo());

        ArrayList<CountHistoryVsBean> awayHistory = new ArrayList<>();
        if (list.size() > 1) {
            TeamDetailInfoBean awayBean = list.get(1);
            CbaLabelChecker.fillHistoryList(awayBean.getList(), awayHistory, true);
            away.setName(awayBean.getName());
            away.setLogo(awayBean.getLogo());
        }
        ArrayList<CommonMatchSchedulBean> scheduleList = new ArrayList<>();
        // Sections keep the order home then away; for example, an empty home list and a three-item
        // away list give a single away section.
        if (!homeHistory.isEmpty()) {
            CommonMatchSchedulBean schedule = new CommonMatchSchedulBean();
            schedule.setData(homeHistory);
            schedule.setHeaderBean(home);
            scheduleList.add(schedule);
        }

        if (!awayHistory.isEmpty()) {
            CommonMatchSchedulBean schedule = new CommonMatchSchedulBean();
            schedule.setData(awayHistory);
            schedule.setHeaderBean(away);
            scheduleList.add(schedule);
        }
        if (scheduleList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        scheduleLayout.setData(scheduleList, true);


    }

    @Override
    public void onStatistics(StatisticsParams params) {
        if (exposed) {
            return;
        }
        if (CbaLabelChecker.isViewVisible(this) && !TextUtils.isEmpty(nav)) {
            exposed = true;
            // The params object is shared with the other cells, so this overwrites any list label
            // an earlier listener set before reporting.
            params.setList(nav);
            StatisticsReporter.reportImpressView("曝光", "综合内页", params);
        }
    }
}
