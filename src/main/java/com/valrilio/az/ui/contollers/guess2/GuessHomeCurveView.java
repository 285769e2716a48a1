/*
 * Binds an expert's header statistics into an inflated layout with two independent sections: a
 * single-line row of good-at league chips that opens a league screen when tapped, and a trend area
 * with two tabs. The hit tab shows a GuessTrendView fed from the first recent-results entry. The
 * return tab shows a TrendView whose axes and points setTrendValue builds from the chart's fh data
 * at click time. The constructor inflates first and then initViews looks up children, so setCurve
 * must come after construction; each setCurve call rebinds listeners to the data it was given and
 * resets the selection to the hit tab.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.trend.TrendValue;
import com.valrilio.az.entries.detail.trend.TrendYValue;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.HomeLeagueAdapter;
import com.valrilio.az.ui.views.GuessTrendView;
import com.valrilio.az.ui.views.TrendView;
import com.valrilio.az.ui.views.flowlayout.AdapterFlowLayout;
import com.valrilio.app.utils.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//专家主页，头部命中数据
public class GuessHomeCurveView extends FrameLayout {
    private boolean trendEnabled = true;
    private View trendLayout;
    private View leagueLayout;
    private AdapterFlowLayout flowLayout;
    private TextView hitTab;
    private TextView returnTab;
    private int selectedTab = 0;
    private TrendView trendView;
    private GuessTrendView guessTrendView;
    /**
     * Kept for building the league adapter and for starting the league activity from the click
     * listener.
     */
    private Context context;
    private ImageView moreLeagueIcon;
    private GuessSelectPage chartHolder;

    public GuessHomeCurveView(@NonNull Context context) {
        this(context, null);
    }

    public GuessHomeCurveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessHomeCurveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.adapter_item_guess_home_curve, this);
        this.context = context;
        initViews();
    }

    /**
     * Runs from the constructor right after inflation; the lookups find nothing unless the layout
     * was inflated into this view first. The hit tab is marked selected as the initial state.
     */
    public void initViews () {

        this.trendLayout = findViewById(R.id.ly_trend);
        this.leagueLayout = findViewById(R.id.ly_league);
        this.flowLayout = findViewById(R.id.flow_layout);
        this.hitTab = findViewById(R.id.tv_hit);
        this.returnTab = findViewById(R.id.tv_return);
        this.moreLeagueIcon = findViewById(R.id.iv_more_league);
        this.trendView = findViewById(R.id.trend);
        this.guessTrendView = findViewById(R.id.trend_view);

        hitTab.setSelected(true);
        returnTab.setSelected(false);
    }

    public void setCurve(final Activity activity, final GuessHomeEntry.StatData statData) {
        // hide when there is neither a good-at league list nor recent trend data
        if (statData == null || (statData.league == null || statData.league.good_at == null) && (statData.near == null || statData.near.size() == 0)) {
            this.setVisibility(GONE);
            return;
        }
        // Made visible again because a reused view may have been set GONE by an earlier call.
        this.setVisibility(VISIBLE);
        // League chips appear only for a non-empty good_at list; otherwise the row is GONE.
        if(statData.league != null&&statData.league.good_at!=null&&statData.league.good_at.size()>0){
            leagueLayout.setVisibility(VISIBLE);
            HomeLeagueAdapter leagueAdapter = new HomeLeagueAdapter(context, statData.league.good_at);
            flowLayout.setAdapter(leagueAdapter);
            flowLayout.setMaxLines(1, false);
            leagueAdapter.notifyDataSetChanged();
            // The listener reads statData.league at click time and opens the activity only if
            // league.list is present, which is a different field from the good_at list shown in
            // the chips.
            leagueLayout.setOnClickListener(new OnClickListener() {
                @Override public void onClick(View view) {
                    Analytics.onEvent("专家主页", "点击擅长联赛",null);
                    if (statData.league != null&&statData.league.list!=null) {
                        GuessExpertLeagueActivity.start(context, statData.league);
                    }
                }
            });
        } else {
            leagueLayout.setVisibility(GONE);
        }
// The trend area is shown only when there are recent results; with near empty, neither tab
// listener is attached in this call.
if(statData.near == null || statData.near.size() == 0){
    trendLayout.setVisibility(GONE);
} else {
    trendLayout.setVisibility(VISIBLE);
    // New listeners are set on every bind and capture this call's statData, so a recycled view
    // switches charts using its latest data.
    hitTab.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View view) {
            Analytics.onEvent("专家主页", "点击图表切换按钮",
                    new StatisticsParams().setTab("趋势图"));
            hitTab.setSelected(true);
            returnTab.setSelected(false);
            guessTrendView.setVisibility(VISIBLE);
            trendView.setVisibility(GONE);
        }
    });
    returnTab.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View view) {
            Analytics.onEvent("专家主页", "点击图表切换按钮",
                    new StatisticsParams().setTab("返还率"));
            hitTab.setSelected(false);
            returnTab.setSelected(true);
            // The return chart is rebuilt from chart.fh on each tap, and it receives empty axes
            // when chart or fh is null.
            setTrendValue(statData.chart != null ? statData.chart.fh : null);
            guessTrendView.setVisibility(GONE);
            trendView.setVisibility(VISIBLE);
        }
    });
    // Every bind starts on the hit tab with the trend view shown and the return chart hidden, even
    // if the return tab was selected before.
    hitTab.setSelected(true);
    returnTab.setSelected(false);
    List<GuessHomeEntry.NearBean> nearItems = statData.near;
    if (nearItems != null && nearItems.size() > 0) {
        // Only the first recent-results entry's value_v2 is charted.
        guessTrendView.setData(statData.near.get(0).value_v2);
        guessTrendView.setVisibility(VISIBLE);
    }
    trendView.setVisibility(GONE);
}

    }

    /**
     * Converts a chart model into TrendView input: x labels are taken from h as they are, y labels
     * from v, and each point is keyed by its x label. A null model still calls setValue with empty
     * lists, which clears the chart.
     */
    public void setTrendValue(GuessHomeEntry.ChartBean.MzBean model){
        List<String> xLabels = new ArrayList<>();
        List<TrendYValue> yLabels = new ArrayList<>();
        Map<String, TrendValue> hitValues = new HashMap<>();

        if(model != null){
            if(model.h != null){
                xLabels.addAll(model.h);
            }

            // y axis labels spread evenly over 0..100
            if(model.v != null){
                int len = model.v.size();
                // With fewer than two labels no y labels are produced, which also avoids dividing
                // by zero. Example: four labels give an interval of 33.33 and the values 0, 33,
                // 67, 100.
                if(len > 1){
                    float interval = 100.f / (len-1);
                    for (int j = 0; j < len; j++) {
                        TrendYValue item = new TrendYValue();
                        item.value = Math.round(j*interval);
                        item.des = model.v.get(j);
                        yLabels.add(item);
                    }
                }

            }

            // Points pair d[i] with h[i] and stop at the shorter of the two lists.
            if(model.h != null && model.d != null && model.d.size() > 0){
                int len = model.d.size();
                int len2 = model.h.size();
                for (int i = 0; i < len; i++) {
                    if(i >= len2){
                        break;
                    }
                    GuessHomeEntry.ChartBean.MzBean.DBean field = model.d.get(i);
                    TrendValue trendValue = new TrendValue();
                    try {
                        // raw is multiplied by 100 and rounded to fit the 0..100 y scale, so
                        // "0.45" gives 45. A null or unparsable raw ends the loop, which keeps the
                        // points before it and drops the later ones.
                        float rawValue = Float.parseFloat(field.raw);
                        trendValue.yValue = Math.round(rawValue * 100);
                    } catch (Exception e) {
                        break;
                    }
                    trendValue.showValue = field.percent;
                    trendValue.clickValue = field.near_status;
                    // Points are keyed by x label in a HashMap, so a repeated label keeps only the
                    // last point.
                    hitValues.put(model.h.get(i), trendValue);
                }
            }
        }

        // Analytics page and event names are handed to the TrendView together with the data.
        Map<String, String> params = new HashMap<>();
        params.put("page", "专家主页");
        params.put("event", "点击图表");
        this.trendView.setStatisticsParams(params);
        trendView.setValue(xLabels, yLabels, hitValues, null);
    }
}
