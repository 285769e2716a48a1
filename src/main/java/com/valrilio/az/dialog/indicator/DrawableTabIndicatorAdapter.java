/*
 * Tab indicator style that shows the selected tab on a rounded background drawable, with its text
 * in the primary theme color. Unselected tabs get no background and the main text color attribute.
 * Text is size 14 in both states and never bold, and tabs are spaced by a vertical margin of 8.
 */
package com.valrilio.az.dialog.indicator;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import com.shizhefei.view.indicator.Indicator;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class DrawableTabIndicatorAdapter extends ZBBaseIndicatorAdapter {
    public DrawableTabIndicatorAdapter(List<String> titles, Indicator indicator) {
        super(titles, indicator);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        return null;
    }

    @Override
    public Drawable getSelectDrawable() {
        // This drawable is loaded directly from a drawable resource, not resolved from a theme
        // attribute. Unlike the text colors, it is not chosen through ThemeResolver.
        return getContext().getResources().getDrawable(R.drawable.bg_corner_12_color_1af44236);
    }

    @Override
    public boolean isBoldSelect() {
        return false;
    }

    @Override
    public int getSelectTextSize() {
        return 14;
    }

    @Override
    public int getUnSelectTextSize() {
        return 14;
    }

    @ColorInt
    @Override
    public int getSelectTextColor() {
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
        return 12;
    }

    @Override
    public int getMarginTopBottom() {
        // The vertical spacing comes from this margin of 8, while vertical padding stays at 0 and
        // horizontal padding is 12.
        return 8;
    }

    @Override
    public int getMarginLeftRight() {
        return 0;
    }
}
