/*
 * Routes custom tags found while Html parses markup to SpanTagHandler objects. A static registry
 * maps each tag name to a handler class and is filled once from HtmlRegister. Every opening tag
 * creates a fresh handler, attaches the view to it, pushes it on a stack kept for that tag name,
 * and lets it read its attributes and mark where it starts. The matching closing tag pops the
 * newest handler for that name and has it apply its spans, so nested tags of one name close
 * innermost first. Tags with no registered class pass through untouched.
 */
package com.valrilio.ui.views.htmlview;

import android.text.Editable;
import android.text.Html;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xml.sax.XMLReader;

/**
 * 扫描到的标签交给 {@link  SpanTagHandler} 的子类去处理
 */
public class DispatchTagHandler implements Html.TagHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * map that holds supported tag {@link  SpanTagHandler} class types.
     */
    private static final Map<String, Class<? extends SpanTagHandler>> handlerClasses = new ConcurrentHashMap<>();

    /**
     * map that holds opened tags and their respective {@link  SpanTagHandler}'s
     */
    private Map<String, List<SpanTagHandler>> openHandlers = new HashMap<>();

    /**
     * Handed to every handler through attach; it may be null, as the constructor allows.
     */
    private HtmlView view;

    public DispatchTagHandler(@Nullable HtmlView view) {
        this.view = view;
        registerHandlers();
    }

    /**
     * Registers the known html tag handlers, taking them from {@link HtmlRegister}
     */
    private void registerHandlers() {
        // The registry is shared by all instances and filled only while it is empty, so only the
        // first construction scans HtmlRegister. Entries whose handler class is null are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31651, new Class[0], Void.TYPE).isSupported || handlerClasses.size() != 0) {
            return;
        }
        for (HtmlRegister htmlTag : HtmlRegister.values()) {
            if (htmlTag.getTagHandler() != null) {
                handlerClasses.put(htmlTag.getTag(), htmlTag.getTagHandler());
            }
        }
    }

    /**
     * 已注册的标签按后进先出的顺序交给对应的自定义 handler 去处理
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(opening ? (byte) 1 : (byte) 0), tag, output, xmlReader}, this, changeQuickRedirect, false, 31652, new Class[]{Boolean.TYPE, String.class, Editable.class, XMLReader.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (handlerClasses.containsKey(tag)) {
                if (opening) {
                    // Reflection needs a no-argument constructor on the handler class. If creation
                    // throws, the catch below logs the error, nothing is pushed, and the closing
                    // tag later finds no handler for this opening.
                    SpanTagHandler newInstance = handlerClasses.get(tag).newInstance();
                    // 把 HtmlView 交给 SpanTagHandler
                    newInstance.attach(this.view);
                    List<SpanTagHandler> tagStack = this.openHandlers.get(tag);
                    if (tagStack == null) {
                        tagStack = new ArrayList<>();
                        this.openHandlers.put(tag, tagStack);
                    }
                    // The handler is pushed before loadAttributes and startTag run, so a handler
                    // whose setup throws still stays on the stack and still gets applySpans at its
                    // closing tag.
                    tagStack.add(newInstance);
                    newInstance.loadAttributes(xmlReader);
                    newInstance.startTag(output);
                } else {
                    List<SpanTagHandler> tagStack = this.openHandlers.get(tag);
                    // A closing tag with no matching opening finds an empty or absent stack and is
                    // ignored.
                    if (tagStack != null && tagStack.size() > 0) {
                        tagStack.remove(tagStack.size() - 1).applySpans(output);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
