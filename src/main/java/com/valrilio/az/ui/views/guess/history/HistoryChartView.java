/*
 * Draws one horizontal bar split into colored segments, one per rate, with a label centered under
 * each. setData drops null rates and hides the view when none remain. onDraw turns each rate's raw
 * value into a share of the total and lays the segments from left to right, and colorOf picks each
 * segment's color.
 */
package com.valrilio.az.ui.views.guess.history;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valrilio.az.entries.guess.GuessModelDetailEntity;
import com.valrilio.az.ui.views.guess.ChartAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * The historical result rates as one stacked bar: each rate (e.g. win / draw / loss) takes its
 * share of the width in its own color (dark_color in night mode), with its title and value
 * under it.
 */
public class HistoryChartView extends View {
    /**
     * Fallback palette, cycled by segment index when a rate has no usable color, so the fifth
     * segment reuses the first color.
     */
    private static final int[] DEFAULT_COLORS = {0xFFF44236, 0xFF999FAC, 0xFF2E9FFF, 0xFFF8A108};

    private final List<GuessModelDetailEntity.RateBean> rates = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public HistoryChartView(Context context) {
        this(context, null);
    }

    public HistoryChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<GuessModelDetailEntity.RateBean> data) {
        rates.clear();
        if (data != null) {
            for (GuessModelDetailEntity.RateBean bean : data) {
                if (bean != null) {
                    rates.add(bean);
                }
            }
        }
        setVisibility(rates.isEmpty() ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float text = textPaint.getTextSize();
        // The height is four text sizes plus padding, which leaves room for the bar (1.2 text
        // sizes) and the label row below it.
        int desired = (int) (text * 4 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    /**
     * In night mode a non-empty dark_color wins; otherwise color is used. An empty value, or one
     * that Color.parseColor rejects, falls back to the palette.
     */
    private int colorOf(GuessModelDetailEntity.RateBean bean, int index) {
        boolean night = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
        String colorValue = night && !TextUtils.isEmpty(bean.getDark_color()) ? bean.getDark_color() : bean.getColor();
        if (!TextUtils.isEmpty(colorValue)) {
            try {
                return Color.parseColor(colorValue);
            } catch (IllegalArgumentException ignored) {
                // fall through to the default palette
            }
        }
        return DEFAULT_COLORS[index % DEFAULT_COLORS.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (rates.isEmpty()) {
            return;
        }
        float total = 0;
        float[] shares = new float[rates.size()];
        for (int i = 0; i < rates.size(); i++) {
            float v = ChartAxis.parse(rates.get(i).getRaw());
            // Negative or NaN values count as a zero share.
            shares[i] = Float.isNaN(v) || v < 0 ? 0 : v;
            total += shares[i];
        }
        float text = textPaint.getTextSize();
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float barHeight = text * 1.2f;
        float width = right - left;
        float x = left;
        for (int i = 0; i < rates.size(); i++) {
            // Each segment's share of the width: raws 50, 30 and 20 give 0.5, 0.3 and 0.2. When
            // every share is zero, each segment gets an equal part, e.g. a third each for three
            // rates.
            float share = total > 0 ? shares[i] / total : 1f / rates.size();
            float w = width * share;
            int color = colorOf(rates.get(i), i);
            barPaint.setColor(color);
            rect.set(x, top, x + w, top + barHeight);
            canvas.drawRect(rect, barPaint);
            textPaint.setColor(color);
            String title = rates.get(i).getTitle();
            String raw = rates.get(i).getRaw();
            String label = (title == null ? "" : title) + " " + (raw == null ? "" : raw);
            // The label is centered under its segment but clamped so it does not run past the
            // bar's left or right end. The width is measured before trimming, so a label with an
            // empty title or raw is clamped by a slightly larger width than the text it draws.
            float cx = Math.max(left + textPaint.measureText(label) / 2,
                    Math.min(x + w / 2, right - textPaint.measureText(label) / 2));
            canvas.drawText(label.trim(), cx, top + barHeight + text * 1.6f, textPaint);
            x += w;
        }
    }
}
