package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * The address box of the in-app player page: a {@link DiscussEditText} (so the back key while
 * typing can be caught) that selects its whole text when it gains focus, so a new address
 * replaces the old one.
 */
public class PlayActivityEditTextView extends DiscussEditText {

    public PlayActivityEditTextView(Context context) {
        super(context);
        init();
    }

    public PlayActivityEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayActivityEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setSelectAllOnFocus(true);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            // back to the start of the address when leaving the box
            setSelection(0);
        }
    }
}
