/*
 * Draws a round mark from one flag: checked paints a filled red circle with a white tick,
 * unchecked paints a grey ring, both sized from the smaller side of the view. setChecked only
 * stores the flag and redraws. startAnim is separate: it scales the view from 60% to full size
 * over 200 ms, then calls the listener.
 */
package com.valrilio.az.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The follow mark on a team cell: an empty ring when unchecked, a filled circle with a tick when
 * checked. startAnim plays a short pop, after which the anim listener is told.
 */
public class VoteMarkView extends View {

    public interface VoteAnimListener {
        void onAnimEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;
    private VoteAnimListener animListener;

    public VoteMarkView(Context context) {
        this(context, null);
    }

    public VoteMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoteMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 2 dp stroke with round caps, used for both the ring and the tick.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnAnimListener(VoteAnimListener listener) {
        this.animListener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** Plays the pop of a changed mark, then tells the anim listener. */
    public void startAnim() {
        // The mark shrinks to 60% at once and then grows back, which gives the pop.
        setScaleX(0.6f);
        setScaleY(0.6f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animListener != null) {
                    animListener.onAnimEnd();
                }
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius leaves one stroke width free at the edge so the ring is not clipped: a 40 px
        // view with a 4 px stroke gives r 16.
        float r = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF44236);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            tick.reset();
            // The tick points are fractions of r, so the tick scales with the mark: with r 16 it
            // starts 7.2 px left of centre, dips 5.6 px below it and ends 4.8 px above it on the
            // right.
            tick.moveTo(cx - r * 0.45f, cy);
            tick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            tick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            canvas.drawPath(tick, paint);
        } else {
            // Unchecked uses the stroke style only, so the ring has a grey outline and an empty
            // centre.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFCCCCCC);
            canvas.drawCircle(cx, cy, r, paint);
        }
    }
}
