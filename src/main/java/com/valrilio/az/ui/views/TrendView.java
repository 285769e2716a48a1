/*
 * Draws a trend chart from three inputs that setValue sets together: the y-axis lines, the ordered
 * x labels, and a map from x label to point value. xAt spreads the label indexes over the width,
 * and yAt maps a value linearly between the smallest and largest y found in both the axis lines
 * and the points, so each point and axis line lands between the top and bottom margins. onDraw
 * paints the axis lines and their labels, then the x labels and a path through the points in x
 * order, then the dots, enlarging the one at selected and adding its text. A tap picks the nearest
 * x slot that has a point, stores it in selected and redraws.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valrilio.app.utils.StatisticsReporter;
import com.valrilio.az.entries.detail.trend.TrendValue;
import com.valrilio.az.entries.detail.trend.TrendYValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A trend line chart: y-axis labels at their values, x-axis labels (at least xMinShowNum slots),
 * and a point for each x label that has a value, joined by a line. When clickable, tapping near a
 * point shows its text and reports the tap with the statistics parameters.
 */
public class TrendView extends View {

    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<String> xAxis = new ArrayList<>();
    private List<TrendYValue> yAxis = new ArrayList<>();
    /**
     * Keyed by x label, so each label looks up its own point; labels without an entry get no dot,
     * and the line runs straight past them to the next point.
     */
    private Map<String, TrendValue> values = new HashMap<>();
    private String unit;
    private boolean xIntervalFixed = true;
    /**
     * Minimum number of x slots used for spacing; with fewer labels the points sit closer together
     * and the right part of the chart stays empty.
     */
    private int xMinShowNum;
    private boolean canClick = true;
    private Map<String, String> statisticsParams;
    /**
     * Index into xAxis of the tapped point, or -1 for none; setValue resets it because an index
     * from old data says nothing about new data.
     */
    private int selected = -1;

    public TrendView(Context context) {
        this(context, null);
    }

    public TrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // The 0x33 alpha keeps the grid lines faint; their stroke is half a dp.
        axisPaint.setColor(0x33999FAC);
        axisPaint.setStrokeWidth(density / 2);
        linePaint.setColor(0xFFF44236);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        pointPaint.setColor(0xFFF44236);
        textPaint.setColor(0xFF999FAC);
        // Text uses scaledDensity, so labels follow the user's font scale, while the margins use
        // plain density.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValue(List<String> xAxis, List<TrendYValue> yAxis, Map<String, TrendValue> values, String unit) {
        // Null lists become empty ones, so the drawing and touch code never need null checks; the
        // given lists and map are kept by reference.
        this.xAxis = xAxis == null ? new ArrayList<String>() : xAxis;
        this.yAxis = yAxis == null ? new ArrayList<TrendYValue>() : yAxis;
        this.values = values == null ? new HashMap<String, TrendValue>() : values;
        this.unit = unit;
        selected = -1;
        invalidate();
    }

    /** Whether the x slots are spread over the whole width (false: a fixed step from the left). */
    public void setXIntervalFixed(boolean fixed) {
        xIntervalFixed = fixed;
        invalidate();
    }

    public void setXMinShowNum(int num) {
        xMinShowNum = num;
        invalidate();
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setStatisticsParams(Map<String, String> params) {
        this.statisticsParams = params;
    }

    private float minY() {
        float min = Float.MAX_VALUE;
        for (TrendYValue y : yAxis) {
            min = Math.min(min, y.value);
        }
        for (TrendValue v : values.values()) {
            min = Math.min(min, v.yValue);
        }
        // With no axis lines and no points, min stays at MAX_VALUE; returning 0 here and 1 from
        // maxY gives an empty chart a 0 to 1 range.
        return min == Float.MAX_VALUE ? 0 : min;
    }

    private float maxY() {
        float max = -Float.MAX_VALUE;
        for (TrendYValue y : yAxis) {
            max = Math.max(max, y.value);
        }
        for (TrendValue v : values.values()) {
            max = Math.max(max, v.yValue);
        }
        return max == -Float.MAX_VALUE ? 1 : max;
    }

    private float left() {
        return 32 * getResources().getDisplayMetrics().density;
    }

    private float bottom() {
        return getHeight() - 18 * getResources().getDisplayMetrics().density;
    }

    private float top() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float xAt(int index) {
        // At least two slots, so step never divides by zero: 3 labels with xMinShowNum 7 give 7
        // slots.
        int slots = Math.max(Math.max(xAxis.size(), xMinShowNum), 2);
        float width = getWidth() - left() - 8 * getResources().getDisplayMetrics().density;
        // Plot width 300 px over 7 slots gives a 50 px step when fixed; when not fixed it is
        // min(50, 40 dp), which is 40 px at density 1.
        float step = xIntervalFixed ? width / (slots - 1) : Math.min(width / (slots - 1), 40 * getResources().getDisplayMetrics().density);
        return left() + index * step;
    }

    private float yAt(float value) {
        float min = minY();
        float max = maxY();
        // When all values are equal the range is set to 1, so the division stays finite and each
        // point sits on the bottom line.
        float range = max - min == 0 ? 1 : max - min;
        // The smallest value maps to bottom() and the largest to top(): with min 10 and max 30, a
        // value of 20 lands halfway between them.
        return bottom() - (value - min) / range * (bottom() - top());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TrendYValue y : yAxis) {
            float py = yAt(y.value);
            canvas.drawLine(left(), py, getWidth(), py, axisPaint);
            if (!TextUtils.isEmpty(y.des)) {
                // The label starts at the left edge and is lowered by a third of the text size so
                // it sits roughly centred on its line.
                canvas.drawText(y.des, 0, py + textPaint.getTextSize() / 3, textPaint);
            }
        }
        path.reset();
        boolean started = false;
        // Only the first label that has a point uses moveTo, and every later one uses lineTo, so
        // gaps in values are bridged by a straight segment.
        for (int i = 0; i < xAxis.size(); i++) {
            String label = xAxis.get(i);
            float px = xAt(i);
            if (!TextUtils.isEmpty(label)) {
                // Each label is centred on its slot, with its baseline 2 px above the view's
                // bottom edge, inside the bottom() margin.
                canvas.drawText(label, px - textPaint.measureText(label) / 2, getHeight() - 2, textPaint);
            }
            // Lookup is by label, so two equal labels get the same point twice.
            TrendValue value = values.get(label);
            if (value == null) {
                continue;
            }
            float py = yAt(value.yValue);
            if (started) {
                path.lineTo(px, py);
            } else {
                path.moveTo(px, py);
                started = true;
            }
        }
        canvas.drawPath(path, linePaint);
        float radius = 2.5f * getResources().getDisplayMetrics().density;
        for (int i = 0; i < xAxis.size(); i++) {
            TrendValue value = values.get(xAxis.get(i));
            if (value != null) {
                // The selected dot is 1.6 times larger: 4 dp instead of 2.5 dp.
                canvas.drawCircle(xAt(i), yAt(value.yValue), i == selected ? radius * 1.6f : radius, pointPaint);
                if (i == selected) {
                    // clickValue comes first; showValue is used only when clickValue is empty.
                    String text = !TextUtils.isEmpty(value.clickValue) ? value.clickValue : value.showValue;
                    if (!TextUtils.isEmpty(text)) {
                        // The text is centred over the point, then kept from starting left of 0
                        // and from running past the right edge.
                        float tx = Math.min(Math.max(0, xAt(i) - textPaint.measureText(text) / 2), getWidth() - textPaint.measureText(text));
                        // The text is drawn three radii above the point, but its baseline never
                        // goes above one text size from the top, so it stays inside the view.
                        canvas.drawText(text, tx, Math.max(textPaint.getTextSize(), yAt(value.yValue) - radius * 3), textPaint);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(unit)) {
            // The unit sits in the top-left corner, with its baseline one text size down.
            canvas.drawText(unit, 0, textPaint.getTextSize(), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canClick || xAxis.isEmpty()) {
            // When clicks are off or there is no data, default View handling applies, so the view
            // does not take the gesture.
            return super.onTouchEvent(event);
        }
        // Only the release selects; DOWN and MOVE are still consumed by the return below, which is
        // what lets the UP arrive here.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = -1;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < xAxis.size(); i++) {
                if (values.get(xAxis.get(i)) == null) {
                    continue;
                }
                // Only horizontal distance counts; the tap's y does not matter.
                float distance = Math.abs(xAt(i) - event.getX());
                if (distance < best) {
                    best = distance;
                    nearest = i;
                }
            }
            if (nearest >= 0) {
                selected = nearest;
                invalidate();
                // Reports the value stored under the key "event"; with no params set, nothing is
                // reported.
                if (statisticsParams != null) {
                    StatisticsReporter.onEvent(getContext(), statisticsParams.get("event"));
                }
            }
        }
        return true;
    }
}
