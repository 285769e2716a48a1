/*
 * Keeps colors and angles as two lists, copied on each set, and pairs them by index only at draw
 * time, so entries past the shorter list are ignored. Each draw sums the non-negative angles,
 * scales them down to fit 360 when needed, and strokes them as arcs on a circle centered in the
 * padded area.
 */
package com.valrilio.az.ui.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: arcs of the given sweep angles (degrees) in the given colors, drawn one after
 * another clockwise from the top. Angles are scaled down when they add up to more than 360.
 */
public class RingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final List<Integer> colors = new ArrayList<>();
    private final List<Integer> angles = new ArrayList<>();
    /**
     * 12 dp by default, turned into pixels in the constructor.
     */
    private float ringWidth;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = 12 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        if (colors != null) {
            this.colors.addAll(colors);
        }
        invalidate();
    }

    /** Sweep angles in degrees, one per color. */
    public void setAngles(List<Integer> angles) {
        this.angles.clear();
        if (angles != null) {
            this.angles.addAll(angles);
        }
        invalidate();
    }

    /** The ring's thickness, in pixels. */
    public void setRingWidth(float ringWidth) {
        this.ringWidth = ringWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only indexes present in both lists are drawn; if either list is empty nothing is drawn.
        int n = Math.min(colors.size(), angles.size());
        if (n == 0) {
            return;
        }
        float total = 0;
        for (int i = 0; i < n; i++) {
            // Negative angles count as 0 here and in the drawing loop.
            total += Math.max(0, angles.get(i));
        }
        // E.g. angles 180, 180 and 90 sum to 450, giving a scale of 0.8 and sweeps of 144, 144 and
        // 72; a sum of 360 or less is drawn as given and may leave a gap.
        float scale = total > 360f ? 360f / total : 1f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - ringWidth;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setStrokeWidth(ringWidth);
        // Starts at the top; each arc begins where the previous one ended.
        float start = -90f;
        for (int i = 0; i < n; i++) {
            float sweep = Math.max(0, angles.get(i)) * scale;
            paint.setColor(colors.get(i));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
