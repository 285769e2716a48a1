package com.valrilio.app.utils.image;

import android.widget.ImageView;

/**
 * A Glide target for an ImageView whose subclass decides how the loaded resource is shown
 * (setResource).
 */
public abstract class DrawableTarget<Z> extends com.bumptech.glide.request.target.ImageViewTarget<Z> {

    public DrawableTarget(ImageView view) {
        super(view);
    }
}
