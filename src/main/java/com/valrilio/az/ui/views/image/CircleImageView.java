/*
 * Draws its drawable as a circle by filling a circle with a BitmapShader, whose matrix scales and
 * centres the bitmap to cover the circle. It then strokes an optional ring inside the circle's
 * edge. onDraw does not call the ImageView's own drawing, so scale type and image matrix have no
 * effect. The border setters only trigger a redraw, and every value is recomputed from the current
 * size on each draw.
 */
package com.valrilio.az.ui.views.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows its drawable cropped to a circle (centre crop) with an optional ring of borderWidth pixels
 * in borderColor around it.
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * The shader is replaced on every draw, because the drawable or the size may have changed.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final RectF drawRect = new RectF();
    /**
     * In pixels; 0 draws no ring.
     */
    private int borderWidth;
    private int borderColor = Color.WHITE;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int borderWidth) {
        // A redraw is requested only when the value actually changes.
        if (this.borderWidth != borderWidth) {
            this.borderWidth = borderWidth;
            invalidate();
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderColor(int borderColor) {
        if (this.borderColor != borderColor) {
            this.borderColor = borderColor;
            invalidate();
        }
    }

    public int getBorderColor() {
        return borderColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle fits the area inside the padding; if that area is empty, nothing is drawn.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The diameter is the smaller side, centred in the content area: a 200x100 area gives a
        // circle 100 across.
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float radius = size / 2f;
        Bitmap bitmap = toBitmap(getDrawable());
        if (bitmap != null) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The larger scale makes the bitmap cover the whole square. For a 400x200 bitmap and
            // size 100, the scale is max(0.25,0.5)=0.5, giving 200x100. That is centred, and the
            // circle clips the sides.
            float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
            shaderMatrix.setScale(scale, scale);
            shaderMatrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(shader);
            // The image stops half a border width inside the edge and runs under the inner half of
            // the ring.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, bitmapPaint);
        }
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // The stroke is centred on its path, so insetting by half the width keeps the ring's
            // outer edge on the circle.
            drawRect.set(cx - radius + borderWidth / 2f, cy - radius + borderWidth / 2f,
                    cx + radius - borderWidth / 2f, cy + radius - borderWidth / 2f);
            canvas.drawOval(drawRect, borderPaint);
        }
    }

    /**
     * Returns a BitmapDrawable's own bitmap. Any other drawable is drawn into a new bitmap at its
     * intrinsic size on every draw. A ColorDrawable uses 2x2, since it has no intrinsic size. A
     * drawable without a size returns null, and then only the ring is drawn.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicWidth();
        int h = drawable instanceof ColorDrawable ? 2 : drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
