/*
 * Wraps the old image and each new one in a cross-fading TransitionDrawable when the view is
 * attached and the duration is above 0; otherwise the image is replaced directly.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that cross-fades from the image it shows to each new one (over
 * setTransitionDuration milliseconds; 0 switches at once). setBgImageDrawable sets the background
 * shown behind the images.
 */
public class BackgroundTransitionImageView extends AppCompatImageView {

    private int transitionDuration = 300;

    public BackgroundTransitionImageView(Context context) {
        this(context, null);
    }

    public BackgroundTransitionImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundTransitionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTransitionDuration(int millis) {
        // Negative values clamp to 0, which turns fading off.
        this.transitionDuration = Math.max(0, millis);
    }

    public void setBgImageDrawable(Drawable drawable) {
        setBackground(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable current = getDrawable();
        // If a fade is already set, its last layer (the image fading in) becomes the start, so a
        // transition never holds more than two layers.
        if (current instanceof TransitionDrawable) {
            TransitionDrawable transition = (TransitionDrawable) current;
            current = transition.getDrawable(transition.getNumberOfLayers() - 1);
        }
        // Sets the image directly when fading is off, when clearing, for the first image, for the
        // same drawable, or while detached.
        if (transitionDuration <= 0 || drawable == null || current == null || current == drawable
                || !isAttachedToWindow()) {
            super.setImageDrawable(drawable);
            return;
        }
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current, drawable});
        transition.setCrossFadeEnabled(true);
        super.setImageDrawable(transition);
        // Starts only after the transition is installed, running 300 ms by default.
        transition.startTransition(transitionDuration);
    }

}
