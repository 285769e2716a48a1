/*
 * Draws a rounded bar with text marks below it. setData copies the marks, turns the value into a
 * fraction clamped to 0..1, and asks for a new layout and redraw. onMeasure gives a fixed height
 * plus padding. onDraw paints the whole track, then the filled part, then the marks spread evenly
 * along the track.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Member level progress: a rounded track filled up to the user's progress, with the level marks
 * spread evenly below it. Progress above 1 is read as a percentage.
 */
public class VipLevelProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> marks = new ArrayList<>();
    private float progress;
    private final float density;

    public VipLevelProgressView(Context context) {
        this(context, null);
    }

    public VipLevelProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setColor(Color.parseColor("#FFE3B46B"));
        textPaint.setColor(Color.parseColor("#99FFFFFF"));
        textPaint.setTextSize(11 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> percent, float now) {
        marks.clear();
        if (percent != null) {
            marks.addAll(percent);
        }
        // Values above 1 are read as percentages and values up to 1 as fractions: 45 becomes 0.45,
        // 0.45 stays 0.45, and exactly 1 means a full bar.
        float value = now > 1 ? now / 100f : now;
        // Clamping keeps the fill inside the track: 150 becomes 1.5 and then 1, and a negative
        // value becomes 0.
        progress = Math.max(0f, Math.min(1f, value));
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 28dp holds a 2dp gap, the 6dp bar and the 16dp drop to the text baseline (24dp in all),
        // which leaves 4dp below the baseline for descenders.
        int height = (int) (28 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is inset 12dp on each side because the end marks are centred on its ends, so
        // half of each end label reaches past the bar.
        float left = getPaddingLeft() + 12 * density;
        float right = getWidth() - getPaddingRight() - 12 * density;
        float top = getPaddingTop() + 2 * density;
        float barHeight = 6 * density;
        float radius = barHeight / 2;
        canvas.drawRoundRect(left, top, right, top + barHeight, radius, radius, trackPaint);
        if (progress > 0) {
            // The fill width scales with progress: on a 300px track, progress 0.45 fills the first
            // 135px.
            canvas.drawRoundRect(left, top, left + (right - left) * progress, top + barHeight, radius, radius, progressPaint);
        }
        int count = marks.size();
        float baseline = top + barHeight + 16 * density;
        for (int i = 0; i < count; i++) {
            // With a single mark it is centred, which also avoids dividing by zero. Otherwise the
            // first mark sits at the left end and the last at the right end: 3 marks on a track
            // from 0 to 300 land at 0, 150 and 300.
            float x = count == 1 ? (left + right) / 2 : left + (right - left) * i / (count - 1);
            String mark = marks.get(i);
            // A null mark is drawn as an empty string, so it still takes its evenly spaced slot.
            canvas.drawText(mark == null ? "" : mark, x, baseline, textPaint);
        }
    }
}
