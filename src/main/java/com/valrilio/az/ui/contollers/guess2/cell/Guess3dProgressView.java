/*
 * Draws a ring split into three coloured arcs whose sweeps are proportional to three ratios,
 * starting at the top and running clockwise. setRatio stores the ratios and invalidates, onMeasure
 * caches the view's size, and onDraw paints the third, second and first arcs in that order inside
 * a rectangle inset by padding. All three strokes share one width, twice the padding, so a stroke
 * centred on the inset rectangle just reaches the view's edges. getAllRatio supplies the common
 * divisor that turns each ratio into degrees.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

public class Guess3dProgressView extends View {
    /**
     * Set by the Robust patching library; when a patch reports a call as supported, each method
     * below returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read twice: by initPaints for the stroke width, which is fixed at that moment, and on every
     * draw for the arc rectangle's inset. With 10, the stroke is 20 wide and its centre line sits
     * 10 in from each edge.
     */
    public int padding = 10;
    public float firstRatio = 0;
    public float secondRatio = 0;
    public float thirdRatio = 0;

    private Paint firstPaint;
    private Paint secondPaint;
    private Paint thirdPaint;
    /**
     * Copied in onMeasure and read by each draw method; both stay 0 until the first measure pass.
     */
    private int measuredWidth;
    private int measuredHeight;

    private final int firstColor;
    private final int secondColor;
    private final int thirdColor;

    public Guess3dProgressView(Context context) {
        this(context, null);
    }

    public Guess3dProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Guess3dProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The first and third colours come from theme attributes, so they follow the current
        // theme; the second is one fixed colour resource.
        firstColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_ff4f4f_c04444);
        secondColor = context.getResources().getColor(R.color.color_28a154);
        thirdColor = ThemeResolver.getThemeColor(context, R.attr.attr_color_3563de_2e4fa6);
        // Must run after the three colour fields are assigned, because each paint takes its colour
        // when it is created.
        initPaints();
    }

    public void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        thirdPaint = new Paint();
        this.thirdPaint.setColor(thirdColor);
        this.thirdPaint.setStyle(Paint.Style.STROKE);
        this.thirdPaint.setStrokeWidth((float) (this.padding * 2));
        this.thirdPaint.setAntiAlias(true);
        this.secondPaint = new Paint();
        this.secondPaint.setColor(secondColor);
        this.secondPaint.setStyle(Paint.Style.STROKE);
        this.secondPaint.setStrokeWidth((float) (this.padding * 2));
        this.secondPaint.setAntiAlias(true);
        this.firstPaint = new Paint();
        this.firstPaint.setColor(firstColor);
        this.firstPaint.setStyle(Paint.Style.STROKE);
        this.firstPaint.setStrokeWidth((float) (this.padding * 2));
        this.firstPaint.setAntiAlias(true);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 19923, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();
    }

    public void setRatio(float ratio1, float ratio2, float ratio3) {
        if (PatchProxy.proxy(new Object[]{new Float(ratio1), new Float(ratio2), new Float(ratio3)}, this, changeQuickRedirect, false, 19922, new Class[]{Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.firstRatio = ratio1;
        this.secondRatio = ratio2;
        this.thirdRatio = ratio3;
        // The redraw recomputes every angle from the new ratios; they need not add up to any set
        // total, because each is divided by their sum.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19924, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The third arc's sweep spans the whole ratio sum, so it is drawn first, and the second
        // and first arcs then paint over the part it shares with them.
        drawThirdArc(canvas);
        drawSecondArc(canvas);
        drawFirstArc(canvas);
    }

    public void drawThirdArc(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19925, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example with ratios 1, 1, 2: the sum is 4, so this arc starts at -90 + 2*360/4 = 90
        // degrees and sweeps 4*360/4 = 360 degrees.
        canvas.drawArc(new RectF((float) this.padding, (float) this.padding, (float) (this.measuredWidth - this.padding), (float) (this.measuredHeight - this.padding)), -90.0f + (((this.firstRatio + this.secondRatio) * 360.0f) / getAllRatio()), (((this.firstRatio + this.secondRatio) + this.thirdRatio) * 360.0f) / getAllRatio(), false, this.thirdPaint);
    }

    public void drawSecondArc(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19926, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts where the first arc ends; with ratios 1, 1, 2 it starts at 0 degrees and sweeps
        // 90.
        canvas.drawArc(new RectF((float) this.padding, (float) this.padding, (float) (this.measuredWidth - this.padding), (float) (this.measuredHeight - this.padding)), -90.0f + ((this.firstRatio * 360.0f) / getAllRatio()), (this.secondRatio * 360.0f) / getAllRatio(), false, this.secondPaint);
    }

    public void drawFirstArc(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19927, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always starts at -90 degrees, the top of the ring; with ratios 1, 1, 2 it sweeps 90
        // degrees and ends at 0.
        canvas.drawArc(new RectF((float) this.padding, (float) this.padding, (float) (this.measuredWidth - this.padding), (float) (this.measuredHeight - this.padding)), -90.0f, (this.firstRatio * 360.0f) / getAllRatio(), false, this.firstPaint);
    }

    // Sum of all ratios, or 1 when they are all zero to avoid dividing by zero
    public float getAllRatio() {
        // With all ratios 0 the divisor is 1, so every sweep is 0 and no arc shows.
        if (this.firstRatio + this.secondRatio + this.thirdRatio != 0.0f) {
            return this.firstRatio + this.secondRatio + this.thirdRatio;
        }
        return 1.0f;
    }
}
