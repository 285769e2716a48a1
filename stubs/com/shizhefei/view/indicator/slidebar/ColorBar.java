/* Stand-in for ViewPagerIndicator's ColorBar: a coloured (or drawable) bar under the selected tab. */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ColorBar implements ScrollBar {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private int width;
    private int height;

    public ColorBar(Context context) {
        this.context = context;
        paint.setColor(0xFFF44236);
        height = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    public ColorBar setColor(int color) {
        paint.setColor(color);
        drawable = null;
        return this;
    }

    /** 0 (the default) makes the bar as wide as the tab. */
    public ColorBar setWidth(int width) {
        this.width = width;
        return this;
    }

    public ColorBar setHeight(int height) {
        this.height = height;
        return this;
    }

    public ColorBar setBackGroundDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /** A colour or drawable resource drawn as the bar. */
    public ColorBar setBackground(int resId) {
        return setBackGroundDrawable(ContextCompat.getDrawable(context, resId));
    }

    /** Colour from a colour resource, height from a dimension resource. */
    public ColorBar setResourceId(int colorResId, int heightDimenResId) {
        setColor(ContextCompat.getColor(context, colorResId));
        setHeight(context.getResources().getDimensionPixelSize(heightDimenResId));
        return this;
    }

    public int getWidth(int tabWidth) {
        return width > 0 ? width : tabWidth;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas, float centerX, int tabWidth, int stripHeight) {
        int w = getWidth(tabWidth);
        int left = Math.round(centerX - w / 2f);
        int top = stripHeight - height;
        if (drawable != null) {
            drawable.setBounds(left, top, left + w, stripHeight);
            drawable.draw(canvas);
        } else {
            canvas.drawRect(left, top, left + w, stripHeight, paint);
        }
    }
}
