/*
 * Measures normally first. When both ratio parts are positive, it measures again with exact specs
 * derived from the side it is based on. setRatio requests a new layout only when one of the three
 * values changes.
 */
package com.nordemex.image;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A corner image view that can keep a width:height ratio: basedOn 0 takes the measured width and
 * derives the height, 1 takes the height and derives the width.
 */
public class ZBRatioCornerImageView extends ZBCornerImageView {

    public static final int BASED_ON_THE_WIDTH = 0;
    public static final int BASED_ON_THE_HEIGHT = 1;

    /**
     * -1 means no ratio; any value of 0 or below keeps the normal measurement.
     */
    private int widthRatio = -1;
    private int heightRatio = -1;
    private int basedOn = BASED_ON_THE_WIDTH;

    public ZBRatioCornerImageView(Context context) {
        this(context, null);
    }

    public ZBRatioCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBRatioCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(int widthRatio, int heightRatio, int basedOn) {
        if (this.widthRatio != widthRatio || this.heightRatio != heightRatio || this.basedOn != basedOn) {
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
            this.basedOn = basedOn;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio <= 0 || heightRatio <= 0) {
            return;
        }
        if (basedOn == BASED_ON_THE_HEIGHT) {
            int h = getMeasuredHeight();
            // Integer division truncates: a height of 300 at 16:9 gives a width of 300 × 16 / 9 =
            // 533.
            super.onMeasure(MeasureSpec.makeMeasureSpec(h * widthRatio / heightRatio, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        } else {
            // Any basedOn value other than 1 takes this branch. The second super.onMeasure
            // replaces the first result.
            int w = getMeasuredWidth();
            // A width of 1080 at 16:9 gives a height of 1080 × 9 / 16 = 607, truncated from 607.5.
            super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(w * heightRatio / widthRatio, MeasureSpec.EXACTLY));
        }
    }
}
