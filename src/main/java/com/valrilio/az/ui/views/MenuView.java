/*
 * An image view used as a header icon button; its constructors only chain to AppCompatImageView
 * and add no drawing or behaviour of their own.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The menu / user icon button of the main tab headers. */
public class MenuView extends AppCompatImageView {

    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
