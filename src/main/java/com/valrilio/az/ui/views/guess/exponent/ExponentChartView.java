/*
 * Draws three line series over a shared axis and lets the user scrub them by touch. setAdapter
 * turns each provider entry into home, draw and away numbers, keeping a NaN triple for entries
 * that are not ExponentEntity. This keeps series indexes equal to the provider's data indexes,
 * which getItem and the listener rely on. onDraw recomputes the plot rectangle, draws the grid,
 * labels, lines and dots, and adds a vertical marker at the selected index. onTouchEvent maps the
 * finger's x to the nearest index using the plot from the last draw and reports changes to the
 * listener.
 */
package com.valrilio.az.ui.views.guess.exponent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valrilio.az.entries.guess.ExponentEntity;
import com.valrilio.az.ui.views.guess.ChartAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Line chart of the home-win, draw and away-win odds over time, one point per entry of the
 * provider (entries are {@link ExponentEntity}). Touching the chart selects the nearest point and
 * reports it.
 */
public class ExponentChartView extends View {

    /**
     * x is the selected point's horizontal position in this view, or the raw touch x when index is
     * -1.
     */
    public interface OnPointSelectedListener {
        /** @param index the entry under the finger, or -1 when the touch ended */
        void onPointSelected(int index, float x);
    }

    public static final int COLOR_HOST = 0xFFF44236;
    public static final int COLOR_DRAW = 0xFF999FAC;
    public static final int COLOR_VISIT = 0xFF2E9FFF;

    private ExponentDataProvider<?> provider;
    private final List<float[]> series = new ArrayList<>(); // per entry: h, e, v
    private List<String> xLabels = Collections.emptyList();
    private List<String> yLabels = Collections.emptyList();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    /**
     * Index into series of the touched point, or -1 when none; reset by setAdapter and when the
     * finger lifts.
     */
    private int selected = -1;
    private OnPointSelectedListener listener;

    public ExponentChartView(Context context) {
        this(context, null);
    }

    public ExponentChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExponentChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(0x1F888888);
        gridPaint.setStrokeWidth(density);
        textPaint.setColor(0xFF999FAC);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnPointSelectedListener(OnPointSelectedListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ExponentDataProvider<?> provider) {
        this.provider = provider;
        series.clear();
        selected = -1;
        xLabels = provider == null || provider.getXLabels() == null
                ? Collections.<String>emptyList() : provider.getXLabels();
        yLabels = provider == null || provider.getYLabels() == null
                ? Collections.<String>emptyList() : provider.getYLabels();
        List<?> data = provider == null ? null : provider.getData();
        if (data != null) {
            for (Object item : data) {
                if (item instanceof ExponentEntity) {
                    ExponentEntity e = (ExponentEntity) item;
                    series.add(new float[]{ChartAxis.parse(e.getH()), ChartAxis.parse(e.getE()),
                            ChartAxis.parse(e.getV())});
                } else {
                    series.add(new float[]{Float.NaN, Float.NaN, Float.NaN});
                }
            }
        }
        requestLayout();
        invalidate();
    }

    public ExponentDataProvider<?> getAdapter() {
        return provider;
    }

    /** The entry at an index of the provider's data, or null. */
    public Object getItem(int index) {
        List<?> data = provider == null ? null : provider.getData();
        // Out-of-range indexes, -1 included, give null.
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public int getSelectedIndex() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int desired = (int) (180 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    /**
     * Spreads points evenly from the plot's left edge to its right edge: with 5 points, plot left
     * 30 and width 200, index 2 sits at 30 + 200 × 2 / 4 = 130. A single point sits in the middle.
     */
    private float pointX(int index) {
        int n = series.size();
        if (n <= 1) {
            return plot.centerX();
        }
        return plot.left + plot.width() * index / (n - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = textPaint.getTextSize();
        // The plot rectangle is rebuilt here from the current size and padding, and pointX and
        // nearestIndex use this last value.
        plot.set(getPaddingLeft() + text * 3, getPaddingTop() + text,
                getWidth() - getPaddingRight() - text, getHeight() - getPaddingBottom() - text * 2.2f);
        float[] all = new float[series.size() * 3];
        for (int i = 0; i < series.size(); i++) {
            System.arraycopy(series.get(i), 0, all, i * 3, 3);
        }
        ChartAxis axis = ChartAxis.of(yLabels, all);
        axis.drawYGrid(canvas, plot, yLabels, gridPaint, textPaint);
        drawXLabels(canvas);
        int[] colors = {COLOR_HOST, COLOR_DRAW, COLOR_VISIT};
        for (int s = 0; s < 3; s++) {
            Path path = new Path();
            boolean started = false;
            linePaint.setColor(colors[s]);
            dotPaint.setColor(colors[s]);
            for (int i = 0; i < series.size(); i++) {
                float v = series.get(i)[s];
                // A NaN value gets no dot, and the path runs straight from the previous valid
                // point to the next one, so gaps are bridged rather than broken.
                if (Float.isNaN(v)) {
                    continue;
                }
                float x = pointX(i);
                float y = axis.yOf(v, plot);
                if (!started) {
                    path.moveTo(x, y);
                    started = true;
                } else {
                    path.lineTo(x, y);
                }
                // Dot radius follows the line width: 1.5 times it normally and 2.5 times at the
                // selected index.
                canvas.drawCircle(x, y, linePaint.getStrokeWidth() * (i == selected ? 2.5f : 1.5f), dotPaint);
            }
            canvas.drawPath(path, linePaint);
        }
        if (selected >= 0 && selected < series.size()) {
            float x = pointX(selected);
            canvas.drawLine(x, plot.top, x, plot.bottom, gridPaint);
        }
    }

    /**
     * Spaces the labels by their own count, not by the series size, so they line up with the
     * points only when both counts match.
     */
    private void drawXLabels(Canvas canvas) {
        if (xLabels.isEmpty()) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        int n = xLabels.size();
        for (int i = 0; i < n; i++) {
            float x = n == 1 ? plot.centerX() : plot.left + plot.width() * i / (n - 1);
            canvas.drawText(xLabels.get(i), x, plot.bottom + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data the view does not take the touch itself and leaves it to the default
        // handling.
        if (series.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag, so horizontal movement
                    // keeps scrubbing.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                int index = nearestIndex(event.getX());
                // The listener hears only changes of index, not every move event.
                if (index != selected) {
                    selected = index;
                    invalidate();
                    if (listener != null) {
                        listener.onPointSelected(index, pointX(index));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling clears the selection and reports -1 with the touch x every
                // time.
                selected = -1;
                invalidate();
                if (listener != null) {
                    listener.onPointSelected(-1, event.getX());
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Inverts pointX and rounds: with 5 points, plot left 30 and width 200, x = 95 gives (65 /
     * 200) × 4 = 1.3, which rounds to 1. Touches past the edges clamp to the first or last index,
     * and before the first draw the plot has zero width, so the result is 0.
     */
    private int nearestIndex(float x) {
        int n = series.size();
        if (n <= 1 || plot.width() <= 0) {
            return 0;
        }
        int index = Math.round((x - plot.left) / plot.width() * (n - 1));
        return Math.max(0, Math.min(n - 1, index));
    }
}
