/*
 * Whenever a positive ratio is set and the width is constrained, replaces the height spec with an
 * exact height of width / ratio before RelativeLayout measures.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose height follows its width by a width:height ratio (for example 1.777 for
 * 16:9 video). A ratio of 0 leaves the normal measuring.
 */
public class RatioRelativeLayout extends RelativeLayout {

    private float ratio;

    public RatioRelativeLayout(Context context) {
        this(context, null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        // Layout is requested only when the value actually changes.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    public void setRatio(String ratio) {
        float value = 0;
        try {
            // Empty or unparsable text gives 0, which turns the ratio off.
            value = TextUtils.isEmpty(ratio) ? 0 : Float.parseFloat(ratio.trim());
        } catch (NumberFormatException ignored) {
        }
        setRatio(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An UNSPECIFIED width carries no usable size, so normal measuring is kept in that case.
        if (ratio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // At width 1080 and ratio 1.777, 1080 / 1.777 ≈ 607.8, which rounds to 608.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
