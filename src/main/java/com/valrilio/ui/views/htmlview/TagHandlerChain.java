/*
 * Html.TagHandler that passes each tag event to ColorTag, UUnderLineTag and StrongTag in that
 * order. The chain does no matching itself: every handler receives every opening and closing
 * event, whatever the tag name.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;
import android.text.Html;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.XMLReader;

/**
 *
 *自定义Html Tag解析器(因为Html默认只支持简单的标签)
 */
public class TagHandlerChain implements Html.TagHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final List<HtmlTag> handlers = new ArrayList<>();
    public TagHandlerChain() {
        handlers.add(new ColorTag());
        handlers.add(new UUnderLineTag());
        handlers.add(new StrongTag());
    }
    /**
     * Returns the live list, so adding to it extends the chain for later tag events.
     */
    public List<HtmlTag> getHandlers() {
        return handlers;
    }
    @Override
    public void handleTag(boolean opening,
                          String tag,
                          Editable output,
                          XMLReader xmlReader) {
        if (PatchProxy.proxy(new Object[]{opening?(byte)1:(byte)0, tag, output, xmlReader}, this, changeQuickRedirect, false, 31702, new Class[]{Boolean.TYPE, String.class, Editable.class, XMLReader.class}, Void.TYPE).isSupported) {
            return;
        }
        // Handlers run in list order, so a later handler sees any spans an earlier one already set
        // on output.
        for (HtmlTag handler : handlers) {
            handler.handleTag(opening, tag, output, xmlReader);
        }
    }
}
