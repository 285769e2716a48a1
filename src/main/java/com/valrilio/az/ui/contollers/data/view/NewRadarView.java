/*
 * Stores labels, maxima, layer colours and data sets in lists that the setters replace whole.
 * onDraw reads these lists on every frame, so a change shows after the next invalidate. Every
 * vertex position comes from angleOf, which adds the rotation that drags change, so grid, labels
 * and data turn together. The radius is worked out again in each onDraw from the current view
 * size.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrilio.az.entries.data.bean.RadarData;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar chart: one vertex per label (an optional second label line under it), a grid of
 * concentric polygons, and one filled polygon per data set, each value plotted against its
 * vertex's max. When rotation is enabled, a horizontal drag turns the chart.
 */
public class NewRadarView extends View {
    /**
     * The number of concentric grid polygons. Layer n sits at n/4 of the full radius.
     */
    private static final int GRID_LAYERS = 4;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Copied from textPaint once in the constructor. Later changes to one paint do not reach the
     * other, so callers restyle the second labels through getVertexTextPaint2.
     */
    private final Paint textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> layerColors = new ArrayList<>();
    private final Paint dataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> vertexText = new ArrayList<>();
    private final List<String> vertexText2 = new ArrayList<>();
    private final List<Float> maxValues = new ArrayList<>();
    private final List<RadarData> dataList = new ArrayList<>();
    private boolean rotationEnable = true;
    /**
     * The rotation in degrees that angleOf adds to every vertex angle. Only drags change it.
     */
    private float rotation;
    private float lastX;
    private float vertexSpaceGrid;

    public NewRadarView(Context context) {
        this(context, null);
    }

    public NewRadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The copy is taken after textPaint's size, colour and alignment are set, so the second
        // labels start with the same look.
        textPaint2.set(textPaint);
        layerPaint.setStyle(Paint.Style.FILL);
        vertexSpaceGrid = 6 * density;
    }

    public void setRotationEnable(boolean rotationEnable) {
        this.rotationEnable = rotationEnable;
    }

    public void setVertexText(List<String> text) {
        setVertexText(text, true);
    }

    /**
     * Passing false lets a caller set several properties and then redraw only once.
     */
    public void setVertexText(List<String> text, boolean redraw) {
        replace(vertexText, text);
        if (redraw) {
            invalidate();
        }
    }

    /**
     * Always redraws, unlike the two-argument setters.
     */
    public void setVertexText2(List<String> text) {
        replace(vertexText2, text);
        invalidate();
    }

    public void setMaxValues(List<Float> values) {
        setMaxValues(values, true);
    }

    public void setMaxValues(List<Float> values, boolean redraw) {
        replace(maxValues, values);
        if (redraw) {
            invalidate();
        }
    }

    /** Space in pixels between the outer grid polygon and the vertex labels. */
    public void setVertexSpaceGrid(float space, boolean redraw) {
        this.vertexSpaceGrid = space;
        if (redraw) {
            invalidate();
        }
    }

    public void setVertexSpaceGrid(float space) {
        setVertexSpaceGrid(space, true);
    }

    /** Paint of the second vertex labels (setVertexText2). */
    public Paint getVertexTextPaint2() {
        return textPaint2;
    }

    /** Fill colours of the grid layers, innermost first; layers beyond the list stay unfilled. */
    public void setLayerColor(List<Integer> colors, boolean redraw) {
        replace(layerColors, colors);
        if (redraw) {
            invalidate();
        }
    }

    /** Whether a data set is shown. */
    protected boolean hasData() {
        return !dataList.isEmpty();
    }

    /** Removes every data set. */
    public void clear() {
        dataList.clear();
        invalidate();
    }

    /** Adds a data set, optionally growing it from the centre, and redraws when asked. */
    public void addRadarData(RadarData data, boolean animate, boolean redraw) {
        if (data == null) {
            return;
        }
        dataList.add(data);
        // The zoom animation runs only when this view is a RadarView. In that case it takes over
        // the redraw, so the redraw flag is not used.
        if (animate && this instanceof RadarView) {
            new AnimeUtil((RadarView) this).startAnimation(AnimeUtil.AnimeType.ZOOM, 500, data);
        } else if (redraw) {
            invalidate();
        }
    }

    /** Shows this data set alone. */
    public void setRadarData(RadarData data) {
        dataList.clear();
        // addData redraws even for a null set, so a null here leaves the chart showing no data.
        addData(data);
    }

    /** Adds a data set drawn over the ones already shown. */
    public void addData(RadarData data) {
        if (data != null) {
            dataList.add(data);
        }
        invalidate();
    }

    /**
     * Copies the contents into the view's own list, so later changes to the caller's list do not
     * reach the chart; null just empties it.
     */
    private static <T> void replace(List<T> target, List<T> source) {
        target.clear();
        if (source != null) {
            target.addAll(source);
        }
    }

    private double angleOf(int index, int count) {
        // Vertex 0 is at the top (-90°), and the rest follow clockwise on screen because y grows
        // downwards. With 5 vertices and rotation 0, vertex 1 is at -18°.
        return Math.toRadians(rotation - 90 + 360.0 * index / count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // A target height of 240 dp. The view asks for the smaller of that and its width, and the
        // parent's height spec can still override it.
        int height = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(Math.min(width, height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = vertexText.size();
        // A polygon needs at least three corners, so fewer labels draw nothing, not even data
        // sets.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves room outside the grid for the gap and the label lines. At a height of 720, a gap
        // of 18 and a text size of 36, the radius is 360 − 18 − 90 = 252.
        float radius = Math.min(cx, cy) - vertexSpaceGrid - textPaint.getTextSize() * 2.5f;
        if (radius <= 0) {
            return;
        }
        // Draws the outermost layer first, so each smaller fill is painted over the larger one
        // beneath it.
        for (int layer = GRID_LAYERS; layer >= 1; layer--) {
            float r = radius * layer / GRID_LAYERS;
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                double a = angleOf(i, count);
                float x = cx + (float) (r * Math.cos(a));
                float y = cy + (float) (r * Math.sin(a));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // Layer 1, the innermost, takes colour index 0. A missing or null colour leaves that
            // layer's outline only.
            if (layer - 1 < layerColors.size() && layerColors.get(layer - 1) != null) {
                layerPaint.setColor(layerColors.get(layer - 1));
                canvas.drawPath(path, layerPaint);
            }
            canvas.drawPath(path, gridPaint);
        }
        // Labels sit one text size beyond the gap, so with the numbers above they are at 252 + 18
        // + 36 = 306.
        float labelRadius = radius + vertexSpaceGrid + textPaint.getTextSize();
        for (int i = 0; i < count; i++) {
            double a = angleOf(i, count);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(a)), cy + (float) (radius * Math.sin(a)), gridPaint);
            float x = cx + (float) (labelRadius * Math.cos(a));
            float y = cy + (float) (labelRadius * Math.sin(a));
            canvas.drawText(vertexText.get(i), x, y, textPaint);
            if (i < vertexText2.size() && vertexText2.get(i) != null) {
                // The second line is drawn one text size below the first label.
                canvas.drawText(vertexText2.get(i), x, y + textPaint.getTextSize(), textPaint2);
            }
        }
        for (RadarData data : dataList) {
            drawData(canvas, data, cx, cy, radius, count);
        }
    }

    private void drawData(Canvas canvas, RadarData data, float cx, float cy, float radius, int count) {
        List<Float> values = data.getValue();
        if (values == null || values.isEmpty()) {
            return;
        }
        Path path = new Path();
        float[] xs = new float[count];
        float[] ys = new float[count];
        for (int i = 0; i < count; i++) {
            // A missing or null value counts as 0, which puts its point at the centre.
            float value = i < values.size() && values.get(i) != null ? values.get(i) : 0f;
            float max = i < maxValues.size() && maxValues.get(i) != null ? maxValues.get(i) : 0f;
            // Clamped to 0–1, so values above the max stop at the outer ring. For example, 30
            // against a max of 40 gives 0.75. A missing or non-positive max also gives 0.
            float ratio = max > 0 ? Math.max(0f, Math.min(1f, value / max)) : 0f;
            double a = angleOf(i, count);
            xs[i] = cx + (float) (radius * ratio * Math.cos(a));
            ys[i] = cy + (float) (radius * ratio * Math.sin(a));
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        path.close();
        // dataPaint is shared by every data set and by the value text, so style and colour are set
        // again each time.
        dataPaint.setStyle(Paint.Style.FILL);
        dataPaint.setColor(data.getColor());
        canvas.drawPath(path, dataPaint);
        List<String> texts = data.getValueText();
        if (data.isValueTextEnable() && texts != null) {
            dataPaint.setColor(data.getValueTextColor());
            dataPaint.setTextSize(textPaint.getTextSize());
            dataPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < count && i < texts.size(); i++) {
                if (texts.get(i) != null) {
                    // The value text is raised half a text size above its data point.
                    canvas.drawText(texts.get(i), xs[i], ys[i] - dataPaint.getTextSize() / 2, dataPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                // Consuming the down event is needed so that the move and up events of the same
                // gesture reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each pixel of horizontal drag turns the chart by half a degree. For example, a
                // 100 px drag turns it 50°.
                rotation += (event.getX() - lastX) / 2f;
                lastX = event.getX();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
