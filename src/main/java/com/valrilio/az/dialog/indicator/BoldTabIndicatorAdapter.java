/*
 * Tab indicator style that marks the selected tab with bold, larger text instead of a background
 * or a scroll bar. It answers the base adapter's style queries with fixed sizes and spacing, and
 * with two colors resolved from theme attributes through getContext(). Neither state gets a
 * drawable.
 */
package com.valrilio.az.dialog.indicator;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import com.shizhefei.view.indicator.Indicator;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class BoldTabIndicatorAdapter extends ZBBaseIndicatorAdapter {
    public BoldTabIndicatorAdapter(List<String> titles, Indicator indicator) {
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
        // The selected tab grows from 16 to 20 and turns bold. Together with the color switch,
        // that is the only selection cue this style gives.
        return 20;
    }

    @Override
    public int getUnSelectTextSize() {
        return 16;
    }

    @ColorInt
    @Override
    public int getSelectTextColor() {
        // Selected text takes the primary color attribute, and unselected text takes the main text
        // color attribute below.
        return ThemeResolver.getThemeColor(getContext(), R.attr
                .primary_color_f44236_ac3830);
    }

    @ColorInt
    @Override
    public int getUnSelectTextColor() {
        return ThemeResolver.getThemeColor(getContext(), R.attr
                .text_color_333333_d9ffffff);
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
        return 0;
    }

    @Override
    public int getMarginLeftRight() {
        return 0;
    }
}
