/*
 * Fills its bounds with one colour as a rounded rectangle. It uses either a fixed pixel radius or,
 * when rounded is set, half the shorter side. setAlpha and setColorFilter go to the same paint.
 */
package com.valrilio.az.ui.views.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A solid rounded rectangle: corners of the given radius in pixels, or fully round ends when set
 * rounded.
 */
public class RoundedBackgroundDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The fixed radius in pixels; it is not used while rounded is on.
     */
    private float radius;
    private boolean rounded;

    public RoundedBackgroundDrawable(int color) {
        this(0, color);
    }

    public RoundedBackgroundDrawable(float radius, int color) {
        this.radius = radius;
        paint.setColor(color);
    }

    /** Fully round ends: the radius becomes half the height. */
    public void setRounded(boolean rounded) {
        this.rounded = rounded;
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // Bounds of 200x60 with rounded on give r=30, a pill shape.
        float r = rounded ? Math.min(rect.width(), rect.height()) / 2f : radius;
        canvas.drawRoundRect(rect, r, r, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // This replaces the alpha of the paint's colour, and a later setColor resets it from the
        // new colour.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Rounded corners leave transparent pixels, so the result is never fully opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
