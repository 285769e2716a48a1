/*
 * Applies the system-window insets as this layout's padding and keeps them in a Rect, then paints
 * the scrim across the top inset after the normal drawing. The insets are stored by
 * onApplyWindowInsets and read by draw, so the scrim follows the latest insets the window
 * reported.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn under the system bars: it takes the window insets as padding and paints a
 * translucent scrim over the status bar area.
 */
public class ScrimInsetsLinearLayout extends LinearLayout {

    private final Paint scrimPaint = new Paint();
    private final Rect insets = new Rect();

    public ScrimInsetsLinearLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrimPaint.setColor(0x33000000);
        // A LinearLayout without a background skips its own draw pass by default, so without this
        // line the draw override and its scrim would never run.
        setWillNotDraw(false);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets windowInsets) {
        insets.set(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        setPadding(insets.left, insets.top, insets.right, insets.bottom);
        invalidate();
        // The insets are returned unconsumed, so child views and later listeners still receive
        // them.
        return windowInsets;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The scrim is drawn after super.draw so it lies over the children. For example, a top
        // inset of 72 px paints a rectangle from y 0 to 72 across the full width; a zero top inset
        // paints nothing.
        if (insets.top > 0) {
            canvas.drawRect(0, 0, getWidth(), insets.top, scrimPaint);
        }
    }
}
