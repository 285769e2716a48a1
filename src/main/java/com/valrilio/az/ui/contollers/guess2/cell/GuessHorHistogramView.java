/*
 * Draws a horizontal bar filling progress times the view's width, in a colour passed with each
 * call. An optional white label is right-aligned inside the bar's end and centred vertically. When
 * the label would not fit, the bar is widened to hold it, so short bars still show their text.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessHorHistogramView extends View {
    private Paint barPaint;
    private Paint textPaint;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Fraction of the width; 0.5 fills half the view.
     */
    private float progress = 0f;
    /**
     * Field initialisers run after the super constructor, so getContext() already returns the
     * context here.
     */
    private int textPadding = ScreenUtils2.dpToPx(getContext(), 5);
    private String label;

    public GuessHorHistogramView(Context context) {
        this(context, null);
    }

    public GuessHorHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessHorHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    public void initPaints() {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_ffffff_ffffff));
        textPaint.setTextSize(ScreenUtils2.dpToPx(getContext(), 10));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        // Example: a width of 200 and progress 0.05 give 10px, but a 30px label with 15px padding
        // widens the bar to 45px.
        float right = measuredWidth * progress;
        if (!TextUtils.isEmpty(label)) {
            textPaint.getTextBounds(label, 0, label.length(), rect);
            if (right < rect.width() + textPadding) {
                right = rect.width() + textPadding;
            }
        }
        RectF barRect = new RectF(0, 0, right, measuredHeight);
        canvas.drawRect(barRect, barPaint);
        if (!TextUtils.isEmpty(label)) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Centres the text vertically: font top and bottom are negative and positive offsets
            // from the baseline, so subtracting their mean from the middle puts the glyph box in
            // the centre.
            float baseLine = (measuredHeight / 2f) - (metrics.top + metrics.bottom) / 2;
            float posX = right - textPadding - rect.width();
            // Text ends textPadding before the bar's right edge; Math.max keeps it from starting
            // left of the view.
            canvas.drawText(label, Math.max(0, posX), baseLine, textPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    public void setProgress(float progress, String label, int color) {
        try {
            // The bar colour is set only here, so the bar uses the Paint default until setProgress
            // is called.
            barPaint.setColor(color);
            this.progress = progress;
            this.label = label;
            invalidate();
        } catch (Exception e) {

        }
    }
}
