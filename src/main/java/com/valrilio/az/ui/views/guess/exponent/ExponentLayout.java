/*
 * Wraps the chart in an inflated layout and acts as its point listener, filling and placing a
 * pop-up from the selected entry. The constructor looks up the chart and text views, and when the
 * layout has no chart view it creates one and adds it. onPointSelected reads the entry back
 * through the chart's getItem and hides the pop-up for index -1 or for any entry that is not
 * ExponentEntity.
 */
package com.valrilio.az.ui.views.guess.exponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrilio.az.R;
import com.valrilio.az.entries.guess.ExponentEntity;

import java.util.List;

/**
 * The odds-trend chart with its pop-up: while the chart is touched, the pop-up follows the
 * selected point and shows its time and the home-win, draw and away-win odds.
 */
public class ExponentLayout extends FrameLayout implements ExponentChartView.OnPointSelectedListener {
    private ExponentChartView chartView;
    private View popLayout;
    private TextView dateText;
    private TextView drawText;
    private TextView hostWinText;
    private TextView visitWinText;

    public ExponentLayout(Context context) {
        this(context, null);
    }

    public ExponentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExponentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View content = LayoutInflater.from(context).inflate(R.layout.layout_exponent_data, this, false);
        addView(content);
        chartView = content.findViewById(R.id.exponent_chart);
        popLayout = content.findViewById(R.id.layout_pop);
        dateText = content.findViewById(R.id.tv_date);
        drawText = content.findViewById(R.id.tv_draw);
        hostWinText = content.findViewById(R.id.tv_host_win);
        visitWinText = content.findViewById(R.id.tv_visit_win);
        if (chartView == null) {
            chartView = new ExponentChartView(context);
            addView(chartView);
        }
        chartView.setOnPointSelectedListener(this);
        setPopVisible(false);
    }

    public void setAdapter(ExponentDataProvider<?> provider) {
        chartView.setAdapter(provider);
        // A new provider also resets the chart's selection, so the pop-up is hidden to match.
        setPopVisible(false);
    }

    public ExponentChartView getChartView() {
        return chartView;
    }

    @Override
    public void onPointSelected(int index, float x) {
        Object item = chartView.getItem(index);
        if (index < 0 || !(item instanceof ExponentEntity)) {
            setPopVisible(false);
            return;
        }
        ExponentEntity entity = (ExponentEntity) item;
        String date = entity.getT();
        ExponentDataProvider<?> provider = chartView.getAdapter();
        List<String> xLabels = provider == null ? null : provider.getXLabels();
        // An empty time on the entry falls back to the x label at the same index, when one exists.
        if ((date == null || date.isEmpty()) && xLabels != null && index < xLabels.size()) {
            date = xLabels.get(index);
        }
        setText(dateText, date);
        // Missing odds show as a dash after the home-win, draw and away-win prefixes.
        setText(hostWinText, "主胜 " + nonNull(entity.getH()));
        setText(drawText, "平 " + nonNull(entity.getE()));
        setText(visitWinText, "客胜 " + nonNull(entity.getV()));
        setPopVisible(true);
        // Without the pop-up container, the date text is moved instead.
        View pop = popLayout != null ? popLayout : dateText;
        if (pop != null) {
            float width = pop.getWidth();
            // The pop-up is centered on x and clamped to this layout's width: x = 20 with pop
            // width 100 and layout width 360 gives max(0, min(-30, 260)) = 0, so it sits flush
            // left. The translation is relative to the pop-up's laid-out left edge.
            float left = Math.max(0, Math.min(x - width / 2, getWidth() - width));
            pop.setTranslationX(left - pop.getLeft());
        }
    }

    private void setPopVisible(boolean visible) {
        int v = visible ? VISIBLE : GONE;
        // Any of these views may be missing from the inflated layout, so nulls are skipped.
        for (View view : new View[]{popLayout, dateText, drawText, hostWinText, visitWinText}) {
            if (view != null) {
                view.setVisibility(v);
            }
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }

    private static String nonNull(String s) {
        return s == null ? "-" : s;
    }
}
