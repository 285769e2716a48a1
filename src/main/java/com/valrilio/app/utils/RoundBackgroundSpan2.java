/*
 * Replaces a run of text with the same text drawn over a rounded rectangle, either outlined in the
 * text colour or filled with fillColor. getSize measures the run and stores its width in
 * textWidth. draw sizes the rectangle and centres the text with that stored value, so it relies on
 * getSize having run for the same span.
 */
package com.valrilio.app.utils;


import com.valrilio.az.utils.ScreenUtils2;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.valrilio.az.base.core.App;

public class RoundBackgroundSpan2 extends ReplacementSpan {

    public static final int STYLE_FILL = 0;
    public static final int STYLE_STROCK = 1;
    private int style = STYLE_STROCK;
    private int fillColor;
    private int radius;
    private float textSize;
    private Paint paint;
    private float halfStroke = 0f;
    private int textColor;
    private int textWidth;

    public RoundBackgroundSpan2(int fillColor, int textColor, int radius, boolean stroke, int textSize) {
        this(fillColor, textColor, radius, stroke, textSize, true);
    }

    /**
     * With sp true the size is converted from sp, otherwise from dp. halfStroke is half of 1dp in
     * pixels, at least 1, and the stroke width is twice that.
     */
    public RoundBackgroundSpan2(int fillColor, int textColor, int radius, boolean stroke, int textSize, boolean sp) {
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.radius = radius;
        this.style = stroke ? STYLE_STROCK : STYLE_FILL;
        Context context = App.getContext();
        this.textSize = sp ? ScreenUtils2.spToPx(context, textSize) : ScreenUtils2.dpToPx(context, textSize);
        paint = new Paint();
        paint.setTextSize(this.textSize);
        halfStroke = ScreenUtils2.dpToPx(App.getContext(), 1) / 2;
        if (halfStroke <= 0) {
            halfStroke = 1;
        }
        paint.setStrokeWidth(halfStroke * 2);
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        // Shrinks the layout's paint by 4 pixels before measuring, so the reported width follows
        // that smaller size, while draw uses this.textSize.
        paint.setTextSize(paint.getTextSize() - 4);
        textWidth = (int) paint.measureText(text, start, end);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        this.paint.setAntiAlias(true);
        if (style == STYLE_STROCK) {
            this.paint.setColor(textColor);
            this.paint.setStyle(Paint.Style.STROKE);
        } else {
            this.paint.setColor(fillColor);
            this.paint.setStyle(Paint.Style.FILL);
        }
        // Insetting both sides by halfStroke keeps the outline inside the reported width; top and
        // bottom follow the layout paint's ascent and descent around the baseline y.
        RectF oval = new RectF(x + halfStroke, (float) y + paint.ascent(), x + textWidth - halfStroke, paint.descent() + (float) y);
        canvas.drawRoundRect(oval, radius, radius, this.paint);


        paint.setTextSize(this.textSize);
        paint.setColor(this.textColor);
        float textW = paint.measureText(text.subSequence(start, end).toString());
        // Centres the text in the measured width: textWidth 60 and textW 41.5 give (int) 18.5 =
        // 18, then 18 / 2 = 9 pixels from x.
        canvas.drawText(text, start, end, (int) (textWidth - textW) / 2 + x, y, paint);


    }


}
