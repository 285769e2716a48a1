/*
 * Takes the two texts of the horizontal two-text layout and stacks them vertically, centred across
 * the width.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

/**
 * The two-text layout with the texts stacked: the first above the second.
 */
public class VerLinearLayout2TextView2 extends HorLinearLayout2TextViewS {

    public VerLinearLayout2TextView2(Context context) {
        this(context, null);
    }

    public VerLinearLayout2TextView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerLinearLayout2TextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews(Context context) {
        // Orientation and gravity are set after super.initViews, so the vertical, centred layout
        // is what remains, whatever the parent set.
        super.initViews(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
