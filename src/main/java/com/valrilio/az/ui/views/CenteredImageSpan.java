/*
 * Image span that sizes its line around the image and draws the image centered on the text rather
 * than sitting on the baseline. getSize rewrites the font metrics so the line height matches the
 * image and reports the width plus verticalOffset. draw moves the canvas to the middle of the
 * line's text. shiftBounds moves the drawable sideways.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CenteredImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Added to the reported width in getSize and not used by draw.
     */
    private int verticalOffset;

    public CenteredImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(@NonNull Context context, @NonNull Bitmap bitmap) {
        super(context, bitmap);
    }

    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
    }

    /**
     * Changes the drawable's bounds in place, so repeated calls add up. Because getSize returns
     * bounds.right, the span also grows by the same amount.
     */
    public void shiftBounds(int offset) {
        if (!PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 28596, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            Rect bounds = getDrawable().getBounds();
            bounds.left += offset;
            bounds.right += offset;
            getDrawable().setBounds(bounds);
        }
    }

    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{paint, charSequence, new Integer(start), new Integer(end), fontMetricsInt}, this, changeQuickRedirect, false, 28594, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Centers the image on a point a quarter of the text height above the baseline. For
        // example, a 40px image with bottom minus top of 32 gives half 20 and quarter 8, so top
        // and ascent become -28 and bottom and descent 12, which is 40 in total.
        Rect bounds = getDrawable().getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int textHeight = paintMetrics.bottom - paintMetrics.top;
            int halfImageHeight = (bounds.bottom - bounds.top) / 2;
            int quarterTextHeight = textHeight / 4;
            int bottomOffset = halfImageHeight - quarterTextHeight;
            fontMetricsInt.top = -(halfImageHeight + quarterTextHeight);
            fontMetricsInt.ascent = fontMetricsInt.top;
            fontMetricsInt.bottom = bottomOffset;
            fontMetricsInt.descent = bottomOffset;
        }
        // Width is bounds.right rather than the image width, so a left shift from shiftBounds adds
        // space before the image.
        return bounds.right + this.verticalOffset;
    }

    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (!PatchProxy.proxy(new Object[]{canvas, charSequence, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 28595, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            Drawable drawable = getDrawable();
            // Uses the paint's own metrics, not those rewritten in getSize. For example, y 100,
            // ascent -30, descent 8 and an image bottom of 40 give (100+100+8-30)/2 = 89, minus
            // 20, so transY is 69.
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Center the drawable vertically on the text line.
            int transY = ((y + y + fontMetricsInt.descent + fontMetricsInt.ascent) / 2) - (drawable.getBounds().bottom / 2);
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, (float) transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
