/*
 * URLSpan that also carries one boolean, given at construction and read back by isNeedCustomPaint.
 */
package com.valrilio.ui.views.htmlview;

import android.text.style.URLSpan;

import com.meituan.robust.ChangeQuickRedirect;

public class NoPaintURLSpan extends URLSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean mNoCustomPaint;

    public NoPaintURLSpan(String url, boolean noCustomPaint) {
        super(url);
        this.mNoCustomPaint = noCustomPaint;
    }

    /**
     * Returns the noCustomPaint argument exactly as passed.
     */
    public boolean isNeedCustomPaint() {
        return this.mNoCustomPaint;
    }
}
