/*
 * Draws a per-minute bar chart around a centre axis, sized to the view minus its padding. setData
 * copies the values, and the colour and event-row setters change state; each of them calls
 * invalidate, and onDraw reads the stored values again on every pass. The horizontal scale is
 * fixed by the larger of MIN_MINUTES and the number of values. The vertical scale is fixed by the
 * largest magnitude in the data.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The attack-momentum wave of a live match: one bar per minute, upwards in the home color for
 * positive values and downwards in the away color for negative ones, across at least 90 minutes.
 * Its horizontal padding follows the event-icon row set with {@link #a(ViewGroup)} so bars and
 * icons line up.
 */
public class GuessLiveWaveView extends View {
    /**
     * Lower bound on the number of horizontal slots. With only 45 values, the bars fill the left
     * half and keep the same width they will have at 90.
     */
    public static final int MIN_MINUTES = 90;

    private final List<Integer> data = new ArrayList<>();
    private final Paint homePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint awayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint();
    private ViewGroup eventLayout;

    public GuessLiveWaveView(Context context) {
        this(context, null);
    }

    public GuessLiveWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessLiveWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        homePaint.setColor(0xFFF44236);
        awayPaint.setColor(0xFF2E9FFF);
        axisPaint.setColor(0x33888888);
        // Half the display density, but never thinner than 1 px, so the axis stays visible on
        // low-density screens.
        axisPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density / 2));
    }

    /** Binds the row of event icons the bars should line up with. */
    public void a(ViewGroup eventLayout) {
        setEventLayout(eventLayout);
    }

    public void setEventLayout(ViewGroup eventLayout) {
        this.eventLayout = eventLayout;
        if (eventLayout != null) {
            // Only the left and right padding come from the event row; this view keeps its own top
            // and bottom padding.
            setPadding(eventLayout.getPaddingLeft(), getPaddingTop(), eventLayout.getPaddingRight(),
                    getPaddingBottom());
        }
        invalidate();
    }

    public void setHomeColor(int color) {
        homePaint.setColor(color);
        invalidate();
    }

    public void setAwayColor(int color) {
        awayPaint.setColor(color);
        invalidate();
    }

    /** One value per minute: positive for home pressure, negative for away pressure. */
    public void setData(List<Integer> values) {
        data.clear();
        if (values != null) {
            for (Integer v : values) {
                // A null entry becomes 0, which draws no bar but still takes up its minute slot.
                data.add(v == null ? 0 : v);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Asks for 48 dp of height, and resolveSize lets an exact or smaller parent limit win. The
        // width is always the size given in the spec, whatever its mode.
        int desired = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float mid = (top + bottom) / 2f;
        canvas.drawLine(left, mid, right, mid, axisPaint);
        // The axis is drawn before this check, so an empty chart or one with no room still shows
        // the centre line.
        if (data.isEmpty() || right <= left) {
            return;
        }
        int minutes = Math.max(MIN_MINUTES, data.size());
        // Starting at 1 keeps the later division from ever being by zero, including when every
        // value is 0.
        int max = 1;
        for (int v : data) {
            max = Math.max(max, Math.abs(v));
        }
        // Example: 900 px of inner width over 90 minutes gives a 10 px slot, a 7 px bar and a 1.5
        // px gap on each side, so each bar is centred in its slot.
        float slot = (right - left) / minutes;
        float barWidth = Math.max(1f, slot * 0.7f);
        float half = (bottom - top) / 2f;
        for (int i = 0; i < data.size(); i++) {
            int v = data.get(i);
            if (v == 0) {
                continue;
            }
            float x = left + slot * i + (slot - barWidth) / 2f;
            // The largest magnitude reaches the full half height. With half 24, max 10 and v 5,
            // the bar is 12 px long.
            float length = half * Math.abs(v) / max;
            if (v > 0) {
                canvas.drawRect(x, mid - length, x + barWidth, mid, homePaint);
            } else {
                canvas.drawRect(x, mid, x + barWidth, mid + length, awayPaint);
            }
        }
    }
}
