/*
 * Tab indicator style with equal-size, non-bold text. Selection is shown by a ColorBar scroll bar
 * placed on the indicator and by a switch from the main text color to the primary theme color.
 * Neither state supplies a drawable.
 */
package com.valrilio.az.dialog.indicator;

import android.graphics.drawable.Drawable;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.nordemex.indicator.base.ZBBaseIndicatorAdapter;
import com.nordemex.utils.DisplayUtils;
import com.valrilio.az.R;
import com.valrilio.app.utils.ThemeResolver;

import java.util.List;

public class ColorBarTabIndicatorAdapter extends ZBBaseIndicatorAdapter {
    public ColorBarTabIndicatorAdapter(List<String> titles, Indicator indicator) {
        super(titles, indicator);
        // The bar is built in the constructor and handed to the indicator that was passed in.
        // Constructing this adapter therefore changes that indicator's scroll bar as a side
        // effect, once per adapter instance. It runs after super(titles, indicator), so
        // getContext() comes from the initialized base.
        ColorBar colorBar = new ColorBar(getContext());
        colorBar.setColor(ThemeResolver.getThemeColor(getContext(), R.attr
                .primary_color_f44236_ac3830));
        // The height 2 and width 30 are each passed through DisplayUtils.dipToPix with the context
        // before being set on the bar.
        colorBar.setHeight(DisplayUtils.dipToPix(getContext(), 2));
        colorBar.setWidth(DisplayUtils.dipToPix(getContext(), 30));
        indicator.setScrollBar(colorBar);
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
        return false;
    }

    @Override
    public int getSelectTextSize() {
        // Both sizes are 16, so the text size does not change on selection. Only the color and the
        // bar mark the selected tab.
        return 16;
    }

    @Override
    public int getUnSelectTextSize() {
        return 16;
    }

    @Override
    public int getSelectTextColor() {
        return ThemeResolver.getThemeColor(getContext(), R.attr
                .primary_color_f44236_ac3830);
    }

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
