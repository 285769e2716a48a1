/*
 * Draws a horizontal bar: a full-width rounded track in a theme background color, with a rounded
 * fill on top whose length is the progress fraction times the view width. Colors and thickness
 * come from attributes and the theme at construction. Callers update the fill through
 * setProgressColor, which repaints the view.
 */
package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.ThemeResolver;

public class AbilityView extends View {
    private Context context;

    private int progressColor;
    private int backgroundColor;
    /**
     * Bar thickness in pixels, also used as the height of the drawn rectangles.
     */
    private float strokeWidth;
    private Paint progressPaint, backgroundPaint;
    private RectF rect;

    private float progress;

    public AbilityView(Context context) {
        this(context, null);
    }

    public AbilityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbilityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        readAttributes(attrs);
        initPaints();
        rect = new RectF();
    }

    private void readAttributes(AttributeSet attrs) {
        // Reads from the RadarView styleable by raw index: index 0 is the fill color, with a fixed
        // default, and index 2 is the thickness, defaulting to 6dp. The track color comes from the
        // theme, not from attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadarView);
        progressColor = typedArray.getColor(0, 0xFF007EE9);
        backgroundColor = ThemeResolver.getThemeColor(context, R.attr.bg_color_f7f9fb_121212);
        strokeWidth = typedArray.getDimension(2,
                ScreenUtils2.dpToPx(App.getContext(),6));
        typedArray.recycle();
    }

    private void initPaints() {
        backgroundPaint = new Paint();
        progressPaint = new Paint();

        backgroundPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);

        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);

        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Half the height gives the vertical center line of the bar.
        int height = getHeight() / 2;

        rect.left = 0;
        // The bar is strokeWidth tall around the center: with a 40px view and 12px thickness it
        // spans y 14 to 26.
        rect.top = height - strokeWidth / 2;
        rect.right = width;
        rect.bottom = height + strokeWidth / 2;
        canvas.drawRoundRect(rect, 45, 45, backgroundPaint);

        // Reuses the same rect with a shorter right edge: a width of 200 and progress of 0.5 give
        // a fill ending at x 100, while progress 0 gives the fill zero width.
        rect.right = width * progress;
        canvas.drawRoundRect(rect, 45, 45, progressPaint);
    }

    /**
     * Changes only the fill length and reapplies the stored color.
     */
    public void setProgressColor(float progress) {
        this.progress = progress;
        progressPaint.setColor(progressColor);
        invalidate();
    }
    /**
     * Stores the new color so later single-argument calls keep using it.
     */
    public void setProgressColor(int progressColor,float progress) {
        this.progressColor = progressColor;
        this.progress = progress;
        progressPaint.setColor(progressColor);
        invalidate();
    }
}
