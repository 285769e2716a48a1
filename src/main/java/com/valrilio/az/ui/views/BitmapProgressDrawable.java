/*
 * Draws a bitmap-filled oval with a colored progress arc stroked just inside its edge. Both
 * drawing steps share one Paint. drawShaderRing sets it to fill with the bitmap shader, then
 * drawProgressArc turns it into a plain colored stroke, so each step resets the state it needs and
 * they run in that order. The constructors supply the bitmap through setBitmap, and the setters
 * for progress, stroke width and arc color request a redraw.
 */
package com.valrilio.az.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@SuppressLint({"NewApi"})
public class BitmapProgressDrawable extends Drawable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Bitmap bitmap;
    private RectF bounds = new RectF();
    private float progress;
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    private Paint paint = new Paint(1);
    private BitmapShader shader;
    private int progressColor = DEFAULT_COLOR;
    private static final float DEFAULT_STROKE_WIDTH = 2.5f;
    private static final int DEFAULT_COLOR = -65536;

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since parts of the bounds stay unpainted.
        return -3;
    }

    private void setBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 29639, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels past the bitmap's size. With no local matrix the bitmap
        // sits unscaled at the canvas origin, so a 1x1 bitmap paints one uniform color.
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // A constructor that never reaches setBitmap leaves the Paint's default stroke width of 0.
        this.paint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
    }

    private void drawShaderRing(Canvas canvas, RectF rectF) {
        if (PatchProxy.proxy(new Object[]{canvas, rectF}, this, changeQuickRedirect, false, 29642, new Class[]{Canvas.class, RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setShader(this.shader);
        // Radii of half the width and half the height make an oval; for example, 100x100 bounds
        // give radii 50 and 50, a circle.
        canvas.drawRoundRect(rectF, (rectF.right - rectF.left) / 2.0f, (rectF.bottom - rectF.top) / 2.0f, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29640, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        float strokeWidth = this.paint.getStrokeWidth();
        this.bounds.set(getBounds());
        canvas.save();
        drawShaderRing(canvas, this.bounds);
        // The stroke is centered on its path. With width 2.5 on 100x100 bounds the arc rect
        // becomes 2.5..97.5, and the stroke covers 1.25..3.75 from each edge.
        this.bounds.left += strokeWidth;
        this.bounds.top += strokeWidth;
        this.bounds.right -= strokeWidth;
        this.bounds.bottom -= strokeWidth;
        drawProgressArc(canvas, this.bounds);
        canvas.restore();
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29647, new Class[0], Integer.TYPE);
        // -1 means no intrinsic size, which is the case when the resource was not a
        // BitmapDrawable.
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (this.bitmap == null ? -1 : this.bitmap.getHeight());
    }

    @Override // android.graphics.drawable.Drawable
    public int getIntrinsicWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29646, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : (this.bitmap == null ? -1 : this.bitmap.getWidth());
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int alpha) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha)}, this, changeQuickRedirect, false, 29648, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
        if (PatchProxy.proxy(new Object[]{colorFilter}, this, changeQuickRedirect, false, 29649, new Class[]{ColorFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setColorFilter(colorFilter);
    }

    private void drawProgressArc(Canvas canvas, RectF rectF) {
        if (PatchProxy.proxy(new Object[]{canvas, rectF}, this, changeQuickRedirect, false, 29641, new Class[]{Canvas.class, RectF.class}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setStyle(Paint.Style.STROKE);
        // setColor also replaces the alpha, so the value from setAlpha is saved here and restored
        // after it.
        int alpha = this.paint.getAlpha();
        this.paint.setColor(this.progressColor);
        this.paint.setAlpha(alpha);
        // Without clearing the shader, the stroke would be painted with the bitmap; drawShaderRing
        // sets it again on the next draw.
        this.paint.setShader(null);
        // The sweep starts at 3 o'clock and runs clockwise: progress 0.25 gives 90 degrees and 1.0
        // a full ring.
        canvas.drawArc(rectF, 0.0f, this.progress * 360.0f, false, this.paint);
    }

    public void setStrokeWidth(float width) {
        if (PatchProxy.proxy(new Object[]{new Float(width)}, this, changeQuickRedirect, false, 29644, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paint.setStrokeWidth(width);
        invalidateSelf();
    }

    public BitmapProgressDrawable() {
        setBitmap(Bitmap.createBitmap(new int[]{-1971816328}, 1, 1, Bitmap.Config.ARGB_8888));
    }

    public void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 29643, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Input is clamped to 0..1, so 1.4 becomes 1.0 and -0.2 becomes 0. A redraw is requested
        // only when the stored value changes.
        if (progress > 1.0f) {
            progress = 1.0f;
        } else if (progress < 0.0f) {
            progress = 0.0f;
        }
        if (progress != this.progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    public float getProgress() {
        return this.progress;
    }

    public BitmapProgressDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // Returning early leaves bitmap and shader null, so the fill step draws with no shader.
        if (drawable == null || !(drawable instanceof BitmapDrawable)) {
            return;
        }
        setBitmap(((BitmapDrawable) drawable).getBitmap());
    }

    public BitmapProgressDrawable(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setRingColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 29645, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.progressColor = color;
        invalidateSelf();
    }
}
