/*
 * Scalable HTML view that keeps its async image drawables in a thread-safe list.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SynDrawableHtmlView extends ScaleHtmlView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SynDrawableHtmlView(Context context) {
        super(context);
    }

    public SynDrawableHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SynDrawableHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * CopyOnWriteArrayList copies its array on each write and its iterators walk a snapshot, so
     * one thread can change the list while another iterates it without
     * ConcurrentModificationException.
     */
    @Override
    public List<AsyncImageDrawable> initDrawableList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31755, new Class[0], List.class);
        return proxy.isSupported ? (List) proxy.result : new CopyOnWriteArrayList();
    }
}
