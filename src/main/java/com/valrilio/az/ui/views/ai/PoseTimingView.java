/*
 * Draws a hold timer: a faint track circle, a progress arc that starts at the top and sweeps
 * clockwise as the held time nears the target, and the held time as mm:ss in the centre. Time is
 * kept as elapsedBefore, the sum of finished run segments, plus the live segment since startedAt.
 * While running, a runnable redraws every 200 ms, and start, pause, reset and the attach callbacks
 * post or remove it.
 */
package com.valrilio.az.ui.views.ai;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * The timer of a held exercise pose: a ring that fills as the target time passes, with the time
 * held ("mm:ss") in the middle. {@link #start()} / {@link #pause()} run and hold the clock;
 * the ring is full once the target is reached.
 */
public class PoseTimingView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private long targetMillis = 60_000L;
    private long elapsedBefore;
    /**
     * A value of -1 marks the clock as stopped. Any value of 0 or more is the elapsedRealtime at
     * which the current run segment began.
     */
    private long startedAt = -1;
    /**
     * The ticker only redraws, because each draw reads the time from the clock. A late tick
     * therefore loses no time, and the chain ends by itself once the clock is paused.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            invalidate();
            if (isRunning()) {
                postDelayed(this, 200);
            }
        }
    };

    public PoseTimingView(Context context) {
        this(context, null);
    }

    public PoseTimingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PoseTimingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(0x33FFFFFF);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(6 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(0xFF2E9FFF);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The time the pose should be held, in milliseconds. */
    public void setTargetTime(long millis) {
        // The target is at least 1, so the progress fraction in onDraw never divides by zero.
        this.targetMillis = Math.max(1, millis);
        invalidate();
    }

    public void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void start() {
        if (isRunning()) {
            return;
        }
        startedAt = SystemClock.elapsedRealtime();
        // Removing first keeps a single tick chain even if a tick was still queued.
        removeCallbacks(ticker);
        post(ticker);
    }

    public void pause() {
        if (!isRunning()) {
            return;
        }
        // Folds the live segment into the total, e.g. 12000 ms before plus 5000 ms since start
        // gives 17000.
        elapsedBefore += SystemClock.elapsedRealtime() - startedAt;
        startedAt = -1;
        removeCallbacks(ticker);
        invalidate();
    }

    public void reset() {
        removeCallbacks(ticker);
        startedAt = -1;
        elapsedBefore = 0;
        invalidate();
    }

    public boolean isRunning() {
        return startedAt >= 0;
    }

    /** The time held so far, in milliseconds. */
    public long getElapsed() {
        return elapsedBefore + (isRunning() ? SystemClock.elapsedRealtime() - startedAt : 0);
    }

    /** Sets the time held (e.g. when restoring), keeping the clock's running state. */
    public void setElapsed(long millis) {
        elapsedBefore = Math.max(0, millis);
        if (isRunning()) {
            // Restarts the live segment from now, so the given value is not added to time already
            // run.
            startedAt = SystemClock.elapsedRealtime();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // startedAt is left untouched while detached, so held time keeps counting and a reattached
        // view resumes ticking with the full time.
        if (isRunning()) {
            removeCallbacks(ticker);
            post(ticker);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desired = (int) (96 * getResources().getDisplayMetrics().density);
        int w = resolveSize(desired, widthMeasureSpec);
        int h = resolveSize(desired, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // Subtracting the stroke keeps the whole line inside the view. With 192 px of room and a
        // 12 px stroke, the oval is 180 px across.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        long elapsed = getElapsed();
        // The sweep is capped at a full ring: 30 s of a 60 s target gives 180 degrees, and 90 s
        // still gives 360.
        float sweep = 360f * Math.min(1f, (float) elapsed / targetMillis);
        canvas.drawArc(oval, -90, sweep, false, ringPaint);
        long seconds = elapsed / 1000;
        // Minutes do not wrap at an hour, e.g. 3725 s shows as 62:05.
        String text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        // Shifting the baseline by half of ascent plus descent centres the digits vertically on
        // cy.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
