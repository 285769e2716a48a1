/*
 * An EditText that applies the Akrobat-ExtraBold font from the app's assets in every constructor.
 */
package com.valrilio.az.ui.contollers.equipment.sale.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SpecialEditView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SpecialEditView(Context context) {
        super(context);
        applyFont(context);
    }

    public SpecialEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public SpecialEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }


    /**
     * Each call reads the font from assets again, so every instance creates its own Typeface,
     * unlike the shared static cache in SpecialTextView.
     */
    private void applyFont(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17926, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Akrobat-ExtraBold.ttf");
        if (font != null) {
            setTypeface(font);
        }
    }
}
