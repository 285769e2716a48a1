/*
 * Loads a URL into a circular image. The default image serves both as the placeholder and as the
 * error image, and no corner rounding is applied; the circle comes from the parent class.
 */
package com.valrilio.az.ui.views.image;

import android.content.Context;
import android.util.AttributeSet;

/** A circular image view that loads a URL, showing the default image while loading or on failure. */
public class NetworkCircleImageView extends CircleImageView {

    private int defaultImageResId;
    private String url;

    public NetworkCircleImageView(Context context) {
        this(context, null);
    }

    public NetworkCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
    }

    public String getImageUrl() {
        return url;
    }

    public void setImageUrl(String url) {
        this.url = url;
        // load reads defaultImageResId at the moment of the call, so set the default before the
        // URL.
        NetworkImageView.load(this, url, defaultImageResId, defaultImageResId, 0);
    }
}
