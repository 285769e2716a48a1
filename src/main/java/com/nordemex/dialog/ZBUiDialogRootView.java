/*
 * Caps the width offered to its children at 85% of the display width while measuring, and passes
 * the height through unchanged. The parent's width spec is replaced only when it is unspecified or
 * wider than the cap.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of a library dialog's content: it holds the dialog view and keeps it within 85% of the
 * screen width.
 */
public class ZBUiDialogRootView extends FrameLayout {

    public ZBUiDialogRootView(Context context) {
        this(context, null);
    }

    public ZBUiDialogRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBUiDialogRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On a display 1080 pixels wide the cap is (int)(1080 × 0.85) = 918 pixels.
        int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || size > maxWidth) {
            // An exact width stays exact but shrinks to the cap; an unspecified or at-most width
            // becomes at most the cap.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
