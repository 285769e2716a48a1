/*
 * Draws one extra stroked ring over whatever the superclass draws. The ring is centred in the
 * padded content area and placed just inside the superclass's border width. Its width and color
 * are kept here, and each setter repaints only when the value actually changes. onDraw skips the
 * ring when the width is zero or negative, when the content area is empty, or when no radius is
 * left after both borders.
 */
package com.valrilio.az.ui.views.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A {@link CircleImageView} with a second ring just inside the outer border (e.g. a white gap
 * between a colored border and the picture).
 */
public class TwoBorderCircleImageView extends CircleImageView {
    /**
     * One stroke paint is reused by every onDraw; its color and width are copied from the fields
     * just before each draw, so a setter's change shows on the next frame.
     */
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Width in pixels of the inner ring; it starts at 0, so nothing extra is drawn until it is
     * set.
     */
    private int innerBorderWidth;
    private int innerBorderColor = Color.WHITE;

    public TwoBorderCircleImageView(Context context) {
        this(context, null);
    }

    public TwoBorderCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoBorderCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        innerPaint.setStyle(Paint.Style.STROKE);
    }

    public void setInnerBorderWidth(int innerBorderWidth) {
        if (this.innerBorderWidth != innerBorderWidth) {
            this.innerBorderWidth = innerBorderWidth;
            invalidate();
        }
    }

    public int getInnerBorderWidth() {
        return innerBorderWidth;
    }

    public void setInnerBorderColor(int innerBorderColor) {
        if (this.innerBorderColor != innerBorderColor) {
            this.innerBorderColor = innerBorderColor;
            invalidate();
        }
    }

    public int getInnerBorderColor() {
        return innerBorderColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Return only after super.onDraw, so the picture and outer border are still drawn when
        // there is no inner ring.
        if (innerBorderWidth <= 0) {
            return;
        }
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // A stroke is centred on its path, so half the inner width is taken off to put the ring's
        // outer edge at min/2 − getBorderWidth(). For a 100×80 content area, a border width of 4
        // and an inner width of 6: 40 − 4 − 3 = 33, so the ring spans radius 30 to 36.
        float radius = Math.min(w, h) / 2f - getBorderWidth() - innerBorderWidth / 2f;
        // Borders wider than half the smaller side leave no room, and the ring is skipped rather
        // than drawn with a zero or negative radius.
        if (radius <= 0) {
            return;
        }
        innerPaint.setColor(innerBorderColor);
        innerPaint.setStrokeWidth(innerBorderWidth);
        canvas.drawCircle(cx, cy, radius, innerPaint);
    }
}
