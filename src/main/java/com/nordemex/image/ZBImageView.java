package com.nordemex.image;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

/** The library's image view: a ShapeableImageView, so callers can give it any corner shape. */
public class ZBImageView extends ShapeableImageView {

    public ZBImageView(Context context) {
        this(context, null);
    }

    public ZBImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
