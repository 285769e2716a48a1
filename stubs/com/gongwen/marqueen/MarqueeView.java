/*
 * Stand-in for the marquee library's MarqueeView: a ViewFlipper over the views of its item
 * factory, flipping from one to the next (sliding up) at the flip interval while flipping;
 * a tap on an item goes to the item-click listener with its data and position.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Builds its children anew from the factory's views on each refreshViews, giving each a click
 * handler that passes its data (null past the end of the data list) and position; the 500 ms
 * slide-up animations are used only when no in or out animation is already set.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper {

    private b_2<T, E> factory;
    private com.gongwen.marqueen.d.b_2<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        super(context);
        init();
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getInAnimation() == null) {
            setInAnimation(slide(1f, 0f));
        }
        if (getOutAnimation() == null) {
            setOutAnimation(slide(0f, -1f));
        }
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setMarqueeFactory(b_2<T, E> factory) {
        this.factory = factory;
        factory.a(this);
        refreshViews();
    }

    public void setOnItemClickListener(com.gongwen.marqueen.d.b_2<T, E> listener) {
        this.onItemClickListener = listener;
    }

    void refreshViews() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        if (factory == null) {
            return;
        }
        List<T> views = factory.b();
        final List<E> datas = factory.a();
        for (int i = 0; i < views.size(); i++) {
            final T view = views.get(i);
            final int position = i;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.a(view, position < datas.size() ? datas.get(position) : null, position);
                    }
                }
            });
            addView(view);
        }
    }
}
