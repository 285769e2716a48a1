/*
 * Tab indicator style with no backgrounds and no bar. Every tab uses size 16, and selection is
 * marked only by bold weight and a switch between two text color attributes resolved through
 * ThemeResolver.
 */
package com.valrilio.az.dialog.indicator;

import android.graphics.drawable.Drawable;

import com.shizhefei.view.indicator.Indicator;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class PlainTabIndicatorAdapter extends ZBBaseIndicatorAdapter {
    public PlainTabIndicatorAdapter(List<String> titles, Indicator indicator) {
        super(titles, indicator);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        return null;
    }

    @Override
    public Drawable getSelectDrawable() {
        return null;
    }

    @Override
    public boolean isBoldSelect() {
        return true;
    }

    @Override
    public int getSelectTextSize() {
        return 16;
    }

    @Override
    public int getUnSelectTextSize() {
        return 16;
    }

    @Override
    public int getSelectTextColor() {
        // Selected text uses the main text color attribute, not the primary color attribute. The
        // contrast with unselected tabs therefore comes from the separate attribute below and from
        // the bold weight.
        return ThemeResolver.getThemeColor(getContext(), R.attr.text_color_333333_d9ffffff);
    }

    @Override
    public int getUnSelectTextColor() {
        return ThemeResolver.getThemeColor(getContext(), R.attr.text_color_7b7e86_a6ffffff);
    }

    @Override
    public int getPaddingTopBottom() {
        return 0;
    }

    @Override
    public int getPaddingLeftRight() {
        return 10;
    }

    @Override
    public int getMarginTopBottom() {
        // Vertical spacing here is a margin of 10 with zero vertical padding, and horizontal
        // padding is 10.
        return 10;
    }

    @Override
    public int getMarginLeftRight() {
        return 0;
    }
}
