/*
 * Styles text between an opening and a closing tag in two steps that share state on one handler
 * instance. loadAttributes copies the current tag's attributes from the parser into the attributes
 * map. startTag then builds a marker style from them and pins it as an empty span at the current
 * end of the output. At the closing tag, applySpans builds the final style, finds the most recent
 * marker of the same class, removes it and spans the final style from the marker's offset to the
 * current end. loadAttributes must run before startTag for the marker to see the attributes, and
 * startTag must run before applySpans.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.xml.sax.XMLReader;

/**
 * Two-phase tag: a style chosen at open marks the start, and the style from createStyle(Editable, HashMap) is
 * applied over the finished range at close.
 */
public abstract class SpanTagHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected HtmlView host;
    /**
     * Raw map read by both createStyle calls; nothing here clears it, so entries stay between tags
     * until a later tag writes the same name.
     */
    protected HashMap attributes = new HashMap();
    /**
     * Marker made by the last startTag; applySpans needs it non-null and uses its class to find
     * the marker span.
     */
    private Object spanOwner;

    public abstract CharacterStyle createStyle(HashMap<String, String> map);

    @NonNull
    public abstract String getTagName();

    public abstract CharacterStyle createStyle(Editable editable, @NonNull HashMap<String, String> map);

    public void startTag(Editable output) {
        // isIgnored is a hook for subclasses to skip the tag; when it returns true, no marker is
        // created.
        if (PatchProxy.proxy(new Object[]{output}, this, changeQuickRedirect, false, 31625, new Class[]{Editable.class}, Void.TYPE).isSupported || isIgnored(output)) {
            return;
        }
        this.spanOwner = createStyle(this.attributes);
        if (this.spanOwner == null) {
            return;
        }
        // Flag 17 is Spanned.SPAN_MARK_MARK: the empty span stays at this offset while later text
        // is appended after it, so it keeps marking where the tag opened.
        output.setSpan(this.spanOwner, output.length(), output.length(), 17);
    }

    public boolean isIgnored(Editable editable) {
        return false;
    }

    // Reads the tag attributes from the parser's private fields (data holds 5 entries per attribute).
    public void loadAttributes(XMLReader xmlReader) {
        if (!PatchProxy.proxy(new Object[]{xmlReader}, this, changeQuickRedirect, false, 31627, new Class[]{XMLReader.class}, Void.TYPE).isSupported) {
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
                for (int i = 0; i < intValue; i++) {
                    // Each record's slot 1 is the name and slot 4 the value; with two attributes
                    // the pairs are data[1]/data[4] and data[6]/data[9]. A failure midway keeps
                    // the pairs already copied and is otherwise ignored.
                    this.attributes.put(data[(i * 5) + 1], data[(i * 5) + 4]);
                }
            } catch (Exception e) {
            }
        }
    }

    public void applySpans(Editable output) {
        if (!PatchProxy.proxy(new Object[]{output}, this, changeQuickRedirect, false, 31626, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            CharacterStyle style = createStyle(output, this.attributes);
            // Both an end style and an opening marker are needed. The marker is looked up by its
            // class and its opening flags, so applied spans of that class do not match.
            if (style != null && this.spanOwner != null) {
                Object findLastSpan = findLastMarker(output, this.spanOwner.getClass());
                if (findLastSpan != null) {
                    reapplySpans(output, findLastSpan, style);
                }
            }
        }
    }

    public void attach(HtmlView host) {
        this.host = host;
    }

    private static Object findLastMarker(Spanned output, Class<?> type) {
        Object[] spans = output.getSpans(0, output.length(), type);
        for (int i = spans.length - 1; i >= 0; i--) {
            // SPAN_POINT_MARK_MASK isolates the start and end flags; only spans set as
            // SPAN_MARK_MARK count, and the backward search makes the latest such span win.
            if ((output.getSpanFlags(spans[i]) & Spanned.SPAN_POINT_MARK_MASK) == Spanned.SPAN_MARK_MARK) {
                return spans[i];
            }
        }
        return null;
    }

    public static <T> T findLastSpan(Spanned output, Class<T> type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{output, type}, null, changeQuickRedirect, true, 31628, new Class[]{Spanned.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Returns the last span in getSpans order, or null when there is none.
        Object[] spans = output.getSpans(0, output.length(), type);
        if (spans.length == 0) {
            return null;
        }
        return (T) spans[spans.length - 1];
    }

    public static void reapplySpans(Spannable spannable, Object span, Object... newSpans) {
        if (!PatchProxy.proxy(new Object[]{spannable, span, newSpans}, null, changeQuickRedirect, true, 31629, new Class[]{Spannable.class, Object.class, Object[].class}, Void.TYPE).isSupported) {
            int spanStart = spannable.getSpanStart(span);
            // The marker is removed even when nothing gets applied.
            spannable.removeSpan(span);
            int length = spannable.length();
            // An empty range applies nothing. Example: marker at 5, text now 9 long, so each new
            // span covers 5..9 with flag 33, SPAN_EXCLUSIVE_EXCLUSIVE, and text later inserted at
            // either edge stays outside.
            if (spanStart != length) {
                for (Object obj : newSpans) {
                    spannable.setSpan(obj, spanStart, length, 33);
                }
            }
        }
    }
}
