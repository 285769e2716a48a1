/*
 * Binds an expert's header statistics from three optional sources: recent results for a
 * GuessTrendView2, a map list drawn as a RingView ring with a legend list, and the chart's fh
 * series drawn in a return-rate TrendView. setCurve computes one flag per source and shows the
 * hit-tab content (trend plus ring) by default. It also attaches tab listeners that capture those
 * flags to swap content, and they show an empty view when the selected tab has nothing to display.
 * The return chart is built only when its tab is tapped, through setTrendValue. Ring colours
 * follow the night-mode setting read once in the constructor.
 */
package com.valrilio.az.ui.contollers.guess2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.entries.detail.trend.TrendValue;
import com.valrilio.az.entries.detail.trend.TrendYValue;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.entries.statistics.StatisticsParams;
import com.valrilio.az.ui.adapters.guess.GuessRoundContentAdapter;
import com.valrilio.az.ui.views.GuessTrendView2;
import com.valrilio.az.ui.views.TrendView;
import com.valrilio.az.ui.views.linear.LinearAdapter2;
import com.valrilio.az.ui.views.linear.LinearVerticalLayout;
import com.valrilio.az.ui.views.progress.RingView;
import com.valrilio.app.utils.AppThemeModeManager;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//专家主页，头部命中数据
public class GuessHomeCurveView1 extends FrameLayout {
    private TextView hitTab;
    private TextView returnTab;
    private GuessTrendView2 guessTrendView;
    private TrendView returnTrendView;
    private View ringRoot;
    private RingView ringView;
    private LinearVerticalLayout ringContent;
    private TextView ringTitle;
    /**
     * Read once at construction, so a theme change after the view exists does not recolour the
     * ring until a new view is created.
     */
    private boolean darkMode;
    private View emptyView;

    public GuessHomeCurveView1(@NonNull Context context) {
        this(context, null);
    }

    public GuessHomeCurveView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessHomeCurveView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.adapter_item_guess_home_curve1, this);
        darkMode = AppThemeModeManager.getInstance().isNightModeSaved();
        initViews();
    }

    /**
     * Called from the constructor after inflation; the hit tab starts selected.
     */
    public void initViews () {
        this.hitTab = findViewById(R.id.tv_hit);
        this.returnTab = findViewById(R.id.tv_return);
        this.returnTrendView = findViewById(R.id.return_back);
        this.guessTrendView = findViewById(R.id.trend_view);

        hitTab.setSelected(true);
        returnTab.setSelected(false);

        this.ringRoot = findViewById(R.id.rl_ring_root);
        this.ringView = findViewById(R.id.ring);
        this.ringContent = findViewById(R.id.ll_ring_content);
        this.ringTitle = findViewById(R.id.tv_ring_title);
        this.emptyView = findViewById(R.id.ll_empty);
    }

    public void setCurve(final GuessHomeEntry.StatData data) {
        // Each flag is computed once per bind and captured by the tab listeners below, so the
        // listeners reflect the data passed to this call.
        boolean hasNear = data != null && data.near != null && !CollectionUtils.isEmpty(data.near);
        boolean hasMap = data != null && data.map != null && !CollectionUtils.isEmpty(data.map.list);
        boolean hasChart = data != null && data.chart != null && data.chart.fh != null;
        // The view disappears only when all three sources are missing. With any one present, both
        // tabs stay usable and the empty view stands in for the missing content.
        if (!hasNear&&!hasMap&&!hasChart) {
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        hitTab.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                Analytics.onEvent("专家主页", "点击图表切换按钮",
                        new StatisticsParams().setTab("趋势图"));
                hitTab.setSelected(true);
                returnTab.setSelected(false);
                // The hit tab shows the ring and the trend independently, and shows the empty view
                // only when both are absent.
                ringRoot.setVisibility(hasMap ? VISIBLE : GONE);
                guessTrendView.setVisibility(hasNear ? VISIBLE : GONE);
                returnTrendView.setVisibility(GONE);
                emptyView.setVisibility(hasNear||hasMap ? GONE : VISIBLE);
            }
        });
        returnTab.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                Analytics.onEvent("专家主页", "点击图表切换按钮",
                        new StatisticsParams().setTab("返还率"));
                hitTab.setSelected(false);
                returnTab.setSelected(true);
                // data is non-null here, because the early return leaves the view hidden unless at
                // least one flag, each of which needs non-null data, is true. The chart is rebuilt
                // on every tap.
                setTrendValue(data.chart != null ? data.chart.fh : null);
                returnTrendView.setVisibility(hasChart ? VISIBLE : GONE);
                emptyView.setVisibility(hasChart? GONE : VISIBLE);
                guessTrendView.setVisibility(GONE);
                ringRoot.setVisibility(GONE);
            }
        });
        // Every bind resets to the hit tab with the return chart hidden.
        hitTab.setSelected(true);
        returnTab.setSelected(false);
        returnTrendView.setVisibility(GONE);
        if (hasNear) {
            // Only the first recent-results entry is drawn, together with its title.
            guessTrendView.setData(data.near.get(0).value_v2, data.near.get(0).title);
            guessTrendView.setVisibility(VISIBLE);
        } else {
            guessTrendView.setVisibility(GONE);
        }
        if (hasMap) {
            // 比率图
            ringRoot.setVisibility(VISIBLE);
            ringTitle.setText(data.map.title);
            // Legend rows come from the whole list, including items whose colour or value fail to
            // parse below.
            LinearAdapter2<GuessHomeEntry.RoundItem> ringAdapter = new GuessRoundContentAdapter(getContext());
            ringAdapter.setData(data.map.list);
            ringContent.setAdapter(ringAdapter);
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<Integer> sizes = new ArrayList<>();
            for (GuessHomeEntry.RoundItem i : data.map.list) {
                try {
                    // Uses dark_color in night mode and color otherwise. A null or malformed
                    // string throws and the item is skipped, which leaves it out of both the
                    // colours and the angles so the two lists stay aligned.
                    int color = Color.parseColor(darkMode ? i.dark_color : i.color );
                    // value is a percentage turned into degrees, truncated, plus one. For example,
                    // "25" gives 90.0 and then 91, and "12.5" gives 45 and then 46.
                    int size = (int)(Float.parseFloat(i.value)*3.6)+1;
                    colors.add(color);
                    sizes.add(size);
                }catch (Exception e) {
                    //ignore
                }
            }
            ringView.setColors(colors);
            ringView.setAngles(sizes);
            // Forces a redraw with the new colours and angles.
            ringView.invalidate();
        } else {
            ringRoot.setVisibility(GONE);
        }
        // The initial empty-view state matches the hit tab, not the return chart.
        emptyView.setVisibility(hasNear||hasMap ? GONE : VISIBLE);
    }

    /**
     * Builds the return-rate TrendView input: x labels come from h, y labels are spread over
     * 0..100 from v, and points are keyed by x label. A null model clears the chart with empty
     * lists.
     */
    public void setTrendValue(GuessHomeEntry.ChartBean.MzBean model){
        List<String> xLabels = new ArrayList<>();
        List<TrendYValue> yLabels = new ArrayList<>();
        Map<String, TrendValue> hitValues = new HashMap<>();

        //加载y轴值
        if(model != null){
            if(model.h != null){
                xLabels.addAll(model.h);
            }

            if(model.v != null){
                int len = model.v.size();
                if(len > 1){
                    // Fewer than two labels produce no y labels and no division by zero. Three
                    // labels give an interval of 50 and the values 0, 50, 100.
                    float interval = 100.f / (len-1);
                    for (int j = 0; j < len; j++) {
                        TrendYValue item = new TrendYValue();
                        item.value = Math.round(j*interval);
                        item.des = model.v.get(j);
                        yLabels.add(item);
                    }
                }

            }

            // d[i] pairs with h[i] and the loop stops at the shorter list; a repeated x label
            // overwrites the earlier point.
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
                        // raw is multiplied by 100 and rounded onto the y scale, so "0.375"
                        // becomes 38. A null or unparsable raw stops the loop and keeps only the
                        // earlier points.
                        float rawValue = Float.parseFloat(field.raw);
                        trendValue.yValue = Math.round(rawValue * 100);
                    } catch (Exception e) {
                        break;
                    }
                    trendValue.showValue = field.percent;
                    trendValue.clickValue = field.near_status;
                    hitValues.put(model.h.get(i), trendValue);
                }
            }
        }

        // Analytics page and event names are handed to the TrendView together with the data.
        Map<String, String> params = new HashMap<>();
        params.put("page", "专家主页");
        params.put("event", "点击图表");
        this.returnTrendView.setStatisticsParams(params);
        returnTrendView.setValue(xLabels, yLabels, hitValues, null);
    }
}
