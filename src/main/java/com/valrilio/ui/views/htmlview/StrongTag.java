/*
 * Defines NoBoldSpan, which clears fake-bold rendering on the paint for its range. getSpanClasses
 * reports it as the single span type this handler produces.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.xml.sax.XMLReader;

/**
 * Handles the "ustrong" tag by marking its range with NoBoldSpan. The span is set in applySpan, so
 * openTag has nothing left to do.
 */
public class StrongTag extends HtmlTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class NoBoldSpan extends CharacterStyle {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void updateDrawState(TextPaint paint) {
            if (PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 31760, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            // Clears only synthetic bolding; a typeface that is itself bold still draws bold.
            paint.setFakeBoldText(false);
        }
    }

    @Override
    public String getTagName() {
        return "ustrong";
    }

    @Override
    public Class<?>[] getSpanClasses() {
        return new Class[]{NoBoldSpan.class};
    }

    @Override
    public void applySpan(int start,int end,
                          Editable output,
                          XMLReader xmlReader) {
        if (PatchProxy.proxy(new Object[]{new Integer(start), new Integer(end), output, xmlReader}, this, changeQuickRedirect, false, 31759, new Class[]{Integer.TYPE, Integer.TYPE, Editable.class, XMLReader.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exclusive on both ends, so text inserted later at either edge is not covered by the
        // span.
        output.setSpan(new NoBoldSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void openTag(Editable output,
                         XMLReader xmlReader) {
        // Nothing to do
    }
}
