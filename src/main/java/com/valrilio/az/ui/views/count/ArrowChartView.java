/*
 * Draws each stored action as an arrow on a fresh bitmap. Start and end are scaled from percent of
 * the pitch to pixels, and the color is picked from the action type. The static drawArrow then
 * draws the shaft and head using the chart's line width. The constructor raises width, height and
 * line width to at least 1, and falls back to four built-in colors when none are given.
 */
package com.valrilio.az.ui.views.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders shots or passes as arrows over the pitch. Shapes are in percent (0–100) of the pitch;
 * types 1–4 (passes) and 5–8 (shots) take the four colors in order.
 */
public class ArrowChartView {
    private final int lineWidth;
    private final int width;
    private final int height;
    private final int[] colors;
    private final List<ActionShape> data = new ArrayList<>();

    ArrowChartView(int lineWidth, int width, int height, int[] colors) {
        this.lineWidth = Math.max(1, lineWidth);
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        // An empty or null array would break the modulo lookup in colorOf, so four defaults
        // replace it.
        this.colors = colors == null || colors.length == 0
                ? new int[]{Color.GRAY, 0xFF4BC4EB, 0xFFFE2B26, 0xFFF0DD74} : colors;
    }

    public void setData(List<ActionShape> shapes) {
        data.clear();
        if (shapes != null) {
            data.addAll(shapes);
        }
    }

    public List<ActionShape> getData() {
        return data;
    }

    int colorOf(int type) {
        if (type <= 0) {
            return colors[0];
        }
        // Types cycle through four slots: type 2 and type 6 both take colors[1], and type 101
        // takes colors[0]. The second modulo wraps a shorter array, so with three colors type 4
        // takes colors[0].
        return colors[(type - 1) % 4 % colors.length];
    }

    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(lineWidth);
        line.setStrokeCap(Paint.Cap.ROUND);
        Paint head = new Paint(Paint.ANTI_ALIAS_FLAG);
        head.setStyle(Paint.Style.FILL);
        for (ActionShape s : data) {
            // The integer product comes first and is then divided as a float: startX 25 on a 400
            // px width gives 100.0.
            float sx = s.startX * width / 100f;
            float sy = s.startY * height / 100f;
            float ex = s.endX * width / 100f;
            float ey = s.endY * height / 100f;
            int color = colorOf(s.type);
            line.setColor(color);
            head.setColor(color);
            drawArrow(canvas, sx, sy, ex, ey, lineWidth, line, head);
        }
        return bitmap;
    }

    /** A line with a filled triangular head at its end, sized from the stroke width. */
    public static void drawArrow(Canvas canvas, float sx, float sy, float ex, float ey, float stroke,
                                 Paint line, Paint head) {
        double angle = Math.atan2(ey - sy, ex - sx);
        float headLen = Math.max(6, stroke * 4);
        float length = (float) Math.hypot(ex - sx, ey - sy);
        // A zero-length action has no direction, so a filled dot marks the spot instead, at 1.5
        // times the stroke and at least 2 px.
        if (length < 0.5f) {
            canvas.drawCircle(ex, ey, Math.max(2, stroke * 1.5f), head);
            return;
        }
        // The shaft stops 0.8 head-lengths short of the tip so its round cap ends inside the head.
        // For (0,0)→(100,0) with stroke 4, headLen is 16 and the shaft ends at x = 87.2.
        float lineEndX = (float) (ex - Math.cos(angle) * Math.min(headLen, length) * 0.8);
        float lineEndY = (float) (ey - Math.sin(angle) * Math.min(headLen, length) * 0.8);
        canvas.drawLine(sx, sy, lineEndX, lineEndY, line);
        Path path = new Path();
        path.moveTo(ex, ey);
        // The head's two back corners sit headLen behind the tip at ±π/7 from the shaft; in that
        // example they fall near (85.6, ±6.9).
        path.lineTo((float) (ex - headLen * Math.cos(angle - Math.PI / 7)),
                (float) (ey - headLen * Math.sin(angle - Math.PI / 7)));
        path.lineTo((float) (ex - headLen * Math.cos(angle + Math.PI / 7)),
                (float) (ey - headLen * Math.sin(angle + Math.PI / 7)));
        path.close();
        canvas.drawPath(path, head);
    }

    public static class ArrowChartViewBuilder {
        private int lineWidth = 4;
        private int width;
        private int height;
        private int[] colors;

        public ArrowChartViewBuilder setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public ArrowChartViewBuilder setWidth(int width) {
            this.width = width;
            return this;
        }

        public ArrowChartViewBuilder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ArrowChartViewBuilder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public ArrowChartView build() {
            return new ArrowChartView(lineWidth, width, height, colors);
        }
    }
}
