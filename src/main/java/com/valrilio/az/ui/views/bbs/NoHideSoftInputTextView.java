/*
 * Adds no behavior of its own beyond tagging the text view with the NoHideSoftInput marker. The
 * marker has no methods, so its only effect is on type checks such as instanceof.
 */
package com.valrilio.az.ui.views.bbs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoHideSoftInputTextView extends AppCompatTextView implements NoHideSoftInput {
    public NoHideSoftInputTextView(Context context) {
        super(context);
    }

    public NoHideSoftInputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoHideSoftInputTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
