/*
 * A ScaleHtmlView that adds only constructors; the one- and two-argument forms chain to the
 * three-argument one with defStyle 0.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.valrilio.ui.views.htmlview.ScaleHtmlView;

public class LastLineNoSpaceTextView extends ScaleHtmlView {

    private Rect rect = new Rect();

    public LastLineNoSpaceTextView(Context context) {
        this(context, null);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
