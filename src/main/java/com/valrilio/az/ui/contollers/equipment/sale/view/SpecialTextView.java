/*
 * A TextView that shows the Akrobat-ExtraBold asset font, loading it into a static cache shared by
 * every instance and by loadFont. The one- and two-argument constructors chain to the
 * three-argument one, so the font is applied once per view.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自定义字体
 */
public class SpecialTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until a load succeeds; a failed load leaves it null, so the next view or loadFont
     * call tries again.
     */
    private static Typeface fontCache;

    public SpecialTextView(Context context) {
        this(context, null);
    }

    public SpecialTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17927, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fontCache == null) {
            try {
                fontCache = Typeface.createFromAsset(context.getAssets(), "fonts/Akrobat-ExtraBold.ttf");
            } catch (Exception e) {
            }
        }
        // If loading failed the view keeps its default typeface.
        if (fontCache != null) {
            setTypeface(fontCache);
        }
    }

    public static Typeface loadFont(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17928, new Class[]{Context.class}, Typeface.class);
        if (result.isSupported) {
            return (Typeface) result.result;
        }
        if (fontCache == null) {
            try {
                fontCache = Typeface.createFromAsset(context.getAssets(), "fonts/Akrobat-ExtraBold.ttf");
            } catch (Exception e) {
                // Callers get Typeface.DEFAULT on failure, and it is not stored in the cache.
                return Typeface.DEFAULT;
            }
        }
        return fontCache;
    }
}
