/*
 * Marquee view whose items are PlacardMarqueeLayout. Each of those layouts looks up its nearest
 * ancestor of this type to recognise its in- and out-animations.
 */
package com.valrilio.az.ui.contollers.detail.view.marquee;

import android.content.Context;
import android.util.AttributeSet;

import com.gongwen.marqueen.MarqueeView;

public class PlacardMarqueeView<E> extends MarqueeView<PlacardMarqueeLayout, E> {
    public PlacardMarqueeView(Context context) {
        super(context);
    }

    public PlacardMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
