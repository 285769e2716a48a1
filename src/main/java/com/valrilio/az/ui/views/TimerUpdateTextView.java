package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view updated by the shared TickTimer: while attached it receives the ticks of its tick
 * tag (TickTimer.TAG_ALL unless setTickTag says otherwise) in onTick.
 */
public class TimerUpdateTextView extends AppCompatTextView implements TickTimer.TickListener {

    private String tickTag = TickTimer.TAG_ALL;

    public TimerUpdateTextView(Context context) {
        this(context, null);
    }

    public TimerUpdateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimerUpdateTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTickTag(String tickTag) {
        this.tickTag = tickTag;
    }

    @Override
    public String getTickTag() {
        return tickTag;
    }

    @Override
    public void onTick2(long millisUntilFinished) {
        onTick(millisUntilFinished);
    }

    /** Called on every tick of this view's tag. */
    public void onTick(long millisUntilFinished) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TickTimer.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        TickTimer.getInstance().removeListener(this);
        super.onDetachedFromWindow();
    }
}
