package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text can be painted with a left-to-right gradient of colors
 * ({@link #setGradientColors}); without gradient colors it is a plain text view.
 */
public class ColorTextView extends AppCompatTextView {
    private int[] gradientColors;

    public ColorTextView(Context context) {
        super(context);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Paints the text with these colors from left to right; null or fewer than 2 clears it. */
    public void setGradientColors(int... colors) {
        this.gradientColors = colors != null && colors.length >= 2 ? colors : null;
        updateShader(getWidth());
        invalidate();
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w);
    }

    private void updateShader(int width) {
        if (gradientColors == null || width <= 0) {
            getPaint().setShader(null);
            return;
        }
        getPaint().setShader(new LinearGradient(0, 0, width, 0, gradientColors, null,
                Shader.TileMode.CLAMP));
    }
}
