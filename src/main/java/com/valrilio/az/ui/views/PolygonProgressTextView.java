/*
 * Paints a slanted track and a filled part behind the text, then lets the TextView draw the text
 * on top; setProgress and setColor only update state and invalidate.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text (such as a team's gold) over a slanted progress bar: a faint parallelogram track and, in
 * the team color, a filled part as long as the progress (0–1, or a percentage above 1).
 */
public class PolygonProgressTextView extends AppCompatTextView {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float progress;
    private int color = 0xFFF44236;

    public PolygonProgressTextView(Context context) {
        this(context, null);
    }

    public PolygonProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // By this point the color field already holds its initial value, so both paints start in
        // the default color.
        setColor(color);
    }

    /** @param progress 0–1, or 0–100 */
    public void setProgress(float progress) {
        // Values above 1 are treated as percentages, so 50 becomes 0.5; the result is then clamped
        // to 0–1, so -0.2 gives 0.
        float p = progress > 1f ? progress / 100f : progress;
        this.progress = Math.max(0f, Math.min(1f, p));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setColor(int color) {
        this.color = color;
        fillPaint.setColor(color);
        trackPaint.setColor(color);
        // The alpha is set after setColor because setColor replaces the alpha too; the track uses
        // the same color at about 20% opacity.
        trackPaint.setAlpha(0x33);
        invalidate();
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The slant is at most half the height and a quarter of the width; at 200×40 it is 20, and
        // progress 0.5 fills up to x = 100.
        float slant = Math.min(h / 2f, w / 4f);
        drawParallelogram(canvas, 0, w, h, slant, trackPaint);
        if (progress > 0f) {
            // The fill is at least slant wide, so its right edge never lies left of its slanted
            // start.
            drawParallelogram(canvas, 0, Math.max(slant, w * progress), h, slant, fillPaint);
        }
        // The text is drawn last so it lies over both shapes.
        super.onDraw(canvas);
    }

    private void drawParallelogram(Canvas canvas, float left, float right, float h, float slant, Paint paint) {
        path.reset();
        path.moveTo(left + slant, 0);
        path.lineTo(right, 0);
        path.lineTo(right - slant, h);
        path.lineTo(left, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
