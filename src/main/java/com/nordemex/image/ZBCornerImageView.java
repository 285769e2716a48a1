package com.nordemex.image;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * An image view with rounded corners. init() runs from the constructors and sets the default
 * shape (square corners); subclasses override it for their own shape. setCorner(dp) rounds all
 * four corners.
 */
public class ZBCornerImageView extends ZBImageView {

    public ZBCornerImageView(Context context) {
        this(context, null);
    }

    public ZBCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
    }

    /** Rounds all corners by the given size in dp. */
    public void setCorner(int cornerDp) {
        float px = cornerDp * getResources().getDisplayMetrics().density;
        setShapeAppearanceModel(new ShapeAppearanceModel.Builder().setAllCornerSizes(px).build());
    }
}
