/*
 * Adds text scaling to HtmlView: init records the text size in pixels right after construction,
 * and setScaleTextSize sets the size to that recorded base times a factor.
 */
package com.valrilio.ui.views.htmlview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.ui.views.ScalableText;

public class ScaleHtmlView extends HtmlView implements ScalableText {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Pixel size captured by init; scaling always starts from it, so factors don't compound.
     * Example: base 40px, setScaleTextSize(1.5f) gives 60px, and a later setScaleTextSize(1f)
     * restores 40px.
     */
    private float baseTextSize;

    public ScaleHtmlView(Context context) {
        super(context);
        init();
    }

    public ScaleHtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleHtmlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs after the superclass constructor, so a size set through XML attributes is already
        // in place.
        this.baseTextSize = getTextSize();
    }

    @Override
    public void setScaleTextSize(float newScale) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(newScale)}, this, changeQuickRedirect, false, 31741, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, this.baseTextSize * newScale);
    }
}
