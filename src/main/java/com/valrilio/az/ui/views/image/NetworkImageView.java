/*
 * Loads a URL into the image view with Glide. The placeholder, error image and corner radius are
 * read from fields when setImageUrl runs, so those setters must come first. load is shared with
 * NetworkCircleImageView.
 */
package com.valrilio.az.ui.views.image;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.nordemex.image.ZBImageView;

import android.graphics.drawable.Drawable;

/**
 * An image view loading a URL: the default image shows while it loads (and for an empty URL), the
 * error image when loading fails. setCorner rounds the corners (pixels).
 */
public class NetworkImageView extends ZBImageView {

    /**
     * 0 means no image of that kind.
     */
    private int defaultImageResId;
    private int errorImageResId;
    private int corner;
    private String url;

    public NetworkImageView(Context context) {
        this(context, null);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImageResId(int resId) {
        defaultImageResId = resId;
    }

    public void setErrorImageResId(int resId) {
        errorImageResId = resId;
    }

    public void setCorner(int cornerPx) {
        corner = cornerPx;
    }

    public String getImageUrl() {
        return url;
    }

    public void setImageUrl(String url) {
        this.url = url;
        load(this, url, defaultImageResId, errorImageResId, corner);
    }

    static void load(android.widget.ImageView view, String url, int defaultRes, int errorRes, int corner) {
        // A null or empty URL starts no request: it shows the default image, or clears the image
        // when there is none.
        if (url == null || url.isEmpty()) {
            if (defaultRes != 0) {
                view.setImageResource(defaultRes);
            } else {
                view.setImageDrawable(null);
            }
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view.getContext()).load(url);
        if (defaultRes != 0) {
            request = request.placeholder(defaultRes);
        }
        // With no error image set, a failed load falls back to the default image.
        if (errorRes != 0 || defaultRes != 0) {
            request = request.error(errorRes != 0 ? errorRes : defaultRes);
        }
        // Corners are rounded only for a positive radius; 0 leaves them square.
        if (corner > 0) {
            request = request.transform(new RoundedCorners(corner));
        }
        // Glide binds the request to this view and replaces any earlier request made for it.
        request.into(view);
    }
}
