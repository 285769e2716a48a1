/*
 * Draws HTML text with an outline by painting it twice per frame. onDraw first draws with the
 * outer color and a stroke of strokeWidth. It then switches the shared TextPaint to the inner
 * color with no stroke and draws again on top. Colors reach drawing through both TextView's
 * current-color field and the paint, and the setters store a color and request a redraw.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

import java.lang.reflect.Field;

public class StokeScaleHtmlView extends ScaleHtmlViewWithoutMovementMethod {
    public static ChangeQuickRedirect changeQuickRedirect;
    int innerColor;
    int outerColor;
    float strokeWidth;
    /**
     * The same paint object TextView draws with, so changes made here affect super.onDraw.
     */
    TextPaint textPaint = getPaint();
    private boolean strokeEnabled = true;

    private void setTextColorUseReflection(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 31751, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // TextView copies this field into its paint when it draws, so setting only the paint
            // color would be overwritten. Reflection failures are printed, and the paint color is
            // still set below.
            Field declaredField = TextView.class.getDeclaredField("mCurTextColor");
            declaredField.setAccessible(true);
            declaredField.set(this, Integer.valueOf(color));
            declaredField.setAccessible(false);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
        } catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
        this.textPaint.setColor(color);
    }

    public StokeScaleHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // Default 16777215 is 0x00FFFFFF, white with zero alpha; strokeWidth defaults to 1 pixel.
        this.innerColor = typedArray.getColor(0, 16777215);
        this.outerColor = typedArray.getColor(1, 16777215);
        this.strokeWidth = typedArray.getDimension(2, 1.0f);
        typedArray.recycle();
    }

    public StokeScaleHtmlView(Context context, AttributeSet attrs, int defStyleAttr, int outerColor, int innerColor) {
        super(context, attrs, defStyleAttr);
        // The color-taking constructors skip the styled attributes, so strokeWidth stays 0.0f.
        this.innerColor = innerColor;
        this.outerColor = outerColor;
    }

    public StokeScaleHtmlView(Context context, int outerColor, int innerColor) {
        super(context);
        this.innerColor = innerColor;
        this.outerColor = outerColor;
    }

    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 31750, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.strokeEnabled) {
            // Outer pass: glyphs filled and stroked in outerColor, widened by strokeWidth, form
            // the outline.
            setTextColorUseReflection(this.outerColor);
            this.textPaint.setStrokeWidth(this.strokeWidth);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.textPaint.setFakeBoldText(false);
            this.textPaint.setShadowLayer(this.strokeWidth, 0.0f, 0.0f, 0);
            super.onDraw(canvas);
            // Inner-pass setup: the inner color with stroke width 0, drawn over the outline by the
            // final super.onDraw. These settings remain on the paint, and TextView's current color
            // stays innerColor after drawing.
            setTextColorUseReflection(this.innerColor);
            this.textPaint.setStrokeWidth(0.0f);
            this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.textPaint.setFakeBoldText(false);
            this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        }
        super.onDraw(canvas);
    }

    public void setInnerColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 31748, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.innerColor = color;
        // invalidate schedules a redraw so onDraw picks up the new color.
        invalidate();
    }

    public void setOuterColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 31749, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.outerColor = color;
        invalidate();
    }
}
