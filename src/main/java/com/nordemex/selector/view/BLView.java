package com.nordemex.selector.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/** The selector library's View; its background is given in code (see DrawableCreator). */
public class BLView extends View {

    public BLView(Context context) {
        this(context, null);
    }

    public BLView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
