package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The two-bar comparison column of the team statistics (left team against right team, each bar
 * scaled to the total), in the standard two-column layout.
 */
public class ColumnarView extends TwoColumnarView {

    public ColumnarView(Context context) {
        super(context);
    }

    public ColumnarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ColumnarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ColumnarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
