/*
 * Handles the uunderline tag by marking its content with a span whose type is UnderlineSpan but
 * which draws no underline.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.xml.sax.XMLReader;

public class UUnderLineTag extends HtmlTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing is inserted at opening; HtmlTag has already recorded the start offset.
     */
    @Override
    public void openTag(Editable output, XMLReader xmlReader) {
    }

    @Override
    public String getTagName() {
        return "uunderline";
    }

    @Override
    public void applySpan(int startIndex, int endIndex, Editable output, XMLReader xmlReader) {
        if (PatchProxy.proxy(new Object[]{new Integer(startIndex), new Integer(endIndex), output, xmlReader}, this, changeQuickRedirect, false, 31761, new Class[]{Integer.TYPE, Integer.TYPE, Editable.class, XMLReader.class}, Void.TYPE).isSupported) {
            return;
        }
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Example: after "x", <uunderline>ab</uunderline>
        // gives start 1 and end 3, so the span covers "ab".
        output.setSpan(new UuSpan(), startIndex, endIndex, 33);
    }

    public static class UuSpan extends UnderlineSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.text.style.UnderlineSpan, android.text.style.CharacterStyle
        public void updateDrawState(@NonNull TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 31762, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            // Setting false replaces the parent's underline, so code looking for UnderlineSpan
            // still finds the range while no line is drawn.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Reports UuSpan as the only span class this tag produces.
     */
    @Override
    public Class<?>[] getSpanClasses() {
        return new Class[]{UuSpan.class};
    }
}
