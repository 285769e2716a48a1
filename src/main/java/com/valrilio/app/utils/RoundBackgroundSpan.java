/*
 * Draws a span's text inside a rounded rectangle, either filled or outlined. Layout calls getSize
 * first, which measures the text at the span's own sp size and stores textWidth. draw then uses
 * that width for the rectangle and for centring, so it depends on getSize having run. Sizes in sp
 * and dp are converted to pixels through the application context.
 */
package com.valrilio.app.utils;


import com.valrilio.az.utils.ScreenUtils2;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;

public class RoundBackgroundSpan extends ReplacementSpan {
    public final static int STYLE_FILL   = 0;       // 实心
    public final static int STYLE_STROCK = 1;       // 空心（描边）
    public static ChangeQuickRedirect changeQuickRedirect;

    private int    style        = STYLE_STROCK;
    private int    fillColor;                       // 实心矩形填充色（style == STYLE_FILL 时有效）
    private int    textColor;
    private int    radius;                          // 矩形圆角半径
    /**
     * Gap between the text and the rectangle edge on each side: 2dp in pixels, for example 6
     * pixels at density 3.
     */
    private final int padding;                       // 内边距
    private int    textWidth;
    private Paint  paint;
    private int    textSize;

    public RoundBackgroundSpan(int fillColor, int textColor, int radius, boolean isStroke, int textSize) {
        this.fillColor = fillColor;
        this.textColor = textColor;
        this.radius = radius;
        this.style = isStroke ? STYLE_STROCK : STYLE_FILL;
        this.textSize = textSize;
        paint = new Paint();
        paint.setTextSize(ScreenUtils2.spToPx(App.getContext(), textSize));
        // The 1dp stroke width shows only in STYLE_STROCK, where the outline is drawn in textColor
        // and fillColor goes unused.
        paint.setStrokeWidth(ScreenUtils2.dpToPx(App.getContext(), 1));
        this.padding = ScreenUtils2.dpToPx(App.getContext(), 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 33918, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }

        this.paint.setAntiAlias(true);
        if (style == STYLE_STROCK) {
            this.paint.setColor(textColor);
            this.paint.setStyle(Paint.Style.STROKE);
        } else {
            this.paint.setColor(fillColor);
            this.paint.setStyle(Paint.Style.FILL);
        }
        // y is the baseline and ascent is negative, so the box extends padding above the ascent
        // and padding below the descent. With textWidth 40 and padding 6, the box is 52 pixels
        // wide, matching getSize.
        RectF r1 = new RectF(
                x,
                y + this.paint.ascent() - padding,
                x + textWidth + padding * 2,
                y + this.paint.descent() + padding
        );
        canvas.drawRoundRect(r1, radius, radius, this.paint);
        // These calls change the paint passed in by the layout, not the span's own paint.
        paint.setTextSize(ScreenUtils2.spToPx(App.getContext(), textSize));
        paint.setColor(textColor);
        // The difference between the stored and current widths is split evenly on both sides to
        // centre the text. When both widths come from the same size it is 0, and the text starts
        // padding to the right of x.
        int textOffset = (int) (textWidth - paint.measureText(text.subSequence(start, end).toString()));
        canvas.drawText(text, start, end, x + textOffset / 2 + padding, y, paint);
    }

    /**
     * Measures at the span's own text size, as draw does. fm is left untouched, so the line
     * height does not change.
     */
    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 33917, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        paint.setTextSize(ScreenUtils2.spToPx(App.getContext(), textSize));
        textWidth = (int) paint.measureText(text, start, end);
        return textWidth + padding * 2;
    }
}
