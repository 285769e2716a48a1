package com.valrilio.az.ui.views.count.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.valrilio.az.ui.views.count.ActionShape;
import com.valrilio.az.ui.views.count.ArrowChartView;

/**
 * Draws one {@link ActionShape} (pixel coordinates) on a canvas: its line with an arrow head, in
 * the shape's color and stroke width (dp), and its icon, a dot at the icon point. Point events
 * (no length, or types above 100) only get the dot. Usage: {@code drawer.bind(ctx, canvas,
 * shape).draw()}.
 */
public class ActionShapeDrawer {
    private Context context;
    private Canvas canvas;
    private ActionShape shape;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ActionShapeDrawer() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
    }

    public ActionShapeDrawer bind(Context context, Canvas canvas, ActionShape shape) {
        this.context = context;
        this.canvas = canvas;
        this.shape = shape;
        return this;
    }

    public void draw() {
        if (canvas == null || shape == null) {
            return;
        }
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        float stroke = Math.max(1f, (shape.strokeWidth > 0 ? shape.strokeWidth : 2) * density / 2f);
        int color = shape.color != 0 ? shape.color : Color.GRAY;
        Paint line = shape.paint != null ? shape.paint : linePaint;
        line.setAntiAlias(true);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeCap(Paint.Cap.ROUND);
        line.setStrokeWidth(stroke);
        line.setColor(color);
        fillPaint.setColor(color);

        boolean pointEvent = shape.isPoint() || shape.type > 100;
        if (!pointEvent) {
            ArrowChartView.drawArrow(canvas, shape.startX, shape.startY, shape.endX, shape.endY,
                    stroke, line, fillPaint);
        }
        float iconRadius = stroke * (pointEvent ? 3f : 2f);
        canvas.drawCircle(shape.iconX, shape.iconY, iconRadius, fillPaint);
        if (pointEvent) {
            ringPaint.setStrokeWidth(Math.max(1f, stroke / 2f));
            canvas.drawCircle(shape.iconX, shape.iconY, iconRadius, ringPaint);
        }
    }
}
