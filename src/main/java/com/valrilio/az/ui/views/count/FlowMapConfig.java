/*
 * Holds the settings and score items of a basketball score-flow chart and serves two callers:
 * createBitmap paints the chart, and itemAt maps a touch x back to the nearest item. Both share
 * the same time-to-x mapping. The length, width and item setters must therefore be applied before
 * the bitmap is drawn, or touches won't line up with it. The length setters take strings and
 * ignore values that don't come out positive. That keeps the defaults of a 48-minute game of four
 * 12-minute periods with 5-minute overtimes.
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
 * The score-flow chart of a basketball match: time (minutes, 0..totalLen) across, the score
 * margin (team 1 minus team 2) up and down around the middle line, with a grid line at every
 * period end. An item's value is "team1-team2" (or ":"), or a plain margin.
 */
public class FlowMapConfig {
    /**
     * One paint is reused across draws. createBitmap resets its style and stroke at the start
     * because the previous draw leaves it in FILL for the text.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int strokeWidth;
    private final int lineColor;
    private final int highlightColor;
    private final int gridColor;
    private final int axisColor;
    private final int textColor;
    private final int textSize;
    private float width;
    private float height;
    private float totalLen = 48;
    private float perLen = 12;
    private float overTime = 5;
    private float periods = 4;
    private final List<TrendScoreEntry.FlowBean.FlowItemBean> items = new ArrayList<>();

    private FlowMapConfig(FlowMapConfigBuilder b) {
        strokeWidth = b.strokeWidth;
        lineColor = b.lineColor;
        highlightColor = b.highlightColor;
        gridColor = b.gridColor;
        axisColor = b.axisColor;
        textColor = b.textColor;
        textSize = b.textSize;
        width = b.width;
        height = b.height;
    }

    public void setTotalLen(String totalLen) {
        this.totalLen = positive(totalLen, this.totalLen);
    }

    public void setPerLen(String perLen) {
        this.perLen = positive(perLen, this.perLen);
    }

    /** Regular periods; after them each grid step is an overtime. */
    public void setPerTime(String perTime) {
        this.periods = positive(perTime, this.periods);
    }

    public void setOverTime(String overTime) {
        this.overTime = positive(overTime, this.overTime);
    }

    public void setItems(List<TrendScoreEntry.FlowBean.FlowItemBean> items) {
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

    /** The touch line spans the chart's height. */
    public int getLineSize() {
        return (int) height;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public Bitmap createBitmap() {
        // With no size yet there is no bitmap: callers get null and must set width and height
        // first.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(gridColor);
        // Steps by perLen through the regular periods and by overTime after them, stopping before
        // totalLen. The defaults give lines at 12, 24 and 36, and a total of 53 adds one at 48.
        for (float t = perLen; perLen > 0 && t < totalLen; t += t < periods * perLen ? perLen : overTime) {
            float x = xOf(t);
            canvas.drawLine(x, 0, x, height, paint);
        }
        paint.setColor(axisColor);
        canvas.drawLine(0, height / 2, width, height / 2, paint);
        // Starting at 1 keeps the divisor non-zero for an empty or all-level game and makes the
        // scale at least ±1.
        float max = 1;
        for (TrendScoreEntry.FlowBean.FlowItemBean item : items) {
            max = Math.max(max, Math.abs(margin(item)));
        }
        Path path = new Path();
        path.moveTo(0, height / 2);
        for (TrendScoreEntry.FlowBean.FlowItemBean item : items) {
            // Margins are scaled to the largest absolute one and kept textSize away from the edges
            // to leave room for the labels. Height 200, textSize 24, max 10 and a margin of 5 give
            // y = 100 − 0.5 × 76 = 62. Items are joined in list order, starting from the middle of
            // the left edge.
            path.lineTo(xOf(ParseUtils.parseFloatOrDefault(item.time, 0f)), height / 2 - margin(item) / max * (height / 2 - textSize));
        }
        paint.setColor(lineColor);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // The top and bottom labels show the scale as a truncated integer, for example +10 and
        // −10.
        canvas.drawText("+" + (int) max, 0, textSize, paint);
        canvas.drawText("-" + (int) max, 0, height - strokeWidth, paint);
        return bitmap;
    }

    /** The item nearest to x: its time as the label and both teams' values. */
    public BaskballFlowMapLayout.FlowItemInfo itemAt(float x) {
        BaskballFlowMapLayout.FlowItemInfo info = new BaskballFlowMapLayout.FlowItemInfo();
        TrendScoreEntry.FlowBean.FlowItemBean nearest = null;
        float best = Float.MAX_VALUE;
        for (TrendScoreEntry.FlowBean.FlowItemBean item : items) {
            float distance = Math.abs(xOf(ParseUtils.parseFloatOrDefault(item.time, 0f)) - x);
            // Strict comparison keeps the earlier item when two lie at the same distance; with no
            // items, info comes back with null fields.
            if (distance < best) {
                best = distance;
                nearest = item;
            }
        }
        if (nearest != null) {
            String[] parts = split(nearest.value);
            info.label = nearest.time;
            // A "56-48" value yields team values 56 and 48; a plain margin such as "8" becomes
            // team 1's value with an empty team 2.
            info.team1Value = parts.length == 2 ? parts[0] : nearest.value;
            info.team2Value = parts.length == 2 ? parts[1] : "";
        }
        return info;
    }

    private float xOf(float time) {
        // Times past totalLen are pinned to the right edge: with totalLen 48 and width 480, time
        // 12 maps to 120 and time 60 to 480.
        return totalLen <= 0 ? 0 : Math.min(time, totalLen) / totalLen * width;
    }

    private static float margin(TrendScoreEntry.FlowBean.FlowItemBean item) {
        String[] parts = split(item.value);
        if (parts.length == 2) {
            return ParseUtils.parseFloatOrDefault(parts[0], 0f) - ParseUtils.parseFloatOrDefault(parts[1], 0f);
        }
        return ParseUtils.parseFloatOrDefault(item.value, 0f);
    }

    private static String[] split(String value) {
        if (value == null) {
            return new String[0];
        }
        String[] parts = value.trim().split("[:\\-]");
        // A leading minus splits to an empty first part, so "-5" is kept whole and parsed as a
        // negative margin rather than as two teams. Anything that doesn't split into exactly two
        // parts is likewise returned as the single original string.
        return parts.length == 2 && !parts[0].isEmpty() ? parts : new String[]{value};
    }

    private static float positive(String value, float fallback) {
        // A value that comes out at 0 or below, including the 0f default handed to the parser,
        // keeps the current setting.
        float v = ParseUtils.parseFloatOrDefault(value, 0f);
        return v > 0 ? v : fallback;
    }

    public static class FlowMapConfigBuilder {
        private int strokeWidth = 2;
        private int lineColor;
        private int highlightColor;
        private int gridColor;
        private int axisColor;
        private int textColor;
        private int textSize = 24;
        private float width;
        private float height;

        public FlowMapConfigBuilder strokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public FlowMapConfigBuilder lineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public FlowMapConfigBuilder highlightColor(int highlightColor) {
            this.highlightColor = highlightColor;
            return this;
        }

        public FlowMapConfigBuilder gridColor(int gridColor) {
            this.gridColor = gridColor;
            return this;
        }

        public FlowMapConfigBuilder axisColor(int axisColor) {
            this.axisColor = axisColor;
            return this;
        }

        public FlowMapConfigBuilder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public FlowMapConfigBuilder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public FlowMapConfigBuilder width(float width) {
            this.width = width;
            return this;
        }

        public FlowMapConfigBuilder height(float height) {
            this.height = height;
            return this;
        }

        public FlowMapConfig build() {
            return new FlowMapConfig(this);
        }
    }
}
