/*
 * Draws a chart of an ordered list of entries, with each entry's point placed either on the top
 * edge or on the bottom edge. onMeasure stores the view's size and computes the chart rectangle,
 * setData stores the list and requests a redraw, and onDraw layers the frame, the axis labels and
 * the connecting line. After that it draws either a one-entry layout or, for two or more entries,
 * the dashed grid, the index labels, the points and the half markers. Every layer spaces the
 * entries evenly from chartLeft to chartRight, with step = width / (count - 1). The paints are
 * built once in initialize and shared by the layers, and several layers reset the text size before
 * they use it.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.entries.guess.GuessHomeEntry;
import com.valrilio.az.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

public class GuessTrendView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint gridPaint;
    private Paint dashPaint;
    private Paint linePaint;
    private Paint redPaint;
    private Paint grayPaint;
    private Paint valueTextPaint;
    private Paint labelPaint;
    /**
     * Starts as an empty list, so onDraw draws nothing until setData supplies entries.
     */
    private List<GuessHomeEntry.Value2> trendData = new ArrayList<>();
    private Paint halfPaint;
    private int chartBottom;
    private int chartLeft;
    private int chartRight;
    private int chartTop;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    /**
     * Used both as the circle radius of every point and as the inset of the chart rectangle, so
     * circles on the side edges stay inside the view.
     */
    private int radius;
    private int width;
    private int height;
    /**
     * Space kept below chartBottom for the index labels and the side labels.
     */
    private int labelHeight;
    private Context context;
    private int gridStrokeWidth = 2;
    private final int gridColor = Color.parseColor("#ebebeb");
    private int dashStrokeWidth = 2;
    private final int dashColor = Color.parseColor("#ebebeb");
    private int lineStrokeWidth = 2;
    private final int lineColor = Color.parseColor("#AAB0BA");
    private final int redColor = Color.parseColor("#F44236");
    private final int grayColor = Color.parseColor("#333333");
    private final int valueTextColor = Color.parseColor("#FEFFFF");
    private final int labelColor = Color.parseColor("#999FAC");
    private final int halfColor = Color.parseColor("#FFA640");

    public GuessTrendView(Context context) {
        this(context, null);
    }

    public void initialize(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 29142, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        this.paddingBottom = ScreenUtils2.dpToPx(context, 6);
        this.paddingTop = ScreenUtils2.dpToPx(context, 11);
        this.paddingLeft = ScreenUtils2.dpToPx(context, 10);
        this.paddingRight = ScreenUtils2.dpToPx(context, 10);
        this.radius = ScreenUtils2.dpToPx(context, 6);
        this.labelHeight = ScreenUtils2.dpToPx(context, 50);
        // Integer division halves 1 dp in pixels. For example, 3 px becomes 1 and 1 px becomes 0,
        // and Paint treats 0 as a one-pixel hairline.
        this.gridStrokeWidth = ScreenUtils2.dpToPx(context, 1) / 2;
        this.dashStrokeWidth = ScreenUtils2.dpToPx(context, 1) / 2;
        this.lineStrokeWidth = ScreenUtils2.dpToPx(context, 1) / 2;
        Paint paint = new Paint();
        this.gridPaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.gridPaint.setColor(this.gridColor);
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setStrokeWidth(this.gridStrokeWidth);
        Paint paint2 = new Paint();
        this.dashPaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        this.dashPaint.setColor(this.dashColor);
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setStrokeWidth(this.dashStrokeWidth);
        Paint paint3 = new Paint();
        this.linePaint = paint3;
        paint3.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(this.lineColor);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeWidth(this.lineStrokeWidth);
        Paint paint4 = new Paint();
        this.redPaint = paint4;
        paint4.setStyle(Paint.Style.FILL);
        this.redPaint.setColor(this.redColor);
        this.redPaint.setAntiAlias(true);
        Paint paint5 = new Paint();
        this.grayPaint = paint5;
        paint5.setStyle(Paint.Style.FILL);
        this.grayPaint.setColor(this.grayColor);
        this.grayPaint.setAntiAlias(true);
        Paint paint6 = new Paint();
        this.valueTextPaint = paint6;
        paint6.setColor(this.valueTextColor);
        this.valueTextPaint.setTextSize(ScreenUtils2.spToPx(context, 8.0f));
        this.valueTextPaint.setAntiAlias(true);
        this.valueTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint paint7 = new Paint();
        this.labelPaint = paint7;
        paint7.setColor(this.labelColor);
        this.labelPaint.setTextSize(ScreenUtils2.spToPx(context, 13.0f));
        this.labelPaint.setAntiAlias(true);
        Paint paint8 = new Paint();
        this.halfPaint = paint8;
        paint8.setStyle(Paint.Style.FILL);
        this.halfPaint.setColor(this.halfColor);
        this.halfPaint.setAntiAlias(true);
    }

    public GuessTrendView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessTrendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.gridStrokeWidth = 2;
        this.dashStrokeWidth = 2;
        this.lineStrokeWidth = 2;
        initialize(context);
    }

    // Chart area is inset by padding and point radius; the bottom leaves room for the labels.
    public void computeBounds() {
        // The chart rectangle depends on width and height, so it is only valid after onMeasure.
        // For example, at 1 px per dp and a width of 360, chartLeft = 10 + 6 = 16 and chartRight =
        // 360 - 10 - 6 = 344. chartBottom leaves no radius inset, only padding and labelHeight.
        this.chartLeft = this.paddingLeft + this.radius;
        this.chartRight = (this.width - this.paddingRight) - this.radius;
        this.chartTop = this.paddingTop + this.radius;
        this.chartBottom = (this.height - this.paddingBottom) - this.labelHeight;
    }

    public void drawDashedGrid(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29147, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        List<GuessHomeEntry.Value2> list = this.trendData;
        if (list == null || list.size() <= 0) {
            return;
        }
        // The step is the distance between neighbouring entries. For 5 entries over 328 px it is
        // 82. With one entry the divisor is zero, which is why onDraw sends that case to
        // drawSingle instead of this method.
        float step = (float) ((this.chartRight - this.chartLeft) / ((this.trendData.size() - 1) * 1.0d));
        // The loop runs only over the inner positions, because the frame's left and right edges
        // already mark the first and last entries. For example, 5 entries give dashed lines at 82,
        // 164 and 246 px from chartLeft.
        for (int i = 1; i < this.trendData.size() - 1; i++) {
            float cx = this.chartLeft + (i * step);
            // Dashes are 15 px on and 15 px off. The effect stays set on dashPaint, which
            // drawSingle also shares.
            DashPathEffect effects = new DashPathEffect(new float[]{15.0f, 15.0f}, 15.0f);
            Path path = new Path();
            path.moveTo(cx, this.chartTop);
            path.lineTo(cx, this.chartBottom);
            this.dashPaint.setPathEffect(effects);
            canvas.drawPath(path, this.dashPaint);
        }
    }

    public void drawFrame(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29146, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Four separate lines outline the chart rectangle. The top edge is where "红" points sit
        // and the bottom edge is where all other points sit.
        canvas.drawLine(this.chartLeft, this.chartTop, this.chartRight, this.chartTop, this.gridPaint);
        canvas.drawLine(this.chartRight, this.chartTop, this.chartRight, this.chartBottom, this.gridPaint);
        canvas.drawLine(this.chartLeft, this.chartTop, this.chartLeft, this.chartBottom, this.gridPaint);
        canvas.drawLine(this.chartLeft, this.chartBottom, this.chartRight, this.chartBottom, this.gridPaint);
    }

    public void drawHalfMarks(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29153, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // This shrinks the text size of the shared valueTextPaint. drawPoints sets it back to 8
        // sp, so onDraw must call drawPoints before this method for the points to get the larger
        // size.
        this.valueTextPaint.setTextSize(ScreenUtils2.spToPx(this.context, 6.5f));
        List<GuessHomeEntry.Value2> list = this.trendData;
        if (list == null || list.size() <= 0) {
            return;
        }
        double step = (this.chartRight - this.chartLeft) / ((this.trendData.size() - 1) * 1.0d);
        // The markers sit halfway up the chart, between the rows of top and bottom points.
        int cy = ((this.chartBottom - this.chartTop) / 2) + this.chartTop;
        // There are count - 1 gaps between entries, so the last entry's is_half is never read.
        // Entry i's marker sits in the middle of the gap to entry i + 1, for example at chartLeft
        // + 1.5 × step for i = 1.
        for (int i = 0; i < this.trendData.size() - 1; i++) {
            GuessHomeEntry.Value2 valueItem = this.trendData.get(i);
            float cx = this.chartLeft + (i * ((float) step)) + (((float) step) / 2.0f);
            if (valueItem != null && valueItem.is_half) {
                canvas.drawCircle(cx, cy, this.radius, this.halfPaint);
                RectF rect = new RectF(cx - this.radius, cy - this.radius, this.radius + cx, cy + this.radius);
                Paint.FontMetrics metrics = this.valueTextPaint.getFontMetrics();
                // dy is the offset that puts the middle of the text height on the circle's centre.
                // top is negative, so with top = -10 and bottom = 3, dy = 6.5 - 3 = 3.5, and the
                // baseline is 3.5 px below centerY.
                float dy = ((metrics.bottom - metrics.top) / 2.0f) - metrics.bottom;
                float baselineYVal = rect.centerY() + dy;
                canvas.drawText("1/2", rect.centerX(), baselineYVal, this.valueTextPaint);
            }
        }
    }

    public void drawIndexLabels(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29148, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        this.labelPaint.setTextSize(ScreenUtils2.spToPx(this.context, 10.0f));
        List<GuessHomeEntry.Value2> list = this.trendData;
        if (list == null || list.size() <= 0) {
            return;
        }
        double step = (this.chartRight - this.chartLeft) / ((this.trendData.size() - 1) * 1.0d);
        for (int i = 0; i < this.trendData.size(); i++) {
            float cx = this.chartLeft + (i * ((float) step));
            // The labels count down from left to right: 5 entries are labelled 5, 4, 3, 2, 1, so 1
            // is the rightmost entry. The text is measured so it can be centred on cx, because
            // labelPaint is left-aligned.
            float tl = this.labelPaint.measureText(String.valueOf(this.trendData.size() - i));
            // The baseline is 24 dp into the labelHeight band below the chart.
            canvas.drawText(String.valueOf(this.trendData.size() - i), cx - (tl / 2.0f), this.chartBottom + ScreenUtils2.dpToPx(this.context, 24), this.labelPaint);
        }
    }

    public void drawPoints(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29151, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        this.valueTextPaint.setTextSize(ScreenUtils2.spToPx(this.context, 8.0f));
        List<GuessHomeEntry.Value2> list = this.trendData;
        if (list == null || list.size() <= 0) {
            return;
        }
        double step = (this.chartRight - this.chartLeft) / ((this.trendData.size() - 1) * 1.0d);
        for (int i = 0; i < this.trendData.size(); i++) {
            // Each entry is read without a null check, so every entry must be non-null. An
            // exception here is caught in onDraw and ends the drawing of that frame.
            String value = this.trendData.get(i).title;
            float cx = this.chartLeft + (i * ((float) step));
            // Only an exact "红" title puts the point on the top edge in the red fill. Any other
            // title, including null, goes to the bottom edge in the grey fill.
            if (TextUtils.equals(value, "红")) {
                canvas.drawCircle(cx, this.chartTop, this.radius, this.redPaint);
                RectF rect = new RectF(cx - this.radius, this.chartTop - this.radius, this.radius + cx, this.chartTop + this.radius);
                Paint.FontMetrics metrics = this.valueTextPaint.getFontMetrics();
                float dy = ((metrics.bottom - metrics.top) / 2.0f) - metrics.bottom;
                float baselineYVal = rect.centerY() + dy;
                // valueTextPaint is centre-aligned, so centerX alone places the text horizontally.
                canvas.drawText(value, rect.centerX(), baselineYVal, this.valueTextPaint);
            } else {
                canvas.drawCircle(cx, this.chartBottom, this.radius, this.grayPaint);
                RectF rect2 = new RectF(cx - this.radius, this.chartBottom - this.radius, this.radius + cx, this.chartBottom + this.radius);
                Paint.FontMetrics metrics2 = this.valueTextPaint.getFontMetrics();
                float dy2 = ((metrics2.bottom - metrics2.top) / 2.0f) - metrics2.bottom;
                float baselineYVal2 = rect2.centerY() + dy2;
                // A null title still gets its grey circle, but no text.
                if (value != null) {
                    canvas.drawText(value, rect2.centerX(), baselineYVal2, this.valueTextPaint);
                }
            }
        }
    }

    public void drawSingle(Canvas canvas) {
        // This runs only for exactly one entry. It draws a single centred column that stands in
        // for the grid, the index label and the point that the multi-entry layers would place
        // using a step.
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29152, new Class[]{Canvas.class}, Void.TYPE).isSupported && this.trendData != null && this.trendData.size() == 1) {
            // The lone entry sits at the horizontal middle of the chart, for example 16 + 328 / 2
            // = 180.
            float cx = ((float) ((this.chartRight - this.chartLeft) / 2.0d)) + this.chartLeft;
            DashPathEffect effects = new DashPathEffect(new float[]{15.0f, 15.0f}, 15.0f);
            Path path = new Path();
            path.moveTo(cx, this.chartTop);
            path.lineTo(cx, this.chartBottom);
            this.dashPaint.setPathEffect(effects);
            canvas.drawPath(path, this.dashPaint);
            this.labelPaint.setTextSize(ScreenUtils2.spToPx(this.context, 10.0f));
            float tl = this.labelPaint.measureText("1");
            canvas.drawText("1", cx - (tl / 2.0f), this.chartBottom + ScreenUtils2.dpToPx(this.context, 24), this.labelPaint);
            String value = this.trendData.get(0).title;
            if (TextUtils.equals(value, "红")) {
                canvas.drawCircle(cx, this.chartTop, this.radius, this.redPaint);
                RectF rect = new RectF(cx - this.radius, this.chartTop - this.radius, this.radius + cx, this.chartTop + this.radius);
                Paint.FontMetrics metrics = this.valueTextPaint.getFontMetrics();
                float dy = ((metrics.bottom - metrics.top) / 2.0f) - metrics.bottom;
                float baselineYVal = rect.centerY() + dy;
                canvas.drawText(value, rect.centerX(), baselineYVal, this.valueTextPaint);
                return;
            }
            canvas.drawCircle(cx, this.chartBottom, this.radius, this.grayPaint);
            RectF rect2 = new RectF(cx - this.radius, this.chartBottom - this.radius, this.radius + cx, this.chartBottom + this.radius);
            Paint.FontMetrics metrics2 = this.valueTextPaint.getFontMetrics();
            float dy2 = ((metrics2.bottom - metrics2.top) / 2.0f) - metrics2.bottom;
            float baselineYVal2 = rect2.centerY() + dy2;
            // The text size of valueTextPaint is not set here, so it is whatever size the paint
            // was last given.
            canvas.drawText(value, rect2.centerX(), baselineYVal2, this.valueTextPaint);
        }
    }

    public void drawAxisLabels(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29149, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // labelPaint is shared with the index labels, which use 10 sp, so each method sets its own
        // size before measuring.
        this.labelPaint.setTextSize(ScreenUtils2.spToPx(this.context, 13.0f));
        float tl = this.labelPaint.measureText("最近");
        // The left label starts at paddingLeft, outside the point inset. The right label is
        // shifted left by its own width, so that it ends at chartRight. Both are drawn at the
        // bottom padding line, under the index labels.
        canvas.drawText("历史", this.paddingLeft, this.height - this.paddingBottom, this.labelPaint);
        canvas.drawText("最近", this.chartRight - tl, this.height - this.paddingBottom, this.labelPaint);
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29145, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        try {
            // The order sets the layering: the frame and the line come first, so the point circles
            // and the half markers are painted over them. Any exception is caught and printed, so
            // bad data leaves part of a chart instead of ending the app.
            if (this.trendData != null && this.trendData.size() > 0) {
                drawFrame(canvas);
                drawAxisLabels(canvas);
                drawTrendLine(canvas);
                // One entry has no step to space points by, so it takes its own path. Only two or
                // more entries get the grid, the index labels, the points and the half markers.
                if (this.trendData.size() == 1) {
                    drawSingle(canvas);
                } else if (this.trendData.size() > 1) {
                    drawDashedGrid(canvas);
                    drawIndexLabels(canvas);
                    drawPoints(canvas);
                    drawHalfMarks(canvas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 29144, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is cached, and the bounds are recomputed from it on each measure. The
        // drawing methods read only these cached values.
        this.height = getMeasuredHeight();
        this.width = getMeasuredWidth();
        computeBounds();
    }

    public void setData(List<GuessHomeEntry.Value2> value2s) {
        if (PatchProxy.proxy(new Object[]{value2s}, this, changeQuickRedirect, false, 29143, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored and the previous data stays. A non-null list is kept by reference
        // rather than copied, so later changes to it appear on the next redraw. Only a redraw is
        // requested; the bounds stay as last measured.
        if (value2s != null) {
            this.trendData = value2s;
        }
        invalidate();
    }

    public void drawTrendLine(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29150, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        List<GuessHomeEntry.Value2> list = this.trendData;
        if (list == null || list.size() <= 0) {
            return;
        }
        double step = (this.chartRight - this.chartLeft) / ((this.trendData.size() - 1) * 1.0d);
        Path mPath2 = new Path();
        for (int i = 0; i < this.trendData.size(); i++) {
            String value = this.trendData.get(i).title;
            float cx = this.chartLeft + (i * ((float) step));
            if (TextUtils.equals(value, "红")) {
                // The first entry starts the path and each later entry adds a straight segment, so
                // the line jumps between the top and bottom edges as the titles change. With one
                // entry there is only a moveTo, so nothing is stroked.
                if (i == 0) {
                    mPath2.moveTo(cx, this.chartTop);
                } else {
                    mPath2.lineTo(cx, this.chartTop);
                }
            } else if (i == 0) {
                mPath2.moveTo(cx, this.chartBottom);
            } else {
                mPath2.lineTo(cx, this.chartBottom);
            }
        }
        canvas.drawPath(mPath2, this.linePaint);
    }
}
