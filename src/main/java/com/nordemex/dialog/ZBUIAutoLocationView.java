/*
 * A FrameLayout base for dialog content that aligns its direct children to the top, bottom or
 * centre, matching where the dialog was placed. Each onShow method walks the children and sets
 * their gravity through setViewGravity, which also gives each child a click listener that does
 * nothing. getMaxHeight reports the measured height, which the dialog uses as the height of its
 * content row.
 */
package com.nordemex.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 自动适配AutoLocationDialog的Content布局基础
 */
public class ZBUIAutoLocationView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ZBUIAutoLocationView(Context mContext) {
        this(mContext, null);
    }

    public ZBUIAutoLocationView(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public ZBUIAutoLocationView(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
    }

    /**
     * Casts to FrameLayout.LayoutParams, which holds for direct children of this layout; each call
     * also sets the same no-op click listener again.
     */
    private void setViewGravity(View childView, int gravity) {
        if (PatchProxy.proxy(new Object[]{childView, new Integer(gravity)}, this, changeQuickRedirect, false, 418, new Class[]{View.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        LayoutParams params =
                (LayoutParams) childView.getLayoutParams();
        params.gravity = gravity;
        childView.requestLayout();
        childView.setOnClickListener(onClickListener);
    }

    /**
     * Called when the dialog is above its anchor: children align to the bottom, towards the lower
     * triangle.
     */
    public void onShowTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 416, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        View v;
        for (int i = 0; i < getChildCount(); i++) {
            v = getChildAt(i);
            setViewGravity(v, Gravity.BOTTOM);
        }
    }

    /**
     * Called when the dialog is below its anchor: children align to the top, towards the upper
     * triangle.
     */
    public void onShowBottom() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 417, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        View v;
        for (int i = 0; i < getChildCount(); i++) {
            v = getChildAt(i);
            setViewGravity(v, Gravity.TOP);
        }
    }

    public void onShowCenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 419, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        View v;
        for (int i = 0; i < getChildCount(); i++) {
            v = getChildAt(i);
            setViewGravity(v, Gravity.CENTER);
        }
    }

    /**
     * Returns the last measured height, so it is 0 if the view has not been measured yet.
     */
    public int getMaxHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 420, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getMeasuredHeight();
    }

    // Consumes clicks on the children so they do not reach the dialog container
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

}
