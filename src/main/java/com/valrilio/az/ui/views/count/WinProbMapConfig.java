/*
 * Draws a win-probability chart into a new bitmap. A builder fixes the stroke, colors, text size
 * and first size. The setters then supply the game length, the points and any new size.
 * createBitmap paints two grid lines, the 50% line, a bottom axis, the probability polyline and
 * two labels. Each call allocates a new bitmap from the current state, so width, height and items
 * must be set before it.
 */
package com.valrilio.az.ui.views.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.valrilio.app.utils.ParseUtils;
import com.valrilio.az.entries.detail.count.basketball.TrendScoreEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The win-probability chart: time (minutes, 0..totalLen) across, team 1's win probability (0..100)
 * up, with the 50% line accented.
 */
public class WinProbMapConfig {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;
    private final int lineColor;
    private final int accentColor;
    private final int gridColor;
    private final int axisColor;
    private final int textSize;
    private float width;
    private float height;
    /**
     * Minutes spanning the full width; it stays 48 unless setTotalLen receives a positive number.
     */
    private float totalLen = 48;
    private final List<TrendScoreEntry.WinProbBean.WinProbItemBean> items = new ArrayList<>();

    private WinProbMapConfig(WinProbMapConfigBuilder b) {
        strokeWidth = b.strokeWidth;
        lineColor = b.lineColor;
        accentColor = b.accentColor;
        gridColor = b.gridColor;
        axisColor = b.axisColor;
        textSize = b.textSize;
        width = b.width;
        height = b.height;
    }

    /**
     * Keeps the previous length when the parsed value is not positive (the fallback is 0), so
     * totalLen stays a positive divisor for the x mapping.
     */
    public void setTotalLen(String totalLen) {
        float v = ParseUtils.parseFloatOrDefault(totalLen, 0f);
        if (v > 0) {
            this.totalLen = v;
        }
    }

    /**
     * Points are joined in this list order, not sorted by time; null leaves no points.
     */
    public void setItems(List<TrendScoreEntry.WinProbBean.WinProbItemBean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Bitmap createBitmap() {
        // Bitmap.createBitmap rejects a zero or negative size, so callers get null and nothing is
        // drawn.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(gridColor);
        // y grows downward, so these grid lines sit at 75% and 25% probability. The axis is raised
        // by one stroke width so the whole stroke stays inside the bitmap.
        canvas.drawLine(0, height / 4, width, height / 4, paint);
        canvas.drawLine(0, height * 3 / 4, width, height * 3 / 4, paint);
        paint.setColor(accentColor);
        canvas.drawLine(0, height / 2, width, height / 2, paint);
        paint.setColor(axisColor);
        canvas.drawLine(0, height - strokeWidth, width, height - strokeWidth, paint);
        Path path = new Path();
        boolean first = true;
        for (TrendScoreEntry.WinProbBean.WinProbItemBean item : items) {
            // Example with width 480, height 200, totalLen 48: time "12" and value "75" give x =
            // 12/48*480 = 120 and y = 200 - 0.75*200 = 50. Times past totalLen clamp to the right
            // edge, probabilities clamp to 0..100, and the default passed for the value is 50, the
            // middle line.
            float time = Math.min(ParseUtils.parseFloatOrDefault(item.time, 0f), totalLen);
            float prob = Math.max(0f, Math.min(100f, ParseUtils.parseFloatOrDefault(item.value, 50f)));
            float x = time / totalLen * width;
            float y = height - prob / 100f * height;
            // The first point starts the path and later ones join it with straight segments; with
            // no items the path stays empty and only the grid and labels appear.
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setColor(lineColor);
        canvas.drawPath(path, paint);
        // Labels need FILL. A baseline at textSize puts "100%" just inside the top edge, and "50%"
        // sits one stroke above the middle line.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(axisColor);
        paint.setTextSize(textSize);
        canvas.drawText("100%", 0, textSize, paint);
        canvas.drawText("50%", 0, height / 2 - strokeWidth, paint);
        return bitmap;
    }

    public static class WinProbMapConfigBuilder {
        /**
         * Defaults are a 2 px stroke and text size 24. Colors default to 0, which is fully
         * transparent.
         */
        private int strokeWidth = 2;
        private int lineColor;
        private int accentColor;
        private int gridColor;
        private int axisColor;
        private int textSize = 24;
        private float width;
        private float height;

        public WinProbMapConfigBuilder strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public WinProbMapConfigBuilder lineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public WinProbMapConfigBuilder accentColor(int accentColor) {
            this.accentColor = accentColor;
            return this;
        }

        public WinProbMapConfigBuilder gridColor(int gridColor) {
            this.gridColor = gridColor;
            return this;
        }

        public WinProbMapConfigBuilder axisColor(int axisColor) {
            this.axisColor = axisColor;
            return this;
        }

        public WinProbMapConfigBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public WinProbMapConfigBuilder width(float width) {
            this.width = width;
            return this;
        }

        public WinProbMapConfigBuilder height(float height) {
            this.height = height;
            return this;
        }

        public WinProbMapConfig build() {
            return new WinProbMapConfig(this);
        }
    }
}
