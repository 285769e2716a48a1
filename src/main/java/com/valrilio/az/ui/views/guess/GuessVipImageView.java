/*
 * Shows a membership badge image loaded with Glide and sizes it to the badge's own aspect ratio.
 * setData decides visibility and starts the load, and onMeasure then keeps the measured height and
 * derives the width from the stored vip sizes.
 */
package com.valrilio.az.ui.views.guess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.valrilio.az.entries.VipData;

/**
 * The membership badge beside a user's name: shown only for a member with a badge image, at the
 * image's width:height.
 */
public class GuessVipImageView extends AppCompatImageView {

    private VipData vip;
    private String from;

    public GuessVipImageView(Context context) {
        this(context, null);
    }

    public GuessVipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuessVipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
        setVisibility(GONE);
    }

    /**
     * The data is stored before the visibility check, so onMeasure still sees it even when the
     * view is hidden.
     */
    public void setData(VipData vip, String from) {
        this.vip = vip;
        this.from = from;
        if (vip == null || !vip.is_vip || TextUtils.isEmpty(vip.bg_img)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        Glide.with(getContext()).load(vip.bg_img).into(this);
        requestLayout();
    }

    public String getFrom() {
        return from;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer math: a measured height of 42 with w 120 and h 40 gives 42 × 120 / 40 = 126 px
        // wide. A zero or negative size in either keeps the default measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (vip != null && vip.w > 0 && vip.h > 0 && getMeasuredHeight() > 0) {
            setMeasuredDimension(getMeasuredHeight() * vip.w / vip.h, getMeasuredHeight());
        }
    }
}
