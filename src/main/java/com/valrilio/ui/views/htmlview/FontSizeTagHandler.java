/*
 * Sets an absolute text size on text wrapped in zbb-size tags during Html parsing. On every
 * matching call it first copies the element's attributes into a map by reflecting into the
 * XMLReader's private fields. On opening it records the editable's current length. On closing it
 * spans the text from that offset to the current length, converting the size attribute from dp to
 * pixels. Any failure along the way is swallowed, so a bad tag leaves its text unsized.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.base.core.App;
import com.valrilio.az.utils.ScreenUtils2;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

public class FontSizeTagHandler implements Html.TagHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps attribute name to value for the element being handled; every successful readAttributes
     * call clears and refills it.
     */
    HashMap attributes = new HashMap();
    private int end = 0;
    /**
     * There is one start offset per handler, so a nested zbb-size opening replaces the outer tag's
     * start.
     */
    private int start = 0;
    private String tagName = "zbb-size";

    @Override
    public void handleTag(boolean opening, String tag, Editable editable, XMLReader xMLReader) {
        // The tag match ignores case, so ZBB-SIZE is handled as well; any other tag returns at
        // once.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(opening ? (byte) 1 : (byte) 0), tag, editable, xMLReader}, this, changeQuickRedirect, false, 31658, new Class[]{Boolean.TYPE, String.class, Editable.class, XMLReader.class}, Void.TYPE).isSupported || !tag.equalsIgnoreCase(this.tagName)) {
            return;
        }
        try {
            // Attributes are read again on the closing call. If reflection fails there before
            // clear() is reached, the map keeps the values from the opening call.
            readAttributes(xMLReader);
            if (opening) {
                markStart(editable);
            } else {
                applySizeSpan(editable);
            }
        } catch (Throwable unused) {
        }
    }

    public void markStart(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 31659, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.start = editable.length();
    }

    public void applySizeSpan(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 31660, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        this.end = editable.length();
        // The value is split at "px" and the first piece is parsed as an integer: "14px" gives
        // "14" and so a 14dp size, while "px12" gives an empty first piece and no span. A missing
        // size attribute, or a first piece such as "14.5" that is not an integer, throws;
        // handleTag swallows that and no span is set.
        String[] split = ((String) this.attributes.get("size")).split("px");
        if (!TextUtils.isEmpty(split[0])) {
            // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either end is not covered by the span.
            editable.setSpan(new AbsoluteSizeSpan(ScreenUtils2.dpToPx(App.getContext(), Integer.parseInt(split[0]))), this.start, this.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // 通过反射读取当前元素的属性,每个属性在 data 数组中占 5 项
    private void readAttributes(XMLReader xMLReader) {
        if (PatchProxy.proxy(new Object[]{xMLReader}, this, changeQuickRedirect, false, 31661, new Class[]{XMLReader.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The reader's private fields are looked up by name on its runtime class. If any field
            // is absent, the catch below leaves the map unchanged.
            Field declaredField = xMLReader.getClass().getDeclaredField("theNewElement");
            declaredField.setAccessible(true);
            Object element = declaredField.get(xMLReader);
            Field declaredField2 = element.getClass().getDeclaredField("theAtts");
            declaredField2.setAccessible(true);
            Object atts = declaredField2.get(element);
            Field declaredField3 = atts.getClass().getDeclaredField("data");
            declaredField3.setAccessible(true);
            String[] data = (String[]) declaredField3.get(atts);
            Field declaredField4 = atts.getClass().getDeclaredField("length");
            declaredField4.setAccessible(true);
            int attributeCount = ((Integer) declaredField4.get(atts)).intValue();
            this.attributes.clear();
            // Attribute i's name is taken from data[i*5+1] and its value from data[i*5+4]; with
            // two attributes this reads slots 1, 4, 6 and 9.
            for (int i = 0; i < attributeCount; i++) {
                this.attributes.put(data[(i * 5) + 1], data[(i * 5) + 4]);
            }
        } catch (Exception unused) {
        }
    }
}
