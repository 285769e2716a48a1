/*
 * An image view whose layout size comes from a ratio, a fixed width and an optional maximum width
 * and height. setRatio stores these values and calls updateLayoutSize, which computes the size and
 * writes it into the existing layout params. onDraw catches exceptions thrown while drawing and
 * logs them.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.log.Logger;

/**
 * 图片
 */
public class LimitSizeRatioImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means unset; updateLayoutSize does nothing until both ratio fields are positive.
     */
    protected int fixedWidth = -1;
    protected int ratioHeight = -1;
    protected int ratioWidth = -1;
    protected int maxWidth = -1;
    protected int maxHeight = -1;

    public LimitSizeRatioImageView(Context context) {
        super(context);
    }

    public LimitSizeRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitSizeRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateLayoutSize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ratioHeight > 0 && ratioWidth > 0) {
            int width = fixedWidth;
            int height;

            // Height is width × ratioWidth / ratioHeight, truncated; fixedWidth 300 with
            // ratioWidth 4 and ratioHeight 3 gives 400.
            height = (int) (width * (ratioWidth * 1.0 / ratioHeight));
            if (maxHeight > 0 && height > maxHeight) {
                // When the height is too tall, the width shrinks to keep the ratio at maxHeight;
                // maxHeight 300 gives 300 × 3 / 4 = 225. With a positive maxWidth of at least 225,
                // say 250, the width becomes 250 and the height min(300, 333) = 300. Otherwise the
                // height is 300 and the width stays 225.
                width = (int) (maxHeight * (ratioHeight * 1.0 / ratioWidth));
                if (!(maxWidth > 0 && width <= maxWidth)) {
                    height = maxHeight;
                } else {
                    width = maxWidth;
                    height = Math.min(maxHeight, (int) (maxWidth * (ratioWidth * 1.0 / ratioHeight)));
                }
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            // Without layout params nothing is applied, and a later setRatio with unchanged values
            // won't call this again.
            if (params != null) {
                params.width = width;
                params.height = height;
                setLayoutParams(params);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 29241, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // An exception from the superclass drawing is logged under the LimitSizeRatioImage tag
        // instead of propagating.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Logger.error("LimitSizeRatioImage", "绘制异常：" + e.getMessage());
        }
    }

    public void setRatio(int ratioHeight, int ratioWidth, int maxWidth, int fixedWidth, int maxHeight) {
        if (PatchProxy.proxy(new Object[]{ratioHeight, ratioWidth, maxWidth, fixedWidth, maxHeight}, this, changeQuickRedirect, false, 29239, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the update when either ratio is not positive or nothing changed. Ratios are
        // compared as quotients, so 2:4 after 1:2 counts as unchanged and the stored fields keep
        // 1:2.
        if (ratioHeight > 0 && ratioWidth > 0 && ((this.ratioWidth * 1.0 / this.ratioHeight) != ratioWidth * 1.0 / ratioHeight || this.fixedWidth != fixedWidth || this.maxWidth != maxWidth || this.maxHeight != maxHeight)) {
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.fixedWidth = fixedWidth;
            updateLayoutSize();
        }
    }

}
