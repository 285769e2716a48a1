/*
 * Holds a progress value clamped to [0, max] and draws it as a rounded track filled from the
 * bottom, with an icon above it. A drag records its start position and start progress. Each later
 * dragTo sets progress to that start plus an offset, so moves do not accumulate rounding error.
 * setProgress is the only path that changes the value, and it alone notifies the listener.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The vertical level bar of the player (volume, brightness): a track filled to progress/max with
 * an icon above it (the "high" icon over half, the "low" one below). It is driven by the page's
 * vertical drags (startDrag, dragTo, endDrag) and shown as a tip (showTip / hideTip).
 */
public class TipSeekBar extends View {

    public interface OnTipSeekBarChangeListener {
        void onProgressChanged(TipSeekBar seekBar, int progress);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * setMax keeps max at 1 or more, so the divisions in dragTo and onDraw never divide by zero.
     */
    private int max = 100;
    private int progress;
    /**
     * These are the drag start values, taken by startDrag and read by dragTo.
     */
    private int dragStartProgress;
    private float dragStartY;
    private Drawable highIcon;
    private Drawable lowIcon;
    private OnTipSeekBarChangeListener listener;

    public TipSeekBar(Context context) {
        this(context, null);
    }

    public TipSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x66FFFFFF);
        fillPaint.setColor(0xFFFFFFFF);
        setVisibility(GONE);
    }

    public void setOnTipSeekBarChangeListener(OnTipSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setImage(int highRes, int lowRes) {
        // A resource id of 0 means no icon for that level.
        highIcon = highRes == 0 ? null : ContextCompat.getDrawable(getContext(), highRes);
        lowIcon = lowRes == 0 ? null : ContextCompat.getDrawable(getContext(), lowRes);
        invalidate();
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped. The listener fires only when the clamped value actually
        // changes, so repeated equal drags stay silent.
        int value = Math.max(0, Math.min(max, progress));
        if (value != this.progress) {
            this.progress = value;
            invalidate();
            if (listener != null) {
                listener.onProgressChanged(this, value);
            }
        }
    }

    public void showTip() {
        setVisibility(VISIBLE);
    }

    public void hideTip() {
        setVisibility(GONE);
    }

    public void startDrag(float downY) {
        dragStartY = downY;
        dragStartProgress = progress;
        showTip();
    }

    /** Moving up by the bar's height raises the level from none to max. */
    public void dragTo(int y) {
        // Before the bar is laid out its height is 0, so 200 dp is used as the drag distance
        // instead.
        float height = Math.max(1, getHeight() > 0 ? getHeight() : 200 * getResources().getDisplayMetrics().density);
        // For example, with height 400, max 100 and a drag start at y 500, moving to y 300 gives
        // round(200 / 400 × 100) = +50. Moving downward gives a negative delta.
        int delta = Math.round((dragStartY - y) / height * max);
        setProgress(dragStartProgress + delta);
    }

    public void endDrag() {
        hideTip();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float iconSize = width;
        float trackWidth = Math.max(2, width / 6f);
        float left = (width - trackWidth) / 2f;
        // The icon is a square as wide as the view at the top. The track starts below it, after a
        // gap of one track width.
        float top = iconSize + trackWidth;
        float bottom = getHeight();
        rect.set(left, top, left + trackWidth, bottom);
        canvas.drawRoundRect(rect, trackWidth / 2, trackWidth / 2, trackPaint);
        // For example, with top 60, bottom 360, progress 30 and max 100, the fill starts at 360 −
        // 300 × 30 / 100 = 270.
        float fillTop = bottom - (bottom - top) * progress / max;
        rect.set(left, fillTop, left + trackWidth, bottom);
        canvas.drawRoundRect(rect, trackWidth / 2, trackWidth / 2, fillPaint);
        // Exactly half counts as high: 50 of 100 shows the high icon, while 49 shows the low one.
        Drawable icon = progress * 2 >= max ? highIcon : lowIcon;
        if (icon != null) {
            icon.setBounds(0, 0, Math.round(iconSize), Math.round(iconSize));
            icon.draw(canvas);
        }
    }
}
