package com.valrilio.az.ui.views;

/** A text view whose text size follows the user's font scale. */
public interface ScalableText {
    /** Sets the text size to the size the view was created with times scale. */
    void setScaleTextSize(float scale);
}
