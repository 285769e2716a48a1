/*
 * Draws over FontView's children a horizontal line from the centre of the first child to the
 * centre of the last. A dot marks the centre of the child whose index getFontSize returns.
 * setFontSize redraws the view after the parent class stores the choice.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/** The font size choices drawn on a line: a rule under the options with a dot at the chosen one. */
public class LineFontView extends FontView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineFontView(Context context) {
        this(context, null);
    }

    public LineFontView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns drawing on so onDraw is called for this container, which has children.
        setWillNotDraw(false);
        // The line is 1 dp thick.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    public void setFontSize(int index) {
        super.setFontSize(index);
        // Redraws so the dot moves to the newly chosen option.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // The line and the dot sit 6 dp above the bottom edge.
        float y = getHeight() - 6 * getResources().getDisplayMetrics().density;
        float first = getChildAt(0).getLeft() + getChildAt(0).getWidth() / 2f;
        float last = getChildAt(count - 1).getLeft() + getChildAt(count - 1).getWidth() / 2f;
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(first, y, last, y, paint);
        int selected = getFontSize();
        // An index out of range, such as -1, draws the line with no dot.
        if (selected >= 0 && selected < count) {
            paint.setColor(0xFFF44236);
            float x = getChildAt(selected).getLeft() + getChildAt(selected).getWidth() / 2f;
            canvas.drawCircle(x, y, 4 * getResources().getDisplayMetrics().density, paint);
        }
    }
}
