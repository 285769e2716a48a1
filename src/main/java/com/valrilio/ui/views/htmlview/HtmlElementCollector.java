/*
 * Gathers HtmlNode objects in the order they are added and carries a boolean flag beside them.
 * Both mutators return the collector, so calls can be chained after create().
 */
package com.valrilio.ui.views.htmlview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.ui.views.htmlview.spans.HtmlNode;

import java.util.ArrayList;
import java.util.List;

public class HtmlElementCollector {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on the first addElement, so getElements returns null until something has been added.
     * Duplicates and null nodes are stored as given.
     */
    private List<HtmlNode> elements;
    /**
     * A plain marker that callers set and read; nothing in this class acts on it.
     */
    private boolean flag;

    public static HtmlElementCollector create() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31650, new Class[0], HtmlElementCollector.class);
        if (patchProxyResult.isSupported) {
            return (HtmlElementCollector) patchProxyResult.result;
        }
        return new HtmlElementCollector();
    }

    public boolean isFlag() {
        return this.flag;
    }

    public HtmlElementCollector setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public HtmlElementCollector addElement(HtmlNode element) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{element}, this, changeQuickRedirect, false, 31649, new Class[]{HtmlNode.class}, HtmlElementCollector.class);
        if (patchProxyResult.isSupported) {
            return (HtmlElementCollector) patchProxyResult.result;
        }
        if (this.elements == null) {
            this.elements = new ArrayList();
        }
        this.elements.add(element);
        return this;
    }

    public List<HtmlNode> getElements() {
        return this.elements;
    }
}
