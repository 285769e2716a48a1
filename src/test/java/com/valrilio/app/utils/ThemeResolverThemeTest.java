/*
 * Wraps the application in a ContextThemeWrapper for the light or night style and checks what
 * ThemeResolver reads from it. Colour attributes must resolve to full ARGB ints, and a drawable
 * attribute must resolve to the resource id it points at.
 */
package com.valrilio.app.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.valrilio.az.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The day and night themes give each attribute the colours its name spells (day first, night second). */
@RunWith(RobolectricTestRunner.class)

public class ThemeResolverThemeTest {

    /**
     * Each call makes a new wrapper, so the style applies only to that context and the
     * application's own theme is left as it is.
     */
    private static Context themed(int style) {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), style);
    }

    @Test
    public void dayAndNightThemesResolveTheSpelledColours() {
        Context day = themed(R.style.theme_light);
        Context night = themed(R.style.theme_night);

        // Expected values are full ARGB ints. 0xFF is opaque, while the night text's 0xD9 alpha is
        // 217/255, about 85% opacity.
        assertEquals(0xFF333333, ThemeResolver.getThemeColor(day, R.attr.text_color_333333_d9ffffff));
        assertEquals(0xD9FFFFFF, ThemeResolver.getThemeColor(night, R.attr.text_color_333333_d9ffffff));
        assertEquals(0xFFF44236, ThemeResolver.getThemeColor(day, R.attr.primary_color_f44236_ac3830));
        assertEquals(0xFFAC3830, ThemeResolver.getThemeColor(night, R.attr.primary_color_f44236_ac3830));
        assertEquals(0xFFFFFFFF, ThemeResolver.getThemeColor(day, R.attr.bg_color_ffffff_252525));
        assertEquals(0xFF252525, ThemeResolver.getThemeColor(night, R.attr.bg_color_ffffff_252525));
        // This attribute's name spells out the alpha in both halves: FF then FFB200 by day, FF
        // then DE9D06 by night.
        assertEquals(0xFFFFB200, ThemeResolver.getThemeColor(day, R.attr.attr_color_FFFFB200_FFDE9D06));
        assertEquals(0xFFDE9D06, ThemeResolver.getThemeColor(night, R.attr.attr_color_FFFFB200_FFDE9D06));
    }

    @Test
    public void artAttributesPointAtTheirDayAndNightDrawables() {
        // getThemeResourceId gives the id the attribute refers to, so it is compared with
        // R.drawable constants, not with drawables.
        assertEquals(R.drawable.def_ic_balckback_nor,
                ThemeResolver.getThemeResourceId(themed(R.style.theme_light), R.attr.def_ic_balckback_nor));
        assertEquals(R.drawable.def_ic_balckback_nor_night,
                ThemeResolver.getThemeResourceId(themed(R.style.theme_night), R.attr.def_ic_balckback_nor));
    }
}
