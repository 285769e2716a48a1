package com.valrilio.az.ui.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that doubles as a progress bar: behind its text, a progress drawable fills the button
 * from the left in proportion to the progress (0 to the maximum, 100 by default).
 */
public class ProgressButton extends AppCompatButton {
    private GradientDrawable progressDrawable;
    private int progress;
    private int max = 100;

    public ProgressButton(Context context) {
        super(context);
        init();
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setAllCaps(false);
    }

    /** The drawable filling the done part (its corners follow the button's). */
    public void setProgressDrawable(GradientDrawable drawable) {
        this.progressDrawable = drawable;
        invalidate();
    }

    public GradientDrawable getProgressDrawable() {
        return progressDrawable;
    }

    /** Same as {@link #setBackground}. */
    public void setBg(Drawable drawable) {
        setBackground(drawable);
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        int p = Math.max(0, Math.min(max, progress));
        if (p != this.progress) {
            this.progress = p;
            invalidate();
        }
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progressDrawable != null && progress > 0) {
            int width = (int) ((long) getWidth() * progress / max);
            progressDrawable.setBounds(0, 0, width, getHeight());
            progressDrawable.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
