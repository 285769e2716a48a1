package com.valrilio.az.ui.contollers.data.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The radar chart of the e-sports player pages: several data sets over filled grid layers, drawn
 * by NewRadarView.
 */
public class RadarView extends NewRadarView {

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private String emptyHint;
    private Paint hintPaint;

    /** Text drawn in the middle while no data set is shown. */
    public void setEmptyHint(String emptyHint) {
        this.emptyHint = emptyHint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (emptyHint != null && !hasData()) {
            if (hintPaint == null) {
                hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                hintPaint.setColor(Color.GRAY);
                hintPaint.setTextAlign(Paint.Align.CENTER);
                hintPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
            }
            canvas.drawText(emptyHint, getWidth() / 2f, getHeight() / 2f, hintPaint);
        }
    }
}
