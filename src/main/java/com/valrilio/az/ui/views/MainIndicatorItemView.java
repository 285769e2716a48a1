/*
 * Tab indicator item that shows its title bold when selected and normal otherwise, and scales the
 * title while the pager moves between tabs. initView finds the title TextView inside the inflated
 * tab layout, and each later callback does nothing when no title was found. During a swipe,
 * onLeave shrinks the outgoing title from full size toward minScale and onEnter grows the incoming
 * one from minScale back to full size.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.shizhefei.view.WrapperIndicatorItemView;
import com.valrilio.az.R;

public class MainIndicatorItemView extends WrapperIndicatorItemView {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView titleView;
    /**
     * Smallest title scale, reached when a tab has been fully left or not yet entered.
     */
    private float minScale = 0.82f;
    private Typeface normalTypeface;
    private Typeface boldTypeface;

    public MainIndicatorItemView(@NonNull Context context) {
        super(context);
    }

    public MainIndicatorItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainIndicatorItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(View convertView) {
        if (PatchProxy.proxy(new Object[]{convertView}, this, changeQuickRedirect, false, 29355, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        LabelView view = (LabelView) convertView.findViewById(R.id.fl_tab);
        if (view != null) {
            titleView = view.getTextView();
        }
        // Both typefaces are set even when no title view was found, so the selection callbacks
        // never see them null.
        boldTypeface = Typeface.DEFAULT_BOLD;
        normalTypeface = Typeface.DEFAULT;
    }

    @Override
    public void onSelected(int index, int currentItem) {
        if (PatchProxy.proxy(new Object[]{index, currentItem}, this, changeQuickRedirect, false, 29356, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (titleView != null) {
            titleView.setTypeface(boldTypeface);
        }
    }

    @Override
    public void onDeselected(int index, int currentItem) {
        if (PatchProxy.proxy(new Object[]{index, currentItem}, this, changeQuickRedirect, false, 29357, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (titleView != null) {
            titleView.setTypeface(normalTypeface);
        }
    }

    @Override
    public void onLeave(int selectedItem, int leaveItem, float leaveRate, boolean isReselect) {
        if (PatchProxy.proxy(new Object[]{selectedItem, leaveItem, leaveRate, isReselect ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 29358, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (titleView != null) {
            // Example with minScale 0.82: leaveRate 0 gives 1.0, 0.5 gives 1 - 0.18 * 0.5 = 0.91,
            // and 1 gives 0.82.
            float scale = 1 + ((1 - minScale) * -leaveRate);
            titleView.setScaleX(scale);
            titleView.setScaleY(scale);
        }
    }

    @Override
    public void onEnter(int enterItem, int leaveItem, float inRate, boolean isReselect) {
        if (PatchProxy.proxy(new Object[]{enterItem, leaveItem, inRate, isReselect ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 29359, new Class[]{Integer.TYPE, Integer.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if (titleView != null) {
            // Mirror of onLeave: with the default minScale, inRate 0 gives 0.82, 0.5 gives 0.91
            // and 1 gives full size 1.0.
            float scale = minScale + ((1 - minScale) * inRate);
            titleView.setScaleX(scale);
            titleView.setScaleY(scale);
        }
    }

    /**
     * Takes effect on the next onLeave or onEnter; a title already scaled keeps its size until
     * then.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
