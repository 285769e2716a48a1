/*
 * Turns one named markup tag into spans while HTML is converted into an Editable. handleTag is
 * called for every opening and closing tag the parser reports, and it acts only when the name
 * matches getTagName, ignoring case. On opening it records the output length and then calls
 * openTag. On closing it passes the range from that recorded offset to the current length to
 * applySpan. Subclasses supply the tag name, the opening work, the closing span and the span
 * classes they produce, and getAttribute lets them read attributes of the tag being parsed.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

import org.xml.sax.XMLReader;

public abstract class HtmlTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Output offset where the most recently opened matching tag began; one value per instance, so
     * a second opening before a close replaces it.
     */
    private int startIndex;

    public abstract void applySpan(int start, int end, Editable output, XMLReader xmlReader);

    public abstract void openTag(Editable output, XMLReader xmlReader);

    public abstract Class<?>[] getSpanClasses();

    public abstract String getTagName();

    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // When PatchProxy reports a replacement as supported, that replacement handles the call
        // and nothing below runs; the same guard opens the other methods in these files.
        if (!PatchProxy.proxy(new Object[]{new Byte(opening ? (byte) 1 : (byte) 0), tag, output, xmlReader}, this, changeQuickRedirect, false, 31630, new Class[]{Boolean.TYPE, String.class, Editable.class, XMLReader.class}, Void.TYPE).isSupported && getTagName().equalsIgnoreCase(tag)) {
            if (opening) {
                // Recorded before openTag so anything openTag appends falls inside the range.
                // Example: with 12 characters already written, start is 12, and closing at length
                // 20 passes 12..20 to applySpan.
                this.startIndex = output.length();
                openTag(output, xmlReader);
                return;
            }
            applySpan(this.startIndex, output.length(), output, xmlReader);
        }
    }

    // Reads an attribute from the parser's private fields (data holds 5 entries per attribute).
    public String getAttribute(XMLReader xmlReader, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{xmlReader, name}, this, changeQuickRedirect, false, 31631, new Class[]{XMLReader.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            Field declaredField = xmlReader.getClass().getDeclaredField("theNewElement");
            declaredField.setAccessible(true);
            Object element = declaredField.get(xmlReader);
            Field declaredField2 = element.getClass().getDeclaredField("theAtts");
            declaredField2.setAccessible(true);
            Object atts = declaredField2.get(element);
            Field declaredField3 = atts.getClass().getDeclaredField("data");
            declaredField3.setAccessible(true);
            String[] data = (String[]) declaredField3.get(atts);
            Field declaredField4 = atts.getClass().getDeclaredField("length");
            declaredField4.setAccessible(true);
            int intValue = ((Integer) declaredField4.get(atts)).intValue();
            // Slot 1 of each record is compared case-sensitively to name and slot 4 is returned;
            // for the third attribute (i = 2) these are data[11] and data[14]. No match, or any
            // reflection failure, yields null.
            for (int i = 0; i < intValue; i++) {
                if (name.equals(data[(i * 5) + 1])) {
                    return data[(i * 5) + 4];
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
