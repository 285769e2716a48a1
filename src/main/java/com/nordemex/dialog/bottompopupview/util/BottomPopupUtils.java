package com.nordemex.dialog.bottompopupview.util;

import android.content.Context;

import com.valrilio.az.ui.views.bottompopupview.util.PopupOffsetHelper;

/** Helpers of the library's bottom sheets. */
public final class BottomPopupUtils {

    private BottomPopupUtils() {
    }

    /** True when a system navigation bar takes room on the screen. */
    public static boolean isNavVisible(Context context) {
        return PopupOffsetHelper.checkNavBar(context);
    }
}
