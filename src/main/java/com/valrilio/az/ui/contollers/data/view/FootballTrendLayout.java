/*
 * Shows a titled card with a scrolling tab strip and a chart of a team's league rank per round.
 * bindData fills the title bar, builds one tab per TabBean, selects the tab whose key matches the
 * bean's position and draws it. onItemSelected redraws the chart for the new tab and reports the
 * switch. bindData hands the current statisticsParams object to the title bar, so
 * setStatisticsData must be called before bindData for the title bar to get the copied values.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.valrilio.az.R;
import com.valrilio.az.entries.data.bean.CommonTitleBean;
import com.valrilio.az.entries.data.bean.FootballTrendBean;
import com.valrilio.az.entries.detail.trend.TrendValue;
import com.valrilio.az.entries.detail.trend.TrendYValue;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.contollers.data.adapter.TabIndicatorAdapter;
import com.valrilio.az.ui.contollers.detail.ListUtils;
import com.valrilio.az.ui.views.TrendView;
import com.valrilio.app.utils.Analytics.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FootballTrendLayout extends LinearLayout implements Indicator.OnItemSelectedListener {
    protected DataTitleBar titleBar;
    private ScrollIndicatorView indicatorView;
    private TrendView trendView;

    private String[] tabTitles;
    /**
     * Set by bindData and read by onItemSelected to map a tab index back to its data.
     */
    private List<FootballTrendBean.TabBean> tabs;
    private String teamId;
    /**
     * Starts as an empty object and is only replaced by a non-null copy, so it is never null here.
     */
    private StatisticsParams statisticsParams = new StatisticsParams();
    private Context context;

    public FootballTrendLayout(Context context) {
        this(context, null);
    }

    public FootballTrendLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public FootballTrendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(context).inflate(R.layout.item_football_data_trend, this);
        titleBar = root.findViewById(R.id.data_titlebar);
        indicatorView = root.findViewById(R.id.indicator_view);
        indicatorView.setSplitAuto(false);
        trendView = findViewById(R.id.trend);
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        // The bounds check ignores selections made before bindData has set tabs, and indexes
        // outside the list.
        if(tabs != null && select >= 0 && select < tabs.size()) {
            FootballTrendBean.TabBean trendBean = tabs.get(select);
            updateTrend(trendBean, select);
            // The event records the tab title as its type, the team id, and the tab from the
            // stored statistics params.
            StatisticsReporter.trackEvent("球队资料页", "点击切换球队走势", new StatisticsParams().setType(trendBean.getTitle()).setTid(teamId).setTab(statisticsParams == null ? null : statisticsParams.tab));
        }
    }

    /**
     * Builds the y labels, the x rounds and a round-to-value map, then passes them to the chart.
     * If total is missing, unparsable or not positive, the chart is still set, but with empty
     * axes. pos selects how the chart behaves.
     */
    private void updateTrend(FootballTrendBean.TabBean trendBean, int pos) {
        List<String> xAxis = new ArrayList<>();
        List<TrendYValue> yAxis = new ArrayList<>();
        Map<String, TrendValue> resultMap = new HashMap<>();

        if(trendBean != null) {
            int total = 0;
            try {
                total = Integer.parseInt(trendBean.getY_axis().getTotal());
            } catch (Exception e) {}


            if(total > 0) {
                int y_count = ListUtils.size(trendBean.getY_axis().getInterval());
                // At least two intervals are needed because y_count - 1 is the divisor. Example:
                // total 20 with 5 labels gives pace 5, and the loop from i = 4 down to 0 adds
                // values 20, 15, 10, 5, 0 with labels intervals[4] to intervals[0], largest first.
                if (y_count > 1) {
                    float pace = (float) total / (y_count - 1);
                    List<String> intervals = trendBean.getY_axis().getInterval();
                    for (int i = y_count - 1; i >= 0; i--) {
                        TrendYValue yValue = new TrendYValue();
                        yValue.value = Math.round(i * pace);
                        yValue.des = intervals.get(i);

                        yAxis.add(yValue);
                    }
                }
            }
            if(total > 0 && ListUtils.size(trendBean.getList()) > 0) {
                int round_size = trendBean.getList().size();
                for(int i = 0; i < round_size; i++) {
                    FootballTrendBean.TabBean.ListBean listBean = trendBean.getList().get(i);
                    TrendValue trendValue = new TrendValue();
                    try {
                        int position = Integer.parseInt(listBean.getRank());
                        // Rank is inverted so a better rank plots higher. With total 20, rank 1
                        // plots at 19 and rank 20 at 0, while showValue keeps the real rank.
                        trendValue.yValue = total - position;
                        trendValue.showValue = String.valueOf(position);
                        String showStr = "";
                        // Tips are joined as key followed by value, separated by ";". For example,
                        // tips (W,3) and (D,1) give "W3;D1".
                        if(ListUtils.size(listBean.getTips()) > 0) {
                            for(FootballTrendBean.TabBean.ListBean.TipsBean tipsBean : listBean.getTips()) {
                                if(!TextUtils.isEmpty(showStr)) {
                                    showStr += ";";
                                }
                                showStr += tipsBean.getKey() + tipsBean.getValue();
                            }
                        }
                        trendValue.clickValue = showStr;
                        trendValue.img = listBean.getLogo();
                        // Results are keyed by round, so a repeated round overwrites the earlier
                        // value in the map but appears twice on the x axis.
                        resultMap.put(listBean.getRound(), trendValue);
                        xAxis.add(listBean.getRound());
                    } catch (Exception e) {

                    }
                }

                //如果只一个轮次值,拆成两个
                if(round_size > 0 && xAxis.size() == 1) {
                    xAxis.add("");
                }
            }
        }
        trendView.setXIntervalFixed(false);
        // The first tab shows no minimum number of x slots and is the only clickable one. Every
        // other tab shows at least 8 slots.
        trendView.setXMinShowNum(pos != 0 ? 8 : 0);
        trendView.setCanClick(pos == 0);
        trendView.setValue(xAxis, yAxis, resultMap, "排名/轮次");
        // The chart reports its own taps with this page/event/team map.
        Map<String, String> trend = new HashMap<>();
        trend.put("page", "球队资料页");
        trend.put("event", "点击球队走势球队");
        trend.put("team_id", teamId);
        trendView.setStatisticsParams(trend);
    }

    public void bindData(FootballTrendBean leagueTrend, String teamId) {
        // A null bean leaves the current title, tabs and chart unchanged.
        if(leagueTrend == null) {
            return;
        }
        this.teamId = teamId;

        String title = leagueTrend.getTitle();
        CommonTitleBean titleBean = new CommonTitleBean();
        titleBean.setTitle(title);
        titleBean.setTipsBean(leagueTrend.tips);
        titleBar.setFromTeam(true);
        titleBar.setStatisticsData(statisticsParams);
        titleBar.setUp(titleBean);

        tabs = leagueTrend.getTab();
        // With no tabs, the title is shown but the indicator and chart are left as they were.
        if(tabs == null || tabs.isEmpty()) {
            return;
        }
        tabTitles = new String[tabs.size()];
        // The default is the first tab when no key matches leagueTrend.getPosition(). If several
        // keys match, the last one wins.
        int position = 0;
        for(int i = 0; i < tabs.size(); i++) {
            FootballTrendBean.TabBean tab = tabs.get(i);
            tabTitles[i] = tab.getTitle();
            if(TextUtils.equals(leagueTrend.getPosition(), tab.getKey())) {
                position = i;
            }
        }
        indicatorView.setAdapter(new TabIndicatorAdapter(tabTitles) {
            @Override
            public int getLayoutId() {
                return R.layout.tab_data_record_scroll_item;
            }

            @Override
            public void applyPadding(TextView textView) {
                // The tab padding is read from dimension resources: the horizontal value on the
                // left and right, the vertical value on the top and bottom.
                int padding = (int) textView.getResources().getDimension(R.dimen.common_dp_13);
                int paddingv = (int) textView.getResources().getDimension(R.dimen.common_dp_4);
                textView.setPadding(padding, paddingv, padding, paddingv);
            }
        });
        indicatorView.setOnItemSelectListener(this);
        indicatorView.setCurrentItem(position);
        if(position < tabs.size()) {
            // The initial tab's chart is drawn here directly.
            FootballTrendBean.TabBean trendBean = tabs.get(position);
            updateTrend(trendBean, position);
        }
    }

    /**
     * The copy holds four fields, so later changes to the caller's object do not reach this
     * layout. A null argument keeps the current params.
     */
    public void setStatisticsData(StatisticsParams statisticsParams) {
        if(statisticsParams != null) {
            StatisticsParams copy = new StatisticsParams();
            copy.setId(statisticsParams.id);
            copy.setTid(statisticsParams.tid);
            copy.setTab(statisticsParams.tab);
            copy.setType(statisticsParams.type);
            this.statisticsParams = copy;
        }
    }
}
