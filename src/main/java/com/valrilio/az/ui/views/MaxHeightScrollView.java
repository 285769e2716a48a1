/*
 * A ScrollView that, when a maxHeight attribute is set, measures with at most that height in place
 * of the parent's height spec.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.R;

public class MaxHeightScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pixel size taken from attribute index 0, or 0 when the attribute is absent, which leaves
     * measuring unchanged.
     */
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        // Passes null attributes, so maxHeight stays 0.
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 29400, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int i = this.maxHeight;
        // Zero means no limit, and the parent's spec is used as given.
        if (i == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST. With a 300 px limit, a 200 px child
            // measures 200 and a 500 px child is capped at 300.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(i, Integer.MIN_VALUE));
        }
    }

    public MaxHeightScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightScrollView);
        this.maxHeight = obtainStyledAttributes.getDimensionPixelSize(0, 0);
        obtainStyledAttributes.recycle();
    }
}
