/*
 * Marquee view whose item views are PlacardMarqueeLayout and whose data can be any type. It adds
 * only two forwarding constructors.
 */
package com.valrilio.az.ui.contollers.detail.view.marquee;

import android.content.Context;
import android.util.AttributeSet;

import com.gongwen.marqueen.MarqueeView;

public class CustomMarqueeView<E> extends MarqueeView<PlacardMarqueeLayout, E> {

    public CustomMarqueeView(Context context) {
        super(context);
    }

    public CustomMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
