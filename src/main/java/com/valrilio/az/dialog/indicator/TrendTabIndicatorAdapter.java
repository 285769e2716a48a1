/*
 * Tab indicator style that gives every tab the same theme background drawable, whether selected or
 * not. Text is size 12 without bold: selected tabs use one theme text color attribute and
 * unselected tabs use the secondary one. Tabs are separated by a horizontal margin of 6 and have a
 * horizontal padding of 14.
 */
package com.valrilio.az.dialog.indicator;

import android.graphics.drawable.Drawable;

import com.shizhefei.view.indicator.Indicator;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class TrendTabIndicatorAdapter extends ZBBaseIndicatorAdapter {
    public TrendTabIndicatorAdapter(List<String> titles, Indicator indicator) {
        super(titles, indicator);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        // Both drawable getters resolve the same attribute. Any visual difference between the
        // states must therefore come from that drawable itself and from the text colors.
        return ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr
                .tab_trend_bg_selector);
    }

    @Override
    public Drawable getSelectDrawable() {
        return ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr
                .tab_trend_bg_selector);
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
                .text_color_ffffff_ffffff);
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
        return 14;
    }

    @Override
    public int getMarginTopBottom() {
        return 0;
    }

    @Override
    public int getMarginLeftRight() {
        // The horizontal margin of 6 is the only margin this style sets, and both vertical spacing
        // hooks return 0.
        return 6;
    }
}
