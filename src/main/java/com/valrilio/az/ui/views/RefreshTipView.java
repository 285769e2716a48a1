/*
 * A centred 13sp text view whose setContent simply sets its text.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The line a pull-to-refresh header shows after a refresh (for example how many items are new). */
public class RefreshTipView extends AppCompatTextView {

    public RefreshTipView(Context context) {
        this(context, null);
    }

    public RefreshTipView(Context context, AttributeSet attrs) {
        // Passes textViewStyle so the theme's text view style applies, as it would for a plain
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RefreshTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // The size is in sp so it follows the user's font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    public void setContent(String content) {
        setText(content);
    }
}
