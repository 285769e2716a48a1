package com.valrilio.app.utils.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * The app's target for a plain ImageView load: the drawable is set as is, without the view's
 * scale type being applied by Glide.
 */
public class ImageViewTarget extends DrawableTarget<Drawable> {

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
