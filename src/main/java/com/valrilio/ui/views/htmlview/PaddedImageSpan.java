/*
 * Image span that adds horizontal padding and centres the drawable on the midpoint of the text's
 * ascent and descent. getSize reports the width as the drawable's right edge plus both paddings.
 * When font metrics are supplied, getSize rewrites them so the line spans the image height centred
 * on that midpoint. draw translates to the same centre, so layout and drawing agree.
 */
package com.valrilio.ui.views.htmlview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class PaddedImageSpan extends ImageSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * Weakly held, so the span does not keep the drawable alive; getCachedDrawable refills it on
     * demand.
     */
    private WeakReference<Drawable> drawableRef;

    public PaddedImageSpan(Drawable drawable,
                           int paddingLeft,
                           int paddingRight,
                           int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    // Keeps the drawable in a weak reference and reloads it once it has been collected.
    private Drawable getCachedDrawable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31768, new Class[0], Drawable.class);
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        // Null on the first call, before any drawable has been cached.
        if (wr != null)
            d = wr.get();

        if (d == null) {
            // ImageSpan returns the drawable passed to its constructor.
            d = getDrawable();
            drawableRef = new WeakReference<>(d);
        }
        return d;
    }

    @Override
    public void draw(@NonNull Canvas canvas,
                     CharSequence text,
                     int start,
                     int end,
                     float x,
                     int top,
                     int y,
                     int bottom,
                     @NonNull Paint paint) {
       if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 31766, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
           return;
       }
       Drawable drawable = getCachedDrawable();

        // With no drawable, ImageSpan's own drawing is used.
        if (drawable == null) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }

        canvas.save();

        FontMetricsInt fmPaint = paint.getFontMetricsInt();
        float translateX = x + paddingLeft;
        // Baseline y = 100, ascent -30, descent 10: the text centre is 100 + 10 - 20 = 90, and a
        // drawable 40 high is translated to 70, spanning 70 to 110.
        int translateY = y + fmPaint.descent - (fmPaint.descent - fmPaint.ascent) / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2;
        canvas.translate(translateX, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint,
                       CharSequence text,
                       int start,
                       int end,
                       @Nullable FontMetricsInt fm) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 31767, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, FontMetricsInt.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        Drawable d = getDrawable();
        Rect rect;

        if (d != null) {
            rect = d.getBounds();
        } else {
            // With no drawable, the width is just the two paddings and the reported height is
            // zero.
            rect = new Rect();
        }

        if (fm != null) {
            FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            // Centre relative to the baseline: with ascent -30 and descent 10, fontHeight is 40
            // and centerY is -10, the same centre draw uses.
            int centerY = fmPaint.ascent + fontHeight / 2;

            // A 40-pixel image with centerY -10 gives ascent -30 and bottom 10; the reported
            // extent comes from the image height alone, whatever the font height.
            fm.ascent = centerY - (rect.bottom - rect.top) / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + (rect.bottom - rect.top) / 2;
            fm.descent = fm.bottom;
        }
        // Uses bounds.right rather than width, so a left offset counts too; bounds (0, 0, 40, 40)
        // with paddings 4 and 6 give 50.
        return rect.right + paddingLeft + paddingRight;
    }
}
