/*
 * Tab indicator style whose selected tab gets a background drawable resolved from a theme
 * attribute. Text is size 12 in both states, colored with the primary attribute when selected and
 * the secondary text attribute otherwise. All four spacing hooks return nonzero values: 2 for
 * vertical padding and for both margins, and 14 for horizontal padding.
 */
package com.valrilio.az.dialog.indicator;

import android.graphics.drawable.Drawable;

import com.shizhefei.view.indicator.Indicator;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class TopBgTabIndicatorAdapter extends ZBBaseIndicatorAdapter {
    public TopBgTabIndicatorAdapter(List<String> titles, Indicator indicator) {
        super(titles, indicator);
    }

    @Override
    public Drawable getUnSelectDrawable() {
        return null;
    }

    @Override
    public Drawable getSelectDrawable() {
        // Resolved through ThemeResolver on each call, so the selected background follows the
        // current theme. The unselected state has no drawable.
        return ThemeResolver.getThemeDrawableOrNull(getContext(), R.attr
                .new_tab_top_bg_selector);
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
                .primary_color_f44236_ac3830);
    }

    @Override
    public int getUnSelectTextColor() {
        return ThemeResolver.getThemeColor(getContext(), R.attr
                .text_color_999fac_73ffffff);
    }

    @Override
    public int getPaddingTopBottom() {
        return 2;
    }

    @Override
    public int getPaddingLeftRight() {
        return 14;
    }

    @Override
    public int getMarginTopBottom() {
        return 2;
    }

    @Override
    public int getMarginLeftRight() {
        return 2;
    }
}
