/*
 * Picks one of four theme colours for a score given as text; all four are resolved from the
 * activity's theme once, at construction.
 */
package com.valrilio.az.ui.contollers.detail;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.valrilio.az.R;
import com.valrilio.app.utils.ParseUtils;
import com.valrilio.app.utils.ThemeResolver;

public class ScoreColorPicker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int topColor;
    private final int highColor;
    private final int midColor;
    private final int lowColor;

    public ScoreColorPicker(Activity activity) {
        this.topColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_FFFF1235_FFFF2C43);
        this.highColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_FFF75E23_FFD85523);
        this.midColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_FFFFB200_FFDE9D06);
        this.lowColor = ThemeResolver.getThemeColor(activity, R.attr.attr_color_FF5B5B5E_A6FFFFFF);

    }

    public int getColorForScore(String score) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{score}, this, changeQuickRedirect, false, 11712, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Text that fails to parse defaults to 10, so it gets the top colour.
        float f = ParseUtils.parseFloatOrDefault(score, 10f);
        int color;
        // Bands run 9 and up for top, 7 up to 9 for high, 3 up to 7 for mid and below 3 for low;
        // "8.5" gives highColor and "2.9" gives lowColor.
        if (f >= 9) {
            color = topColor;
        } else if (f >= 7) {
            color = highColor;
        } else if (f >= 3) {
            color = midColor;
        } else {
            color = lowColor;
        }
        return color;
    }
}
