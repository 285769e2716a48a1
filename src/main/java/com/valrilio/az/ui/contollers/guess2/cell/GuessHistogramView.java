/*
 * Draws a single vertical bar whose height is value / maxValue of the space left after reserving
 * 20dp at the top. An optional text label sits centred just above the bar. Colours and text size
 * come from the GuessHistogramView styleable, an asset font is applied when it loads, and
 * setProgress stores the numbers and requests a redraw.
 */
package com.valrilio.az.ui.contollers.guess2.cell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

public class GuessHistogramView extends View {
    private final Context context;
    private final int labelPadding;
    private final int barRadius;
    private final int barColor;
    private final float textSize;
    private final int textColor;
    private Paint barPaint;
    private Paint textPaint;
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Defaults to 1 so a draw before setProgress yields a zero-height bar.
     */
    private float maxValue = 1;
    private float value = 0;
    private int barMaxHeight;
    private String label;
    private Typeface typeface;

    public GuessHistogramView(Context context) {
        this(context, null);
    }

    public GuessHistogramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessHistogramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // If the asset can't be loaded, typeface stays null and initPaints keeps the default font.
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Akrobat-ExtraBold.ttf");
        } catch (Exception e) {

        }
        labelPadding = ScreenUtils2.dpToPx(context, 2);
        barRadius = ScreenUtils2.dpToPx(context, 2);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GuessHistogramView);
        // Attributes are read by index: 0 is the bar colour, 1 the text colour and 2 the text
        // size, with 16 pixels as the size fallback.
        barColor = a.getColor(0, Color.parseColor("#ff4f4f"));
        textSize = a.getDimension(2, 16);
        textColor = a.getColor(1, Color.parseColor("#7b7e86"));
        a.recycle();
        initPaints();
    }

    public void initPaints() {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);
        barPaint.setColor(barColor);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        if (typeface != null) {
            textPaint.setTypeface(typeface);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: barMaxHeight 100, value 3 and maxValue 12 give a 25px bar.
        float barHeight = barMaxHeight * value / maxValue;
        // The bottom edge extends barRadius below the view, so only the top corners appear
        // rounded.
        RectF barRect = new RectF(0, measuredHeight - barHeight, measuredWidth, measuredHeight + barRadius);
        canvas.drawRoundRect(barRect, barRadius, barRadius, barPaint);


        if (!TextUtils.isEmpty(label)) {
            Rect rect = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), rect);
            // Uses integer halves: a width of 101 and a text width of 31 give x = 50 − 15 = 35.
            float x = measuredWidth / 2 - rect.width() / 2;
            canvas.drawText(label, x, measuredHeight - barHeight - labelPadding, textPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // The reserved 20dp leaves room for the label above a full-height bar.
        barMaxHeight = measuredHeight - ScreenUtils2.dpToPx(context, 20);
    }

    public void setProgress(float maxValue, float value, String label) {
        this.maxValue = maxValue;
        this.value = value;
        // An exact zero becomes 0.02 so a thin sliver still shows; with maxValue 1 and
        // barMaxHeight 100 that is 2px.
        if (this.value == 0) {
            this.value = 0.02f;
        }
        this.label = label;
        invalidate();
    }
}
