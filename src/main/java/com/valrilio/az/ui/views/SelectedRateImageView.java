/*
 * Shows one of two images depending on the selected state, each given as a drawable or, failing
 * that, as a URL loaded through ImageLoader, and sizes itself from that image. Measuring ignores
 * the parent's constraints: the base size comes from the drawable's intrinsic size or from
 * defaults, is scaled by 0.8 when unselected and by 1.2 when selected, and a selected height above
 * maxHeight is capped with the width kept in proportion. setSelected swaps the image and always
 * requests layout, since the measured size depends on the state.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.valrilio.az.utils.ScreenUtils2;
import com.valrilio.app.utils.image.ImageLoader;
import com.valrilio.app.utils.image.ImageSetting;

public class SelectedRateImageView extends AppCompatImageView {
    /**
     * 实际资源的大小
     */
    private int baseHeight = 0;
    /**
     * Paired with baseHeight as the fallback size used when no drawable has a positive intrinsic
     * size.
     */
    private int baseWidth = 0;
    /**
     * 选中时的最大高度
     */
    private int maxHeight = 0;
    /**
     * 未选中时的缩放比例
     */
    private float normalScale = 0.8f;
    /**
     * 选中时的缩放比例
     */
    private float selectedScale = 1.2f;

    private Drawable normalDrawable;
    private Drawable selectedDrawable;

    private String normalUrl;
    private String selectedUrl;
    public static ChangeQuickRedirect changeQuickRedirect;

    public SelectedRateImageView(Context context) {
        this(context, null);
    }

    public SelectedRateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedRateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Defaults are 44dp for both maxHeight and baseWidth and 21dp for baseHeight.
        maxHeight = ScreenUtils2.dpToPx(getContext(), 44);
        baseHeight = ScreenUtils2.dpToPx(getContext(), 21);
        baseWidth = maxHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth;
        int desiredHeight;
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 29834, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = getDrawable();
        int defaultWidth = this.baseWidth;
        int defaultHeight = this.baseHeight;
        // Only a drawable with positive intrinsic width and height overrides the defaults; its
        // intrinsic size is divided by 3 with integer division and converted as dp, so a 132x63
        // drawable gives 44dp by 21dp.
        if (!(drawable == null || drawable.getIntrinsicHeight() <= 0 || drawable.getIntrinsicWidth() <= 0)) {
            defaultWidth = ScreenUtils2.dpToPx(getContext(), drawable.getIntrinsicWidth() / 3);
            defaultHeight = ScreenUtils2.dpToPx(getContext(), drawable.getIntrinsicHeight() / 3);
        }
        // Example in pixels with a default of 100x50 and maxHeight 88: unselected gives 80x40;
        // selected gives a height of 60, which is at most 88, so 120x60; with a default of 100x80
        // the scaled height 96 exceeds 88, so the height is 88 and the width 100*88/80 = 110.
        if (!isSelected()) {
            desiredWidth = (int) (((float) defaultWidth) * this.normalScale);
            desiredHeight = (int) (((float) defaultHeight) * this.normalScale);
        } else if (((float) defaultHeight) * this.selectedScale > ((float) this.maxHeight)) {
            desiredHeight = this.maxHeight;
            desiredWidth = (defaultWidth * desiredHeight) / defaultHeight;
        } else {
            desiredHeight = (int) (((float) defaultHeight) * this.selectedScale);
            desiredWidth = (int) (((float) defaultWidth) * this.selectedScale);
        }
        // The measure specs are never read, so the parent's size limits do not apply.
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    public void setNormalDrawable(Drawable normalDrawable, String url) {
        if (PatchProxy.proxy(new Object[]{normalDrawable, url}, this, changeQuickRedirect, false, 29835, new Class[]{Drawable.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both are stored for later state changes, even while the view is selected and nothing
        // changes on screen now.
        this.normalUrl = url;
        this.normalDrawable = normalDrawable;
        if (!isSelected()) {
            if (normalDrawable != null) {
                // A drawable takes priority over the URL.
                setImageDrawable(normalDrawable);
            } else {
                ImageLoader.loadImage(getContext(), SelectedRateImageView.this, url, new ImageSetting.ImageSettingBuilder().setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).build(), false);
            }
        }
    }

    public void setSelectedDrawable(Drawable selectedDrawable, String url) {
        if (PatchProxy.proxy(new Object[]{selectedDrawable, url}, this, changeQuickRedirect, false, 29836, new Class[]{Drawable.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedUrl = url;
        this.selectedDrawable = selectedDrawable;
        if (isSelected()) {
            if (selectedDrawable != null) {
                setImageDrawable(selectedDrawable);
            } else {
                ImageLoader.loadImage(getContext(), SelectedRateImageView.this, url, new ImageSetting.ImageSettingBuilder().setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).build(), false);
            }
        }
    }

    @Override
    public void setSelected(boolean selected) {
        Drawable drawable;
        String url;
        if (PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29837, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setSelected(selected);
        if (selected) {
            drawable = this.selectedDrawable;
        } else {
            drawable = this.normalDrawable;
        }
        if (selected) {
            url = this.selectedUrl;
        } else {
            url = this.normalUrl;
        }
        // Skips work only when the wanted drawable is already shown; with no drawable a non-empty
        // URL is loaded, and an empty one leaves the current image in place.
        if (drawable == null || getDrawable() != drawable) {
            if (drawable != null) {
                setImageDrawable(drawable);
            } else if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImage(getContext(), SelectedRateImageView.this, url, new ImageSetting.ImageSettingBuilder().setSize(Integer.MIN_VALUE, Integer.MIN_VALUE).build(), false);
            }
        }
        // Needed even when the image is unchanged, because onMeasure uses a different scale for
        // each state.
        requestLayout();
    }
}
