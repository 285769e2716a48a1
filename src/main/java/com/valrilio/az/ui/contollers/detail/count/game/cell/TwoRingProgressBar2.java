/*
 * A custom view that draws a stroked ring split into two arcs by the share each value has of their
 * sum. setData stores the clamped values and triggers a redraw. onMeasure asks for a 120dp square.
 * onDraw fits a circle inside the view and paints the home arc, then the away arc, in theme
 * colours.
 */
package com.valrilio.az.ui.contollers.detail.count.game.cell;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valrilio.app.utils.ThemeResolver;
import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;

/**
 * A ring split in two arcs, home (from the top, clockwise) and away, sized by their shares of the
 * sum. An empty ring is drawn while both values are 0.
 */
public class TwoRingProgressBar2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float home;
    private float away;

    public TwoRingProgressBar2(Context context) {
        this(context, null);
    }

    public TwoRingProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils2.dpToPx(context, 10));
    }

    public void setData(float home, float away) {
        // Negative values are clamped to 0, so a -2 home and a 3 away draw a full away ring.
        this.home = Math.max(home, 0);
        this.away = Math.max(away, 0);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns 120dp when unconstrained, the given size for an exact spec, and the
        // smaller of the two under an at-most limit.
        int size = ScreenUtils2.dpToPx(getContext(), 120);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = paint.getStrokeWidth();
        // The diameter is reduced by one stroke width so that half the stroke fits on each side.
        // For example, a 120dp view with a 10dp stroke gives a 110dp circle starting 5dp in.
        float diameter = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - diameter) / 2f;
        float top = (getHeight() - diameter) / 2f;
        oval.set(left, top, left + diameter, top + diameter);
        float total = home + away;
        if (total <= 0) {
            paint.setColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff));
            // setColor resets the paint's alpha, so the alpha must be set after the colour. The
            // later setColor calls restore full opacity for the two arcs.
            paint.setAlpha(40);
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        // The home arc starts at -90 (the top) and runs clockwise, and the away arc fills the
        // rest. For example, home 3 and away 1 give a 270° home sweep and a 90° away arc starting
        // at 180°.
        float homeSweep = 360f * home / total;
        paint.setColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_ff2876_c02960));
        canvas.drawArc(oval, -90, homeSweep, false, paint);
        paint.setColor(ThemeResolver.getThemeColor(getContext(), R.attr.attr_color_33a1ff_317ec0));
        canvas.drawArc(oval, -90 + homeSweep, 360f - homeSweep, false, paint);
    }
}
