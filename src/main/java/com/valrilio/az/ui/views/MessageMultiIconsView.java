/*
 * Rebuilds a row of overlapping round avatars each time setUserIcons gets a comma-separated URL
 * list, and loads each image with Glide.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.valrilio.az.ui.views.image.CircleImageView;

/**
 * Up to three overlapping round avatars of the users of a message; the URLs come comma-separated.
 */
public class MessageMultiIconsView extends FrameLayout {

    private static final int MAX_ICONS = 3;

    public MessageMultiIconsView(Context context) {
        this(context, null);
    }

    public MessageMultiIconsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageMultiIconsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUserIcons(String icons) {
        // Old avatars are dropped first, so repeated calls replace rather than add; an empty or
        // null string leaves the view empty.
        removeAllViews();
        if (TextUtils.isEmpty(icons)) {
            return;
        }
        String[] urls = icons.split(",");
        float density = getResources().getDisplayMetrics().density;
        // Each avatar is 24dp and starts 16dp after the previous one, so neighbours overlap by
        // 8dp; at density 2 that gives 48px icons placed 32px apart.
        int size = Math.round(24 * density);
        int step = Math.round(16 * density);
        int count = Math.min(MAX_ICONS, urls.length);
        // Avatars are added from last to first because FrameLayout draws later children on top, so
        // the first URL's avatar lies over the others.
        for (int i = count - 1; i >= 0; i--) {
            CircleImageView icon = new CircleImageView(getContext());
            icon.setBorderWidth(Math.round(density));
            icon.setBorderColor(0xFFFFFFFF);
            LayoutParams lp = new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
            lp.leftMargin = i * step;
            addView(icon, lp);
            Glide.with(getContext()).load(urls[i].trim()).into(icon);
        }
    }
}
