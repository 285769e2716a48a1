/*
 * Bolds text by switching to the default font family, keeping only italic, and then turning on
 * fake bold on the paint.
 */
package com.valrilio.ui.views.htmlview;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.StyleSpan;

public class BoldSpan extends StyleSpan {

    public BoldSpan(int style) {
        super(style);
    }

    /**
     * Any exception is swallowed; a null typeface, for instance, makes isItalic throw, and the
     * paint keeps whatever the parent span set.
     */
    private void updateStyle(TextPaint ds) {
        try {
            Typeface oldTypeface = ds.getTypeface();

            ds.setTypeface(Typeface.create((String) null, oldTypeface.isItalic() ? Typeface.ITALIC : Typeface.NORMAL));
            ds.setFakeBoldText(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        updateStyle(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        super.updateDrawState(paint);
        updateStyle(paint);
    }
}
