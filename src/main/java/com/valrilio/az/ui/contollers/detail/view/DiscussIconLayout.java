/*
 * Horizontal row of small square icons loaded from a list of image URLs. setData clears the row,
 * then inflates one child for each non-empty URL, resizes that child's icon to iconWidth on both
 * sides and loads the image into it. A null or empty list leaves the row empty.
 */
package com.valrilio.az.ui.contollers.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.valrilio.az.R;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;

import java.util.List;

public class DiscussIconLayout extends LinearLayout {

    private int iconWidth;

    public DiscussIconLayout(Context context) {
        this(context, null);
    }

    public DiscussIconLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscussIconLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setPadding(ScreenUtils2.dpToPx(context, 2), 0,0,0);
        // The default icon side is 14dp, converted to pixels for this context; the padding adds
        // 2dp on the left before the first icon.
        iconWidth = ScreenUtils2.dpToPx(context, 14);
    }

    public void setData(List<String> urlList) {
        removeAllViews();
        if (urlList == null || urlList.size() <= 0) {
            return;
        }

        for (String url : urlList) {
            if (!TextUtils.isEmpty(url)) {
                View child = LayoutInflater.from(getContext()).inflate(R.layout.layout_discuss_icon, this, false);
                ImageView icon = (ImageView) child.findViewById(R.id.iv_icon);
                // The cast relies on the icon's parent in layout_discuss_icon being a
                // RelativeLayout; any other parent type throws ClassCastException here.
                RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                lps.width = iconWidth;
                lps.height = iconWidth;
                icon.setLayoutParams(lps);
                ImageLoader.loadImage(icon ,url);
                addView(child);
            }
        }
    }

    /**
     * Takes pixels and affects only icons added by later setData calls; existing children keep
     * their size.
     */
    public void setIconWidth(int width) {
        iconWidth = width;
    }
}
