package com.valrilio.az.ui.views.guess;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import java.util.List;

/**
 * Axis helpers shared by the guess charts: parses values, works out the value range from the
 * y labels (or the data), and draws the grid with its labels.
 */
public final class ChartAxis {
    public float min;
    public float max;

    private ChartAxis() {
    }

    /** Parses "1.85", "45%" or " 2 " as a float; anything else gives NaN. */
    public static float parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return Float.NaN;
        }
        String v = value.trim();
        if (v.endsWith("%")) {
            v = v.substring(0, v.length() - 1);
        }
        try {
            return Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    /** The range of the numeric y labels, widened to include every value. */
    public static ChartAxis of(List<String> yLabels, float[] values) {
        ChartAxis axis = new ChartAxis();
        axis.min = Float.MAX_VALUE;
        axis.max = -Float.MAX_VALUE;
        if (yLabels != null) {
            for (String label : yLabels) {
                axis.include(parse(label));
            }
        }
        if (values != null) {
            for (float v : values) {
                axis.include(v);
            }
        }
        if (axis.min > axis.max) {
            axis.min = 0;
            axis.max = 1;
        } else if (axis.min == axis.max) {
            axis.max = axis.min + 1;
        }
        return axis;
    }

    private void include(float v) {
        if (!Float.isNaN(v)) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
    }

    /** The y pixel of a value inside the plot area. */
    public float yOf(float value, RectF plot) {
        return plot.bottom - (value - min) / (max - min) * plot.height();
    }

    /** Horizontal grid lines at each y label, with the labels left of the plot area. */
    public void drawYGrid(Canvas canvas, RectF plot, List<String> yLabels, Paint grid, Paint text) {
        if (yLabels == null || yLabels.isEmpty()) {
            return;
        }
        int n = yLabels.size();
        for (int i = 0; i < n; i++) {
            float value = parse(yLabels.get(i));
            float y = Float.isNaN(value)
                    ? plot.bottom - (n == 1 ? 0 : plot.height() * i / (n - 1))
                    : yOf(value, plot);
            canvas.drawLine(plot.left, y, plot.right, y, grid);
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(yLabels.get(i), plot.left - text.getTextSize() / 2, y + text.getTextSize() / 3, text);
        }
    }

    /** The x labels centred under each slot of the plot area. */
    public static void drawXLabels(Canvas canvas, RectF plot, List<String> xLabels, Paint text) {
        if (xLabels == null || xLabels.isEmpty()) {
            return;
        }
        text.setTextAlign(Paint.Align.CENTER);
        int n = xLabels.size();
        for (int i = 0; i < n; i++) {
            float x = slotCenter(plot, i, n);
            canvas.drawText(xLabels.get(i), x, plot.bottom + text.getTextSize() * 1.5f, text);
        }
    }

    /** Centre of slot i of n across the plot width. */
    public static float slotCenter(RectF plot, int i, int n) {
        if (n <= 0) {
            return plot.centerX();
        }
        float slot = plot.width() / n;
        return plot.left + slot * (i + 0.5f);
    }
}
