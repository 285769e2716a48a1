/*
 * Draws a grouped bar chart from the entries of a provider. setAdapter reads the labels and turns
 * each AgencyAdjustmentEntity into three numbers plus their original strings, kept in two parallel
 * lists. onDraw lays out the plot area from the text size, builds an axis from the y labels and
 * all values, draws the grid and x labels, then one group of three bars per entry. Entries of any
 * other type are dropped, so the bar groups are counted from the matching entries only.
 */
package com.valrilio.az.ui.views.guess.agency;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valrilio.az.entries.guess.AgencyAdjustmentEntity;
import com.valrilio.az.ui.views.guess.ChartAxis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grouped bar chart of the agencies' adjustments: for each agency (entries are
 * {@link AgencyAdjustmentEntity}), a home-win, a draw and an away-win bar, scaled to the value
 * axis given by the y labels, each with its value above it.
 */
public class AgencyChartView extends View {
    public static final int COLOR_HOST = 0xFFF44236;
    public static final int COLOR_DRAW = 0xFF999FAC;
    public static final int COLOR_VISIT = 0xFF2E9FFF;

    private AgencyDataProvider<?> provider;
    /**
     * Per kept entry, the parsed home, draw and away values, in the same order and length as
     * texts.
     */
    private final List<float[]> values = new ArrayList<>();
    private final List<String[]> texts = new ArrayList<>();
    private List<String> xLabels = Collections.emptyList();
    private List<String> yLabels = Collections.emptyList();
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF plot = new RectF();
    private final RectF bar = new RectF();

    public AgencyChartView(Context context) {
        this(context, null);
    }

    public AgencyChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgencyChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gridPaint.setColor(0x1F888888);
        gridPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        textPaint.setColor(0xFF999FAC);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        barPaint.setStyle(Paint.Style.FILL);
    }

    public void setAdapter(AgencyDataProvider<?> provider) {
        this.provider = provider;
        values.clear();
        texts.clear();
        // A null provider or null label list becomes an empty list, so onDraw never checks for
        // null.
        xLabels = provider == null || provider.getXLabels() == null
                ? Collections.<String>emptyList() : provider.getXLabels();
        yLabels = provider == null || provider.getYLabels() == null
                ? Collections.<String>emptyList() : provider.getYLabels();
        List<?> data = provider == null ? null : provider.getData();
        if (data != null) {
            for (Object item : data) {
                if (item instanceof AgencyAdjustmentEntity) {
                    AgencyAdjustmentEntity e = (AgencyAdjustmentEntity) item;
                    values.add(new float[]{ChartAxis.parse(e.getH()), ChartAxis.parse(e.getE()),
                            ChartAxis.parse(e.getV())});
                    texts.add(new String[]{e.getH(), e.getE(), e.getV()});
                }
            }
        }
        requestLayout();
        invalidate();
    }

    public AgencyDataProvider<?> getAdapter() {
        return provider;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Takes the full given width; the height asks for 180dp, limited by the parent's height
        // spec.
        int desired = (int) (180 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = textPaint.getTextSize();
        // Insets scale with the text size: three text heights on the left for the y labels, 1.5 on
        // top for the value labels over the bars, and 2.2 at the bottom for the x labels.
        plot.set(getPaddingLeft() + text * 3, getPaddingTop() + text * 1.5f,
                getWidth() - getPaddingRight() - text, getHeight() - getPaddingBottom() - text * 2.2f);
        float[] all = new float[values.size() * 3];
        for (int i = 0; i < values.size(); i++) {
            System.arraycopy(values.get(i), 0, all, i * 3, 3);
        }
        ChartAxis axis = ChartAxis.of(yLabels, all);
        // Bars grow from zero, or from the axis minimum when it is above zero: a minimum of 1.5
        // starts bars at the 1.5 line, and a minimum of -2 starts them at 0.
        float base = Math.max(0, axis.min);
        axis.drawYGrid(canvas, plot, yLabels, gridPaint, textPaint);
        ChartAxis.drawXLabels(canvas, plot, xLabels, textPaint);
        int n = values.size();
        if (n == 0) {
            return;
        }
        float slot = plot.width() / n;
        // Each entry gets an equal slot, and a bar is a quarter of the slot but at most 1.6 text
        // heights wide.
        float barWidth = Math.min(slot / 4, text * 1.6f);
        int[] colors = {COLOR_HOST, COLOR_DRAW, COLOR_VISIT};
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < n; i++) {
            float center = ChartAxis.slotCenter(plot, i, n);
            for (int s = 0; s < 3; s++) {
                float v = values.get(i)[s];
                if (Float.isNaN(v)) {
                    continue;
                }
                // Offsets of -1.5, -0.5 and 0.5 bar widths place the three bars side by side
                // around the slot center: center 100 with bar width 10 gives lefts 85, 95 and 105,
                // each drawn 9 wide to leave a gap.
                float left = center + (s - 1.5f) * barWidth;
                float top = axis.yOf(v, plot);
                float bottom = axis.yOf(base, plot);
                // min and max keep the rectangle valid when a value lies below the base and the
                // bar hangs downward.
                bar.set(left, Math.min(top, bottom), left + barWidth * 0.9f, Math.max(top, bottom));
                barPaint.setColor(colors[s]);
                canvas.drawRect(bar, barPaint);
                String label = texts.get(i)[s];
                if (label != null) {
                    canvas.drawText(label, bar.centerX(), bar.top - text / 3, textPaint);
                }
            }
        }
    }
}
