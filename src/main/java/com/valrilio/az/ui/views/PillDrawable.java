/*
 * Fills its bounds as a one-color pill with a square left end and a round right end. draw paints a
 * rectangle up to where the curve starts and a half disc on the right. The setters only change the
 * shared Paint's color, alpha and color filter.
 */
package com.valrilio.az.ui.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PillDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RectF bounds = new RectF();
    private Paint paint = new Paint(1);
    private static final int DEFAULT_COLOR = -65536;

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        // An intrinsic size of 1x1 lets the drawable stretch to whatever bounds it is given.
        return 1;
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        return 1;
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the corners beside the curve stay clear.
        return -3;
    }

    public void setColor(@ColorInt int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 28693, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setColor(i);
        invalidateSelf();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 28692, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.getStrokeWidth();
        Rect bounds = getBounds();
        this.bounds.set(bounds);
        canvas.save();
        float height = this.bounds.height() / 2.0f;
        // For bounds 0,0,100,20 the half height is 10, so the rectangle spans x 0..91. It overlaps
        // the curve by 1 so no gap shows between the two shapes.
        this.bounds.set(bounds.left, bounds.top, (bounds.right - height) + 1.0f, bounds.bottom);
        canvas.drawRect(this.bounds, this.paint);
        this.bounds.set(bounds.right - (height * 2.0f), bounds.top, bounds.right, bounds.bottom);
        // The default FILL style with useCenter false fills the chord, here the vertical diameter,
        // giving the right half disc on the square x 80..100.
        canvas.drawArc(this.bounds, -90.0f, 180.0f, false, this.paint);
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 28694, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setAlpha(i);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 28695, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setColorFilter(colorFilter);
    }

    public PillDrawable() {
        this.paint.setColor(-65536);
    }

    public PillDrawable(@ColorInt int i) {
        this.paint.setColor(i);
    }
}
