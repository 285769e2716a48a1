/*
 * A scaled HTML text view that can keep its marquee state by filtering focus-loss events. When
 * marqueeForever is set, view focus and window focus changes reach the superclass only when focus
 * is gained. The text view is therefore never told it lost focus. Otherwise both kinds of event
 * pass through unchanged.
 */
package com.valrilio.az.ui.contollers.detail.view.marquee;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.ui.views.htmlview.ScaleHtmlView;

public class MarqueeTextView extends ScaleHtmlView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set through the owning PlacardMarqueeLayout. The default of false passes every focus event
     * through.
     */
    private boolean marqueeForever;

    public void setMarqueeForever(boolean marqueeForever) {
        this.marqueeForever = marqueeForever;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (PatchProxy.proxy(new Object[]{new Byte(focused ? (byte) 1 : (byte) 0), new Integer(direction), previouslyFocusedRect}, this, changeQuickRedirect, false, 17585, new Class[]{Boolean.TYPE, Integer.TYPE, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, with marqueeForever true, onFocusChanged(false, ...) returns without
        // calling super, while onFocusChanged(true, ...) is forwarded with true.
        if (marqueeForever && canMarquee()) {
            if (focused) {
                super.onFocusChanged(true, direction, previouslyFocusedRect);
            }
        } else {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (PatchProxy.proxy(new Object[]{new Byte(focused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17586, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same filtering as for view focus: a window focus loss is dropped while marqueeForever is
        // set.
        if (marqueeForever && canMarquee()) {
            if (focused) {
                super.onWindowFocusChanged(true);
            }
        } else {
            super.onWindowFocusChanged(focused);
        }
    }

    /**
     * Always true, so marqueeForever alone decides the filtering.
     */
    private boolean canMarquee() {
        return true;
    }


}
