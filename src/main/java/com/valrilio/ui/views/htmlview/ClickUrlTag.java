/*
 * Builds the clickable span for the tag registered as HtmlRegister.ZBB_CLICK. The href attribute
 * supplies the URL, and "default_empty_url" is used when it is absent. The no_paint attribute set
 * to "1" asks NoPaintURLSpan to draw without underline. The Editable overload ignores the editable
 * and delegates to the attribute-only overload, so both produce the same span.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class ClickUrlTag extends SpanTagHandler{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Attribute holding the link target.
     */
    public static final String hrefKey="href";
    /**
     * Attribute whose value "1" turns off the underline.
     */
    public static final String noPaintKey="no_paint";
    @NonNull
    @Override
    public String getTagName() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31769, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return HtmlRegister.ZBB_CLICK.getTag();
    }
    @Override
    public CharacterStyle createStyle(Editable editable,
                                      @NonNull HashMap<String, String> attributes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editable, attributes}, this, changeQuickRedirect, false, 31770, new Class[]{Editable.class, HashMap.class}, CharacterStyle.class);
        if (proxyResult.isSupported) {
            return (CharacterStyle) proxyResult.result;
        }
        return createStyle(attributes);
    }
    @Override
    public CharacterStyle createStyle(HashMap<String, String> attributes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attributes}, this, changeQuickRedirect, false, 31771, new Class[]{HashMap.class}, CharacterStyle.class);
        if (proxyResult.isSupported) {
            return (CharacterStyle) proxyResult.result;
        }
        String url = "default_empty_url";
        // A key present with a null value yields a null URL rather than the default.
        if (attributes.containsKey(hrefKey)) {
            url = attributes.get(hrefKey);
        }
        boolean noUnderline = false;
        if (attributes.containsKey(noPaintKey)) {
            // Only the exact string "1" enables it; "true", "0" or a null value leave it false.
            noUnderline = TextUtils.equals(attributes.get(noPaintKey), "1");
        }
        return new NoPaintURLSpan(url, noUnderline);
    }
}
