/*
 * Shows past results for matches with the same odds: a row of initial odds headed "初", a grid of
 * rate figures and a chart. The constructors inflate the layout and call init2, which finds the
 * views, sets the section label and puts gaps into the odds row. setUp rebuilds the odds row from
 * the history bean. It then gives the grid a new GridLayoutManager and ModelHistoryRateAdapter
 * with one column per header title, and passes the rate data to the chart. The cell is hidden when
 * the entity or its history data is null.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.adapters.guess.ModelHistoryRateAdapter;
import com.valrilio.ui.callback.CellContract;
import com.valrilio.az.ui.views.guess.history.HistoryChartView;
import com.valrilio.app.utils.CollectionUtils;
import com.valrilio.app.utils.LabelDecoder;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:同赔比历史
 */
public class ModelDetailHistoryCell extends LinearLayout implements CellContract<GuessModelDetailEntity> {
    /**
     * Hook read by every PatchProxy.proxy call in this class; a loaded patch that reports
     * isSupported replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout oddsLayout;
    private RecyclerView rateRecycler;
    private HistoryChartView chartView;

    public ModelDetailHistoryCell(Context context) {
        this(context, null);
    }

    public ModelDetailHistoryCell(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelDetailHistoryCell(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_model_detail_history, this);
        init2();
    }

    @Override // com.valrilio.ui.callback.CellContract
    public void init2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.oddsLayout = (LinearLayout) findViewById(R.id.layout_odds);
        this.rateRecycler = (RecyclerView) findViewById(R.id.recycle_rate);
        this.chartView = (HistoryChartView) findViewById(R.id.chart_view);
        LabelDecoder.setTextIfTextView(findViewById(R.id.tv_odds_history), "历史相同");
        applyDividers();
    }

    @Override // com.valrilio.ui.callback.CellContract
    public void setUp(GuessModelDetailEntity guessModelDetailEntity) {
        if (PatchProxy.proxy(new Object[]{guessModelDetailEntity}, this, changeQuickRedirect, false, 20395, new Class[]{GuessModelDetailEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both null checks are needed because everything below reads from the history bean.
        if (guessModelDetailEntity == null || guessModelDetailEntity.getHistory_odds() == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        GuessModelDetailEntity.HistoryOddsBean historyOdds = guessModelDetailEntity.getHistory_odds();
        // The row is cleared on each call so repeated binds do not stack cells. When there are no
        // initial odds the row stays empty, without even the "初" heading.
        this.oddsLayout.removeAllViews();
        if (!CollectionUtils.isEmpty(historyOdds.getInit_odds())) {
            // The heading cell and the odds cells take different theme colours, and the colours
            // are read again on each bind.
            this.oddsLayout.addView(createCell("初", ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff)));
            for (int i = 0; i < historyOdds.getInit_odds().size(); i++) {
                this.oddsLayout.addView(createCell(historyOdds.getInit_odds().get(i), ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff)));
            }
        }
        // Grid and chart are refreshed even when the initial odds list is empty.
        setRateData(historyOdds);
        this.chartView.setData(historyOdds.getRate());
    }

    private void setRateData(GuessModelDetailEntity.HistoryOddsBean historyOdds) {
        if (PatchProxy.proxy(new Object[]{historyOdds}, this, changeQuickRedirect, false, 20396, new Class[]{GuessModelDetailEntity.HistoryOddsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The grid gets one column per header title, five with the current list, and the adapter
        // receives the same manager and titles. The 1 passed to GridLayoutManager is
        // RecyclerView.VERTICAL. Each bind replaces both the manager and the adapter.
        List<String> titles = getHeaderTitles();
        GridLayoutManager glm = new GridLayoutManager(getContext(), titles.size(), 1, false);
        ModelHistoryRateAdapter adapter = new ModelHistoryRateAdapter(glm, getContext(), historyOdds.getO(), titles);
        this.rateRecycler.setLayoutManager(glm);
        this.rateRecycler.setAdapter(adapter);
    }

    /**
     * Fixed column headers, and their count is the grid's span count in setRateData, so adding or
     * removing a header changes the number of columns.
     */
    private List<String> getHeaderTitles() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20397, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<String> headers = new ArrayList<>();
        headers.add("初");
        headers.add("场次");
        headers.add("胜");
        headers.add("平");
        headers.add("负");
        return headers;
    }

    /**
     * Puts a transparent 2dp gap between neighbouring odds cells only (2 is SHOW_DIVIDER_MIDDLE).
     * Only the intrinsic width is overridden, so four cells get three 2dp gaps.
     */
    private void applyDividers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20394, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Drawable divider = new ColorDrawable(0) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getIntrinsicWidth() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20399, new Class[0], Integer.TYPE);
                return proxy.isSupported ? ((Integer) proxy.result).intValue() : ScreenUtils2.dpToPx(ModelDetailHistoryCell.this.getContext(), 2);
            }
        };
        this.oddsLayout.setShowDividers(2);
        this.oddsLayout.setDividerDrawable(divider);
    }

    /**
     * Every cell, heading or odd, gets the same theme background, so the transparent gaps from
     * applyDividers show as separators between filled cells.
     */
    private TextView createCell(String odd, int color) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{odd, new Integer(color)}, this, changeQuickRedirect, false, 20398, new Class[]{String.class, Integer.TYPE}, TextView.class);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        // With weight 1 on every cell, each gets an equal share of the row;
        // for example, "初" plus three odds gives each cell a quarter.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        TextView cell = new TextView(getContext());
        cell.setTextSize(12.0f);
        cell.setGravity(Gravity.CENTER);
        cell.setText(odd);
        cell.setTextColor(color);
        cell.setLayoutParams(layoutParams);
        cell.setBackgroundColor(ThemeResolver.getThemeColor(getContext(), R.attr.bg_color_f7f9fb_333333));
        return cell;
    }
}
