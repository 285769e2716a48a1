/*
 * A text view that saves its initial text color, padding and background right after construction.
 * It then switches between a theme-resolved text color for anonymous entries and that saved state
 * for all other entries. setAnonymous(1) changes only the text color, and any other value restores
 * all three saved properties.
 */
package com.valrilio.az.ui.views.bbs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

public class AnonymousNameTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured in init, after the superclass constructor has applied any XML attributes; these are
     * the values setAnonymous restores.
     */
    private Drawable originalBackground;

    private int originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom;

    private int originalTextColor;

    public AnonymousNameTextView(Context context) {
        super(context);
        init();
    }

    public AnonymousNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnonymousNameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30198, new Class[0], void.class).isSupported) {
            return;
        }
        // Reading the current color and padding here records the styled values, not framework
        // defaults.
        originalTextColor = getCurrentTextColor();
        originalPaddingLeft = getPaddingLeft();
        originalPaddingTop = getPaddingTop();
        originalPaddingRight = getPaddingRight();
        originalPaddingBottom = getPaddingBottom();
        originalBackground = getBackground();
    }

    public void setAnonymous(int anonymous) {
        if (PatchProxy.proxy(new Object[]{new Integer(anonymous)}, this, changeQuickRedirect, false, 30199,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (anonymous == 1) {
            // Only the text color changes; background and padding stay as they are, including
            // anything a previous call restored.
            setTextColor(ThemeResolver.getThemeColor(getContext(), R.attr.text_color_999fac_73ffffff));
        } else {
            // Any value other than 1, such as 0 or 2, restores the full state saved in init.
            setBackground(originalBackground);
            setPadding(originalPaddingLeft, originalPaddingTop, originalPaddingRight, originalPaddingBottom);
            setTextColor(originalTextColor);
        }
    }
}
