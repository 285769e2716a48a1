/*
 * Draws one dashed line through the middle of the view, across it for horizontal orientation and
 * down it otherwise. The dash length, gap, stroke width, color and orientation are read from XML
 * attributes.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class DividerDashView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Orientation values compared with the orientation attribute. Horizontal is 0, the int
     * default, and is also used when the attribute is missing.
     */
    public static int vertical = 1;
    public static int horizontal;
    private Paint paint;
    private int orientation;

    public DividerDashView(Context context) {
        this(context, null);
    }

    public DividerDashView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerDashView, 0, 0);
        int solidWidth;
        int gapWidth;
        int paintWidth;
        int color;
        try {
            // Attributes are read by their index in the styleable array. The defaults are a 5px
            // dash, a 5px gap, a 3px stroke and black.
            solidWidth = a.getDimensionPixelSize(0, 5);
            gapWidth = a.getDimensionPixelSize(1, 5);
            paintWidth = a.getDimensionPixelSize(2, 3);
            color = a.getColor(3, Color.BLACK);
            orientation = a.getInt(4, horizontal);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(paintWidth);
        // The two-entry array alternates on and off lengths, so each repeat of the pattern is
        // solidWidth plus gapWidth long. With the defaults that is a 5px dash, then a 5px gap.
        paint.setPathEffect(new DashPathEffect(new float[]{solidWidth, gapWidth}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 28721, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any orientation value other than horizontal draws vertically. For a 100 by 10 view, the
        // horizontal line runs from x 0 to x 100 at y 5.
        if (orientation == horizontal) {
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, paint);
        } else {
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    /**
     * @param bgColor Color
     */
    public void setBgColor(@NonNull int bgColor) {
        // Despite the name, this recolors the dashes themselves, because the paint is the stroke.
        // Invalidate requests a redraw with the new color.
        if (PatchProxy.proxy(new Object[]{new Integer(bgColor)}, this, changeQuickRedirect, false, 28720, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        paint.setColor(bgColor);
        invalidate();
    }

}
