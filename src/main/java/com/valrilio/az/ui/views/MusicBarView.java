/*
 * Draws three bars whose heights follow a sine of the time since construction, and keeps redrawing
 * itself every 50 ms while it is shown.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Three bouncing bars (a "now playing" sign), animated while the view is shown. */
public class MusicBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final long start = System.currentTimeMillis();

    public MusicBarView(Context context) {
        this(context, null);
    }

    public MusicBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFFFFFF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int bars = 3;
        // The width is split into nine units, two per bar and one per gap; at width 90 the gap is
        // 10, the bars are 20 wide and start at 5, 35 and 65.
        float gap = getWidth() / (bars * 3f);
        float barWidth = gap * 2;
        long t = System.currentTimeMillis() - start;
        for (int i = 0; i < bars; i++) {
            double phase = (t / 300.0) + i * 1.3;
            // Bar height runs from 30% to the full height; each bar's phase is 1.3 radians ahead
            // of the previous one, so the bars bounce out of step.
            float level = (float) (0.3 + 0.7 * Math.abs(Math.sin(phase)));
            float left = i * (barWidth + gap) + gap / 2;
            float top = getHeight() * (1 - level);
            canvas.drawRect(left, top, left + barWidth, getHeight(), paint);
        }
        // The next frame is scheduled only while the view is shown, so the redraw loop stops when
        // it is hidden.
        if (isShown()) {
            postInvalidateDelayed(50);
        }
    }
}
