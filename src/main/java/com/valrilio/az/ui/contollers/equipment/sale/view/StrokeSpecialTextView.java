/*
 * Draws text with an outline by painting a stroked copy of the text first and letting
 * SpecialTextView draw the filled text over it. Stroke color defaults to white and width to 1 dp,
 * and XML attributes read in init, which runs after the superclass has applied the font, can
 * override both.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * 有描边效果 自定义字体TextView
 */
public class StrokeSpecialTextView extends SpecialTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int strokeColor = Color.WHITE;
    /**
     * Converted with the application context when the view is built, e.g. 3 px on a display whose
     * density is 3.
     */
    private int strokeWidth = ScreenUtils2.dpToPx(App.getContext(), 1);

    private TextPaint strokePaint;

    public StrokeSpecialTextView(Context context) {
        super(context);
        init(context, null);
    }

    public StrokeSpecialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StrokeSpecialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 17929, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views built in code without attributes keep the default color and width.
        if (attrs != null) {
            TypedArray typedArray = null;
            try {

                typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeSpecialTextView);
                // 0: 描边颜色, 1: 描边宽度
                strokeColor = typedArray.getColor(0, strokeColor);
                strokeWidth = typedArray.getDimensionPixelSize(1, strokeWidth);


            } catch (Exception e) {
            } finally {
                if (typedArray != null) {
                    // Recycled in finally so the TypedArray is released even when reading an
                    // attribute throws.
                    typedArray.recycle();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 17930, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created on the first draw and reused on later draws.
        if (strokePaint == null) {
            strokePaint = new TextPaint();
        }
        TextPaint paint = getPaint();

        // Size, typeface, flags and alpha are copied from the view's own paint on every draw, so
        // the outline follows later changes to text size or font.
        strokePaint.setTextSize(paint.getTextSize());
        strokePaint.setTypeface(paint.getTypeface());
        strokePaint.setFlags(paint.getFlags());
        strokePaint.setAlpha(paint.getAlpha());
        // STROKE style paints only the outline of each glyph, in strokeColor at strokeWidth.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        String text = (getText() != null) ? getText().toString() : "";
        float textLength = strokePaint.measureText(text);
        // Placed where the layout puts the first line, following gravity and padding, and drawn
        // on the same baseline as the fill.
        canvas.drawText(text, getCompoundPaddingLeft() + getLayout().getLineLeft(0), getBaseline(), strokePaint);
        // The fill is drawn after the stroke, so it covers the inner half of the outline and only
        // the outer part shows.
        super.onDraw(canvas);

    }
}
