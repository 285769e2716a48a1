/*
 * Single-line HTML view that scrolls its text as a marquee. init switches to marquee ellipsizing
 * with no repeat limit, then marks the view selected and focusable, because TextView runs a
 * marquee only when the view is selected or focused.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MarqueeHtmlView extends ScaleHtmlView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarqueeHtmlView(Context context) {
        super(context);
    }

    public MarqueeHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeHtmlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31701, new Class[0], void.class).isSupported) {
            super.init();
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // -1 repeats the marquee indefinitely.
            setMarqueeRepeatLimit(-1);
            setSingleLine(true);
            setSelected(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
        }
    }

    /**
     * Empty override, so whatever the base class does in this hook does not run for marquee views.
     */
    @Override
    public void initMovementMethod() {
    }
}
