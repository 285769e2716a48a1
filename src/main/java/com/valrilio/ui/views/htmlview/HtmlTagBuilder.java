/*
 * Builds the string for one HTML element from a tag name, optional attributes and optional inner
 * content, using chained setters. toHtml only reads the builder's state, so it can be called any
 * number of times.
 */
package com.valrilio.ui.views.htmlview;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class HtmlTagBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the first attribute is accepted. Because it is a HashMap, the order of
     * attributes in the output follows its iteration order, not the order they were added.
     */
    private Map<String, String> attributes;
    private String content;
    private String tag;

    public HtmlTagBuilder(String tag) {
        this.tag = tag;
    }

    public HtmlTagBuilder(HtmlRegister htmlListener) {
        this.tag = htmlListener.getTag();
    }

    public HtmlTagBuilder self() {
        return this;
    }

    public HtmlTagBuilder addAttribute(String key, String value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 31647, new Class[]{String.class, String.class}, HtmlTagBuilder.class);
        if (patchProxyResult.isSupported) {
            return (HtmlTagBuilder) patchProxyResult.result;
        }
        // A pair whose key or value is null or empty is dropped without notice; a repeated key
        // replaces the earlier value.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            if (this.attributes == null) {
                this.attributes = new HashMap();
            }
            this.attributes.put(key, value);
        }
        return self();
    }

    public HtmlTagBuilder setContent(String content) {
        this.content = content;
        return self();
    }

    public String toHtml() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31648, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Example: tag "a" with href set to x and content hi gives <a href='x'>hi</a>. Values are
        // placed between single quotes exactly as given, and empty content gives <a></a>.
        StringBuilder sb = new StringBuilder("<" + this.tag);
        Map<String, String> map = this.attributes;
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, String> entry : this.attributes.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    sb.append(" " + entry.getKey() + "='" + entry.getValue() + "'");
                }
            }
        }
        sb.append(">");
        if (!TextUtils.isEmpty(this.content)) {
            sb.append(this.content);
        }
        sb.append("</" + this.tag + ">");
        return sb.toString();
    }
}
