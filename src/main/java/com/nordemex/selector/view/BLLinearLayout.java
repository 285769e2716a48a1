package com.nordemex.selector.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** The selector library's LinearLayout; its background is given in code (see DrawableCreator). */
public class BLLinearLayout extends LinearLayout {

    public BLLinearLayout(Context context) {
        this(context, null);
    }

    public BLLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
