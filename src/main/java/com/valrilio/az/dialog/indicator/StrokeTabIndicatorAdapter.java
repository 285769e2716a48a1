/*
 * Tab indicator style that outlines the selected tab with a rounded stroke drawable. Text is size
 * 12 in both states and never bold. On selection, the text switches from the secondary text color
 * attribute to the main text color attribute.
 */
package com.valrilio.az.dialog.indicator;

import android.graphics.drawable.Drawable;

import com.shizhefei.view.indicator.Indicator;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class StrokeTabIndicatorAdapter extends ZBBaseIndicatorAdapter {
    public StrokeTabIndicatorAdapter(List<String> titles, Indicator indicator) {
        super(titles, indicator);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        return null;
    }

    @Override
    public Drawable getSelectDrawable() {
        // This drawable is taken from a fixed drawable resource rather than resolved from a theme
        // attribute, while both text colors go through ThemeResolver.
        return getContext().getResources().getDrawable(R.drawable.bg_corner_16_stroke_ffffff);
    }

    @Override
    public boolean isBoldSelect() {
        return false;
    }

    @Override
    public int getSelectTextSize() {
        return 12;
    }

    @Override
    public int getUnSelectTextSize() {
        return 12;
    }

    @Override
    public int getSelectTextColor() {
        return ThemeResolver.getThemeColor(getContext(), R.attr
                .text_color_333333_d9ffffff);
    }

    @Override
    public int getUnSelectTextColor() {
        return ThemeResolver.getThemeColor(getContext(), R.attr
                .text_color_999fac_73ffffff);
    }

    @Override
    public int getPaddingTopBottom() {
        return 0;
    }

    @Override
    public int getPaddingLeftRight() {
        // Horizontal padding of 14 is the only nonzero spacing for this style.
        return 14;
    }

    @Override
    public int getMarginTopBottom() {
        return 0;
    }

    @Override
    public int getMarginLeftRight() {
        return 0;
    }
}
