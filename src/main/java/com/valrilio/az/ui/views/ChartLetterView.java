/*
 * Adapts the inherited letter index to a simpler listener: callers register an
 * OnLetterChangedListener and each letter the parent reports is passed on unchanged.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.valrilio.az.ui.contollers.space.city.LetterView;

/** The A-Z index bar of the schedule filter list: the city LetterView, with its own listener type. */
public class ChartLetterView extends LetterView {

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public ChartLetterView(Context context) {
        super(context);
    }

    public ChartLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartLetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchingLetterChangedListener(final OnLetterChangedListener listener) {
        // The conditional's type is the parent's listener type, so this call resolves to the
        // inherited overload rather than back into this method; a null listener is passed through
        // as null instead of being wrapped.
        setOnTouchingLetterChangedListener(listener == null ? null : new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String text) {
                listener.onLetterChanged(text);
            }
        });
    }
}
