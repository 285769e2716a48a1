/*
 * Draws in one pass: a full-circle track, then either a single progress arc or, when match data is
 * set, three consecutive arcs in fixed colors, then the centered text. The drawing area is the
 * largest square in the padded bounds, inset by half the stroke so the stroke stays inside.
 * setProgress clears match data, and while match data is set it is drawn instead of progress.
 * Animated progress always runs from 0 to the target over 600 ms.
 */
package com.valrilio.az.ui.views.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to a percentage (0-100) in the ring colour over a light
 * track, with an optional text in the middle (setShowText; setTextFill draws it in the ring
 * colour). setMatchData splits the ring into won / drawn / lost parts.
 */
public class RingProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Percent from 0 to 100, clamped in setProgress; drawn at 3.6 degrees per percent.
     */
    private float progress;
    private String text;
    private boolean textFill;
    /**
     * Won, drawn and lost as percentages summing to 100; null means the progress arc is drawn
     * instead.
     */
    private float[] parts;
    private ValueAnimator animator;
    /**
     * One color per part, in parts order; the index into parts picks the color.
     */
    private static final int[] PART_COLORS = {0xFFF44236, 0xFF999FAC, 0xFF2E9FFF};

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setColor(0x1A999FAC);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(0xFFF44236);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // scaledDensity makes the text size follow the user's font scale, unlike the dp strokes.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xFF333333);
    }

    public void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setTextFill(boolean fill) {
        textFill = fill;
        invalidate();
    }

    public void setShowText(String text) {
        this.text = text;
        invalidate();
    }

    public void setProgress(float percent) {
        setProgress(percent, false);
    }

    public void setProgress(float percent, boolean animate) {
        // Setting progress drops any match split.
        parts = null;
        if (animator != null) {
            // Cancels a running animation so two animators never write progress at once.
            animator.cancel();
            animator = null;
        }
        final float target = Math.max(0, Math.min(100, percent));
        if (!animate) {
            progress = target;
            invalidate();
            return;
        }
        // Starts at 0, not at the current progress.
        animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    public void setMatchData(int won, int draw, int lost) {
        int total = won + draw + lost;
        // E.g. 3, 1 and 1 give 60, 20 and 20 percent, which is 216, 72 and 72 degrees; a total of
        // 0 or less clears the split.
        parts = total <= 0 ? null : new float[]{won * 100f / total, draw * 100f / total, lost * 100f / total};
        invalidate();
    }

    public void setMatchData(String won, String draw, String lost) {
        setMatchData(toInt(won), toInt(draw), toInt(lost));
    }

    private static int toInt(String s) {
        try {
            // Null, empty or non-numeric strings count as 0; spaces around a number are trimmed
            // first.
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // Centers the square in the padded area, inset by half the stroke; e.g. a 100 by 60 view
        // with no padding and a 4 px stroke gives size 60 and a rect at left 22, top 2, 56 wide.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2;
        rect.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        if (parts != null) {
            // -90 degrees is the top of the circle; Canvas angles grow clockwise.
            float start = -90;
            // Saved and restored because the loop recolors the shared ring paint.
            int color = ringPaint.getColor();
            for (int i = 0; i < parts.length; i++) {
                ringPaint.setColor(PART_COLORS[i]);
                canvas.drawArc(rect, start, parts[i] * 3.6f, false, ringPaint);
                start += parts[i] * 3.6f;
            }
            ringPaint.setColor(color);
        } else {
            canvas.drawArc(rect, -90, progress * 3.6f, false, ringPaint);
        }
        if (!TextUtils.isEmpty(text)) {
            // With textFill the text takes the ring color, which the parts loop has already
            // restored.
            textPaint.setColor(textFill ? ringPaint.getColor() : 0xFF333333);
            // Ascent is negative, so subtracting the mean of descent and ascent puts the text's
            // visual middle on the circle's center.
            float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, rect.centerX(), baseline, textPaint);
        }
    }
}
