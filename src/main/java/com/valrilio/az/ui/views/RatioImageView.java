/*
 * Keeps an image view at a fixed width-to-height ratio. The ratio and basis come from XML in init
 * or from setRatio. onMeasure first measures normally, then, when both ratio terms are positive,
 * measures again with one side taken from the spec and the other derived as EXACTLY sizes. The
 * float overload of setRatio converts a decimal such as 1.33 into 133:100 before calling the int
 * overload, which requests layout only on a real change.
 */
package com.valrilio.az.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.IntDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.nordemex.image.ZBImageView;
import com.valrilio.az.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 高宽可定比例的ImageView
 */

public class RatioImageView extends ZBImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * BASED_ON_THE_WIDTH derives the height from the spec's width; BASED_ON_THE_HEIGHT derives the
     * width from the spec's height.
     */
    public static final int BASED_ON_THE_WIDTH = 0;
    public static final int BASED_ON_THE_HEIGHT = 1;

    @IntDef({BASED_ON_THE_WIDTH, BASED_ON_THE_HEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageRatioBasis {
    }

    /**
     * -1 in either term means no ratio is applied during measuring.
     */
    private int widthRatio = -1;
    private int heightRatio = -1;
    private @ImageRatioBasis
    int basedOn = BASED_ON_THE_WIDTH;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 29669, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ratio terms are at index 1 (height) and index 2 (width). The basis at index 0 is
        // read only when both terms are positive, otherwise all three keep their initial values.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        int ratioH = typedArray.getInteger(1, -1);
        int ratioW = typedArray.getInteger(2, -1);
        if (ratioH > 0 && ratioW > 0) {
            basedOn = typedArray.getInt(0, BASED_ON_THE_WIDTH);
            heightRatio = ratioH;
            widthRatio = ratioW;
        }
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 29670, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // This first pass uses the incoming specs; when a ratio is set, the second call below
        // overwrites the measured size with exact values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio > 0 && heightRatio > 0) {
            int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
            if (this.basedOn == BASED_ON_THE_WIDTH) {
                // For example, a 1080 width at 1:1 gives a 1080 height, and at 4:3 gives 1080 * 3
                // / 4 = 810.
                int measuredHeight = (int) (wSpecSize * ((1.0d * heightRatio) / widthRatio));
                super.onMeasure(MeasureSpec.makeMeasureSpec(wSpecSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
            } else if (this.basedOn == BASED_ON_THE_HEIGHT) {
                // The width is truncated: an 800 height at 3:2 gives 800 * 3 / 2 = 1200.
                int measuredWidth = (int) (hSpecSize * ((1.0d * widthRatio) / heightRatio));
                super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(hSpecSize, MeasureSpec.EXACTLY));
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 输入高宽比例
     *
     * @param widthRatio  宽比例分子
     * @param heightRatio 高比例分子
     * @param basedOn     填充策略  例如BASED_ON_THE_WIDTH:保证宽度一致
     */
    public void setRatio(int widthRatio, int heightRatio, @ImageRatioBasis int basedOn) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthRatio), new Integer(heightRatio), new Integer(basedOn)}, this, changeQuickRedirect, false, 29668, new Class[]{int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both ratios are height over width; with an unchanged basis, equal values such as 3:2 and
        // 6:4 cause no update.
        double oriRatio = (1.0 * this.heightRatio) / this.widthRatio;
        double newRatio = (1.0 * heightRatio) / widthRatio;
        // The stored terms are also checked, so the first call after an unset -1:-1 state always
        // applies, even for a 1:1 ratio.
        if (basedOn != this.basedOn || oriRatio != newRatio || this.widthRatio <= 0 || this.heightRatio <= 0) {
            this.heightRatio = heightRatio;
            this.widthRatio = widthRatio;
            this.basedOn = basedOn;
            requestLayout();
        }
    }

    /**
     * 输入 宽高比例
     * 精度取比值小数点位数
     *
     * @param ratio   比值: 1.33  那么精度就是100
     * @param basedOn 填充策略  例如BASED_ON_THE_WIDTH:保证宽度一致
     */
    public void setRatio(float ratio, @ImageRatioBasis int basedOn) {
        if (PatchProxy.proxy(new Object[]{new Float(ratio), new Integer(basedOn)}, this, changeQuickRedirect, false, 29667, new Class[]{float.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The float's text, such as "2.5", is split at the dot into the whole and fractional
        // digits.
        String[] ratioStrings = String.valueOf(ratio).split("\\.");
        int wholeNumber = 0;
        int decimalPart = 0;
        try {
            wholeNumber = Integer.parseInt(ratioStrings[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            decimalPart = Integer.parseInt(ratioStrings[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One fractional digit in 2.5 gives 25:10, passed as width:height; more digits scale both
        // terms by further powers of ten.
        int digit = ratioStrings[1].length();
        int widthRatio = (int) (wholeNumber * Math.pow(10, digit) + decimalPart);
        int heightRatio = (int) (Math.pow(10, digit));
        setRatio(widthRatio, heightRatio, basedOn);
    }
}
