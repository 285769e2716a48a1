/*
 * Draws its text as a rounded pill filled with a left-to-right gradient from startColor to
 * endColor, with the text painted on top in textColor. The constructor converts the corner radius
 * and padding from dp and the text size from sp. getSize measures the text at the span's own size,
 * stores the width in totalWidth and adds padding on both sides. draw reuses that stored width for
 * the gradient, the pill bounds and the centring, so it depends on getSize having run first for
 * the same text.
 */
package com.valrilio.app.utils;


import com.valrilio.az.utils.ScreenUtils2;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.base.core.App;

public class GradientTagSpan extends ReplacementSpan {
    /**
     * Hook checked first by both overrides; when PatchProxy reports isSupported, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int cornerRadius;
    private int startColor;
    private int textColor;
    /**
     * Text width in px from the last getSize call, read back by draw; stays 0 until getSize runs.
     */
    private int totalWidth;
    /**
     * Kept in sp and converted with spToPx at each use.
     */
    private int textSize;
    private int endColor;
    /**
     * 2dp in px, applied once on each side of the text.
     */
    private final int padding;
    private Paint paint;

    public GradientTagSpan(int startColor, int endColor, int textColor, int cornerRadius, int textSize) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.textColor = textColor;
        this.cornerRadius = ScreenUtils2.dpToPx(App.getContext(), cornerRadius);
        this.textSize = textSize;
        this.paint = new Paint();
        this.paint.setTextSize(ScreenUtils2.spToPx(App.getContext(), textSize));
        this.paint.setStrokeWidth(ScreenUtils2.dpToPx(App.getContext(), 1));
        this.padding = ScreenUtils2.dpToPx(App.getContext(), 2);
    }

    @Override // android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, text, Integer.valueOf(start), Integer.valueOf(end), fm}, this, changeQuickRedirect, false, 33921, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Sets the size on the caller's paint, not this.paint, so the measurement uses the same
        // size draw later applies before drawing the text.
        paint.setTextSize(ScreenUtils2.spToPx(App.getContext(), this.textSize));
        this.totalWidth = (int) paint.measureText(text, start, end);
        // For example, 40px of text with a 5px padding gives 40 + 2 * 5 = 50px.
        return this.totalWidth + (this.padding * 2);
    }

    @Override // android.text.style.ReplacementSpan
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, Integer.valueOf(start), Integer.valueOf(end), Float.valueOf(x), Integer.valueOf(top), Integer.valueOf(y), Integer.valueOf(bottom), paint}, this, changeQuickRedirect, false, 33922, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setAntiAlias(true);
        // The gradient runs across the full pill width, from x to x + totalWidth + 2 * padding,
        // and clamps beyond it.
        LinearGradient mLinearGradient = new LinearGradient(x, 0.0f, this.totalWidth + x + (this.padding * 2), 0.0f, new int[]{this.startColor, this.endColor}, (float[]) null, Shader.TileMode.CLAMP);
        this.paint.setShader(mLinearGradient);
        this.paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(x, ((y + paint.ascent()) - (this.padding / 2)) + 1.0f, this.totalWidth + x + (this.padding * 2), y + paint.descent());
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, this.paint);
        paint.setTextSize(ScreenUtils2.spToPx(App.getContext(), this.textSize));
        paint.setColor(this.textColor);
        // Centre the text horizontally inside the measured width.
        int directlyCenterPaddingWidth = (int) (this.totalWidth - paint.measureText(text.subSequence(start, end).toString()));
        // The baseline is raised by half the padding, which matches the extra room added above the
        // ascent.
        canvas.drawText(text, start, end, x + this.padding + (directlyCenterPaddingWidth / 2), y - (this.padding / 2), paint);
    }
}
