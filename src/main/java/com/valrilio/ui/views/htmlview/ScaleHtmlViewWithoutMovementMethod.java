/*
 * Scalable HTML view whose movement-method setup is switched off; otherwise it only passes its
 * constructors through.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

public class ScaleHtmlViewWithoutMovementMethod extends ScaleHtmlView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The empty body replaces whatever HtmlView does in this hook, for this class and every
     * subclass.
     */
    @Override
    public void initMovementMethod() {
    }

    public ScaleHtmlViewWithoutMovementMethod(Context context) {
        super(context);
    }

    public ScaleHtmlViewWithoutMovementMethod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleHtmlViewWithoutMovementMethod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
