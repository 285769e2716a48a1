package com.valrilio.az.ui.views.bottompopupview.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.nordemex.dialog.bottompopupview.util.KeyboardUtils;
import com.valrilio.az.ui.views.bottompopupview.BaseBottomPopupView;

import java.util.List;

/** Geometry helpers of the bottom popups: touch tests, navigation bar, keyboard offset. */
public final class PopupOffsetHelper {

    private PopupOffsetHelper() {
    }

    public static boolean isInRect(float x, float y, Rect rect) {
        return rect != null && x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    public static boolean isTouchInside(float x, float y, Rect rect) {
        return isInRect(x, y, rect);
    }

    /** Adds every EditText under group, depth first, to list. */
    public static void collectEditTexts(List<EditText> list, ViewGroup group) {
        if (group == null) {
            return;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.getVisibility() == View.VISIBLE) {
                list.add((EditText) child);
            } else if (child instanceof ViewGroup) {
                collectEditTexts(list, (ViewGroup) child);
            }
        }
    }

    /** True when the real screen is taller than the usable window, i.e. a navigation bar takes room. */
    public static boolean checkNavBar(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return false;
        }
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        wm.getDefaultDisplay().getMetrics(usable);
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }

    /** True when the usable window is as tall as the real screen (no navigation bar below). */
    public static boolean isFullHeight(Context context) {
        return !checkNavBar(context);
    }

    public static int getKeyboardHeight(Activity activity) {
        return KeyboardUtils.getSoftInputHeight(activity);
    }

    /** Lifts the popup's content above a keyboard of the given height. */
    public static void applyOffset(int keyboardHeight, BaseBottomPopupView popup) {
        View content = popup.getPopupContentView();
        if (content != null) {
            content.setTranslationY(-keyboardHeight);
        }
    }

    public static void resetOffset(BaseBottomPopupView popup) {
        View content = popup.getPopupContentView();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

}
