package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A score text that two views share a size for: measureTextSize says how large the text would be
 * at the current size (width, height in pixels), and setExactSize gives both views the same box.
 * Texts that do not fit the box shrink their font until they do.
 */
public class AutoTwoTextViewSize extends AppCompatTextView {

    private final float baseTextSize;

    public AutoTwoTextViewSize(Context context) {
        this(context, null);
    }

    public AutoTwoTextViewSize(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoTwoTextViewSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baseTextSize = getTextSize();
    }

    /** {width, height} of text at the view's starting text size, padding included. */
    public float[] measureTextSize(String text) {
        Paint paint = new Paint(getPaint());
        paint.setTextSize(baseTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float width = (text == null ? 0 : paint.measureText(text)) + getPaddingLeft() + getPaddingRight();
        float height = fm.descent - fm.ascent + getPaddingTop() + getPaddingBottom();
        return new float[]{width, height};
    }

    /** Fixes the view to this box and sets the text so it fits. */
    public void setExactSize(float width, float height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null && width > 0 && height > 0) {
            lp.width = Math.round(width);
            lp.height = Math.round(height);
            setLayoutParams(lp);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
        CharSequence text = getText();
        float available = width - getPaddingLeft() - getPaddingRight();
        if (text != null && available > 0) {
            float size = baseTextSize;
            Paint paint = new Paint(getPaint());
            paint.setTextSize(size);
            while (size > 1 && paint.measureText(text.toString()) > available) {
                size -= 1;
                paint.setTextSize(size);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
