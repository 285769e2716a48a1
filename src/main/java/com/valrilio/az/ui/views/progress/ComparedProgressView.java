/*
 * Draws a horizontal bar split into two coloured parts, with the boundary at the fraction of the
 * width held in progress; the boundary is slanted and the two parts are separated by a gap. The
 * constructor reads colours and sizes from XML attributes, then init creates the Paint and Path
 * that every draw call reuses. At progress 0 or 1, onDraw fills the whole view with one colour;
 * otherwise drawLeft and drawRight each paint a rounded end cap plus a four-sided path.
 * setProgress redraws at once, while the colour setters only store the value.
 */
package com.valrilio.az.ui.views.progress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;

public class ComparedProgressView extends AppCompatTextView {

    /**
     * Passed to every PatchProxy.proxy call here; when the returned result reports isSupported,
     * the calling method returns that result or nothing, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint paint;
    private int leftColor;
    private int rightColor;
    private Path path;
    /**
     * 斜线倾斜度
     */
    private float slant;
    /**
     * Share of the bar given to the left colour, expected to be from 0 to 1; 0.9 is drawn until
     * setProgress is called.
     */
    private float progress = 0.9f;
    private float radius;
    /**
     * The 20 here is always overwritten in the constructor, whose default when the attribute is
     * absent is 10.
     */
    private float gap = 20f;


    public static int defaultColor = 0xffff0000;
    /**
     * Used as a raw pixel value, since getDimension returns its default argument unscaled.
     */
    public static int defaultSlant = 20;


    public ComparedProgressView(Context context) {
        this(context, null);
    }

    public ComparedProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComparedProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // Attributes are read by their index in the styleable array: 2 and 3 are the left and
        // right colours, 1 the slant, 4 the gap and 0 the corner radius.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComparedProgressView);

        leftColor = typedArray.getColor(2, defaultColor);
        rightColor = typedArray.getColor(3, Color.BLUE);
        slant = typedArray.getDimension(1, defaultSlant);
        gap = typedArray.getDimension(4, 10);
        radius = typedArray.getDimension(0, 0);
        typedArray.recycle();

        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32276, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32277, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);


        // Exact float comparison, so only the precise endpoints take the single-colour path; a
        // value such as 0.999f still draws two parts.
        if (progress == 0.f) {
            drawSolid(rightColor, canvas);
        } else if (progress == 1.f) {
            drawSolid(leftColor, canvas);

        } else {
            drawLeft(canvas);
            drawRight(canvas);
        }

    }

    private void drawSolid(int color, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{new Integer(color), canvas}, this, changeQuickRedirect, false, 32278, new Class[]{Integer.TYPE, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        paint.setColor(color);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        if (radius > 0) {
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            canvas.drawRect(rectF, paint);
        }
    }

    private void drawLeft(Canvas canvas) {

        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32279, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }


        paint.setColor(leftColor);

        // A round rectangle 2*radius wide gives the left end its curve; the path below starts at x
        // = radius so it overlaps the cap's straight half.
        RectF rectF1 = new RectF(0, 0, 2 * radius, getHeight());
        if (radius > 0) {
            canvas.drawRoundRect(rectF1, radius, radius, paint);
        }

        path.reset();
        path.moveTo(radius, 0);
        // Example: width 220, gap 20, progress 0.5, slant 10 gives a top edge ending at 200*0.5 =
        // 100 and a bottom edge ending at 90.
        path.lineTo(getRectWidth() * progress, 0);
        path.lineTo(getRectWidth() * progress - slant, getHeight());
        path.lineTo(radius, getHeight());
        path.close();

        canvas.drawPath(path, paint);

    }



    private void drawRight(Canvas canvas) {

        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 32280, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }


        paint.setColor(rightColor);

        if(radius>0){
            RectF rectF1 = new RectF(getWidth() - 2 * radius, 0, getWidth(), getHeight());
                 canvas.drawRoundRect(rectF1, radius, radius, paint);
        }

        path.reset();
        // With the same numbers, this part's left edge runs from 120 at the top to 110 at the
        // bottom, parallel to the left part's edge and gap pixels to the right of it.
        path.moveTo(getWidth()-radius, 0);
        path.lineTo(getWidth()-radius, getHeight());
        path.lineTo(getRectWidth() * progress - slant +gap, getHeight());
        path.lineTo(getRectWidth() * progress + gap, 0);
        path.close();

        canvas.drawPath(path, paint);

    }

    /**
     * Subtracting gap keeps the right part's boundary, at rectWidth*progress + gap, inside the
     * view as progress nears 1.
     */
    private float getRectWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32281, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        return getWidth() - gap;
    }

    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public void setProgress(float progress) {

        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 32282, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }


        this.progress = progress;
        // Needed because onDraw reads progress only when the view is redrawn.
        invalidate();
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }
}
