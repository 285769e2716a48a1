/*
 * Draws a line chart on a canvas: one point per rate entry, spread evenly across the width, each
 * placed vertically between the first and last y-axis interval values. setUpData copies the
 * entries and intervals and clears the selection, then asks for layout and drawing; onDraw places
 * each point through xOf and yOf, joins it to the previous one and writes its name along the
 * bottom. After setCanClick, a finished tap picks the point whose horizontal slot holds it,
 * enlarges its dot and prints its value above it.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.data.bean.NewFootballPlayerDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's trend line: one point per entry of the rate list, placed against the y axis
 * intervals, with the entry names under the points. When clickable, a tap selects the nearest
 * point and shows its value.
 */
public class FootballPlayerTrendView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<NewFootballPlayerDataBean.Point> points = new ArrayList<>();
    private final List<String> intervals = new ArrayList<>();
    private String playerId;
    private boolean canClick;
    /**
     * Index of the tapped point; -1 means none.
     */
    private int selected = -1;

    public FootballPlayerTrendView(Context context) {
        this(context, null);
    }

    public FootballPlayerTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(Color.rgb(0xF4, 0x42, 0x36));
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCanClick() {
        canClick = true;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setUpData(NewFootballPlayerDataBean.Rate rate, String playerId) {
        this.playerId = playerId;
        points.clear();
        intervals.clear();
        selected = -1;
        if (rate != null) {
            if (rate.list != null) {
                points.addAll(rate.list);
            }
            if (rate.y_axis != null && rate.y_axis.getInterval() != null) {
                intervals.addAll(rate.y_axis.getInterval());
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is a fixed 160dp unless the parent's measure spec forces another size.
        int height = (int) (160 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private static float parse(String value) {
        // Strips percent signs so a value such as "12.5%" parses as 12.5; null or unparsable text
        // counts as 0.
        try {
            return value == null ? 0f : Float.parseFloat(value.replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * The first interval is taken as the bottom of the axis and the last as the top, so intervals
     * are read as rising order.
     */
    private float minY() {
        return intervals.isEmpty() ? 0f : parse(intervals.get(0));
    }

    private float maxY() {
        return intervals.isEmpty() ? 0f : parse(intervals.get(intervals.size() - 1));
    }

    private float xOf(int index) {
        // Each point owns an equal slot and sits at its centre: width 300 with 3 points gives step
        // 100 and x of 50, 150 and 250.
        float step = getWidth() / (float) Math.max(points.size(), 1);
        return step * index + step / 2;
    }

    private float yOf(float value) {
        // Two text heights stay free at the bottom for the names and at the top for the selected
        // value.
        float bottom = getHeight() - textPaint.getTextSize() * 2;
        float top = textPaint.getTextSize() * 2;
        float min = minY();
        float max = maxY();
        // With no intervals, or equal first and last values, every point lies on the bottom line,
        // which also avoids dividing by zero.
        if (max == min) {
            return bottom;
        }
        // Values outside the axis are clamped to its ends: with an axis of 0 to 100, a value of 25
        // sits a quarter of the way up and 140 sits at the top.
        float ratio = Math.max(0f, Math.min(1f, (value - min) / (max - min)));
        return bottom - (bottom - top) * ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float prevX = 0;
        float prevY = 0;
        for (int i = 0; i < points.size(); i++) {
            NewFootballPlayerDataBean.Point point = points.get(i);
            float x = xOf(i);
            float y = yOf(parse(point.value));
            if (i > 0) {
                canvas.drawLine(prevX, prevY, x, y, linePaint);
            }
            // Dot radius is twice the line width, three times for the selected point.
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * (i == selected ? 3 : 2), linePaint);
            if (point.name != null) {
                canvas.drawText(point.name, x, getHeight() - textPaint.getTextSize() / 2, textPaint);
            }
            if (i == selected && point.value != null) {
                canvas.drawText(point.value, x, y - textPaint.getTextSize(), textPaint);
            }
            prevX = x;
            prevY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before setCanClick, or without points, touches go to the default View handling.
        if (!canClick || points.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Only the finger lift selects; returning true for every event keeps the view receiving
        // the gesture through to the lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float step = getWidth() / (float) points.size();
            // The tap's slot index, clamped to the points: width 300 with 3 points and a tap at x
            // 220 gives index 2.
            selected = Math.max(0, Math.min(points.size() - 1, (int) (event.getX() / Math.max(step, 1f))));
            invalidate();
            // Also fires any registered click listener once the new selection is set.
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
