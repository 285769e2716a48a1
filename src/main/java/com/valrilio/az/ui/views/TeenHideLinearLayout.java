/*
 * Keeps this layout, and all of its children, GONE whenever TeenModeHelper reports a password is
 * set, both when it is created and on every later visibility request.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import com.valrilio.az.ui.contollers.teen.TeenModeHelper;

/** A view (comment entry, more menu ...) that stays hidden while teen mode is on. */
public class TeenHideLinearLayout extends LinearLayout {

    public TeenHideLinearLayout(Context context) {
        this(context, null);
    }

    public TeenHideLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeenHideLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Checked at creation, so the view starts hidden even if nothing calls setVisibility.
        if (isTeenMode()) {
            super.setVisibility(GONE);
        }
    }

    private static boolean isTeenMode() {
        return TeenModeHelper.getInstance().hasPassword();
    }

    @Override
    public void setVisibility(int visibility) {
        // Turning teen mode off does not reveal the view until setVisibility is called again.
        super.setVisibility(isTeenMode() ? GONE : visibility);
    }
}
